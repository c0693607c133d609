/*
 * Holds the parsed content of a restaurant-style card. It exposes that content through the
 * FooterHolder, TitleHolder, RestaurantCardData, SpanCountProvider and SpacingProvider members
 * that the card binding code reads. Most fields are private and Gson-annotated, but the span
 * config, background color and spacing carry no annotations. Several overrides return a field with
 * a different name, so the JSON key behind each card slot can only be seen in the getters. equals
 * and hashCode cover all thirteen stored values, reading them mostly through those getters.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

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
import com.zomato.ui.lib.organisms.snippets.rescards.FooterHolder
import com.zomato.ui.lib.organisms.snippets.rescards.RestaurantCardData
import com.zomato.ui.lib.organisms.snippets.rescards.TitleHolder
import com.zomato.ui.lib.utils.rv.data.SpacingProvider
import com.zomato.ui.lib.utils.rv.data.SpacingValues

class ImageTextSnippetDataType10 protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, FooterHolder, TitleHolder, RestaurantCardData, SpacingProvider{

    @SerializedName("is_inactive")
    @Expose
    private val isInActive: Boolean = false

    @SerializedName("is_ad")
    @Expose
    private val isAd: Boolean = false

    @SerializedName("title")
    @Expose
    private val titleData: ZTextData? = null

    @SerializedName("subtitle1")
    @Expose
    private val subtitle1: ZTextData? = null

    @SerializedName("subtitle2")
    @Expose
    private val subtitle2: ZTextData? = null

    @SerializedName("image")
    @Expose
    private val imageData: UrlImageData? = null

    @SerializedName("rating")
    @Expose
    private val ratingTag: TagData? = null

    /**
     * Unlike the other keys, this one is in camel case, so the payload must use exactly
     * "rightInfoTitle".
     */
    @SerializedName("rightInfoTitle")
    @Expose
    private val rightInfoTitle: ZTextData? = null

    @SerializedName("click_action")
    @Expose
    private val actionitemData: ActionItemData? = null


    private val spanLayoutConfig: SpanConfig? = null

    override val config: SpanConfig? get() = spanLayoutConfig

    val bgColor: ColorData? = null

    @SerializedName("info_title")
    @Expose
    private val infoTitle: ZTextData? = null

    /**
     * Unannotated, like spanLayoutConfig and bgColor; the spacing override exposes it.
     */
    private val spacingConfiguration: SpacingValues? = null

    /**
     * isFeatured reports the "is_inactive" flag, and isPromoted reports "is_ad".
     */
    override val isFeatured: Boolean get() = isInActive

    override val isPromoted: Boolean get() = isAd

    override val title: ZTextData? get() = titleData

    /**
     * subtitle reads "info_title", logo reads "subtitle1", cover reads "subtitle2", rating reads
     * the "image" data, info reads the "rating" tag and footer reads "rightInfoTitle".
     */
    override val subtitle: ZTextData? get() = infoTitle

    override val logo: ZTextData? get() = subtitle1

    override val cover: ZTextData? get() = subtitle2

    override val rating: UrlImageData? get() = imageData

    override val info: TagData? get() = ratingTag

    override val footer: ZTextData? get() = rightInfoTitle

    override val action: ActionItemData? get() = actionitemData


    override val spacing: SpacingValues? get() = spacingConfiguration

    /**
     * Comparing getters is the same as comparing fields, because each getter returns one field
     * unchanged. For example, two instances that differ only in subtitle2 differ in cover and are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType10) return false
        if (isFeatured != other.isFeatured) return false
        if (isPromoted != other.isPromoted) return false
        if (logo != other.logo) return false
        if (cover != other.cover) return false
        if(title != other.title) return false
        if(rating != other.rating) return false
        if (info != other.info) return false
        if (footer != other.footer) return false
        if (action != other.action) return false
        if (config != other.config) return false
        if(bgColor != other.bgColor) return false
        if(subtitle != other.subtitle) return false
        if(spacing != other.spacing) return false
        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0, and nulls count as 0. For example, if isFeatured and
        // isPromoted are both true, the result is 1, then 31·1+1 = 32, and each of the remaining
        // eleven steps multiplies by 31, wrapping on Int overflow.
        var result = if (isFeatured) 1 else 0
        result = 31 * result + if (isPromoted) 1 else 0
        result = 31 * result + if (title != null) title.hashCode() else 0
        result = 31 * result + if (logo != null) logo.hashCode() else 0
        result = 31 * result + if (cover != null) cover.hashCode() else 0
        result = 31 * result + if (rating != null) rating.hashCode() else 0
        result = 31 * result + if (info != null) info.hashCode() else 0
        result = 31 * result + if (footer != null) footer.hashCode() else 0
        result = 31 * result + if (action != null) action.hashCode() else 0
        result = 31 * result + if (config != null) config.hashCode() else 0
        result = 31 * result + if (bgColor != null) bgColor.hashCode() else 0
        result = 31 * result + if (subtitle != null) subtitle.hashCode() else 0
        result = 31 * result + if (spacing != null) spacing.hashCode() else 0
        return result
    }

    /**
     * The labels here follow the backing fields, not the getters, so "subtitle=" prints subtitle1
     * while the subtitle property returns infoTitle.
     */
    override fun toString(): String {
        return "ImageTextSnippetDataType10(isInActive=$isInActive, isAd=$isAd, title=$titleData, subtitle=$subtitle1, subtitle2=$subtitle2, imageData=$imageData, rating=$ratingTag, rightInfoTitle=$rightInfoTitle, actionitemData=$actionitemData, spanLayoutConfig=$spanLayoutConfig, bgColor=$bgColor, infoTitle=$infoTitle, spacingConfiguration=$spacingConfiguration)"
    }



}
