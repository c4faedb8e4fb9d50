package ads;

import tasks.TaskHandle;

/** Plain stand-in for a native ad loader: hands over a stand-in ad at once and loads nothing from any network. */
public final class NativeAdLoader {
    private final NativeAdBuilder.Callback callback;
    private final BaseAdListener listener;

    NativeAdLoader(NativeAdBuilder.Callback callback, BaseAdListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        callback.onNativeAdLoaded(new TaskHandle());
        listener.onLoadResult(new AdLoadResult());
    }
}
