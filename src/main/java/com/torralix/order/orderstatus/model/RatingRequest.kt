/*
 * Request body for rating an order: the integer rating is required, while the optional text
 * content and tag map, keyed by string to string lists, default to null.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingRequest(@SerializedName("rating")
                    @Expose
                    val rating: Int,
                    @SerializedName("content")
                    @Expose
                    val content: String?=null,
                    @SerializedName("tags")
                    @Expose
                    val tags: Map<String, List<String>>?=null)
