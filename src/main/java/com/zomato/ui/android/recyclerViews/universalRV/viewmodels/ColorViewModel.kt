/*
 * Binds an ItemColors item to views. setItem casts and stores the item, then notifyChange tells
 * bindings to reread every property. The background and text color getters push the current
 * model's colors into the same ItemViewModel instances on each read. defaultColor resolves the
 * item's color resource and falls back to transparent when no item is set.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.android.nitro.textitem.ItemViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.ItemColors

class ColorViewModel : ItemViewModel2<Any?>() {

    private var model : ItemColors? = null

    override fun setItem(o: Any?) {
        // Throws ClassCastException if o is neither null nor an ItemColors.
        setData(o as ItemColors?)
    }

    fun setData(item: ItemColors?) {
        model = item
        notifyChange()
    }

    val backgroundColor : ItemViewModel = ItemViewModel()
        get() {
            // Updates the held instance on every read, so bindings see the current model's
            // background without a new object.
            field.setModel(model?.getBackground())
            return field
        }

    val textColor : ItemViewModel = ItemViewModel()
        get() {
            field.setModel(model?.getTextColor())
            return field
        }

    val defaultColor: Int
        get() = ResourceHelper.getColor(model?.color ?: ResourceIds.Color2.color_transparent)
}
