/*
 * Holds the cancel section of the meal plan status payload, read from keys button_text,
 * refund_title and refund_sub_title, each nullable.
 */
package com.torralix.order.dailymeal.mealplanstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelAttributes(@Expose @SerializedName("button_text") val buttonText: String?,
                            @Expose @SerializedName("refund_title") val refundTitle: String?,
                            @Expose @SerializedName("refund_sub_title") val refundSubTitle: String?)
