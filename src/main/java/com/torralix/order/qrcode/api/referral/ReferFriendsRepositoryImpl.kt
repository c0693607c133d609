/*
 * Fetches refer-friends data by enqueuing QRCodeService.getReferFriendsResponse and adapting the
 * result to the caller's ResourceCallback. Unlike CompanyAssignerImpl, it does not split responses
 * into success and failure itself. ApiCallback makes that split, and this class only forwards its
 * onSuccess and onFailure to onSuccess and onError.
 */
package com.torralix.order.qrcode.api.referral

import com.torralix.order.network.ApiCallback
import com.torralix.order.qrcode.api.QRCodeService
import com.torralix.order.qrcode.api.model.ReferFriendsResponse
import com.zomato.commons.network.ResourceCallback

class ReferFriendsRepositoryImpl(qrCodeService: QRCodeService) : ReferFriendsRepository {

    private val service: QRCodeService = qrCodeService

    override fun getReferFriends(userId: String, callback: ResourceCallback<in ReferFriendsResponse>) {
        service.getReferFriendsResponse(userId).enqueue(ReferFriendsCallback(callback))
    }

    private class ReferFriendsCallback constructor(private val callback: ResourceCallback<in ReferFriendsResponse>) : ApiCallback<ReferFriendsResponse>() {

        override fun onFailure(throwable: Throwable?) {
            callback.onError(throwable)
        }

        override fun onSuccess(response: ReferFriendsResponse) {
            callback.onSuccess(response)
        }

    }
}
