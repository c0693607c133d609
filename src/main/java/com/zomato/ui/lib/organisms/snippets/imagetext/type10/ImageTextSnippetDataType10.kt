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

/**
 * The protected no-arg constructor lets Gson build instances. Gson fills the null or false vals
 * through reflection, so a missing JSON key keeps that default.
 */
class ImageTextSnippetDataType10 protected constructor() : AbstractTrackingItem(null, false), SpanCountProvider, FooterHolder, TitleHolder, RestaurantCardData, SpacingProvider{

    @SerializedName("is_inactive")
    @Expose
    private val isInActive: Boolean = false

    @SerializedName("is_ad")
    @Expose
    private val isAd: Boolean = false

    @SerializedName("title")
    @Expose
    private val title: ZTextData? = null

    @SerializedName("subtitle1")
    @Expose
    private val subtitle: ZTextData? = null

    @SerializedName("subtitle2")
    @Expose
    private val subtitle2: ZTextData? = null

    @SerializedName("image")
    @Expose
    private val imageData: UrlImageData? = null

    @SerializedName("rating")
    @Expose
    private val rating: TagData? = null

    @SerializedName("rightInfoTitle")
    @Expose
    private val rightInfoTitle: ZTextData? = null

    @SerializedName("click_action")
    @Expose
    private val actionitemData: ActionItemData? = null


    private val spanLayoutConfig: SpanConfig? = null

    override fun getSpanConfig(): SpanConfig? = spanLayoutConfig

    val bgColor: ColorData? = null

    @SerializedName("info_title")
    @Expose
    private val infoTitle: ZTextData? = null

    private val spacingConfiguration: SpacingValues? = null

    override fun isFeatured(): Boolean = isInActive

    override fun isPromoted(): Boolean = isAd

    override fun getTitle(): ZTextData? = title

    override fun getSubtitle(): ZTextData? = infoTitle

    override fun getLogo(): ZTextData? = subtitle

    override fun getCover(): ZTextData? = subtitle2

    override fun getRating(): UrlImageData? = imageData

    override fun getInfo(): TagData? = rating

    override fun getFooter(): ZTextData? = rightInfoTitle

    override fun getAction(): ActionItemData? = actionitemData


    override fun getSpacing(): SpacingValues? = spacingConfiguration

    /**
     * equals compares fields through the interface getters, so each check covers whatever backing
     * field that getter returns. Together with bgColor, all thirteen stored fields are covered.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTextSnippetDataType10) return false
        if (isFeatured() != other.isFeatured()) return false
        if (isPromoted() != other.isPromoted()) return false
        if (getLogo() != other.getLogo()) return false
        if (getCover() != other.getCover()) return false
        if(getTitle() != other.getTitle()) return false
        if(getRating() != other.getRating()) return false
        if (getInfo() != other.getInfo()) return false
        if (getFooter() != other.getFooter()) return false
        if (getAction() != other.getAction()) return false
        if (getSpanConfig() != other.getSpanConfig()) return false
        if(bgColor != other.bgColor) return false
        if(getSubtitle() != other.getSubtitle()) return false
        if(getSpacing() != other.getSpacing()) return false
        return true
    }

    /**
     * This hashes the same thirteen values that equals compares, so equal objects share a hash.
     * The booleans contribute 1 or 0, and a null reference contributes 0. If everything is false
     * or null the result is 0. Any value added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = if (isFeatured()) 1 else 0
        result = 31 * result + if (isPromoted()) 1 else 0
        result = 31 * result + if (getTitle() != null) getTitle().hashCode() else 0
        result = 31 * result + if (getLogo() != null) getLogo().hashCode() else 0
        result = 31 * result + if (getCover() != null) getCover().hashCode() else 0
        result = 31 * result + if (getRating() != null) getRating().hashCode() else 0
        result = 31 * result + if (getInfo() != null) getInfo().hashCode() else 0
        result = 31 * result + if (getFooter() != null) getFooter().hashCode() else 0
        result = 31 * result + if (getAction() != null) getAction().hashCode() else 0
        result = 31 * result + if (getSpanConfig() != null) getSpanConfig().hashCode() else 0
        result = 31 * result + if (bgColor != null) bgColor.hashCode() else 0
        result = 31 * result + if (getSubtitle() != null) getSubtitle().hashCode() else 0
        result = 31 * result + if (getSpacing() != null) getSpacing().hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ImageTextSnippetDataType10(isInActive=$isInActive, isAd=$isAd, title=$title, subtitle=$subtitle, subtitle2=$subtitle2, imageData=$imageData, rating=$rating, rightInfoTitle=$rightInfoTitle, actionitemData=$actionitemData, spanLayoutConfig=$spanLayoutConfig, bgColor=$bgColor, infoTitle=$infoTitle, spacingConfiguration=$spacingConfiguration)"
    }



}
