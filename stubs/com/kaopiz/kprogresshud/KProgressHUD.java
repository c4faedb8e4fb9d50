package com.kaopiz.kprogresshud;

import android.content.Context;

/**
 * Stand-in for KProgressHUD: {@code a(context)} makes the HUD around its dialog {@code a},
 * {@code c()} picks the spinning style (the only one here), {@code b()} dismisses it; {@code b} is
 * the dim amount and {@code f} the animation speed.
 */
public final class KProgressHUD {
    public e_2 a;
    public float b;
    public int f;

    public static KProgressHUD a(Context context) {
        KProgressHUD hud = new KProgressHUD();
        hud.a = new e_2(context);
        return hud;
    }

    public KProgressHUD c() {
        return this;
    }

    public void b() {
        a.dismiss();
    }
}
