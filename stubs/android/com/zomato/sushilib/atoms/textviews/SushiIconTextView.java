// Stand-in for the UI kit's SushiIconTextView (the product maker's own library, not served here): a text view that shows
// icon-font characters; the font comes from its style.
package com.zomato.sushilib.atoms.textviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SushiIconTextView extends AppCompatTextView {

    public SushiIconTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }
}
