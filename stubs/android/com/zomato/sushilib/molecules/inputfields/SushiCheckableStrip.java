// Stand-in for the UI kit's SushiCheckableStrip (the product maker's own library, not served here): a vertical strip of a
// check box (strip type 0) or radio button (any other type) with a secondary text under it.
package com.zomato.sushilib.molecules.inputfields;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SushiCheckableStrip extends LinearLayout {
    private final CompoundButton compoundButton;
    private final TextView secondaryTextView;

    public SushiCheckableStrip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int stripType) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        compoundButton = stripType == 0 ? new AppCompatCheckBox(context) : new AppCompatRadioButton(context);
        secondaryTextView = new AppCompatTextView(context);
        addView(compoundButton);
        addView(secondaryTextView);
    }

    public CompoundButton getCompoundButton() {
        return compoundButton;
    }

    public TextView getSecondaryTextView() {
        return secondaryTextView;
    }
}
