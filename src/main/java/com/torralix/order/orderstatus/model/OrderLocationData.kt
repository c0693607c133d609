/*
 * Innermost location wrapper: the attributes key is parsed straight into FwLocation from the
 * location package.
 */
package com.torralix.order.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.location.model.FwLocation

class OrderLocationData {
    @SerializedName("attributes")
    @Expose
    val attributes: FwLocation? = null
}
