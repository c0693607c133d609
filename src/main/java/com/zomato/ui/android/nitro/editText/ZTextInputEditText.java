/*
 * Edit text that sets its typeface from a numeric face code and reports a released back key to a
 * listener, seen before the input method handles it. Static helpers take the view as a parameter
 * to apply a text appearance, an editor action listener or a focus listener.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zomato.ui.android.font.FontLoader;

public class ZTextInputEditText extends TextInputEditText {

    // Font faces: 1 = regular, 2 = bold, 3 = semibold
    private int fontFace = 3;
    private ZEditTextFinal.OnBackActionListener backActionListener;

    public ZTextInputEditText(Context context) {
        super(context);
        // Applies the default semibold face at construction.
        setFontFace(fontFace);
    }

    public ZTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontFace(fontFace);
    }

    public ZTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFontFace(fontFace);
    }

    public void setFontFace(int fontFace) {
        this.fontFace = fontFace;
        // Codes other than 1, 2 and 3 are stored but leave the typeface unchanged.
        switch (fontFace) {
            case 1:
                setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Regular));
                break;
            case 2:
                setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Bold));
                break;
            case 3:
                setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Semibold));
                break;
        }
    }

    public void setOnBackActionListener(ZEditTextFinal.OnBackActionListener backActionListener) {
        this.backActionListener = backActionListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Fires only on the release of the back key and only with a listener set; focus is cleared
        // before the listener runs.
        if (backActionListener != null &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            backActionListener.onBackAction();
        }
        // The event is still passed on, so the default back handling continues.
        return super.onKeyPreIme(keyCode, event);
    }

    public static void setTextAppearance(ZTextInputEditText text, int textAppearance) {
        // A zero style id is ignored. Below API 23 the variant that takes a context is used,
        // because the single-argument form exists only from that level.
        if (textAppearance != 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                text.setTextAppearance(text.getContext(), textAppearance);
            } else {
                text.setTextAppearance(textAppearance);
            }
        }

    }

    public static void setEditorActionListener(ZTextInputEditText text, TextView.OnEditorActionListener listener) {
        text.setOnEditorActionListener(listener);
    }

    public static void setFocusChangeListener(ZTextInputEditText text, View.OnFocusChangeListener listener) {
        text.setOnFocusChangeListener(listener);
    }
}
