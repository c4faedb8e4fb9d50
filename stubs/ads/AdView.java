package ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Plain stand-in for a banner ad view: shows a grey "Ad" box of its size and loads nothing from any network. */
public final class AdView extends TextView {
    public String adUnitId;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF9E9E9E);
        setTextColor(0xFF000000);
    }

    public void setAdSize(AdSizeHelper size) {
        setMinHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
