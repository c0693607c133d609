/*
 * Forwards each non-null list from the observed LiveData into a SupportAdapter, so a null emission
 * leaves the current rows in place.
 */
package com.torralix.order.support

import android.arch.lifecycle.Observer
import com.torralix.order.recyclerview.RVViewType

internal class ListObserver<T : RVViewType>(private val adapter: SupportAdapter) : Observer<List<T>> {

    override fun onChanged(value: List<T>?) {
        setItems(value)
    }

    private fun setItems(value: List<T>?) {
        if (value != null) {
            adapter.setItems(value)
        }
    }
}
