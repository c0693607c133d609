package com.torralix.order.zbenefits

import android.arch.lifecycle.LiveData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.ui.android.overlay.NitroOverlayData

/**
 * Screen contract. Toasts, errors and redirects are SingleLiveEvent streams, kept apart from the
 * state LiveData.
 */
interface ZBenefitsViewModel {
    fun getButtonText(): LiveData<String>
    fun getSubtitle(): LiveData<String>
    fun getDescription(): LiveData<CharSequence>
    fun getOverlay(): LiveData<NitroOverlayData>
    fun getItems(): LiveData<List<RVViewType>>

    fun getToastEvents(): SingleLiveEvent<String>
    fun getErrorEvents(): SingleLiveEvent<String>
    fun getTitle(): LiveData<String>

    fun refresh()
    fun getRedirectEvents(): SingleLiveEvent<String>
}
