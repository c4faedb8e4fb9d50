package f;

/** Stand-in for AndroidX's ActivityResultCallback: {@code b(result)} takes the result. */
public interface b_2 {
    void b(Object result);
}
