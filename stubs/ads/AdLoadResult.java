package ads;

/** Plain stand-in for the outcome of an ad load. */
public final class AdLoadResult {
}
