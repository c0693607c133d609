/*
 * Holds the details of one meal item, nested inside MealItem under the "attributes" key. The price
 * arrives as a String rather than a number, while rating is a Double. Vendor details reuse
 * VendorAttributes from the meal-status model, and the "adjustment" object is parsed into a
 * MealItemAttributesAdjustment.
 */
package com.torralix.order.dailymeal.mealitem.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.dailymeal.mealstatus.model.VendorAttributes

data class MealItemAttributes(
    @Expose @SerializedName(value = "name")val name:String?,
    @Expose @SerializedName(value = "image_url")val imageUrl:String?,
    @Expose @SerializedName(value = "description")val description:String?,
    @Expose @SerializedName(value = "is_veg")val isVeg:Boolean?,
    @Expose @SerializedName(value = "price")val price:String?,
    @Expose @SerializedName(value = "vendor_details")val vendor: VendorAttributes?,
    @Expose @SerializedName(value = "adjustment")val adjustment: MealItemAttributesAdjustment?,
    @Expose @SerializedName(value = "rating")val rating:Double?,
    @Expose @SerializedName(value = "subtitle")val subTitle:String?
)
