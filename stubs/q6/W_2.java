package q6;

import retrofit2.Response;

/** Stand-in for Retrofit's Response: {@code a.j()} tells whether it succeeded, {@code b} is the body. */
public final class W_2 {
    public final Raw a;
    public final Object b;

    W_2(Response<?> response) {
        this.a = new Raw(response.isSuccessful());
        this.b = response.body();
    }

    public static final class Raw {
        private final boolean successful;

        Raw(boolean successful) {
            this.successful = successful;
        }

        public boolean j() {
            return successful;
        }
    }
}
