/*
 * Contract for loading every place, delivering the CitiesResponse or an error through a callback.
 */
package com.torralix.order.location.api.places

import com.torralix.order.location.model.CitiesResponse
import com.zomato.commons.network.ResourceCallback

interface PlacesRepository {
    fun fetchAllPlaces(callback: ResourceCallback<in CitiesResponse>)
}
