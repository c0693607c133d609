/*
 * RelativeLayout that passes its bounds to an optional callback at the end of each onLayout, after
 * the superclass has placed the children.
 */
package com.zomato.ui.android.customViewGroups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MeasurableRelativeLayout extends RelativeLayout {

    MeasurableLayoutCallBack layoutCallBack;

    public MeasurableRelativeLayout(Context context) {
        super(context);
    }

    public MeasurableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasurableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Calling super first means the callback runs after the children are placed, so it can
        // read their positions. The callback runs only when one has been set.
        super.onLayout(changed, left, top, right, bottom);
        if (layoutCallBack != null) {
            layoutCallBack.onLayout(left, top, right, bottom);
        }
    }

    public void setMeasurableLayoutCallBack(MeasurableLayoutCallBack layoutBack) {
        layoutCallBack = layoutBack;
    }
}
