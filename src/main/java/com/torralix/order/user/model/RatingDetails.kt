/*
 * Gson model of a rating prompt's texts, icon and flags, Serializable so it can be written with
 * Java serialization; message is an alias for subText.
 */
package com.torralix.order.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RatingDetails : Serializable {
    @Expose
    @SerializedName("mandatory")
    var mandatory: Boolean? = null
        private set

    @Expose
    @SerializedName("title")
    var title: String? = null
        private set

    /**
     * The only publicly settable property, so writing message changes what is serialized as
     * sub_text.
     */
    @Expose
    @SerializedName("sub_text")
    var subText: String? = null

    @Expose
    @SerializedName("icon")
    var icon: String? = null
        private set

    @Expose
    @SerializedName("header_text")
    var headerText: String? = null
        private set

    @Expose
    @SerializedName("rating_sub_text")
    var ratingSubText: String? = null
        private set

    @Expose
    @SerializedName("rating_title")
    var ratingTitle: String? = null
        private set

    /**
     * Private with no accessor here, so only Gson fills it; false stays when the key is absent.
     */
    @Expose
    @SerializedName("is_rateble")
    private val isRateable: Boolean? = false

    @Expose
    @SerializedName("current_rating")
    private val currentRating: Int? = 0

    /** The dialog's message, shown as its sub text. */
    var message: String? get() = subText; set(value) { subText = value }
}
