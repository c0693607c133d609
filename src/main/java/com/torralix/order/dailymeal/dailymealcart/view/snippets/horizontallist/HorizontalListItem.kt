/*
 * Row data for the horizontal date slot strip: the slot items, type 43982 as matched in
 * MealCartAdapter, and a scroll state that HorizontalListViewModel stores on the item so it
 * outlives holder recycling.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist

import android.os.Parcelable
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewModel
import com.torralix.order.recyclerview.RVViewType

class HorizontalListItem(val items: List<MealDateSlotViewModel.Companion.DateSlotItem>) : RVViewType {
    var scrollState: Parcelable? = null
    override fun getViewType(): Int {
        return 43982
    }
}
