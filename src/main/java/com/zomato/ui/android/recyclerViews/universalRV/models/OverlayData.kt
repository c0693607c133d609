/*
 * Builds an overlay item of type 7 that view-typed lists can hold, with size type 3 and progress
 * bar type 0.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem
import com.zomato.ui.android.overlay.NitroOverlayData

class OverlayData: NitroOverlayData(7), ViewTypedItem {
    init {
        setSizeType(3)
        setProgressBarType(0)
    }
}
