/*
 * Builds the city screen's rows from the repository's cities: a page header, a header with the
 * total cafe count, then one arrow row per city with its own cafe count. The load status drives
 * the overlay's progress, error and content states, and both refresh and the overlay button reload
 * the cities. A click on a city row publishes its id through selectedCity, which the fragment
 * observes.
 */
package com.torralix.order.location.selectcity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.location.activity.LocationRepository
import com.torralix.order.location.items2.LocationAdapter
import com.torralix.order.location.items.textwitharrow.TextWithArrowItem
import com.torralix.order.recyclerview.PageHeaderRVData
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.recyclerview.TextHeaderRVData
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class SelectCityViewModel(private val repository: LocationRepository) : NitroOverlayLiveDataViewModel(), LocationAdapter.Interaction {
    /**
     * A factory is needed because the view model takes the repository as a constructor argument.
     * The fragment only requests SelectCityViewModel, so the cast holds.
     */
    class SelectCityViewModelFactory(private val repo: LocationRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            @Suppress("UNCHECKED_CAST")
            return SelectCityViewModel(repo) as T
        }
    }


    /**
     * Written by onItemClicked and observed by FWSelectCityFragment to open the cafe list.
     */
    val selectedCity = SingleLiveEvent<String?>()

    /**
     * Loading and error emit null, which CityListObserver turns into an empty adapter.
     */
    val cities: LiveData<List<RVViewType>?> = Transformations.map(repository.cities) {

        when (it.status) {
            Resource.Status.LOADING -> {
                showProgress()
                null
            }
            Resource.Status.ERROR -> {
                showError()
                null
            }
            Resource.Status.SUCCESS -> {

                val data = arrayListOf<RVViewType>()

                val pageHeaderData = PageHeaderRVData(ResourceHelper.getString(R.string.select_cafe))
                data.add(pageHeaderData)

                // Total number of cafes over all locations of all cities
                val buildingCount = it.data?.sumBy {
                    // Example: city A has two locations with two and three buildings, and city B
                    // has one location with one building, so the total is 6. A missing level at
                    // any depth counts as 0.
                    it.attributes?.locations?.data?.sumBy {
                        it.attributes?.buildings?.data?.size ?: 0
                    } ?: 0
                } ?: 0

                // Only a count of exactly 1 uses the singular string; 0 and anything above 1 use
                // the plural.
                val textHeaderData = TextHeaderRVData(if (buildingCount == 1) ResourceHelper.getStringWithInt(R.string.cafes_in_company_singluar, buildingCount) else ResourceHelper.getStringWithInt(R.string.cafes_in_company_plural, buildingCount), true, ResourceHelper.getDimension(R.dimen.nitro_side_padding))
                data.add(textHeaderData)

                it.data?.forEach {
                    // The per-city subtext comes from noOfCafes, not from counting buildings, and a
                    // missing value shows as 0.
                    val budCount = it.attributes?.noOfCafes ?: 0
                    // Same rule as the header: only 1 is singular.
                    val locSubtext = if (budCount == 1) ResourceHelper.getStringWithInt(R.string.cafe_singluar, budCount) else ResourceHelper.getStringWithInt(R.string.cafe_plural, budCount)
                    // The city id goes with the row, and onItemClicked receives it when the row
                    // is clicked.
                    val locData = TextWithArrowItem(it.attributes?.name, locSubtext, it.id)
                    data.add(locData)
                }

                // The content state is set only after every row has been built.
                showContent()
                return@map data
            }
        }

    }


    fun refresh() {
        repository.loadCities()
    }

    override fun onOverlayButtonClick() {
        repository.loadCities()
    }

    override fun onItemClicked(parent: String?, child: String?) {
    }

    /**
     * The id arriving here is the city id each TextWithArrowItem was built with; a null id
     * publishes nothing. setValue must run on the main thread, as click callbacks do.
     */
    override fun onItemClicked(bankId: String?) {
        if (bankId != null) {
            selectedCity.setValue(bankId)
        }
    }

}
