/*
 * Holds the server-provided content of one image-and-text snippet: a title, one subtitle, an
 * image, a tag and a click action. Gson fills each field from the JSON key named in its
 * @SerializedName. The protected no-argument constructor leaves every field null until
 * deserialization fills it, and outside code reads the content only through the four getters.
 * equals and hashCode compare instances by all five fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

class ImageTextSnippetDataType13 protected constructor() : AbstractTrackingItem(null, false), RenderData {

    @SerializedName("title")
    @Expose
    private var title: ZTextData? = null
        private set

    @SerializedName("subtitle1")
    @Expose
    private var subtitle1: ZTextData? = null
        private set

    @SerializedName("image")
    @Expose
    private var image: UrlImageData? = null
        private set

    @SerializedName("tag")
    @Expose
    private var tag: TagData? = null
        private set

    @SerializedName("click_action")
    @Expose
    private var clickAction: ActionItemData? = null
        private set

    fun getTitle(): ZTextData? {
        return title
    }

    fun getSubtitle1(): ZTextData? {
        return subtitle1
    }

    fun getImage(): UrlImageData? {
        return image
    }

    fun getTag(): TagData? {
        return tag
    }

    /**
     * Two instances are equal when all five fields match by their own equals; state inherited from
     * AbstractTrackingItem is not part of the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType13) return false

        if (title != other.title) return false
        if (subtitle1 != other.subtitle1) return false
        if (image != other.image) return false
        if (tag != other.tag) return false
        if (clickAction != other.clickAction) return false

        return true
    }

    /**
     * Mixes the same five fields as equals, with a null field counting as 0; for example, with
     * only title set to hash h the result is h times 31 to the fourth power, 923521h, wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle1?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels here differ from the property names: subtitle1 prints as subtitle and
        // clickAction prints as actionitemData.
        return "ImageTextSnippetDataType13(title=$title, subtitle=$subtitle1, image=$image, tag=$tag, actionitemData=$clickAction)"
    }
}
