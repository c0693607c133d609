/*
 * Saves a user's cafe by sending the POST from FWLocationService asynchronously and turning the
 * result into a Boolean callback.
 */
package com.torralix.order.location.api.cafe

import com.torralix.order.location.api.FWLocationService
import com.torralix.order.location.api.SetUserCafeRequest
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class CafeRepositoryImpl(private val locationService: FWLocationService) : CafeRepository {

    override fun setUserCafe(userId: String, setUserCafeRequestObj: SetUserCafeRequest, callback: ResourceCallback<in Boolean>) {
        // enqueue returns at once, so setUserCafe finishes before either callback method runs.
        locationService.setUserCurrentCafe(userId, setUserCafeRequestObj).enqueue(object : ApiCallback<Any>() {
            override fun onFailure(t: Throwable?) { callback.onError(t) }
            // The response body is ignored, and any success is reported as true.
            override fun onSuccess(response: Any) { callback.onSuccess(true) }
        })
    }
}
