// Stand-in for the UI kit's SushiTabLayout (the product maker's own library, not served here): a plain design TabLayout.
package com.zomato.sushilib.organisms.navigation;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class SushiTabLayout extends TabLayout {

    public SushiTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }
}
