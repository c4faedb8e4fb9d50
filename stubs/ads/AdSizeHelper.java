package ads;

import android.content.Context;

/** Plain stand-in for an adaptive banner size: the width in dp and a banner's 50 dp height. */
public final class AdSizeHelper {
    public final int widthDp;
    public final int heightDp;

    private AdSizeHelper(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSizeHelper getAdaptiveSize(Context context, int widthDp) {
        return new AdSizeHelper(widthDp, 50);
    }
}
