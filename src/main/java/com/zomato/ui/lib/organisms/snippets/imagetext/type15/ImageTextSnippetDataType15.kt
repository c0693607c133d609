/*
 * Holds the content of an image-and-text snippet with a title, two subtitles, an image, a click
 * action and a progress bar. Gson fills each field from the JSON key in its @SerializedName. The
 * protected constructor leaves every field null until deserialization. Five of the fields have
 * getters that the snippet view reads. equals and hashCode both cover all six fields, so they
 * agree with each other.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.ProgressBarData
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * This class is used to display the Image text snippet on rv.
 */

class ImageTextSnippetDataType15 protected constructor() : AbstractTrackingItem(null, false), RenderData {
    fun getTitle(): ZTextData? {
        return title
    }

    fun getSubtitle1(): ZTextData? {
        return subtitle1
    }

    fun getSubtitle2(): ZTextData? {
        return subtitle2
    }

    fun getImage(): UrlImageData? {
        return image
    }

    fun getProgressBar(): ProgressBarData? {
        return progressBar
    }

    @SerializedName("title")
    @Expose
    private var title: ZTextData? = null

    @SerializedName("subtitle1")
    @Expose
    private var subtitle1: ZTextData? = null

    @SerializedName("subtitle2")
    @Expose
    private var subtitle2: ZTextData? = null

    @SerializedName("image")
    @Expose
    private var image: UrlImageData? = null

    @SerializedName("click_action")
    @Expose
    private var clickAction: ActionItemData? = null

    /**
     * The view reads this to set the bar's progress and colors, and it hides the bar when this is
     * null.
     */
    @SerializedName("progress_bar")
    @Expose
    private var progressBar: ProgressBarData? = null


    /**
     * Compares the six fields with their own equals; AbstractTrackingItem state is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType15) return false

        if (title != other.title) return false
        if (subtitle1 != other.subtitle1) return false
        if (subtitle2 != other.subtitle2) return false
        if (image != other.image) return false
        if (clickAction != other.clickAction) return false
        if (progressBar != other.progressBar) return false

        return true
    }

    /**
     * Null fields count as 0. For example, with only image set to hash h, the result is h times 31
     * squared, 961h, because two more fields are folded in after it.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (subtitle2?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (progressBar?.hashCode() ?: 0)
        return result
    }
    /**
     * The labels use Data-suffixed names, and clickAction prints as actionButtonData.
     */
    override fun toString(): String {
        return "ImageTextSnippetDataType15(titleData=$title, subtitleData1=$subtitle1, subtitleData2=$subtitle2, imageData=$image, actionButtonData=$clickAction, progressBarData=$progressBar)"
    }
}
