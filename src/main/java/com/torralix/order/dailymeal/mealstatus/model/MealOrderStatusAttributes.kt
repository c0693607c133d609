/*
 * Gathers each section of a meal order's status payload into one object, with every section under
 * its own JSON key. Vendor, item, order and support sections use types from this package, while
 * status, price and rating use types from elsewhere.
 */
package com.torralix.order.dailymeal.mealstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.PriceAttributes
import com.torralix.order.dailymeal.mealhistory.data.model.MealOrderStatus
import com.torralix.order.user.model.RatingDetails

/**
 * Any section missing from the JSON stays null, so readers must null-check each one before use.
 */
data class MealOrderStatusAttributes(
      @Expose
      @SerializedName("order_status_details")
      var orderStatusDetails: MealOrderStatus?,
      @Expose
      @SerializedName("vendor_details")
      var vendorDetails: VendorAttributes?,
      @Expose
      @SerializedName("price_details")
      var priceDetails: PriceAttributes?,
      @Expose
      @SerializedName("item_details")
      var itemDetails: ItemAttributes?,
      @Expose
      @SerializedName("rating_details")
      var ratingDetails: RatingDetails?,
      @Expose
      @SerializedName("order_details")
      var orderDetails: OrderAttributes?,
      @Expose
      @SerializedName("support_details")
      var supportDetails: SupportAttributes?
)
