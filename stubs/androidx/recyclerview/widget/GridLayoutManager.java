package androidx.recyclerview.widget;

import s0.v_2;

/** Stand-in for AndroidX's GridLayoutManager: {@code F} is the span count, {@code K} the span size lookup. */
public class GridLayoutManager {
    public int F = 3;
    public v_2 K;
}
