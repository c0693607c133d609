/*
 * Holds the support section: a title, an icon URL read into imageUrl, and nested call details as
 * CallInfo.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SupportAttributes(
        @Expose
        @SerializedName("title")
        var title: String?,
        @Expose
        @SerializedName("icon_url")
        var imageUrl: String?,
        @Expose
        @SerializedName("call_info")
        var callInfo: CallInfo?
)
