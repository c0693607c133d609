/*
 * Persists the selected city, location and building as six string settings. Each saved value is
 * also published through one LiveData that all instances share through the companion. Saving
 * writes the settings first and then publishes the object. Loading rebuilds the object from the
 * settings, and hasFwLocation reports whether all six settings are non-empty.
 */
package com.torralix.order.location.model

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.zomato.commons.helpers.AppSettings

class LocationStore {

    fun saveFwLocation(fwLocation: FwLocation) {
        // A null level is skipped, so the id and name stored for it earlier stay in place.
        fwLocation.city?.let {
            AppSettings.putString("fw_city_id", it.id)
            AppSettings.putString("fw_city_name", it.name)
        }
        fwLocation.location?.let {
            AppSettings.putString("fw_location_id", it.id)
            AppSettings.putString("fw_location_name", it.name)
        }
        fwLocation.building?.let {
            AppSettings.putString("fw_building_id", it.id)
            AppSettings.putString("fw_building_name", it.name)
        }

        // Setting value directly has to happen on the main thread. Observers get the object
        // exactly as passed, even when some levels were skipped.
        fwLocationData.value = fwLocation
    }

    /**
     * Always returns three non-null refs. Any field missing from the settings comes back as null.
     */
    fun loadFwLocation(): FwLocation {
        return FwLocation(
                LocationRef(AppSettings.getString("fw_city_id", null),
                        AppSettings.getString("fw_city_name", null)),
                LocationRef(AppSettings.getString("fw_location_id", null),
                        AppSettings.getString("fw_location_name", null)),
                LocationRef(AppSettings.getString("fw_building_id", null),
                        AppSettings.getString("fw_building_name", null))
        )
    }

    fun hasFwLocation(): Boolean {
        val cityId = AppSettings.getString("fw_city_id", null)
        val cityName = AppSettings.getString("fw_city_name", null)
        val locationId = AppSettings.getString("fw_location_id", null)
        val locationName = AppSettings.getString("fw_location_name", null)
        val buildingId = AppSettings.getString("fw_building_id", null)
        val buildingName = AppSettings.getString("fw_building_name", null)

        // TextUtils.isEmpty treats null and empty the same way, so a partial save makes this
        // return false.
        return !TextUtils.isEmpty(cityId)
                && !TextUtils.isEmpty(cityName)
                && !TextUtils.isEmpty(locationId)
                && !TextUtils.isEmpty(locationName)
                && !TextUtils.isEmpty(buildingId)
                && !TextUtils.isEmpty(buildingName)
    }


    companion object {
        /**
         * Shared by every instance, and it holds no value until the first save.
         */
        private val fwLocationData = MutableLiveData<FwLocation?>()

        fun getFwLocationLiveData(): MutableLiveData<FwLocation?> {
            return fwLocationData
        }

    }
}
