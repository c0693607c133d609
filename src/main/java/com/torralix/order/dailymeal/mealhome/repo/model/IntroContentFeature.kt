/*
 * One feature row on the intro card, pairing an icon string with its title.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntroContentFeature(
    @Expose
    @SerializedName("icon")
    val icon: String?,
    @Expose
    @SerializedName("title")
    val title: String?
) {
}
