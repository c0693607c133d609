// Stand-in for the UI kit's SushiCheckableStripRadioGroup (the product maker's own library, not served here): a vertical
// RadioGroup holding strips.
package com.zomato.sushilib.molecules.inputfields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SushiCheckableStripRadioGroup extends RadioGroup {

    public SushiCheckableStripRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
