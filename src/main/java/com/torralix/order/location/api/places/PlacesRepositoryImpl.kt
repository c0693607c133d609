/*
 * Loads all places by enqueueing the GET from FWLocationService and passing the parsed
 * CitiesResponse, or the failure, straight to the caller's callback.
 */
package com.torralix.order.location.api.places

import com.torralix.order.location.api.FWLocationService
import com.torralix.order.location.model.CitiesResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.network.ResourceCallback

class PlacesRepositoryImpl(private val locationService: FWLocationService) : PlacesRepository {

    override fun fetchAllPlaces(callback: ResourceCallback<in CitiesResponse>) {
        // The call runs asynchronously, so fetchAllPlaces returns before the callback runs.
        locationService.getAllPlaces().enqueue(object : ApiCallback<CitiesResponse>() {
            override fun onFailure(t: Throwable?) { callback.onError(t) }
            override fun onSuccess(response: CitiesResponse) { callback.onSuccess(response) }
        })
    }
}
