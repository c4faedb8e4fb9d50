package ads;

/** Plain stand-in for an ad request; it loads nothing from any network. */
public final class AdRequest {
    public final AdOptions options;

    public AdRequest(AdOptions options) {
        this.options = options;
    }
}
