/*
 * Holds a type-3 restaurant card's content, read by Gson from the keys image, title, subtitle1,
 * subtitle2, rating, click_action and icon, and exposes each one through an override of
 * TitleHolder or RestaurantCardData, or through icon. Three more fields, isInactive, isAd and
 * infoTitle, carry no JSON annotations, and nothing in this class assigns them. equals, hashCode
 * and toString cover only the seven annotated fields.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.organisms.snippets.rescards.RestaurantCardData
import com.zomato.ui.lib.organisms.snippets.rescards.TitleHolder
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * default implementation of [ZRestaurantCardType3]
 *
 */
class SimpleRestaurantCardType3 protected constructor() : AbstractTrackingItem(null, false), TitleHolder, RestaurantCardData, RenderData {

  @Expose
  @SerializedName("image")
  private var imageData: UrlImageData? = null
  /**
   * The rating slot returns the image URL data.
   */
  override val rating: UrlImageData?
    get() = imageData

  @Expose
  @SerializedName(value = "title")
  private var titleField: ZTextData? = null
  /**
   * The logo slot returns the title key's text.
   */
  override val logo: ZTextData?
    get() = titleField

  @Expose
  @SerializedName(value = "subtitle1")
  private var subtitleField: ZTextData? = null
  /**
   * The cover slot returns the subtitle1 text.
   */
  override val cover: ZTextData?
    get() = subtitleField

  @Expose
  @SerializedName(value = "subtitle2")
  private var subtitle2: ZTextData? = null
  /**
   * The title slot returns the subtitle2 text, not the title key.
   */
  override val title: ZTextData?
    get() = subtitle2

  @Expose
  @SerializedName("rating")
  private var ratingField: TagData? = null
  /**
   * Info returns the tag read from the rating key.
   */
  override val info: TagData?
    get() = ratingField

  @Expose
  @SerializedName("click_action")
  private var clickAction: ActionItemData? = null
  override val action: ActionItemData?
    get() = clickAction

  @Expose
  @SerializedName("icon")
  private var iconField: String? = null

  /**
   * Not an override; ZRestaurantCardType3.setData writes this raw string into its icon view.
   */
  val icon: String?
    get() = iconField


  /**
   * Nullable, so isFeatured here can be null, unlike in the type-1 card.
   */
  private var isInactive: Boolean? = null
  override val isFeatured: Boolean?
    get() = isInactive

  /**
   * Has no JSON annotation and stays false unless something outside this class's code sets it.
   */
  private var isAd: Boolean = false
  override val isPromoted: Boolean
    get() = isAd

  /**
   * Has no JSON annotation; subtitle returns it but equals, hashCode and toString ignore it.
   */
  private var infoTitle: ZTextData? = null
  override val subtitle: ZTextData?
    get() = infoTitle

  /**
   * Two cards that differ only in isFeatured, isPromoted or subtitle still compare equal.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is SimpleRestaurantCardType3) return false
    // The is-check above proves o is non-null, so that!! cannot throw.
    val that = o as SimpleRestaurantCardType3?
    if (if (rating != null) rating != that!!.rating else that!!.rating != null) return false
    if (if (logo != null) logo != that.logo else that.logo != null) return false
    if (if (cover != null) cover != that.cover else that.cover != null) return false
    if (if (title != null) title != that.title else that.title != null) return false
    if (if (info != null) info != that.info else that.info != null) return false
    if (if (action != null) action != that.action else that.action != null) return false
    return if (iconField != null) iconField == that.iconField else that.iconField == null
  }

  /**
   * Uses the same seven fields as equals; if only iconField is set, every earlier step yields 0,
   * and because 31 * 0 is 0 the result equals iconField.hashCode().
   */
  override fun hashCode(): Int {
    var result = if (rating != null) rating!!.hashCode() else 0
    result = 31 * result + if (logo != null) logo!!.hashCode() else 0
    result = 31 * result + if (cover != null) cover!!.hashCode() else 0
    result = 31 * result + if (title != null) title!!.hashCode() else 0
    result = 31 * result + if (info != null) info!!.hashCode() else 0
    result = 31 * result + if (action != null) action!!.hashCode() else 0
    result = 31 * result + if (iconField != null) iconField!!.hashCode() else 0
    return result
  }

  /**
   * Prints the seven compared fields, labelled by their private names.
   */
  override fun toString(): String {
    return "SimpleRestaurantCardType3(" +
        "imageData=" + rating +
        ", title=" + logo +
        ", subtitle=" + cover +
        ", subtitle2=" + title +
        ", rating=" + info +
        ", actionitemData=" + action +
        ", icon=" + iconField +
        ")"
  }
}
