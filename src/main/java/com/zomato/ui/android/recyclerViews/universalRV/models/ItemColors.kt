/*
 * Supplies background and text color models that ColorViewModel binds, alongside the item's color.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.nitro.textitem.ItemModel

interface ItemColors : ColoredItem {
    fun getBackground(): ItemModel
    fun getTextColor(): ItemModel
}
