/*
 * Request body for setting a user's cafe: Gson writes the three constructor ids as JSON under the
 * city_id, location_id and building_id keys.
 */
package com.torralix.order.location.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetUserCafeRequest(city_id: String, location_id: String, building_id: String) {

    @Expose
    @SerializedName("city_id")
    private val cityId: String = city_id

    @Expose
    @SerializedName("location_id")
    private val locationId: String = location_id

    @Expose
    @SerializedName("building_id")
    private val buildingId: String = building_id

}
