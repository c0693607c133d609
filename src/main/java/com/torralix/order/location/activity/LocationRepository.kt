/*
 * Loads a tree of cities through the places repository, exposes it and the locations of one city
 * as LiveData resources, and submits the user's cafe choice through the cafe repository. Both
 * loadLocations and a successful selectLocation read the cities LiveData's current value rather
 * than fetching again, so loadCities must have succeeded first. After the server accepts a
 * selection, the matching city, location and building names are copied from that cached tree into
 * a FwLocation and stored through LocationStore, and then locationSet becomes true. The
 * presenter's dispatch hooks do nothing here.
 */
package com.torralix.order.location.activity

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.location.api.SetUserCafeRequest
import com.torralix.order.location.api.cafe.CafeRepository
import com.torralix.order.location.api.places.PlacesRepository
import com.torralix.order.location.model.CitiesResponse
import com.torralix.order.location.model.CityNode
import com.torralix.order.location.model.FwLocation
import com.torralix.order.location.model.LocationNode
import com.torralix.order.location.model.LocationRef
import com.torralix.order.location.model.LocationStore
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.mvvm.b.MvvmPresenter

class LocationRepository(private val locationFetcher: PlacesRepository, private val locationSetter: CafeRepository)
    : MvvmPresenter<MvvmPresenter.ViewCallbacks>() {

    /**
     * Becomes true only after an accepted selection and false when the request fails; a server
     * reply of false leaves it unchanged and reports through locations instead.
     */
    val locationSet = MutableLiveData<Boolean>()
    val cities = MutableLiveData<Resource<List<CityNode>>>()
    val locations = MutableLiveData<Resource<List<LocationNode>>>()

    /**
     * Read from UserPreferencesManager on first use and then kept for the life of this instance.
     */
    private val userId by lazy { UserPreferencesManager().userId }

    fun loadCities() {
        cities.setValue(Resource.FACTORY.loading())
        locationFetcher.fetchAllPlaces(object : ResourceCallback<CitiesResponse> {
            override fun onSuccess(response: CitiesResponse) {
                val citiesList = response.data
                // A response without data reuses onError(null), so observers get an error resource
                // with a null message.
                if (citiesList != null) {
                    cities.setValue(Resource.FACTORY.success(citiesList))
                } else {
                    onError(null)
                }
            }

            override fun onError(error: Throwable?) {
                cities.setValue(Resource.FACTORY.error(error?.localizedMessage))
            }
        })
    }

    fun selectLocation(cityId: String, locationId: String, buildingId: String) {
        // Selection progress and failures share the locations LiveData with loadLocations, so an
        // observer of the list also sees this loading state and any error.
        locations.setValue(Resource.FACTORY.loading())
        locationSetter.setUserCafe(
            this.userId,
                SetUserCafeRequest(cityId, locationId, buildingId),
                object : ResourceCallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        if (result) {
                            saveSelection(cityId, locationId, buildingId)
                            locationSet.setValue(true)
                        } else {
                            locations.setValue(Resource.FACTORY.error())
                        }
                    }

                    override fun onError(error: Throwable?) {
                        locationSet.setValue(false)
                        locations.setValue(Resource.FACTORY.error())
                    }
                }
        )
    }

    fun loadLocations(cityId: String) {
        // If cities are not loaded yet or no city has this id, locations keeps its previous value;
        // every city whose id matches overwrites it.
        cities.value?.data?.forEach { cityNode ->
            if (cityNode.id == cityId) {
                val locationsList = cityNode.attributes?.locations?.data

                if (locationsList != null) {
                    locations.setValue(Resource.FACTORY.success(locationsList))
                } else {
                    locations.setValue(Resource.FACTORY.error())
                }
            }
        }
    }

    private fun saveSelection(cityId: String, locationId: String, buildingId: String) {
        val savedLocation = FwLocation()

        // A save happens only when the city, location and building ids all match; if the building
        // is not found, nothing is stored, though the server accepted the selection.
        cities.value?.data?.forEach { cityNode ->
            if (cityNode.id == cityId) {
                savedLocation.city = LocationRef(cityNode.id, cityNode.attributes?.name)
                cityNode.attributes?.locations?.data?.forEach { location ->
                    if (location.id == locationId) {
                        savedLocation.location = LocationRef(location.id, location.attributes?.name)
                        location.attributes?.buildings?.data?.forEach { building ->
                            if (building.id == buildingId) {
                                savedLocation.building = LocationRef(building.id, building.attributes?.name)

                                val locationStore = LocationStore()
                                locationStore.saveFwLocation(savedLocation)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun dispatchEvent(name: String?, params: Map<String, String>?) {}

    override fun dispatchAction(name: String?, params: Map<String, String>?) {}
}
