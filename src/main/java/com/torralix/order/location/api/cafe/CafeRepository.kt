/*
 * Contract for saving a user's cafe choice, reporting the outcome through a callback rather than a
 * return value.
 */
package com.torralix.order.location.api.cafe

import com.torralix.order.location.api.SetUserCafeRequest
import com.zomato.commons.network.ResourceCallback

interface CafeRepository {
    fun setUserCafe(userId: String, setUserCafeRequestObj: SetUserCafeRequest, callback: ResourceCallback<in Boolean>)
}
