/*
 * Gson model holding the found items from the data key, or null when the key is absent.
 */
package com.torralix.order.globalsearch.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchData {

    @Expose
    @SerializedName("data")
    val items: List<SearchItem>? = null
}
