/*
 * Drives a text row in a list. setItem casts to TextItemData, and bind stores the item and calls
 * notifyChange, ignoring null. The spacing getters treat each margin in textStyle as a dimension
 * resource id and resolve it to a pixel size. Each missing value falls back to
 * sushi_spacing_extra. A click hands the current item to the listener.
 */
package com.torralix.order.dailymeal.mealplan.viewmodels

import android.view.Gravity
import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.layout.LayoutConfigData
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.rv.data.RenderData

class MealPlanTextViewModel(val listener: ItemClickListener?) : ItemViewModel2<Any?>() {

    interface ItemClickListener {
        fun onItemClick(item: TextItemData?)
    }

    var item: TextItemData? = null
        private set

    companion object {
        /**
         * background defaults to ColorData("white", "100"), and getBackground repeats that value
         * when the item or its background is null.
         */
        class TextItemData(
            val textData: TextIconData,
            val textStyle: LayoutConfigData? = null,
            val background: ColorData? = ColorData("white", "100"),
            val gravity: Int? = Gravity.START,
            val enabled: Boolean = false,
            val elevation: Float = 0F,
            private val type: String = "",
        ) : RenderData
    }

    override fun setItem(o: Any?) {
        // A non-null object of another type makes this cast throw ClassCastException.
        bind(o as TextItemData?)
    }

    fun bind(item: TextItemData?) {
        // Null is ignored, keeping the previously bound item.
        if (item == null)
            return
        this.item = item
        notifyChange()
    }

    fun getTopSpacing(): Int {
        // The margin is a resource id, not pixels. For example, a textStyle whose marginTop is
        // null resolves sushi_spacing_extra, as does an unbound item.
        return ResourceHelper.getDimensionSize(item?.textStyle?.marginTop ?: R.dimen.sushi_spacing_extra)
    }

    fun getBottomSpacing(): Int {
        return ResourceHelper.getDimensionSize(item?.textStyle?.marginBottom ?: R.dimen.sushi_spacing_extra)
    }

    fun getStartSpacing(): Int {
        return ResourceHelper.getDimensionSize(item?.textStyle?.marginStart ?: R.dimen.sushi_spacing_extra)
    }

    fun getEndSpacing(): Int {
        return ResourceHelper.getDimensionSize(item?.textStyle?.marginEnd ?: R.dimen.sushi_spacing_extra)
    }

    fun getBackground(): ColorData {
        return item?.background ?: ColorData("white", "100")
    }

    fun getGravity(): Int {
        return item?.gravity ?: Gravity.START
    }

    fun isEnabled(): Boolean {
        // Defaults to false both in the data class and when no item is bound.
        return item?.enabled ?: false
    }

    fun getTextData(): TextIconData? {
        return item?.textData
    }

    fun getElevation(): Float {
        return item?.elevation ?: 0F
    }

    fun getClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The item may be null here when nothing was bound. The listener must handle that.
                listener?.onItemClick(item)
            }

        }
    }

}
