/*
 * Holds the server-provided data for a snippet that shows an image above a title. Gson fills the
 * image, title and click action from the JSON keys named in the annotations, and the public
 * properties have private setters, so outside code can read them but not assign them. The span
 * config and background colour have no serialized name. Equality, hashing and the string form all
 * cover the same five values, so two instances with equal contents compare equal.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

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
 * The constructor is protected, so outside code cannot call it directly.
 */
class ImageTextSnippetDataType2 protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, RenderData {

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
    private var actionitemData: ActionItemData? = null

    /**
     * Meets SpanCountProvider by exposing the private spanLayoutConfig through a read-only getter.
     */
    override val config: SpanConfig? get() {
        return spanLayoutConfig
    }

    private var spanLayoutConfig: SpanConfig? = null

    var bgColor: ColorData? = null
        private set

    /**
     * Each != calls that type's own equals, and two nulls count as equal. config reads
     * spanLayoutConfig.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType2) return false

        if (imageData != other.imageData) return false
        if (titleData != other.titleData) return false
        if (actionitemData != other.actionitemData) return false
        if (config != other.config) return false
        if (bgColor != other.bgColor) return false

        return true
    }

    /**
     * Combines the same five values that equals uses, with null counted as 0, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = imageData?.hashCode() ?: 0
        result = 31 * result + (titleData?.hashCode() ?: 0)
        result = 31 * result + (actionitemData?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType2(imageData=$imageData, titleData=$titleData, actionitemData=$actionitemData, spanLayoutConfig=$spanLayoutConfig, bgColor=$bgColor)"
    }
}
