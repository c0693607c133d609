/*
 * Gson model of one feedback tag; id and attributes stay null when the JSON omits them.
 */
package com.torralix.order.orderrating.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackTag(
        @SerializedName("id")
        @Expose
        val id: String?,
        @SerializedName("attributes")
        @Expose
        val attributes: TagAttributes?
)
