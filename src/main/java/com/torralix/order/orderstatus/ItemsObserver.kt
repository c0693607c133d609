/*
 * Observer that treats each emitted value as the whole row list and hands it to the adapter in one
 * call. A null emission keeps the current rows.
 */
package com.torralix.order.orderstatus

import android.arch.lifecycle.Observer
import com.torralix.order.orderstatus.rv.OrderStatusAdapter
import com.torralix.order.recyclerview.RVViewType

internal class ItemsObserver<T>(private val adapter: OrderStatusAdapter) : Observer<T> {

    override fun onChanged(items: T?) {
        updateItems(items as List<RVViewType>?)
    }

    private fun updateItems(items: List<RVViewType>?) {
        items?.let {
            adapter.setItems(it)
        }
    }
}
