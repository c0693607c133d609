/*
 * Forwards a cafe list to the adapter only when its status is SUCCESS; loading, error and null
 * emissions leave the adapter's current items unchanged.
 */
package com.torralix.order.location.selectcafe

import android.arch.lifecycle.Observer
import com.torralix.order.location.items2.LocationAdapter
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.network.Resource

internal class CafeListObserver(private val adapter: LocationAdapter) : Observer<Resource<out List<RVViewType>>?> {

    override fun onChanged(data: Resource<out List<RVViewType>>?) {
        if (data?.status == Resource.Status.SUCCESS) {
            adapter.updateItems(data.data)
        }
    }

}
