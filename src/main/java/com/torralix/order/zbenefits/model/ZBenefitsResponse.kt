/*
 * Gson root of both endpoint responses; reach sections through data, then attributes, checking
 * null at each step.
 */
package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

class ZBenefitsResponse {
    @SerializedName("data")
    var data: ZBenefitsData? = null
        private set
}
