/*
 * Holds the content of an image snippet with a title and two subtitles. These are filled from JSON
 * keys through Gson annotations, plus a span config and background colour that carry no key
 * annotation. All setters are private, and equals, hashCode and toString each cover the same seven
 * fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanCountProvider
import com.zomato.ui.lib.utils.rv.data.RenderData

class ImageTextSnippetDataType6 protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, RenderData {

    @SerializedName("image")
    @Expose
    var image: UrlImageData? = null
        private set

    @SerializedName("title")
    @Expose
    var title: ZTextData? = null
        private set

    /**
     * This field has no accessor but still counts toward equality and hashing.
     */
    @SerializedName("click_action")
    @Expose
    private var clickAction: ActionItemData? = null

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: ZTextData? = null
        private set

    @SerializedName("subtitle2")
    @Expose
    var subtitle2: ZTextData? = null
        private set

    override var config: SpanConfig? = null
        private set

    var bgColor: ColorData? = null
        private set

    /**
     * Returns true only when all seven fields are equal by value. State inherited from
     * AbstractTrackingItem is ignored, since super.equals is not called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ImageTextSnippetDataType6) {
            return this.image == other.image &&
                    this.title == other.title &&
                    this.clickAction == other.clickAction &&
                    this.subtitle1 == other.subtitle1 &&
                    this.subtitle2 == other.subtitle2 &&
                    this.config == other.config &&
                    this.bgColor == other.bgColor
        }
        return false
    }

    /**
     * Folds the fields in the same order as equals, with multiplier 31 and 0 for null. With only
     * image set to a hash h, the result is h·31^6, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (subtitle2?.hashCode()?:0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType6(imageData=$image, titleData=$title, actionitemData=$clickAction, subtitleData=$subtitle1, subtitle2Data=$subtitle2, spanLayoutConfig=$config, bgColor=$bgColor)"
    }
}
