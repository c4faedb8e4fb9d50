package ads;

/** Plain stand-in for an ad request's options; it loads nothing from any network. */
public final class AdOptions {
    public final int flags;

    public AdOptions(int flags) {
        this.flags = flags;
    }
}
