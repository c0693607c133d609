/*
 * One FAQ category read by Gson: a category name with its list of topics, each null when absent
 * from the JSON.
 */
package com.torralix.order.support.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SupportCategory {

    @SerializedName("topics")
    @Expose
    var topics: ArrayList<SupportData>? = null
        private set

    @SerializedName("category")
    @Expose
    var category: String? = null
        private set
}
