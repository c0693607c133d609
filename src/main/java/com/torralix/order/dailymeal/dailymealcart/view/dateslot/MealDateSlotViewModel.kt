/*
 * Drives one selectable date chip in a data-bound list. A DateSlotItem carries the date text and a
 * mutable integer state. setItem or bindItem stores the item and calls notifyChange. The
 * background, text colour and indicator getters then choose the selected or unselected look from
 * that state. notifySelection forwards this holder's position, the state and the date to the
 * DateSlotListener, which decides what selection means.
 */
package com.torralix.order.dailymeal.dailymealcart.view.dateslot

import android.graphics.drawable.Drawable
import android.view.View
import com.torralix.order.R
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

// Slot state 3 marks the selected date slot; 4 is used when no item is bound.
class MealDateSlotViewModel : ItemViewModel2<Any?>() {
    companion object {
        /**
         * state is a var, so the item can be marked selected in place and rebound without creating
         * a new item.
         */
        class DateSlotItem(val slotDate : String, var state: Int) :  RVViewType {
            override fun getViewType(): Int {
                return 43983
            }
        }

        /**
         * These drawables and colours are resolved once, when the companion object initializes,
         * and every instance shares them.
         */
        private val unselectedBackground: Drawable = ResourceHelper.getDrawable(R.drawable.rounded_white_bg_grey_stroke_rad_8)
        private val selectedBackground: Drawable = ResourceHelper.getDrawable(R.drawable.bg_cart_meal_slot_selected)

        private val unselectedTextColor = ResourceHelper.getColor(R.color.sushi_grey_600)
        private val selectedTextColor = ResourceHelper.getColor(R.color.color_white)

    }

    var listener : DateSlotListener? = null
    private var item : DateSlotItem? = null

    interface DateSlotListener {
        fun onDateSlotSelected(position : Int, state : Int, dateSlot: String)
    }

    override fun setItem(item: Any?) {
        this.bindItem(item as DateSlotItem?)
    }

    fun bindItem(item: DateSlotItem?) {
        this.item = item
        notifyChange()
    }

    /**
     * Only a bound item with state 3 picks the selected background. A missing item or any other
     * state uses the unselected one.
     */
    fun getBackground() : Drawable {
        return if (item?.state == 3) {
            selectedBackground
        } else {
            unselectedBackground
        }
    }

    fun getTextColor() : Int {
        return if (item?.state == 3) {
            selectedTextColor
        } else {
            unselectedTextColor
        }
    }

    fun getSlotDate() : String {
        return item?.slotDate?:""
    }

    fun notifySelection() {
        // When nothing is bound, the listener still fires, with state 4 and an empty date string.
        listener?.onDateSlotSelected(position, item?.state?:4, item?.slotDate?:"")
    }

    fun getIndicatorVisibility(): Int {
        // INVISIBLE rather than GONE keeps the indicator's space, so the chip's size does not
        // change when its selection changes.
        return if (item?.state == 3) View.VISIBLE else View.INVISIBLE
    }

}
