/*
 * Holds the string Gson reads from the message key, or null when it is absent.
 */
package com.torralix.order.support.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SupportMessage {

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set
}
