/*
 * Keeps one lazily built LocationRepository in a companion object, so every caller of getOrCreate
 * shares the same instance and its LiveData until clear() drops it. On the first call, getOrCreate
 * creates one FWLocationService through ServiceLocator and passes it to both repository
 * implementations.
 */
package com.torralix.order.location.activity

import com.torralix.order.location.api.FWLocationService
import com.torralix.order.location.api.cafe.CafeRepository
import com.torralix.order.location.api.cafe.CafeRepositoryImpl
import com.torralix.order.location.api.places.PlacesRepository
import com.torralix.order.location.api.places.PlacesRepositoryImpl
import com.torralix.order.network.ServiceLocator

class LocationRepositoryProvider {

    companion object {
        private var repository: LocationRepository? = null

        fun getOrCreate(): LocationRepository {
            if (repository == null) {
                val service = ServiceLocator.ServiceFactory.create(FWLocationService::class.java)
                initialize(PlacesRepositoryImpl(service), CafeRepositoryImpl(service))
            }

            return repository as LocationRepository
        }

        private fun initialize(locationFetcher: PlacesRepository, locationSetter: CafeRepository) {
            if (repository == null) {
                repository = LocationRepository(locationFetcher, locationSetter)
            }
        }

        /**
         * SelectCafeActivity calls this from onDestroy, so the next getOrCreate builds a
         * repository with empty LiveData.
         */
        fun clear() {
            repository = null
        }
    }
}
