/*
 * Holds the content of a type-16 image-text snippet: a title, one subtitle, an image and a click
 * action, filled in from the JSON keys on the annotations. Equality and hashing compare all four
 * fields. The click action is private, so inside this class only equals, hashCode and toString
 * read it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * Every field is a val that starts as null, and nothing here assigns one, so values arrive only
 * through reflective deserialization of the annotated keys.
 */
class ImageTextSnippetDataType16 protected constructor() : AbstractTrackingItem(null, false), RenderData {

    @SerializedName("title")
    @Expose
    val title: ZTextData? = null

    @SerializedName("subtitle1")
    @Expose
    val subtitle1: ZTextData? = null

    @SerializedName("image")
    @Expose
    val image: UrlImageData? = null

    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItemData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType16) return false
        return title == other.title &&
                subtitle1 == other.subtitle1 &&
                image == other.image &&
                clickAction == other.clickAction
    }

    /**
     * Uses the same four fields as equals, each multiplied in with 31 and counting null as 0, so
     * equal objects hash alike; all four null gives 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType16(titleData=$title, subtitleData1=$subtitle1, imageData=$image, actionButtonData=$clickAction)"
    }
}
