/*
 * Base location fragment that fills the header snippet with the stored building, location and
 * city, and keeps it in step with a shared location LiveData. Clicking the location opens the cafe
 * picker. Subclasses override onLocationUpdated to react whenever a new non-null location arrives.
 */
package com.torralix.order.baseclasses

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.library.zomato.liteorder.location.LocationFragment
import com.torralix.order.R
import com.torralix.order.location.activity.SelectCafeActivity
import com.torralix.order.location.model.LocationStore
import com.zomato.commons.helpers.ResourceHelper

abstract class FWLocationFragment : LocationFragment() {


    override fun onViewInflated(view: View, savedInstance: Bundle?) {
        super.onViewInflated(view, savedInstance)
        snippet?.setHeaderTitle(ResourceHelper.getString(R.string.default_location_header_title))
        snippet?.setBackGroundColor(ResourceHelper.getColor(R.color.color_white))
        val location = LocationStore().loadFwLocation()

        snippet?.setTitle(location.building?.name + ", " + location.location?.name)
        snippet?.setSubTitle(location.city?.name)
        // Clearing earlier observers first stops a repeated inflation from stacking duplicate
        // callbacks on the shared LiveData.
        LocationStore.getFwLocationLiveData().removeObservers(this)
        LocationStore.getFwLocationLiveData().observe(this, Observer {
            if (it != null) {
                snippet?.setTitle(it.building?.name + ", " + it.location?.name)
                snippet?.setSubTitle(it.city?.name)
                onLocationUpdated()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reading the store again on resume refreshes the header after the user returns from
        // another screen, such as the cafe picker.
        val location = LocationStore().loadFwLocation()

        snippet?.setTitle(location.building?.name + ", " + location.location?.name)
        snippet?.setSubTitle(location.city?.name)
    }

    override fun onLocationClick() {
        super.onLocationClick()
        context?.let {
            val intent = Intent(it, SelectCafeActivity::class.java)
            it.startActivity(intent)
        }
    }

    open fun onLocationUpdated() {

    }

}
