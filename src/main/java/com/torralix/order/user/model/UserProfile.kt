/*
 * Gson model of a user's profile: contact and QR card fields, activation and cafe flags, nested
 * rating data, and wallet and payment flags. Every property is nullable with a private setter, so
 * an absent key reads as null and only deserialization sets values. app_alert is kept as a raw
 * JsonElement and exposed as text only through getAppAlert.
 */
package com.torralix.order.user.model

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfile {
    @Expose
    @SerializedName("mobile")
    var mobile: String? = null
        private set

    @Expose
    @SerializedName("email")
    var email: String? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("qr_card_number")
    var qrCardNumber: String? = null
        private set

    @Expose
    @SerializedName("qr_code")
    var qrCode: String? = null
        private set

    @Expose
    @SerializedName("activated")
    var activated: Boolean? = null
        private set

    @Expose
    @SerializedName("beneficiary_name")
    var beneficiaryName: String? = null
        private set

    @Expose
    @SerializedName("last_unrated_order_id")
    var lastUnratedOrderId: String? = null
        private set

    @Expose
    @SerializedName("last_unrated_counters")
    var lastUnratedCounters: String? = null
        private set

    @Expose
    @SerializedName("rating_details")
    var ratingDetails: RatingDetails? = null
        private set

    @Expose
    @SerializedName("cafe_selected")
    var cafeSelected: Boolean? = null
        private set

    @Expose
    @SerializedName("app_rating_status")
    var appRatingStatus: Boolean? = null
        private set

    @Expose
    @SerializedName("app_rating_details")
    var appRatingDetails: ConfirmationDialog? = null
        private set

        @Expose
    @SerializedName("e2z_enabled")
    var e2zEnabled: Boolean? = null
        private set

    @Expose
    @SerializedName("e2z_balance")
    var e2zBalance: Double? = null
        private set

    @Expose
    @SerializedName("have_pin")
    var havePin: Boolean? = null
        private set

    @Expose
    @SerializedName("simpl_approved")
    var simplApproved: Boolean? = null
        private set

    @Expose
    @SerializedName("samba_enabled")
    var sambaEnabled: Boolean? = null
        private set

    /**
     * Kept as a JsonElement, any JSON shape parses here without error; getAppAlert filters it
     * afterwards.
     */
    @Expose
    @SerializedName("app_alert")
    private var appAlert: JsonElement? = null
    /**
     * Returns the alert's JSON text only when it is an object: {"a":1} gives {"a":1}, while an
     * absent key, a JSON null, or a string or array value all give null.
     */
    fun getAppAlert(): String? {
     return if(appAlert is JsonNull || appAlert == null)
            null
        else
            (appAlert as? JsonObject)?.toString()
    }
}
