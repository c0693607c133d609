package com.zomato.ui.android.CollectionViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A page that can raise a sheet from its bottom edge: its own children stay as laid out, and the
 * sheet view is laid over them along the bottom while it is shown.
 */
public class ZBottomSheetHouse extends FrameLayout {

    private View sheet;

    public ZBottomSheetHouse(Context context) {
        super(context);
    }

    public ZBottomSheetHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given view as the sheet, in place of any sheet shown before.
     */
    public void showSheet(View view) {
        if (sheet == view && view.getParent() == this) {
            return;
        }
        hideSheet();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        sheet = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void hideSheet() {
        if (sheet != null) {
            removeView(sheet);
            sheet = null;
        }
    }
}
