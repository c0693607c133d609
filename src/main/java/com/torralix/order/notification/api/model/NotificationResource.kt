/*
 * One parsed notification entry; each field stays null when its JSON key is absent, and the
 * private setters stop outside code from changing it.
 */
package com.torralix.order.notification.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationResource {
    @Expose @SerializedName("id") var id: String? = null
        private set
    @Expose @SerializedName("attributes") var attributes: NotificationAttributes? = null
        private set
}
