package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The action an order offers, shown as an action row: a title, the button's text and the link the
 * button opens.
 */
class AvailableActions {
    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("button_text")
    @Expose
    val buttonText: String? = null

    @SerializedName("action_url")
    @Expose
    val actionUrl: String? = null
}
