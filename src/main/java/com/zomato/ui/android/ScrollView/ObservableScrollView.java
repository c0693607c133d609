/*
 * ScrollView that reports each scroll change to one optional ScrollChangeListener and turns off
 * the top and bottom fading edges below Honeycomb. The listener is set through
 * setOnScrollChangedCallback and receives the new horizontal and vertical offsets after the base
 * class has handled the change; the old offsets are not passed on.
 */
package com.zomato.ui.android.ScrollView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollChangeListener scrollListener;
    /**
     * Starts true and is read by both fading-edge overrides.
     */
    private boolean suppressFadingEdge = true;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t);
        }
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // A strength of 0 draws no edge; from Honeycomb on, the base class decides.
        if (suppressFadingEdge && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 0.0f;
        }
        return super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        if (suppressFadingEdge && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 0.0f;
        }
        return super.getBottomFadingEdgeStrength();
    }

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setOnScrollChangedCallback(ScrollChangeListener callback) {
        scrollListener = callback;
    }
}
