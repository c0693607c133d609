package com.torralix.order.auth.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST users/passwords/reset: the new password for a mobile, proved by the OTP it was sent.
 */
class UpdatePasswordRequest(
    @field:SerializedName("mobile") val mobile: String?,
    @field:SerializedName("otp") val otp: String?,
    @field:SerializedName("password") val password: String?
)
