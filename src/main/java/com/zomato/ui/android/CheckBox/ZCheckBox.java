/*
 * A platform CheckBox that sets its typeface from FontLoader in each constructor. This is skipped
 * in the layout editor preview, where isInEditMode is true.
 */
package com.zomato.ui.android.CheckBox;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.zomato.ui.android.font.FontLoader;

public class ZCheckBox extends CheckBox {
    private FontLoader.FontStyle fontStyle = FontLoader.FontStyle.Regular;

    public ZCheckBox(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            this.applyFont();
        }

    }

    public ZCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.applyFont();
        }

    }

    public ZCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.applyFont();
        }

    }

    /**
     * fontStyle is never reassigned in this class, so every instance gets the Regular typeface.
     */
    private void applyFont() {
        Typeface tf = FontLoader.getTypeface(this.getContext(), this.fontStyle);
        this.setTypeface(tf);
    }
}
