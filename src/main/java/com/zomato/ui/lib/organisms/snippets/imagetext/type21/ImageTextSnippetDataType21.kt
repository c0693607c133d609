/*
 * Carries the image, title, subtitle and click action of one image-and-text snippet, read from
 * JSON under the keys named in @SerializedName. All four start null, so any key absent from the
 * JSON stays null. Equality, hashing and the string form use only these four fields.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

class ImageTextSnippetDataType21 protected constructor() : AbstractTrackingItem(null, false), RenderData {
    @SerializedName("image")
    @Expose
    val image: UrlImageData? = null

    @SerializedName("title")
    @Expose
    val title: ZTextData? = null

    @SerializedName("subtitle1")
    @Expose
    val subtitle: ZTextData? = null

    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItemData? = null

    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageTextSnippetDataType21
                && image == other.image
                && title == other.title
                && subtitle == other.subtitle
                && clickAction == other.clickAction
    }

    override fun hashCode(): Int {
        // Folds the four hashes as ((image*31 + title)*31 + subtitle)*31 + clickAction, with a
        // null field counting as 0. If only title is set and hashes to 5, the result is 5*31*31 =
        // 4805.
        return 31 * (31 * (31 * (image?.hashCode() ?: 0) + (title?.hashCode()
            ?: 0)) + (subtitle?.hashCode() ?: 0)) + (clickAction?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType21(imageData=$image, titleData=$title, subtitleData=$subtitle, " +
                "actionitemData=$clickAction)"
    }
}
