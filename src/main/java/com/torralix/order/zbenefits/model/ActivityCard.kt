/*
 * Gson model of the activity card's message and button; each stays null when its key is absent.
 */
package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

class ActivityCard {
    @SerializedName("button")
    var button: TextItem? = null
        private set

    @SerializedName("message")
    var message: TextItem? = null
        private set
}
