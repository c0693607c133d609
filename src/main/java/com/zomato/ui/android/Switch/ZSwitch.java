package com.zomato.ui.android.Switch;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The kit's on/off switch (zswitch_item's toggle); ZSwitchItemBinding binds its checked state.
 */
public class ZSwitch extends SwitchCompat {

    public ZSwitch(Context context) {
        super(context);
    }

    public ZSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
