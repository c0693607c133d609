/*
 * Holds one restaurant card's content, read by Gson from JSON keys such as title, rating and
 * click_action into private fields, and exposes each field through an override of the holder
 * interfaces and RestaurantCardData. The getter names often differ from the JSON keys: for
 * example, isFeatured reads is_inactive and logo reads title. Because the constructor is
 * protected, instances come from subclasses or from reflective creation such as Gson's. equals,
 * hashCode and toString work over the fifteen card fields, mostly through those getters, which
 * gives the card value semantics.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextItemData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanDivisible
import com.zomato.ui.lib.organisms.snippets.rescards.ActionsHolder
import com.zomato.ui.lib.organisms.snippets.rescards.HeaderHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ItemsHolder
import com.zomato.ui.lib.organisms.snippets.rescards.MetaHolder
import com.zomato.ui.lib.organisms.snippets.rescards.RestaurantCardData
import com.zomato.ui.lib.organisms.snippets.rescards.SectionsHolder

/**
 * default implementation for [ZRestaurantCardType1]
 *
 */
class SimpleRestaurantCardType1 protected constructor() : AbstractTrackingItem(null, false), SpanDivisible, ItemsHolder, HeaderHolder, SectionsHolder, MetaHolder, ActionsHolder, RestaurantCardData {
  /**
   * Filled from the JSON key is_inactive and exposed only through isFeatured; its initializer
   * value is false.
   */
  @Expose
  @SerializedName("is_inactive")
  private var isInActive: Boolean = false

  /**
   * Returns the is_inactive flag unchanged, so a card marked inactive reports isFeatured = true.
   */
  override val isFeatured: Boolean
    get() = isInActive

  /**
   * if advertisement
   */
  @Expose
  @SerializedName("is_ad")
  private var isAd: Boolean = false

  /**
   * Reports the is_ad flag as promotion.
   */
  override val isPromoted: Boolean
    get() = isAd

  @Expose
  @SerializedName("title")
  private var title: ZTextData? = null

  /**
   * The logo slot returns the card's title text.
   */
  override val logo: ZTextData?
    get() = title

  @Expose
  @SerializedName("subtitle")
  private var subtitleField: ZTextData? = null

  /**
   * The cover slot returns the subtitle text.
   */
  override val cover: ZTextData?
    get() = subtitleField

  /**
   * Image Url
   */
  @Expose
  @SerializedName("image")
  private var imageData: UrlImageData? = null

  /**
   * The rating slot returns the image URL data; the rating tag itself is exposed through info.
   */
  override val rating: UrlImageData?
    get() = imageData

  @Expose
  @SerializedName("horizontal_subtitles")
  private var horizontalSubtitles: List<ZTextData>? = null

  /**
   * Sections are the horizontal_subtitles list.
   */
  override val sections: List<ZTextData>?
    get() = horizontalSubtitles

  @Expose
  @SerializedName("vertical_subtitles")
  private var verticalSubtitles: List<VerticalSubtitleListingData>? = null

  /**
   * Actions are the vertical_subtitles listing entries.
   */
  override val actions: List<VerticalSubtitleListingData>?
    get() = verticalSubtitles

  /**
   * for rating
   */
  @Expose
  @SerializedName("rating")
  private var ratingField: TagData? = null

  /**
   * Info returns the tag read from the rating key.
   */
  override val info: TagData?
    get() = ratingField

  @Expose
  @SerializedName("bottom_subtitle")
  private var bottomSubtitle: ZTextData? = null

  /**
   * Header returns the bottom_subtitle text.
   */
  override val header: ZTextData?
    get() = bottomSubtitle

  @Expose
  @SerializedName("top_tag")
  private var imageTopTagText: TagData? = null

  /**
   * Meta returns the top_tag tag.
   */
  override val meta: TagData?
    get() = imageTopTagText

  @Expose
  @SerializedName("bottom_tag")
  private var imageBottomTagText: ZTextData? = null

  /**
   * Not an override, so this is the only accessor for the bottom_tag text.
   */
  val bottomTag: ZTextData?
    get() = imageBottomTagText

  @Expose
  @SerializedName("click_action")
  private var actionitemData: ActionItemData? = null

  /**
   * Action returns the click_action data.
   */
  override val action: ActionItemData?
    get() = actionitemData

  private var spanLayoutConfig: SpanConfig? = null

  override val config: SpanConfig?
    get() = spanLayoutConfig

  @Expose
  @SerializedName("action_buttons")
  private var actionButtons: List<TextItemData>? = null

  /**
   * Items are the action_buttons text entries.
   */
  override val items: List<TextItemData>?
    get() = actionButtons

  @Expose
  @SerializedName("info_title")
  private var infoTitle: ZTextData? = null

  /**
   * Subtitle returns the info_title text.
   */
  override val subtitle: ZTextData?
    get() = infoTitle


  /**
   * Two cards are equal only when both are SimpleRestaurantCardType1 and all fifteen card fields
   * match; state inherited from AbstractTrackingItem is not compared, because super.equals is
   * never called.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is SimpleRestaurantCardType1) return false
    // The is-check above already proves o is a non-null SimpleRestaurantCardType1, so the nullable
    // cast and the that!! below cannot fail.
    val that = o as SimpleRestaurantCardType1?
    if (this.isFeatured != that!!.isFeatured) return false
    if (this.isPromoted != that.isPromoted) return false
    // Each of these null-aware lines gives the same result as a plain != comparison, because
    // Kotlin's != already handles null on either side.
    if (if (logo != null) logo != that.logo else that.logo != null) return false
    if (if (cover != null) cover != that.cover else that.cover != null) return false
    if (if (rating != null) rating != that.rating else that.rating != null) return false
    if (if (sections != null) sections != that.sections else that.sections != null) return false
    if (if (actions != null) actions != that.actions else that.actions != null) return false
    if (if (info != null) info != that.info else that.info != null) return false
    if (if (header != null) header != that.header else that.header != null) return false
    if (if (meta != null) meta != that.meta else that.meta != null) return false
    // Compares the backing field directly; bottomTag would return the same value.
    if (if (imageBottomTagText != null) imageBottomTagText != that.imageBottomTagText else that.imageBottomTagText != null)
      return false
    if (if (action != null) action != that.action else that.action != null) return false
    if (if (config != null) config != that.config else that.config != null) return false
    if (if (items != null) items != that.items else that.items != null) return false
    return if (subtitle != null) subtitle == that.subtitle else that.subtitle == null
  }

  /**
   * Combines the same fields as equals, in the same order, using the multiply-by-31 scheme, so
   * equal cards hash equally; with isFeatured true, isPromoted false and everything else null, the
   * value goes 1, then 31, then is multiplied by 31 at each of the thirteen remaining steps,
   * wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = if (isFeatured) 1 else 0
    result = 31 * result + if (isPromoted) 1 else 0
    result = 31 * result + if (logo != null) logo!!.hashCode() else 0
    result = 31 * result + if (cover != null) cover!!.hashCode() else 0
    result = 31 * result + if (rating != null) rating!!.hashCode() else 0
    result = 31 * result + if (sections != null) sections!!.hashCode() else 0
    result = 31 * result + if (actions != null) actions!!.hashCode() else 0
    result = 31 * result + if (info != null) info!!.hashCode() else 0
    result = 31 * result + if (header != null) header!!.hashCode() else 0
    result = 31 * result + if (meta != null) meta!!.hashCode() else 0
    result = 31 * result + if (imageBottomTagText != null) imageBottomTagText!!.hashCode() else 0
    result = 31 * result + if (action != null) action!!.hashCode() else 0
    result = 31 * result + if (config != null) config!!.hashCode() else 0
    result = 31 * result + if (items != null) items!!.hashCode() else 0
    result = 31 * result + if (subtitle != null) subtitle!!.hashCode() else 0
    return result
  }

  /**
   * Labels use the private field names while the values come from the overriding getters, so
   * "title=" prints logo, which reads the same field.
   */
  override fun toString(): String {
    return "SimpleRestaurantCardType1(" +
        "isInActive=" + isFeatured +
        ", isAd=" + isPromoted +
        ", title=" + logo +
        ", subtitle=" + cover +
        ", imageData=" + rating +
        ", horizontalSubtitles=" + sections +
        ", verticalSubtitles=" + actions +
        ", rating=" + info +
        ", bottomSubtitle=" + header +
        ", imageTopTagText=" + meta +
        ", imageBottomTagText=" + imageBottomTagText +
        ", actionitemData=" + action +
        ", spanLayoutConfig=" + config +
        ", actionButtons=" + items +
        ", infoTitle=" + subtitle +
        ")"
  }
}
