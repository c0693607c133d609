/*
 * Declares the callback-based contract for setting a user's PIN and for requesting or resending
 * the OTP used with it; each result arrives later through the given ResourceCallback.
 */
package com.torralix.order.pin.api

import com.torralix.order.changepassword.api.PasswordRequestBody
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

interface PinRepository {
    fun setPin(userId: String, body: PasswordRequestBody, callback: ResourceCallback<in SupportResponse>)
    fun sendOtp(userId: String, callback: ResourceCallback<Any>)
    fun resendOtp(userId: String, mobile: String, callback: ResourceCallback<Any>)
}
