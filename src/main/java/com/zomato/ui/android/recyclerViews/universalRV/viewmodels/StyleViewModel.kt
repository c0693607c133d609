/*
 * Exposes a StyleModel's margins, color and separator type for binding, returning 0, or
 * transparent for color, when no model is set. setData replaces the model and calls notifyChange
 * so bound views reread every getter. setData is open, so subclasses can extend it.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.android.recyclerViews.universalRV.models.StyleModel

open class StyleViewModel : ItemViewModel2<Any?>() {

    private var model : StyleModel? = null

    override fun setItem(o: Any?) {
        // Throws ClassCastException if o is neither null nor a StyleModel.
        setData(o as StyleModel?)
    }

    open fun setData(item: StyleModel?) {
        model = item
        notifyChange()
    }

    val marginEnd: Int
        get() = model?.marginEnd ?: 0

    val marginStart: Int
        get() = model?.marginStart ?: 0

    /** The start margin, which the separator applies on both sides. */
    val marginHorizontal: Int
        get() = model?.marginStart ?: 0

    val marginTop: Int
        get() = model?.marginTop ?: 0

    val marginBottom: Int
        get() = model?.marginBottom ?: 0

    /**
     * Converts the model's color resource id into a resolved color value.
     */
    val color: Int
        get() = ResourceHelper.getColor(model?.color ?: ResourceIds.Color2.color_transparent)

    val separatorType: Int
        get() = model?.separatorType ?: 0
}
