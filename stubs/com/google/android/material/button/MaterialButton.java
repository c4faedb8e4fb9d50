package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for Material's MaterialButton: {@code setIcon} shows the icon at the start of the button. */
public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Drawable icon) {
        // No icon tint or size is applied here, unlike MaterialButton.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
