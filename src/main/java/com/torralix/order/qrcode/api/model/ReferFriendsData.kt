package com.torralix.order.qrcode.api.model

import com.google.gson.annotations.SerializedName

/**
 * The user's invitation: the link the QR code is drawn from, with its code and message.
 */
class ReferFriendsData {
    @SerializedName("referral_link")
    var referralLink: String? = null

    @SerializedName("referral_code")
    var referralCode: String? = null

    @SerializedName("message")
    var message: String? = null
}
