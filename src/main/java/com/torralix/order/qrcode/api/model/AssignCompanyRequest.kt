/*
 * Gson request body that carries the QR code under the qr_code key.
 */
package com.torralix.order.qrcode.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssignCompanyRequest(
        @SerializedName("qr_code")
        @Expose
        private val qrCode: String?
)
