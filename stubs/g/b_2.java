package g;

/** Stand-in for AndroidX's StartActivityForResult contract: the result is an f.a_2. */
public final class b_2 {
}
