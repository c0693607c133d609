/*
 * Open, Gson-filled text item holding text, type, size, text and background colors, both icons and
 * a click action from the matching JSON keys. All setters are private, so neither subclasses nor
 * other code can assign these fields. No equals is overridden here, so instances compare by
 * identity.
 */
package com.zomato.ui.lib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import java.io.Serializable

open class TextItemData : Serializable {

    @Expose
    @SerializedName("text")
    var text: String? = null
        private set

    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    @Expose
    @SerializedName("size")
    var size: String? = null
        private set

    @Expose
    @SerializedName("color")
    var color: ColorData? = null
        private set

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null
        private set

    @Expose
    @SerializedName("suffix_icon")
    var suffixIcon: IconData? = null
        private set

    @Expose
    @SerializedName("prefix_icon")
    var prefixIcon: IconData? = null
        private set

    @Expose
    @SerializedName("click_action")
    var clickAction: ActionItemData? = null
        private set
}
