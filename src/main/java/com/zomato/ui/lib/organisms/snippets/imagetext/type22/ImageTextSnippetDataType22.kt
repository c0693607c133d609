/*
 * Carries the content of a type-22 image-and-text snippet, read from JSON under the
 * @SerializedName keys: main image, play flag, title, logo, subtitle, info text and click action.
 * Each field is null when its key is missing. Equality and hashing use all seven fields, so items
 * with matching content compare equal.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

class ImageTextSnippetDataType22 protected constructor() : AbstractTrackingItem(null, false), RenderData {
    @SerializedName("image")
    @Expose
    val image: UrlImageData? = null

    /**
     * ZImageTextSnippetType22 shows its play button only when this is exactly 1; null or any other
     * number hides it.
     */
    @SerializedName("show_play")
    @Expose
    val showPlay: Int? = null

    @SerializedName("title")
    @Expose
    val title: ZTextData? = null

    @SerializedName("logo")
    @Expose
    val logo: UrlImageData? = null

    @SerializedName("subtitle1")
    @Expose
    val subtitle: ZTextData? = null

    @SerializedName("info")
    @Expose
    val info: ZTextData? = null

    /**
     * Private, and read here only by equals, hashCode and toString.
     */
    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItemData? = null
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageTextSnippetDataType22 && (image == other.image && showPlay == other.showPlay && title == other.title && logo == other.logo && subtitle == other.subtitle && info == other.info && clickAction == other.clickAction)
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field's hash, and a
        // null field adds 0. If only showPlay is set, to 1 (hash 1), the result is 1*31^5 =
        // 28629151.
        var result = if (image != null) image.hashCode() else 0
        result = 31 * result + if (showPlay != null) showPlay.hashCode() else 0
        result = 31 * result + if (title != null) title.hashCode() else 0
        result = 31 * result + if (logo != null) logo.hashCode() else 0
        result = 31 * result + if (subtitle != null) subtitle.hashCode() else 0
        result = 31 * result + if (info != null) info.hashCode() else 0
        result = 31 * result + if (clickAction != null) clickAction.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType22(imageData=$image, showPlayButton=$showPlay, titleData=$title, " +
                "logoData=$logo, subtitleData=$subtitle, infoData=$info, actionitemData=$clickAction)"
    }
}
