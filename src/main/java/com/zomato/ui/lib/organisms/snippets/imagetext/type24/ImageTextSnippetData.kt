/*
 * Holds the data for one image-and-text snippet, filled from JSON by Gson through the
 * @SerializedName keys. Every property can be read from outside but is only set inside the class.
 * It implements SpanCountProvider by exposing its span layout config, and it plugs into the
 * RenderData list model. equals, hashCode and toString all cover the same eleven values, so two
 * instances with identical contents compare equal and hash alike.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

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

/**
 * The protected constructor stops outside code from building instances directly.
 */
class ImageTextSnippetData protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, RenderData {

    @SerializedName("image")
    @Expose
    var imageData: UrlImageData? = null
        private set

    @SerializedName("title")
    @Expose
    var titleData: ZTextData? = null
        private set

    @SerializedName("click_action")
    @Expose
    var actionItemData: ActionItemData? = null
        private set

    @SerializedName("subtitle1")
    @Expose
    var subtitleData: ZTextData? = null
        private set

    @SerializedName("subtitle2")
    @Expose
    var subtitleData2: ZTextData? = null
        private set

    @SerializedName("subtitle3")
    @Expose
    var subtitleData3: ZTextData? = null
        private set

    @SerializedName("should_show_cross")
    @Expose
    var shouldShowDismiss: Boolean? = null
        private set

    @SerializedName("horizontal_subtitles")
    @Expose
    var bottomSubtitles: List<ZTextData>? = null
        private set

    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    /**
     * This field carries no Gson annotations and is assigned nowhere in this class; it is only
     * read through config, which SpanCountProvider requires.
     */
    private var spanLayoutConfig: SpanConfig? = null

    /**
     * Unlike the fields above, bgColor has no Gson annotations, yet it still takes part in equals
     * and hashCode.
     */
    var bgColor: ColorData? = null
        private set

    override val config get() = spanLayoutConfig

    /**
     * Compares field by field in the same order hashCode folds them and returns at the first
     * mismatch. The is-check also accepts subclasses, and two null fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetData) return false
        if (imageData != other.imageData) return false
        if (titleData != other.titleData) return false
        if (actionItemData != other.actionItemData) return false
        if (subtitleData != other.subtitleData) return false
        if (subtitleData2 != other.subtitleData2) return false
        if (subtitleData3 != other.subtitleData3) return false
        if (shouldShowDismiss != other.shouldShowDismiss) return false
        if (bottomSubtitles != other.bottomSubtitles) return false
        if (id != other.id) return false
        if (config != other.config) return false
        if (bgColor != other.bgColor) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold in which each null contributes 0. For example, if only
        // imageData is set, with hash h, the result is h times 31 to the tenth power, wrapping on
        // Int overflow, because ten more steps follow.
        var result = imageData?.hashCode() ?: 0
        result = 31 * result + (titleData?.hashCode() ?: 0)
        result = 31 * result + (actionItemData?.hashCode() ?: 0)
        result = 31 * result + (subtitleData?.hashCode() ?: 0)
        result = 31 * result + (subtitleData2?.hashCode() ?: 0)
        result = 31 * result + (subtitleData3?.hashCode() ?: 0)
        result = 31 * result + (shouldShowDismiss?.hashCode() ?: 0)
        result = 31 * result + (bottomSubtitles?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints spanLayoutConfig directly; config returns the same value.
     */
    override fun toString(): String {
        return "ImageTextSnippetDataType24(" +
                "imageData=$imageData, " +
                "titleData=$titleData, " +
                "actionitemData=$actionItemData, " +
                "subtitleData=$subtitleData, " +
                "subtitleData2=$subtitleData2, " +
                "subtitleData3=$subtitleData3, " +
                "shouldShowDismiss=$shouldShowDismiss, " +
                "bottomSubtitles=$bottomSubtitles, " +
                "id=$id, spanLayoutConfig=$spanLayoutConfig, " +
                "bgColor=$bgColor)"
    }
}
