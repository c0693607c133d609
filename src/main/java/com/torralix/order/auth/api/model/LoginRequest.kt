/*
 * Login body sending mobile and password; the internal constructor keeps construction within this
 * module.
 */
package com.torralix.order.auth.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRequest internal constructor(
    @field:Expose @field:SerializedName("mobile") private val mobile: String?,
    @field:Expose @field:SerializedName("password") private val password: String?
)
