/*
 * Holds text with an optional color, font, and prefix and suffix icons, which Gson reads from the
 * JSON keys text, color, font, prefix_icon and suffix_icon. extraText is private and has no Gson
 * annotations. equals and hashCode compare all six fields, extraText included, so items that
 * differ only there are unequal. toString returns just the text, or an empty string when it is
 * null.
 */
package com.zomato.ui.lib.data.tag

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import java.io.Serializable

class ZTextData constructor(
    @SerializedName("text") @Expose var text: String?,
    @SerializedName("color") @Expose var color: ColorData? = null,
    @SerializedName("font") @Expose val font: TextSizeData? = null,
    @SerializedName("prefix_icon") @Expose val prefixIcon: IconData? = null,
    @SerializedName("suffix_icon") @Expose val suffixIcon: IconData? = null,
    private var extraText: String? = null
) : Serializable {

    /**
     * Builds plain text only, and every other field takes its null default.
     */
    constructor(text: String?) : this(text, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZTextData) return false

        if (text != other.text) return false
        if (color != other.color) return false
        if (font != other.font) return false
        if (prefixIcon != other.prefixIcon) return false
        if (suffixIcon != other.suffixIcon) return false
        if (extraText != other.extraText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = (text?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (prefixIcon?.hashCode() ?: 0)
        result = 31 * result + (suffixIcon?.hashCode() ?: 0)
        result = 31 * result + (extraText?.hashCode() ?: 0)
        return result
    }

    override fun toString() = text ?: ""
}
