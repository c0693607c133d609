/*
 * Row item for a horizontal list of order summaries. savedState carries the inner list's scroll
 * position between the row's detach and its reattach.
 */
package com.torralix.order.dailymeal.mealhome.view.carousel

import android.os.Parcelable
import com.torralix.order.dailymeal.mealhome.view.ordersummary.OrderSummaryViewModel
import com.torralix.order.recyclerview.RVViewType

class SnippetListData(val dataList: List<OrderSummaryViewModel.OrderSummaryItemHolder.OrderSummaryItem>): RVViewType {
    var savedState: Parcelable? = null

    override fun getViewType(): Int {
        // horizontal list of order summaries
        return 43711
    }
}
