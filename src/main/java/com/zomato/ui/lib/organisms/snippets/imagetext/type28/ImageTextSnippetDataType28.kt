/*
 * Holds the content of one image-and-text snippet: a title, a subtitle, a background image and
 * colour, a right-hand image and a click action, each of them nullable. Gson maps the fields from
 * their JSON keys. The setters are private, so other code can only read the values. Equality,
 * hashing and the string form are built from these six fields alone, and any state inherited from
 * AbstractTrackingItem is ignored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

class ImageTextSnippetDataType28 protected constructor() : AbstractTrackingItem(null, false), RenderData {

    @SerializedName("subtitle")
    var subtitleData: ZTextData? = null
        private set

    @SerializedName("title")
    var titleData: ZTextData? = null
        private set

    @SerializedName("bg_image")
    @Expose
    var bgImageData: UrlImageData? = null
        private set

    @SerializedName("right_image")
    @Expose
    var rightImageData: UrlImageData? = null
        private set

    @SerializedName("click_action")
    @Expose
    var actionItemData: TextItemData? = null
        private set

    @SerializedName("bg_color")
    var bgColorData: ColorData? = null
        private set

    /**
     * Two instances are equal when all six content fields are equal pairwise. A null field equals
     * only another null field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType28) return false
        return bgImageData == other.bgImageData &&
                rightImageData == other.rightImageData &&
                actionItemData == other.actionItemData &&
                bgColorData == other.bgColorData &&
                subtitleData == other.subtitleData &&
                titleData == other.titleData

    }

    /**
     * Uses the same six fields as equals, in the same order, so equal objects hash alike. Each
     * null field adds 0, which means an instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = bgImageData?.hashCode() ?: 0
        result = 31 * result + (rightImageData?.hashCode() ?: 0)
        result = 31 * result + (actionItemData?.hashCode() ?: 0)
        result = 31 * result + (bgColorData?.hashCode() ?: 0)
        result = 31 * result + (subtitleData?.hashCode() ?: 0)
        result = 31 * result + (titleData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The bgImageData value appears under the label imageData here.
        return "ImageTextSnippetDataType28(imageData=$bgImageData, rightImageData=$rightImageData, actionitemData=$actionItemData," +
                " bgColor=$bgColorData, subtitleData=$subtitleData," +
                " titleData=$titleData)"
    }
}
