/*
 * Serializable colour read by Gson from the type and tint keys, with separate dark_type and
 * dark_tint values that are null unless given.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ColorData(
        @SerializedName("type")
        @Expose
        var type: String?,

        @SerializedName("tint")
        @Expose
        var tint: String?,

        @SerializedName("dark_type")
        @Expose
        var darkType: String? = null,

        @SerializedName("dark_tint")
        @Expose
        var darkTint: String? = null
) : Serializable
