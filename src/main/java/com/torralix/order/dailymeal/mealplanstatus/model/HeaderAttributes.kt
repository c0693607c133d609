/*
 * Holds the header section of the status payload: a title, a description and a banner icon URL,
 * each nullable.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HeaderAttributes(@Expose @SerializedName("title") val title: String?,
                            @Expose @SerializedName("description") val description: String?,
                            @Expose @SerializedName("banner_icon_url") val bannerIconUrl: String?)
