/*
 * Declares the callback-based operations for changing a password: setting it from a request body,
 * requesting a reset OTP, and resending that OTP.
 */
package com.torralix.order.changepassword.api

import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.ResourceCallback

interface ChangePasswordRepository {
    fun setPassword(userId: String, body: PasswordRequestBody, callback: ResourceCallback<SupportResponse>)

    fun resetWithOtp(userId: String, callback: ResourceCallback<Any>)

    fun resendOtp(userId: String, mobileNumber: String, callback: ResourceCallback<Any>)
}
