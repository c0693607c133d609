/*
 * Gson model for one search hit: its id plus its attributes, each null when the JSON omits it.
 */
package com.torralix.order.globalsearch.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchItem {

    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("attributes")
    val attributes: SearchItemAttributes? = null
}
