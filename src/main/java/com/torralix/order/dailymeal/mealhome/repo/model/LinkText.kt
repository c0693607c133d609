/*
 * Link shown on the intro card: its visible text plus the URL opened inside the app.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LinkText(
    @Expose
    @SerializedName("text")
    val text: String?,
    @Expose
    @SerializedName("in_app_url")
    val inAppUrl: String?
) {
}
