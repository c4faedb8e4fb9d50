package ads;

/** Plain stand-in for an ad listener, told the outcome of each load. */
public abstract class BaseAdListener {
    public abstract void onLoadResult(AdLoadResult result);
}
