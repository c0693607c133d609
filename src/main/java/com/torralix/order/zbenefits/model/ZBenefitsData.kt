/*
 * Middle layer of the response: data wraps the attributes object.
 */
package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

class ZBenefitsData {
    @SerializedName("attributes")
    var attributes: ZBenefitsAttributes? = null
        private set
}
