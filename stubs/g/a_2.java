package g;

/** Stand-in for AndroidX's RequestMultiplePermissions contract: the result is a map of permission to granted. */
public final class a_2 {
}
