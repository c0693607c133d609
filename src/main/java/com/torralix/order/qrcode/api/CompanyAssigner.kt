/*
 * Declares the asynchronous operation that assigns a company to a user by QR code.
 */
package com.torralix.order.qrcode.api

import com.torralix.order.qrcode.api.model.AssignCompanyResponse
import com.zomato.commons.network.ResourceCallback

interface CompanyAssigner {

    fun assignCompany(userId: String?, qrCode: String?, callback: ResourceCallback<in AssignCompanyResponse>)

}
