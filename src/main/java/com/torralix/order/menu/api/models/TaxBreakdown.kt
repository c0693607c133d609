/*
 * Gson model of the two tax rates, read from the uppercase CGST and SGST keys and null when
 * absent.
 */
package com.torralix.order.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaxBreakdown {
    @Expose
    @SerializedName("CGST")
    var cgst: Double? = null
        private set
    @Expose
    @SerializedName("SGST")
    var sgst: Double? = null
        private set
}
