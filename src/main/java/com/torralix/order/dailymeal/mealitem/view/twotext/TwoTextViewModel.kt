/*
 * Turns a TwoTextItem into text, size, colour and gravity values for a two-text row. Each null
 * field is replaced by a default: empty text, size 13, the white colour resource, or end gravity.
 */
package com.torralix.order.dailymeal.mealitem.view.twotext

import android.view.Gravity
import com.torralix.order.R
import com.torralix.order.dailymeal.mealitem.view.twotext.TwoTextViewModel.TwoTextViewModelCompanion.TwoTextItem
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class TwoTextViewModel : ItemViewModel2<Any?>() {

    private var item: TwoTextItem? = null

    override fun setItem(o: Any?) {
        bindItem(o as TwoTextItem?)
    }

    fun bindItem(item: TwoTextItem?) {
        // A null item is ignored, so the previous item stays on screen. MealItemViewModel, by
        // contrast, clears its item.
        if (item == null) return
        this.item = item
        notifyChange()
    }

    val text: String
        get() = if (item != null && item!!.text != null) item!!.text!! else ""

    val textSize: Int
        get() = if (item != null && item!!.textSize != null) item!!.textSize!! else 13

    /**
     * The fallback is the resource id R.color.color_white, not a resolved colour value.
     */
    val textColor: Int
        get() = if (item != null && item!!.textColor != null) item!!.textColor!! else R.color.color_white

    val secondaryText: String
        get() = if (item != null && item!!.secondaryText != null) item!!.secondaryText!! else ""

    val secondaryTextSize: Int
        get() = if (item != null && item!!.secondaryTextSize != null) item!!.secondaryTextSize!! else 13

    val secondaryTextColor: Int
        get() = if (item != null && item!!.secondaryTextColor != null) item!!.secondaryTextColor!! else R.color.color_white

    val gravity: Int
        get() = if (item != null && item!!.gravity != null) item!!.gravity!! else Gravity.END

    companion object TwoTextViewModelCompanion {

        /**
         * The gravity parameter defaults to Gravity.END, and an explicit null also gives END
         * through the gravity getter.
         */
        class TwoTextItem(
            val text: String?,
            val textSize: Int?,
            val textColor: Int?,
            val secondaryText: String? = null,
            val secondaryTextSize: Int? = null,
            val secondaryTextColor: Int? = null,
            val gravity: Int?  = Gravity.END
        ): RVViewType {
            /**
             * This must match the 43950 case in MealItemAdapter.newHolder.
             */
            override fun getViewType(): Int {
                return 43950
            }
        }
    }
}
