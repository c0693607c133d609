/*
 * Adds a color resource id to view-typed items, defaulting to transparent unless an implementor
 * overrides it.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import android.support.annotation.ColorRes
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

interface ColoredItem: ViewTypedItem {

    companion object

    @get:ColorRes
    val color: Int
        get() = ResourceIds.Color2.color_transparent
}
