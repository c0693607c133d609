/*
 * Contract for sending a support contact message, with the result delivered later to a
 * ResourceCallback instead of returned.
 */
package com.torralix.order.support.api

import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

interface ContactSupportSource {

    fun sendContactRequest(content: String?,
                           deviceInfo: String?,
                           orderId: String?,
                           callback: ResourceCallback<in SupportResponse>)
}
