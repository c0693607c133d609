/*
 * Holds image fields that Gson fills from the JSON keys url, bg_color, bg_color_hex and
 * click_action. Setters are private, so other code only reads them, as ZImageData.create does;
 * imageDimension carries no Gson annotations.
 */
package com.zomato.ui.lib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.dimension.ImageDimension
import java.io.Serializable

class UrlImageData : Serializable {
    var imageDimension: ImageDimension? = null
        private set

    @Expose
    @SerializedName("url")
    var url: String? = null
        private set

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null
        private set

    @Expose
    @SerializedName("bg_color_hex")
    var bgColorHex: String? = null
        private set

    @Expose
    @SerializedName("click_action")
    var clickAction: ActionItemData? = null
        private set
}
