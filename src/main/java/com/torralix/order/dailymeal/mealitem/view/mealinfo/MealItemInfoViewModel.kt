/*
 * Exposes a meal header to the info row layout. An incoming item is stored, and every bindable
 * getter reads from it, falling back to an empty string when the item, its header or the field is
 * null.
 */
package com.torralix.order.dailymeal.mealitem.view.mealinfo

import com.torralix.order.dailymeal.mealitem.repo.model.MealItemHeader
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class MealItemInfoViewModel : ItemViewModel2<Any?>() {
    private var item: MealItemInfoItem? = null

    override fun setItem(o: Any?) {
        // A non-null object of any other type throws ClassCastException here, while null is
        // accepted and blanks the row.
        bind(o as MealItemInfoItem?)
    }

    fun bind(mealItemItem: MealItemInfoItem?) {
        item = mealItemItem
        // Refreshes every bound property at once, because the getters compute their values on each
        // read.
        notifyChange()
    }

    val title get() = item?.mealItem?.title ?: ""

    val subtitle get() = item?.mealItem?.subTitle ?: ""

    val description get() = item?.mealItem?.subTitle ?: ""
    val imageUrl get() = item?.mealItem?.iconUrl ?: ""



    companion object {
        class MealItemInfoItem(mealItem: MealItemHeader? = null) : RVViewType {
            var mealItem: MealItemHeader? = mealItem
                private set

            override fun getViewType(): Int = Types.MEAL_ITEM_INFO

            object Types {
                const val MEAL_ITEM_INFO = 0xabad
            }

        }
    }
}
