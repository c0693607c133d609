// Stand-in for the UI kit's SushiCheckBox (the product maker's own library, not served here): a plain AppCompatCheckBox.
package com.zomato.sushilib.molecules.inputfields;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class SushiCheckBox extends AppCompatCheckBox {

    public SushiCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
