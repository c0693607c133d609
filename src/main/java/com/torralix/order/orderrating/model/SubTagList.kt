/*
 * Gson wrapper for a group's sub-tags, nested under a data key.
 */
package com.torralix.order.orderrating.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubTagList(
    @SerializedName("data")
    @Expose
    val data: List<FeedbackTag>?
)
