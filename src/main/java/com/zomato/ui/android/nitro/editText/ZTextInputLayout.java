/*
 * Input layout whose typeface follows a face code: 2 selects bold and any other value selects
 * regular. Each constructor applies the stored default of 1, which is regular.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import com.zomato.ui.android.font.FontLoader;

public class ZTextInputLayout extends TextInputLayout {

    // Font faces: 1 = regular, 2 = bold
    private int fontFace = 1;

    public ZTextInputLayout(Context context) {
        super(context);
        applyFontFace();
    }

    public ZTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontFace();
    }

    public ZTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontFace();
    }

    private void applyFontFace() {
        setFontFace(fontFace);
    }

    public void setFontFace(int fontStyle) {
        fontFace = fontStyle;
        // Values such as 3 fall back to regular here, unlike the edit text's mapping, where 3
        // means semibold.
        Typeface typeFace = FontLoader.getTypeface(getContext(), (fontStyle==2)?FontLoader.FontStyle.Bold:FontLoader.FontStyle.Regular);
        setTypeface(typeFace);
    }
}
