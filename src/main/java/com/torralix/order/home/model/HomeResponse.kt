/*
 * Gson envelope that holds the home payload under the top-level data key.
 */
package com.torralix.order.home.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeResponse {
    @Expose
    @SerializedName("data")
    val homeData: HomeData? = null
}
