package com.torralix.order.auth.api.model

import com.google.gson.annotations.SerializedName

/**
 * Sign-up body of POST auth. Any field may be null while the form is incomplete.
 */
class AuthRequest(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("mobile") val mobile: String?,
    @field:SerializedName("password") val password: String?,
    @field:SerializedName("name") val name: String?
)
