/*
 * Observer that treats each emitted value as one row and writes it over every adapter row of the
 * two listed view types, refreshing each replaced position. A null emission leaves the list
 * untouched.
 */
package com.torralix.order.orderstatus

import android.arch.lifecycle.Observer
import com.torralix.order.orderstatus.rv.OrderStatusAdapter
import com.torralix.order.recyclerview.RVViewType

internal class ItemReplacingObserver<T>(private val adapter: OrderStatusAdapter) : Observer<T> {

    override fun onChanged(item: T?) {
        replaceItem(item as RVViewType?)
    }

    private fun replaceItem(item: RVViewType?) {
        item?.let {
            for (rvViewType in adapter.items) {
                // only items of these two view types are swapped for the new one
                if (rvViewType.viewType == 43740 || rvViewType.viewType == 43759) {
                    // indexOf returns the first equal entry, so that is the position that gets
                    // overwritten.
                    val index = adapter.items.indexOf(rvViewType)
                    adapter.items[index] = it
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}
