// Stand-in for the UI kit's SushiCheckableStripGroup (the product maker's own library, not served here): a vertical
// LinearLayout holding strips.
package com.zomato.sushilib.molecules.inputfields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SushiCheckableStripGroup extends LinearLayout {

    public SushiCheckableStripGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }
}
