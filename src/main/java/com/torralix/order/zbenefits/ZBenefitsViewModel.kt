package com.torralix.order.zbenefits

import android.arch.lifecycle.LiveData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.ui.android.overlay.NitroOverlayData

/**
 * Screen contract. Promo codes, links and web view urls are SingleLiveEvent streams, kept apart
 * from the state LiveData.
 */
interface ZBenefitsViewModel {
    fun getIcon(): LiveData<String>
    fun getSubtitle(): LiveData<String>
    fun getDescription(): LiveData<CharSequence>
    fun getOverlay(): LiveData<NitroOverlayData>
    fun getItems(): LiveData<List<RVViewType>>

    fun getLinkEvents(): SingleLiveEvent<String>
    fun getWebViewEvents(): SingleLiveEvent<String>
    fun getTitle(): LiveData<String>

    fun refresh()
    fun getPromoCodeEvents(): SingleLiveEvent<String>
}
