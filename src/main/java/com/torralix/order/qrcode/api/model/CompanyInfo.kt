/*
 * Gson model of the assigned company's name, a message and the samba_enabled flag; each field is
 * nullable and read-only outside the class.
 */
package com.torralix.order.qrcode.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompanyInfo() {

    @SerializedName("company")
    @Expose
    var company: String? = null
        private set

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("samba_enabled")
    @Expose
    var sambaEnabled: Boolean? = null
        private set

}
