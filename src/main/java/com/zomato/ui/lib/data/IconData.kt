/*
 * Icon data deserialized by Gson with an optional colour and click action. The raw code is stored
 * privately, and the public code property runs it through decodeHexEntity on every read.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.decodeHexEntity

import java.io.Serializable

data class IconData(
    @SerializedName("code")
    @Expose
    private val _code: String? = null,

    @SerializedName("color")
    @Expose
    var color: ColorData? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
) : Serializable {
        val code: String?
            get() = _code.decodeHexEntity()
}
