package q6;

/** Stand-in for Retrofit's Callback: {@code a} takes the response, {@code b} the failure. */
public interface l_2 {
    void a(i_2 call, W_2 response);

    void b(i_2 call, Throwable throwable);
}
