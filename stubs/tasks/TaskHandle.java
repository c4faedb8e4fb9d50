package tasks;

/** Plain stand-in for a loaded native ad, released with {@code destroy()}. */
public final class TaskHandle {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
