/*
 * Lacks SpanSizeLookup's span index and group index methods.
 */
package s0;

/** Stand-in for GridLayoutManager's span size lookup: {@code c(position)} is how many columns that position takes. */
public abstract class v_2 {
    public abstract int c(int position);
}
