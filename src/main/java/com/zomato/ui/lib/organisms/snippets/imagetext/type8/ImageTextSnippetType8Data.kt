/*
 * Holds the content of one type 8 snippet: an image, a title, a subtitle, optional text, a rating,
 * a left tag, a click action, a span config, a background color and an integer resId. Several JSON
 * keys map to differently named properties: subtitle1 fills subtitle, subtitle2 fills optionalText
 * and tag fills leftTag. Public properties are read-only from outside, while clickAction and resId
 * are private. equals, hashCode and toString all cover the same ten fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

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

class ImageTextSnippetType8Data protected constructor(): AbstractTrackingItem(null, false), SpanCountProvider, RenderData {
    @SerializedName("image") @Expose
    var image: UrlImageData? = null
        private set

    @SerializedName("click_action") @Expose
    private var clickAction: ActionItemData? = null

    @SerializedName("subtitle2") @Expose
    var optionalText: ZTextData? = null
        private set

    @SerializedName("subtitle1") @Expose
    var subtitle: ZTextData? = null
        private set

    @SerializedName("title") @Expose
    var title: ZTextData? = null
        private set

    @SerializedName("rating") @Expose
    var rating: TagData? = null
        private set

    @SerializedName("tag") @Expose
    var leftTag: ZTextData? = null
        private set

    /**
     * Exposed only through the config override, which equals and hashCode use.
     */
    private var spanLayoutConfig: SpanConfig? = null

    var bgColor: ColorData? = null
        private set

    /**
     * Starts at 0 and takes part in equality and hashing like the other fields.
     */
    private var resId: Int = 0

    override val config: SpanConfig? get() {
        return spanLayoutConfig
    }

    /**
     * Equal when all ten fields match; the `is` check lets a subclass instance compare equal to a
     * base one.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is ImageTextSnippetType8Data) {
            return false
        }

        return (image == other.image &&
                clickAction == other.clickAction &&
                optionalText == other.optionalText &&
                subtitle == other.subtitle &&
                title == other.title &&
                rating == other.rating &&
                leftTag == other.leftTag &&
                config == other.config &&
                bgColor == other.bgColor &&
                resId == other.resId
                )
    }

    /**
     * Uses the same field order as equals, with nulls counting as 0; resId is added as it is, so
     * with every object field null and resId 5 the result is 5.
     */
    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (optionalText?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (leftTag?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + resId
        return result
    }

    /**
     * Prints under the name ImageTextSnippetDataType8, with Data appended to most field labels.
     */
    override fun toString(): String {
        return "ImageTextSnippetDataType8" +
                "(imageData=$image, " +
                "actionitemData=$clickAction, " +
                "optionalTextData=$optionalText, " +
                "subtitleData=$subtitle, " +
                "titleData=$title, " +
                "ratingData=$rating, " +
                "leftTagData=$leftTag, " +
                "spanLayoutConfig=${config}, " +
                "bgColor=$bgColor, " +
                "resID=$resId" +
                ")"
    }
}
