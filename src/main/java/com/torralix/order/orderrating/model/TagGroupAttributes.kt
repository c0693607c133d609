/*
 * Gson model for a tag group's name and its sub_tags list, wrapped in SubTagList.
 */
package com.torralix.order.orderrating.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TagGroupAttributes(
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("sub_tags")
    @Expose
    val subTags: SubTagList?
)
