/*
 * LinearLayout that passes its own bounds to an optional callback once each layout pass has placed
 * the children.
 */
package com.zomato.ui.android.customViewGroups;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MeasurableLinearLayout extends LinearLayout{

    MeasurableLayoutCallBack layoutCallBack;

    public MeasurableLinearLayout(Context context) {
        super(context);
    }

    public MeasurableLinearLayout(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasurableLinearLayout(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists only from API 21, so this constructor must not be
     * called on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MeasurableLinearLayout(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These values are the view's position relative to its parent, as given to onLayout. For
        // example, a view 200 pixels wide at x 16 reports left 16 and right 216.
        if (layoutCallBack != null) {
            layoutCallBack.onLayout(left, top, right, bottom);
        }
    }

    /**
     * Only one callback is kept. A second call replaces the first, and null turns reporting off.
     */
    public void setMeasurableLayoutCallBack(MeasurableLayoutCallBack layoutBack) {
        layoutCallBack = layoutBack;
    }
}
