/*
 * Forgot-password body holding the mobile number; only this module constructs it.
 */
package com.torralix.order.auth.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForgotPasswordRequest internal constructor(@field:Expose @field:SerializedName("mobile") private val mobile: String?)
