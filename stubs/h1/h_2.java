package h1;

/** Stand-in for a Glide transition option; the stand-in shows each image at once. */
public final class h_2 {
}
