/*
 * Holds the content of one image-and-text snippet: an image, a title, two subtitles, a click
 * action, a span config and a background color. The annotated fields are filled from the JSON keys
 * image, title, subtitle1, subtitle2 and click_action. Outside code can read the public properties
 * but not set them, and clickAction has no public getter at all. The class serves
 * SpanCountProvider through config, and equals and hashCode compare by content rather than by
 * identity.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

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

class ImageTextSnippetType7Data protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, RenderData {
    @SerializedName("image")
    @Expose
    var image: UrlImageData? = null
        private set

    @SerializedName("title")
    @Expose
    var title: ZTextData? = null
        private set

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: ZTextData? = null
        private set

    @SerializedName("subtitle2")
    @Expose
    var subtitle2: ZTextData? = null
        private set

    @SerializedName("click_action")
    @Expose
    private var clickAction: ActionItemData? = null

    /**
     * Backs the config override; equals, hashCode and toString read it through config, not
     * directly.
     */
    private var spanLayoutConfig: SpanConfig? = null

    var bgColor: ColorData? = null
        private set

    override val config: SpanConfig? get() {
        return spanLayoutConfig
    }

    /**
     * Two instances are equal when all seven fields match, the private clickAction included;
     * because the check uses `is`, a subclass instance can equal a base one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ImageTextSnippetType7Data) {
            return false;
        }

        return (image == other.image &&
                title == other.title &&
                clickAction == other.clickAction &&
                subtitle1 == other.subtitle1 &&
                subtitle2 == other.subtitle2 &&
                config == other.config &&
                bgColor == other.bgColor
                )
    }

    /**
     * Folds the same seven fields as equals, in the same order, with each null counting as 0, so
     * equal objects hash alike; with every field null the result stays 0.
     */
    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (subtitle2?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels differ from the property names: image prints as imageData and subtitle1 as
     * subtitleData.
     */
    override fun toString(): String {
        return "ImageTextSnippetDataType7" +
                "(imageData=$image, " +
                "titleData=$title, " +
                "actionitemData=$clickAction, " +
                "subtitleData=$subtitle1, " +
                "subtitle2Data=$subtitle2, " +
                "spanLayoutConfig=${config}, " +
                "bgColor=$bgColor" +
                ")"
    }
}
