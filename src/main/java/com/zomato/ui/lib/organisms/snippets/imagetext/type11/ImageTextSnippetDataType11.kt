/*
 * Holds the parsed data for one image-text snippet. Gson fills the annotated fields from JSON
 * keys, and each key lands on the property beside it: title fills logo, subtitle1 fills cover,
 * subtitle2 fills title, image fills rating and rating fills info. The class exposes these through
 * the RestaurantCardData, TitleHolder, SpanCountProvider and SpacingProvider properties, and
 * ZImageTextSnippetType11 reads logo, rating and tagButton when it binds. equals, hashCode and
 * toString all go through the same thirteen properties, so they stay consistent with each other.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type11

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
import com.zomato.ui.lib.organisms.snippets.rescards.RestaurantCardData
import com.zomato.ui.lib.organisms.snippets.rescards.TitleHolder
import com.zomato.ui.lib.utils.rv.data.SpacingProvider
import com.zomato.ui.lib.utils.rv.data.SpacingValues

class ImageTextSnippetDataType11 : AbstractTrackingItem, SpanCountProvider, TitleHolder, RestaurantCardData, SpacingProvider {
    @SerializedName("is_inactive")
    @Expose
    private var isInActive: Boolean = false
    /**
     * Returns the is_inactive flag, which starts as false.
     */
    override val isFeatured: Boolean
        get() = isInActive

    @SerializedName("is_ad")
    @Expose
    private var isAd: Boolean = false
    /**
     * Returns the is_ad flag, which starts as false.
     */
    override val isPromoted: Boolean
        get() = isAd

    @SerializedName("title")
    @Expose
    override val logo: ZTextData? = null

    @SerializedName("subtitle1")
    @Expose
    override val cover: ZTextData? = null

    @SerializedName("subtitle2")
    @Expose
    override val title: ZTextData? = null

    @SerializedName("image")
    @Expose
    override val rating: UrlImageData? = null

    @SerializedName("rating")
    @Expose
    override val info : TagData? = null

    /**
     * The setter is private, so outside code can read the tag but cannot replace it.
     */
    @SerializedName("tag")
    @Expose
    var tagButton: TagData? = null
        private set

    @SerializedName("click_action")
    @Expose
    override val action: ActionItemData? = null

    private var spanLayoutConfig: SpanConfig? = null

    override val config: SpanConfig?
        get() = spanLayoutConfig

    var bgColor: ColorData? = null
        private set

    @SerializedName("info_title")
    @Expose
    override val subtitle: ZTextData? = null

    /**
     * Backs spacing, which returns it unchanged through SpacingProvider.
     */
    private var spacingConfiguration: SpacingValues? = null


    override val spacing: SpacingValues?
        get() = spacingConfiguration

    /**
     * Protected, so code outside the class hierarchy cannot build an instance directly; it passes
     * null and false to AbstractTrackingItem.
     */
    protected constructor() : super(null, false)


    /**
     * Compares through the overridden getters, so isFeatured and isPromoted stand in for the two
     * private flags. Two snippets are equal only when all thirteen properties match, with two
     * nulls counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType11) return false
        return this.isFeatured == other.isFeatured &&
                this.isPromoted == other.isPromoted &&
                this.logo == other.logo &&
                this.cover == other.cover &&
                this.title == other.title &&
                this.rating == other.rating &&
                this.info == other.info &&
                this.tagButton == other.tagButton &&
                this.action == other.action &&
                this.config == other.config &&
                this.bgColor == other.bgColor &&
                this.subtitle == other.subtitle &&
                this.spacing == other.spacing
    }

    override fun hashCode(): Int {
        // Starts from the two flags: featured alone gives 31, promoted alone gives 1, both give 32
        // and neither gives 0. Each later line folds in one property as 31 times the running value
        // plus its hash, using 0 for null.
        var result = 31 * (if (isFeatured) 1 else 0) + (if (isPromoted) 1 else 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (tagButton?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (spacing?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels follow the JSON keys and field names, not the property names, so the logo value
     * prints as title.
     */
    override fun toString(): String {
        return "ImageTextSnippetDataType11(isInActive=$isFeatured, isAd=$isPromoted, title=$logo, subtitle=$cover, subtitle2=$title, imageData=$rating, rating=$info, tagButton=${tagButton}, actionitemData=${this.action}, spanLayoutConfig=${this.config}, bgColor=$bgColor, infoTitle=$subtitle, spacingConfiguration=$spacing)"
    }
}
