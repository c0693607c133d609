/*
 * Gson-mapped restaurant model that is Serializable, so it can be passed whole. Most fields start
 * from non-null defaults: empty strings, zero int flags and fresh nested Location, UserActions and
 * RatingInfo objects. Because of that, the accessors read location and userRating directly without
 * null checks, which holds as long as the JSON does not set those keys to null. The display
 * helpers turn locality HTML into plain text and parse the aggregate rating string into a number.
 */
package com.zomato.zdatakit.restaurantModals;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.StringUtils;
import com.zomato.zdatakit.userModals.RatingInfo;
import com.zomato.zdatakit.userModals.UserActions;

import java.io.Serializable;
import java.util.ArrayList;

public class Restaurant implements Serializable {

  public Restaurant() {

  }

  @Expose @SerializedName("is_delivering_now") int isDeliveringNow = 0;
  @Expose @SerializedName("has_takeaway") int hasTakeaway = 0;
  @Expose @SerializedName("is_takeaway_available") int isTakeawayAvailable = 0;
  @Expose @SerializedName("is_takeaway_flow") int isTakeawayFlow = 0;
  @Expose @SerializedName("mezzo_support") int mezzoSupport = 0;
  @Expose @SerializedName("medio_support") int medioSupport = 0;
  @Expose @SerializedName("subzone_id") int subzoneId = 0;
  /**
   * Has no JSON mapping, so parsing never changes it and it keeps its true default.
   */
  boolean isActive = true;
  @Expose @SerializedName("exclusive_zomato_text") private String exclusiveZomatoText = "";
  @Expose @SerializedName("name") String name = "";
  @Expose @SerializedName("location") Location location = new Location();
  @Expose @SerializedName("user") UserActions user = new UserActions();
  @Expose @SerializedName("user_rating") RatingInfo userRating = new RatingInfo();
  @Expose @SerializedName("app_indexing_info") AppIndexingInfo appIndexingInfo = new AppIndexingInfo();
  @Expose @SerializedName("mobile_phone") String mobilePhone = "";
  @Expose @SerializedName("mobile_phone_display") String mobilePhoneDisplay = "";
  @Expose @SerializedName("featured_image") String featuredImage = "";
  @Expose @SerializedName("obp_url") String obpUrl = "";
  /**
   * Has no initializer, so a response without an id key leaves the int at 0.
   */
  @SerializedName("id") @Expose int id;
  @Expose @SerializedName("thumb") String thumb = "";
  @Expose @SerializedName("currency_affix") String currencyAffix = "";
  @Expose @SerializedName("cuisines") String cuisines = "";
  @Expose @SerializedName("currency") String currency = "";
  @Expose @SerializedName("average_cost_for_two") @Deprecated protected double averageCostForTwo =
      0;
  @Expose @SerializedName("average_cost_for_two_lunch") @Deprecated
  protected double averageCostForTwoLunch = 0;
  @Expose @SerializedName("average_cost_for_two_breakfast") @Deprecated
  protected double averageCostForTwoBreakfast = 0;
  @Expose @SerializedName("is_pre_address") int isPreAddress = 0;
  @Expose @SerializedName("vendor_id") int vendorId = 0;
  @Expose @SerializedName("can_apply_promo_on_cash") int canApplyPromoOnCash = 0;
  @Expose @SerializedName("image_menu_flag") int imageMenuFlag = 0;
  @Expose @SerializedName("temp_closed_flag") int tempClosedFlag = 0;
  @Expose @SerializedName("is_permanently_closed") int isPermanentlyClosed = 0;
  @Expose @SerializedName("opening_soon_flag") int openingSoonFlag = 0;
  @Expose @SerializedName("uber_deeplink_info") MenuLinks uberDeeplinkInfo = new MenuLinks();
  @Expose @SerializedName("o2_featured_image") private String o2FeaturedImage = "";
  @Expose @SerializedName("chain_id") int chainId = 0;
  @Expose @SerializedName("is_book_form_web_view") private int isBookFormWebView = 0;
  @Expose @SerializedName("is_boosted_ad") private boolean isBoostedAd = false;
  @Expose @SerializedName("loyalty_image") private String loyaltyImage = "";

  /**
   * The list is untyped, so Gson fills it with whatever it makes of raw JSON: maps, lists,
   * strings, doubles or booleans.
   */
  @Expose @SerializedName("ads_meta_data") private ArrayList<Object> adsMetaData = new ArrayList();

  public int getId() {
    return id;
  }

  /**
   * An explicit JSON null would replace the empty default, so this maps null back to an empty
   * string.
   */
  @NonNull public String getName() {
    return name == null ? "" : name;
  }

  /**
   * Passes the locality through StringUtils.htmlToText, so markup in the server text is stripped
   * for display. location must be non-null here.
   */
  public String getFormattedLocality() {

    return StringUtils.htmlToText(location.getLocality());
  }

  public String getFormattedVerboseLocality() {
    return StringUtils.htmlToText(location.getLocalityVerbose());
  }

  public String getCity() {

    return location.getCity();
  }

  /**
   * Parses aggregateRating as a double and returns 0 when it is null, empty or not numeric. For
   * example, "4.2" gives 4.2, while "NEW" prints a stack trace and gives 0.
   */
  public double getRating() {
    double rating = 0;
    try {
      if (userRating.aggregateRating != null && !userRating.aggregateRating.isEmpty()) {
        rating = Double.valueOf(userRating.aggregateRating);
      }
    } catch (NumberFormatException exception) {
      exception.printStackTrace();
    }
    return rating;
  }

  public boolean isUserVerified() {
    return user.isWishlisted();
  }

  public String getThumb() {
    return thumb;
  }

  public int getCountryId() {
    return location.getCountryId();
  }

  public String getRatingText() {
    return userRating.ratingColor;
  }

  public int getChainId() {
    return chainId;
  }

  /**
   * Uses the null-safe name, so string conversion shows the restaurant name, or empty text when
   * the name is null.
   */
  @Override public String toString() {
    return getName();
  }

  /**
   * Has no fields, so Gson reads app_indexing_info into an empty instance and keeps none of its
   * content.
   */
  public static class AppIndexingInfo implements Serializable {
    public AppIndexingInfo() {
    }
  }
}
