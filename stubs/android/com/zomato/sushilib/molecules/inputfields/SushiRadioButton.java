// Stand-in for the UI kit's SushiRadioButton (the product maker's own library, not served here): a plain AppCompatRadioButton.
package com.zomato.sushilib.molecules.inputfields;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class SushiRadioButton extends AppCompatRadioButton {

    public SushiRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
