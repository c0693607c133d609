/*
 * Holds the intro card content parsed for an "INTRO_CONTENT" snippet: heading and description
 * texts, icon and image URLs, a list of feature rows, and one link with its own text and in-app
 * URL.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DailyMealIntroData(
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("sub_title")
    val subTitle: String?,
    @Expose
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("icon_url")
    val iconUrl: String?,
    @Expose
    @SerializedName("image_url")
    val imageUrl: String?,
    @Expose
    @SerializedName("features")
    val features: ArrayList<IntroContentFeature>?,
    @Expose
    @SerializedName("link")
    val link: LinkText?
) {
}
