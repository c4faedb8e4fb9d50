package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for KProgressHUD's dialog: a spinner over the label {@code q}, whose text is {@code s}. */
public final class e_2 extends Dialog {
    public String s;
    public TextView q;

    public e_2(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(context));
        q = new TextView(context);
        box.addView(q);
        setContentView(box);
    }
}
