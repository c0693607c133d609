/*
 * Drives one selectable chip in a list. setItem casts the incoming object to SelectorItemData, and
 * bind stores it and calls notifyChange so the bound getters are read again. Each getter picks a
 * drawable or text colour from the item's state code. When no item is bound, the getters fall back
 * to the same resources the data class uses as defaults. A click passes position, value, state and
 * dates to the listener, but this view model never changes state itself, so the chip's look only
 * changes when a new or updated item is bound.
 */
package com.torralix.order.dailymeal.mealplan.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.lib.utils.rv.data.RenderData

class MealPlanSelectorViewModel(val listener: SelectionListener?) : ItemViewModel2<Any?>() {

    interface SelectionListener {
        fun onSelected(position: Int, value: Int, state: Int, dates: List<DailyMealItemRow>?)
    }

    /**
     * Only bind writes this. A null bind leaves the previous item in place.
     */
    var item: SelectorItemData? = null
        private set

    companion object {
        /**
         * Each default drawable, colour and width is resolved through ResourceHelper when an
         * instance is built. state starts at 100, the unselected code. dates has no default, so
         * callers must always supply it.
         */
        class SelectorItemData(val title: String,
                               val value: Int = 0,
                               var state: Int = 100,
                               val unselectedDrawable: Drawable = ResourceHelper.getDrawable(R.drawable.rounded_grey_stroke_8dp),
                               val selectedDrawable: Drawable = ResourceHelper.getDrawable(R.drawable.rounded_red_8dp),
                               val disabledDrawable: Drawable = ResourceHelper.getDrawable(R.drawable.rounded_grey_8dp),
                               val unselectedColor: Int = ResourceHelper.getColor(R.color.sushi_color_black),
                               val selectedColor: Int = ResourceHelper.getColor(R.color.color_white),
                               val disabledColor: Int = ResourceHelper.getColor(R.color.sushi_grey_400),
                               val dates: List<DailyMealItemRow>,
                               val width: Int = ResourceHelper.getDimensionOffset(R.dimen.size_200)) : RenderData
    }

    override fun setItem(o: Any?) {
        // A non-null object of any other type makes this cast throw ClassCastException.
        bind(o as SelectorItemData?)
    }

    fun bind(item: SelectorItemData?) {
        // A null item is ignored, so the chip keeps showing whatever was bound before.
        if (item == null)
            return
        this.item = item
        notifyChange()
    }

    fun getTitle(): String {
        return item?.title ?: ""
    }

    // State 100 is unselected, 200 is selected, anything else is disabled
    fun getBackgroundDrawable(): Drawable {
        // With no item bound, state is null and falls to the else branch. getDisabledDrawable then
        // also finds no item and returns rounded_grey_8dp.
        return when (item?.state) {
            100 -> {
                getUnselectedDrawable()
            }
            200 -> {
                getSelectedDrawable()
            }
            else -> {
                getDisabledDrawable()
            }
        }
    }

    fun getTextColor() : Int {
        // Same state mapping as the background. An unbound item yields the sushi_grey_400 colour
        // through the disabled path.
        return when (item?.state) {
            100 -> {
                getUnselectedTextColor()
            }
            200 -> {
                getSelectedTextColor()
            }
            else -> {
                getDisabledTextColor()
            }
        }
    }

    fun getClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With no item bound this reports value -1 and state 300, which maps to disabled.
                // position is read at click time.
                listener?.onSelected(position, item?.value ?: -1, item?.state ?: 300, item?.dates)
            }

        }
    }

    fun getItemWidth(): Int {
        // The fallback is the same size_200 dimension as the data class default, so width does not
        // change between unbound and default-bound states.
        return item?.width ?: ResourceHelper.getDimensionOffset(R.dimen.size_200)
    }

    fun isSelected(): Boolean {
        // Only the exact code 200 counts. A disabled or unbound chip reports false.
        return item?.state == 200
    }

    /**
     * The data class fields are non-null, so these resource fallbacks are reached only when no
     * item is bound.
     */
    private fun getUnselectedDrawable(): Drawable {
        return item?.unselectedDrawable ?: ResourceHelper.getDrawable(R.drawable.rounded_grey_stroke_8dp)
    }

    private fun getSelectedDrawable(): Drawable {
        return item?.selectedDrawable ?: ResourceHelper.getDrawable(R.drawable.rounded_red_8dp)
    }

    private fun getDisabledDrawable(): Drawable {
        return item?.disabledDrawable ?: ResourceHelper.getDrawable(R.drawable.rounded_grey_8dp)
    }

    private fun getUnselectedTextColor(): Int {
        return item?.unselectedColor ?: ResourceHelper.getColor(R.color.sushi_color_black)
    }

    private fun getSelectedTextColor(): Int {
        return item?.selectedColor ?: ResourceHelper.getColor(R.color.color_white)
    }

    private fun getDisabledTextColor(): Int {
        return item?.disabledColor ?: ResourceHelper.getColor(R.color.sushi_grey_400)
    }
}
