package ads;

import android.content.Context;

/** Plain stand-in for a native ad loader's builder. */
public final class NativeAdBuilder {
    public final String adUnitId;
    private Callback callback;
    private BaseAdListener listener;

    public NativeAdBuilder(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAdListener(BaseAdListener listener) {
        this.listener = listener;
    }

    public NativeAdLoader build() {
        return new NativeAdLoader(callback, listener);
    }

    public interface Callback {
        void onNativeAdLoaded(tasks.TaskHandle nativeAd);
    }
}
