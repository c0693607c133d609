/*
 * Gson target for auth replies; the private setter leaves the "data" field for Gson alone to fill.
 */
package com.torralix.order.auth.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthResponse {

    @Expose
    @SerializedName("data")
    var data: AuthUserData? = null
        private set
}
