// Stand-in for the UI kit's SushiTextInputField (the product maker's own library, not served here): a TextInputLayout with
// its own EditText; touches on the start/end compound drawables go to an EdgeDrawableClickListener.
package com.zomato.sushilib.molecules.inputfields;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class SushiTextInputField extends TextInputLayout {

    public interface EdgeDrawableClickListener {
        void onStartDrawableClick();

        void onEndDrawableClick();
    }

    private final TextInputEditText editText;
    private EdgeDrawableClickListener edgeDrawableClickListener;

    public SushiTextInputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editText = new TextInputEditText(getContext());
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP || edgeDrawableClickListener == null) return false;
            Drawable[] d = editText.getCompoundDrawablesRelative();
            boolean rtl = editText.getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            Drawable start = d[0], end = d[2];
            if (start != null && (rtl ? x >= editText.getWidth() - editText.getPaddingEnd() - start.getBounds().width()
                    : x <= editText.getPaddingStart() + start.getBounds().width())) {
                edgeDrawableClickListener.onStartDrawableClick();
                return true;
            }
            if (end != null && (rtl ? x <= editText.getPaddingEnd() + end.getBounds().width()
                    : x >= editText.getWidth() - editText.getPaddingEnd() - end.getBounds().width())) {
                edgeDrawableClickListener.onEndDrawableClick();
                return true;
            }
            return false;
        });
    }

    @Override
    @android.support.annotation.NonNull
    public EditText getEditText() {
        return editText;
    }

    public void setEdgeDrawableClickListener(EdgeDrawableClickListener listener) {
        edgeDrawableClickListener = listener;
    }
}
