/*
 * Holds the content of a type-17 image-text snippet: an image, a title, three subtitles, a tag, a
 * right-side image and a click action. It also carries a span config for SpanCountProvider and a
 * background colour. equals and hashCode cover all ten fields, so two items count as the same only
 * when every field matches.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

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

class ImageTextSnippetDataType17 protected constructor(): AbstractTrackingItem(null, false), SpanCountProvider, RenderData {

    @SerializedName("image")
    @Expose
    val image: UrlImageData? = null

    @SerializedName("title")
    @Expose
    val title: ZTextData? = null

    @SerializedName("subtitle1")
    @Expose
    val subtitle1: ZTextData? = null

    @SerializedName("subtitle2")
    @Expose
    val subtitle2: ZTextData? = null

    @SerializedName("subtitle3")
    @Expose
    val subtitle3: ZTextData? = null

    /**
     * Private, so within this class only equals, hashCode and toString read it.
     */
    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItemData? = null

    @SerializedName("tag")
    @Expose
    val tag: TagData? = null

    @SerializedName("right_image")
    @Expose
    val rightImage: UrlImageData? = null

    override val config: SpanConfig? = null

    val bgColor: ColorData? = null


    /**
     * Also compares config and bgColor, so items with the same text but different span or colour
     * settings are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImageTextSnippetDataType17) return false

        return image == other.image &&
                title == other.title &&
                subtitle1 == other.subtitle1 &&
                subtitle2 == other.subtitle2 &&
                subtitle3 == other.subtitle3 &&
                clickAction == other.clickAction &&
                tag == other.tag &&
                rightImage == other.rightImage &&
                config == other.config &&
                bgColor == other.bgColor

    }

    /**
     * Folds in the same ten fields as equals in the same order, each step multiplying by 31 and
     * counting null as 0. For example, if only title has hash 5, the result is 5 × 31⁸.
     */
    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (subtitle2?.hashCode() ?: 0)
        result = 31 * result + (subtitle3?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (rightImage?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType17(imageData=$image, titleData=$title, subtitleData=$subtitle1, subtitle2Data=$subtitle2, subtitle3Data=$subtitle3, actionitemData=$clickAction, tagData=$tag, rightImageData=$rightImage, spanLayoutConfig=$config, bgColor=$bgColor)"
    }


}
