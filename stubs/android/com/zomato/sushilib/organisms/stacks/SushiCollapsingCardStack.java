// Stand-in for the UI kit's SushiCollapsingCardStack (the product maker's own library, not served here): a vertical
// LinearLayout that stacks its cards.
package com.zomato.sushilib.organisms.stacks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SushiCollapsingCardStack extends LinearLayout {

    public SushiCollapsingCardStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
