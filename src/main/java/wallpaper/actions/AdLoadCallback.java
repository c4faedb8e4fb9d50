package wallpaper.actions;

import ads.AdLoadResult;
import ads.BaseAdListener;

/** Ad listener that ignores the load result. */
public final class AdLoadCallback extends BaseAdListener {
    /**
     * Neither success nor failure of the load changes anything here.
     */
    @Override
    public void onLoadResult(AdLoadResult result) {
    }
}
