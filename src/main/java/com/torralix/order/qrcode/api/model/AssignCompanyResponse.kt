/*
 * Gson model of the assignment response, with the company details under data.
 */
package com.torralix.order.qrcode.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssignCompanyResponse() {

    @SerializedName("data")
    @Expose
    var data: CompanyInfo? = null
        private set

}
