package com.zomato.ui.android.internal.bottomsheet;

import android.view.View;

import com.zomato.ui.android.CollectionViews.ZBottomSheetHouse;

/**
 * The binding adapter of {@link ZBottomSheetHouse}: the sheet and whether it is expanded.
 */
public final class BottomSheetHouse {

    private BottomSheetHouse() {
    }

    /**
     * Shows the sheet view while expanded; collapsed, or with no sheet view, the house shows none.
     */
    public static void setSheetVisibility(ZBottomSheetHouse house, View sheet, boolean expanded) {
        if (expanded && sheet != null) {
            house.showSheet(sheet);
        } else {
            house.hideSheet();
        }
    }
}
