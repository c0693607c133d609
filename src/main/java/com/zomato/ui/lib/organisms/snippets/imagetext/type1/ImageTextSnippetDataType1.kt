/*
 * Holds the parsed content of one image-and-title snippet. Gson fills the image, title and click
 * action from the "image", "title" and "click_action" keys, while the span config and background
 * color carry no Gson annotations. Every field is a val that defaults to null and has no setter,
 * so filled values can only come from reflective deserialization. equals, hashCode and toString
 * all cover the same five values, so equal instances hash alike.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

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

class ImageTextSnippetDataType1 protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, RenderData {

    @SerializedName("image")
    @Expose
    val imageData: UrlImageData? = null

    @SerializedName("title")
    @Expose
    val titleData: ZTextData? = null

    @SerializedName("click_action")
    @Expose
    private val actionitemData: ActionItemData? = null


    private val spanLayoutConfig: SpanConfig? = null

    /**
     * Read-only view of the unannotated spanLayoutConfig for SpanCountProvider; equals and
     * hashCode go through this getter.
     */
    override val config get() = spanLayoutConfig

    val bgColor : ColorData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType1) return false
        if (imageData != other.imageData) return false
        if (titleData != other.titleData) return false
        if (actionitemData != other.actionitemData) return false
        if (config != other.config) return false
        if(bgColor != other.bgColor) return false
        return true
    }

    /**
     * Each null value adds 0. For example, if only titleData is set, with hash h, the result is h
     * after the title step and h·31³ = 29791h at the end, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = if (imageData != null) imageData.hashCode() else 0
        result = 31 * result + if (titleData != null) titleData.hashCode() else 0
        result = 31 * result + if (actionitemData != null) actionitemData.hashCode() else 0
        result = 31 * result + if (config != null) config.hashCode() else 0
        result = 31 * result + if (bgColor != null) bgColor.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType1(imageData=$imageData, titleData=$titleData, actionitemData=$actionitemData, spanLayoutConfig=${config}, bgColor=$bgColor)"
    }




}
