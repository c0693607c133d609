/*
 * Gson model of a tag group: an id plus attributes holding its name and sub-tags.
 */
package com.torralix.order.orderrating.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackTagGroup(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("attributes")
    @Expose
    val attributes: TagGroupAttributes?
)
