/*
 * Gson wrapper for one text value, null when the key is absent.
 */
package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

class TextItem {
    @SerializedName("text")
    var text: String? = null
        private set
}
