/*
 * Frame layout whose only content is the progress_footer layout; every constructor inflates it
 * into itself, so the footer works whether it is created in code or from XML.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.ui.android.ResourceIds;

public class ZProgressFooter extends FrameLayout {

    public ZProgressFooter(Context context) {
        super(context);
        inflateLayout();
    }

    public ZProgressFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ZProgressFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public ZProgressFooter(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }

    /**
     * Attaches the inflated layout as a child of this frame and keeps no reference to it.
     */
    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(ResourceIds.Layout.progress_footer, this, true);
    }
}
