/*
 * Declares the benefits resource stream, a fetch trigger and an action-click callback for the view
 * model.
 */
package com.torralix.order.zbenefits

import android.arch.lifecycle.LiveData
import com.torralix.order.zbenefits.model.ZBenefitsResponse
import com.zomato.commons.network.Resource

interface ZomatoBenefitsRepository {
    val benefits: LiveData<Resource<ZBenefitsResponse>>
    fun fetchBenefits()
    fun onActionClicked()
}
