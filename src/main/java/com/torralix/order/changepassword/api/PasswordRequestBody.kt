/*
 * Gson request body for setting a password; every field is nullable and defaults to null, so each
 * caller sets only the fields its flow needs.
 */
package com.torralix.order.changepassword.api

import com.google.gson.annotations.SerializedName

class PasswordRequestBody(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("otp")
        val otp: String? = null,
        @SerializedName("password")
        val password: String? = null,
        @SerializedName("current_password")
        val currentPassword: String? = null,
        @SerializedName("change")
        val change: String? = null
)
