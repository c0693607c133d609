/*
 * Mirrors the city list into the adapter: a non-null list replaces all items, and null, which the
 * view model emits while loading or after an error, empties it.
 */
package com.torralix.order.location.selectcity

import android.arch.lifecycle.Observer
import com.torralix.order.location.items2.LocationAdapter
import com.torralix.order.recyclerview.RVViewType

internal class CityListObserver(private val adapter: LocationAdapter) : Observer<List<RVViewType>?> {

    override fun onChanged(data: List<RVViewType>?) {
        if (data != null) adapter.setItems(data)
        else adapter.clearItems()
    }

}
