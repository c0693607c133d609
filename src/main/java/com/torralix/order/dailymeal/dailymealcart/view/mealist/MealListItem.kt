/*
 * Holds the meals for one horizontal strip, along with the strip's saved scroll state, which lives
 * on the item rather than on a view.
 */
package com.torralix.order.dailymeal.dailymealcart.view.mealist

import android.os.Parcelable
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.recyclerview.RVViewType

class MealListItem(val dataList: List<MealItemViewModel.MealItemViewModelCompanion.MealItemEntry>): RVViewType {
    /**
     * Written when the strip's view detaches and read back when it reattaches, so the scroll
     * position follows the data when holders are recycled.
     */
    var savedState : Parcelable? = null

    override fun getViewType(): Int {
        return 43711
    }
}
