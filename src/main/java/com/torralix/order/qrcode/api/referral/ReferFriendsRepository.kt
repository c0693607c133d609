/*
 * Declares the asynchronous lookup of a user's refer-friends data, delivered through a
 * ResourceCallback.
 */
package com.torralix.order.qrcode.api.referral

import com.torralix.order.qrcode.api.model.ReferFriendsResponse
import com.zomato.commons.network.ResourceCallback

interface ReferFriendsRepository {

    fun getReferFriends(userId: String, callback: ResourceCallback<in ReferFriendsResponse>)

}
