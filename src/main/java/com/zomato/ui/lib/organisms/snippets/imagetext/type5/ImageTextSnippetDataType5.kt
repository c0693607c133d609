/*
 * Holds the content of one image-and-text snippet. The image, title, click action, subtitle and
 * tag are filled from JSON keys through Gson annotations, while the span config and background
 * colour carry no key annotation. Every setter is private, so outside code can only read the
 * values. Equality, hashing and the string form are all built over the same seven fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanCountProvider
import com.zomato.ui.lib.utils.rv.data.RenderData

class ImageTextSnippetDataType5 protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, RenderData {

    @SerializedName("image")
    @Expose
    var image: UrlImageData? = null
        private set

    @SerializedName("title")
    @Expose
    var title: ZTextData? = null
        private set

    /**
     * This field is private and has no accessor, yet it still takes part in equals, hashCode and
     * toString.
     */
    @SerializedName("click_action")
    @Expose
    private var clickAction: ActionItemData? = null

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: ZTextData? = null
        private set

    @SerializedName("tag")
    @Expose
    var tag: TagData? = null
        private set

    override var config: SpanConfig? = null
        private set

    var bgColor: ColorData? = null
        private set

    /**
     * Compares the seven fields by value. State inherited from AbstractTrackingItem is never
     * compared, because super.equals is not called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ImageTextSnippetDataType5) {
            return this.image == other.image && this.title == other.title && this.clickAction == other.clickAction && this.subtitle1 == other.subtitle1 && this.tag == other.tag && this.config == other.config && this.bgColor == other.bgColor
        }
        return false
    }

    /**
     * Folds the same seven fields in equals order with multiplier 31, counting null as 0, so equal
     * objects hash alike. With only title set to a hash h, the result is h·31^5, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType5(imageData=$image, titleData=$title, actionitemData=$clickAction, subtitleData=$subtitle1, tagData=$tag, spanLayoutConfig=$config, bgColor=$bgColor)"
    }
}
