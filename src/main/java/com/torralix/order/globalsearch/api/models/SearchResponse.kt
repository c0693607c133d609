/*
 * Top-level Gson model of the search reply, with the results under the data key.
 */
package com.torralix.order.globalsearch.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchResponse {

    @Expose
    @SerializedName("data")
    val data: SearchResults? = null
}
