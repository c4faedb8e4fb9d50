package B0;

/** Stand-in for SwipeRefreshLayout's refresh listener: {@code c()} runs on a pull. */
public interface j_2 {
    void c();
}
