/*
 * Contract for sending a user's app rating, with the outcome delivered later to a
 * ResourceCallback.
 */
package com.torralix.order.apprating

import com.torralix.order.apprating.model.AppRatingRequest
import com.zomato.commons.network.ResourceCallback

interface AppRatingRepository {
    fun rate(userId: String, appRatingRequestBody: AppRatingRequest, callback: ResourceCallback<Any>)
}
