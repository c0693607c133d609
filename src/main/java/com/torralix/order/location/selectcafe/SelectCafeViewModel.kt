/*
 * Turns the repository's locations for one city into a flat list of rows: a page header, then for
 * each location a text header followed by one row per building. The load status also drives the
 * overlay's progress, error and content states. A clicked row's location and building ids go to
 * the repository.
 */
package com.torralix.order.location.selectcafe

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.location.activity.LocationRepository
import com.torralix.order.location.items2.LocationAdapter
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.recyclerview.PageHeaderRVData
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.recyclerview.TextHeaderRVData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class SelectCafeViewModel(private val cityId: String,
                          private val repository: LocationRepository) : NitroOverlayLiveDataViewModel(), LocationAdapter.Interaction {


    /**
     * A factory is needed because the view model takes constructor arguments. The unchecked cast
     * holds because the fragment only requests SelectCafeViewModel from it.
     */
    class SelectCafeViewModelFactory(private val cityId: String, private val repo: LocationRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            @Suppress("UNCHECKED_CAST")
            return SelectCafeViewModel(cityId, repo) as T
        }
    }

    /**
     * Passes the repository's locationSet value through unchanged; SelectCafeFragment treats true
     * as the signal to restart at the home screen.
     */
    val loading: LiveData<Boolean> = Transformations.map(repository.locationSet) {
        it
    }

    /**
     * Loading and error switch the overlay and emit null. CafeListObserver ignores null because
     * its status is not SUCCESS, so the last list stays visible.
     */
    val cafes: LiveData<Resource<List<RVViewType>>?> = Transformations.map(repository.locations) {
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
                showContent()

                val data = arrayListOf<RVViewType>()
                val pageHeaderData = PageHeaderRVData(ResourceHelper.getString(R.string.select_cafe))
                data.add(pageHeaderData)

                // Example: two locations, the first with three buildings and the second with none,
                // give six rows: page header, first header, three cafe rows, second header. A
                // missing location name gives an empty header text, and a missing building list
                // adds no rows.
                it.data?.forEach { location ->

                    val textHeaderData = TextHeaderRVData(location.attributes?.name
                            ?: "", true, ResourceHelper.getDimension(R.dimen.nitro_side_padding))
                    data.add(textHeaderData)

                    location.attributes?.buildings?.data?.forEach { cafe ->

                        val newsSelectCafeData = SimpleTextItem(cafe.attributes?.name, location.id, cafe.id)
                        data.add(newsSelectCafeData)
                    }

                }

                return@map Resource.success(data)
            }
        }
    }


    /**
     * Both ids are required; a click missing either one is ignored.
     */
    override fun onItemClicked(parent: String?, child: String?) {
        if (parent != null && child != null) {
            repository.selectLocation(cityId, parent, child)
        }
    }

    fun refresh() {
        repository.loadLocations(cityId)
    }

    /**
     * The overlay button repeats the same city load.
     */
    override fun onOverlayButtonClick() {
        refresh()
    }

    override fun onItemClicked(bankId: String?) {

    }

}
