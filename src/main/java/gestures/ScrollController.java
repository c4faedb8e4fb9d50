/*
 * Subclasses supply the double-tap action; doubleTapEnabled is a public, mutable flag.
 */
package gestures;

/** What GestureHandler kind 1 drives: a double tap, when enabled. */
public abstract class ScrollController {
    public boolean doubleTapEnabled;

    public abstract void handleDoubleTap();
}
