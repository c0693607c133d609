/*
 * Shows the current location in a location snippet header, with building and location names as the
 * title and the city as the subtitle. Initial text comes from a LocationStore load during
 * construction. Later changes arrive through the store's shared live data, which the view observes
 * only while it is attached to a window.
 */
package com.torralix.order.location.snippet

import android.arch.lifecycle.Observer
import android.content.Context
import android.util.AttributeSet
import com.torralix.order.R
import com.torralix.order.location.model.FwLocation
import com.torralix.order.location.model.LocationStore
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.snippets.LocationSnippet

class FWLocationSnippet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LocationSnippet(context, attrs, defStyleAttr, defStyleRes), Observer<FwLocation?> {

    init {
        setHeaderTitle(ResourceHelper.getString(R.string.default_location_header_title))
        setBackGroundColor(ResourceHelper.getColor(R.color.color_white))
        val fwLocationDao= LocationStore().loadFwLocation()

        setTitle("${fwLocationDao.building?.name}, ${fwLocationDao.location?.name}")
        setSubTitle(fwLocationDao.city?.name)
    }

    override fun onChanged(t: FwLocation?) {
        bindLocation(t)
    }

    fun bindLocation(fwLocationDao: FwLocation?){
        // A null update is ignored, so the previously shown title and subtitle stay on screen.
        fwLocationDao?.let {
            setTitle("${it.building?.name}, ${it.location?.name}")
            setSubTitle(it.city?.name)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to any lifecycle, so the matching removeObserver on detach is
        // what stops the live data from keeping this view referenced and updating it.
        LocationStore.getFwLocationLiveData().observeForever(this)
    }

    override fun onDetachedFromWindow() {
        LocationStore.getFwLocationLiveData().removeObserver(this)
        super.onDetachedFromWindow()
    }
}
