/*
 * Top-level Gson body of the feedback tags endpoint; data is null if absent.
 */
package com.torralix.order.orderrating.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackTagsResponse(
    @SerializedName("data")
    @Expose
    val data: List<FeedbackTagGroup>?
)
