/*
 * Top-level response of the support data call, holding the list of FAQ categories under data.
 */
package com.torralix.order.support.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SupportFaqResponse {

    @SerializedName("data")
    @Expose
    var data: ArrayList<SupportCategory>? = null
        private set
}
