/*
 * Response of the contact call, wrapping the SupportMessage found under the data key.
 */
package com.torralix.order.support.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SupportResponse {

    @SerializedName("data")
    @Expose
    var data: SupportMessage? = null
        private set
}
