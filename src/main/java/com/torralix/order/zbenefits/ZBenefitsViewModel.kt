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
    val buttonText: LiveData<String>
    val subtitle: LiveData<String>
    val description: LiveData<CharSequence>
    val overlay: LiveData<NitroOverlayData>
    val items: LiveData<List<RVViewType>>

    fun getToastEvents(): SingleLiveEvent<String>
    fun getErrorEvents(): SingleLiveEvent<String>
    fun onProceed(): LiveData<String?>

    fun refresh()
    fun getRedirectEvents(): SingleLiveEvent<String>
}
