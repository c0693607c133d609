/*
 * Holds a call entry's display text and number, each read from JSON as a nullable string.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallInfo(
        @Expose
        @SerializedName("text")
        var text: String?,
        @Expose
        @SerializedName("number")
        var number: String?
)
