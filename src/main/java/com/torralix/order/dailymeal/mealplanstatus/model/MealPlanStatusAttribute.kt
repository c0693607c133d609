/*
 * Gathers the sections inside data.attributes of a status response: header, delivery details
 * reused from the meal history model, cancel details and the list of meal orders; every section
 * may be null.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.dailymeal.mealhistory.data.model.DeliveryInfo
import java.util.ArrayList

data class MealPlanStatusAttribute(@Expose @SerializedName("header") val header: HeaderAttributes?,
                                   @Expose @SerializedName("delivery_details") val deliveryAttributes: DeliveryInfo?,
                                   @Expose @SerializedName("cancel_details") val cancelDetails: CancelAttributes?,
                                   @Expose @SerializedName("order_details") val mealPlanOrders: ArrayList<MealPlanOrder>?)
