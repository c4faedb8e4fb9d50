/*
 * Holds only the result code, unlike AndroidX's ActivityResult, which also carries the returned
 * data Intent.
 */
package f;

/** Stand-in for AndroidX's ActivityResult: {@code n} is the result code. */
public final class a_2 {
    public final int n;

    public a_2(int n) {
        this.n = n;
    }
}
