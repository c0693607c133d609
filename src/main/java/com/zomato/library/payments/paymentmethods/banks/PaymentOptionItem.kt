/*
 * Describes one selectable payment option, such as a UPI entry, parsed from JSON, with the texts
 * and colours for its row and an optional popup. The getters replace missing strings with "" and
 * missing popup button labels with localized defaults, so views can bind them without null checks.
 * selectedValue and type are plain fields outside the JSON and start empty.
 */
package com.zomato.library.payments.paymentmethods.banks

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.payments.PaymentResources
import java.io.Serializable

class PaymentOptionItem : Serializable {
    @Expose
    @SerializedName("upi_id")
    val upiId: Int = 0
    @Expose
    @SerializedName("display_name")
    val displayName: String? = null
    @Expose
    @SerializedName("status")
    val status: Int = 0
    @Expose
    @SerializedName("subtitle")
    private val subtitle: String? = null
    @Expose
    @SerializedName("subtitle_color")
    private val subtitleColor: String? = null
    @Expose
    @SerializedName("description")
    private val description: String? = null
    @Expose
    @SerializedName("description_color")
    private val descriptionColor: String? = null
    @Expose
    @SerializedName("popup_data")
    var popupData: PopupData? = null
    @Expose
    @SerializedName("image_url")
    private val imageUrl: String? = ""

    var selectedValue: String = ""

    /**
     * The type of the payment subtype the option is listed under, e.g. "upi"; empty until listed.
     */
    var type: String = ""

    fun getImageUrl(): String {
        return imageUrl ?: ""
    }

    fun getSubtitle(): String {
        return subtitle ?: ""
    }

    fun getSubtitleColor(): String {
        return subtitleColor ?: ""
    }

    fun getDescription(): String {
        return description ?: ""
    }

    fun getDescriptionColor(): String {
        return descriptionColor ?: ""
    }

    /**
     * Appends " \n" to a non-empty title, so "Pay" becomes "Pay \n"; a missing popup or an empty
     * title gives "" with no newline.
     */
    fun getPopupTitle(): String {
        val titleToShow = popupData?.title ?: ""

        return if (TextUtils.isEmpty(titleToShow)) {
            ""
        } else {
            "$titleToShow \n"
        }
    }

    fun getPositiveButtonText(): String {
        // Only null falls back to the localized default; an empty label from the popup is returned
        // as is.
        return popupData?.positiveButtonText ?: ResourceHelper.getString(PaymentResources.Strings.ok)
    }

    fun getNegativeButtonText(): String {
        return popupData?.negativeButtonText ?: ResourceHelper.getString(PaymentResources.Strings.dialog_cancel)
    }

    fun getPopupFooter(): String {
        return popupData?.footer ?: ""
    }

    /**
     * The popup's message on its own line; "" when the option has no popup to show first.
     */
    fun getPopupMessage(): String = getPopupTitle()
}
