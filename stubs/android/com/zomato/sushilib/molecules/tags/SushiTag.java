// Stand-in for the UI kit's SushiTag (the product maker's own library, not served here): a text view on a rounded
// background of the tag colour.
package com.zomato.sushilib.molecules.tags;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import com.zomato.sushilib.atoms.textviews.SushiTextView;

public class SushiTag extends SushiTextView {

    public SushiTag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTagColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        bg.setColor(color);
        setBackground(bg);
    }
}
