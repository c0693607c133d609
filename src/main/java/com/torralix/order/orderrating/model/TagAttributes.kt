/*
 * Gson model holding a feedback tag's nullable display name.
 */
package com.torralix.order.orderrating.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TagAttributes(
    @SerializedName("name")
    @Expose
    val name: String?
)
