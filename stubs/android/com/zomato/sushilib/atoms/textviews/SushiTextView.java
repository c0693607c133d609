// Stand-in for the UI kit's SushiTextView (the product maker's own library, not served here): an AppCompatTextView with
// icon-font compound drawables and a font weight.
package com.zomato.sushilib.atoms.textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SushiTextView extends AppCompatTextView {

    public SushiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableStart(String icon) {
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(IconDrawable.of(this, icon), d[1], d[2], d[3]);
    }

    public void setDrawableEnd(String icon) {
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], IconDrawable.of(this, icon), d[3]);
    }

    public void setCompoundDrawableColor(int color) {
        for (Drawable d : getCompoundDrawablesRelative()) {
            if (d instanceof IconDrawable) ((IconDrawable) d).setColor(color);
        }
    }

    private int textFontWeight = 400;

    public int getTextFontWeight() {
        return textFontWeight;
    }

    /** Weights of 600 and above are drawn bold. */
    public void setTextFontWeight(int weight) {
        textFontWeight = weight;
        setTypeface(Typeface.create(getTypeface(), weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
    }
}
