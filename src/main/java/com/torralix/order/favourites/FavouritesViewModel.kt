/*
 * Maps the repository's favourites response into stepper rows and, as a side effect of that
 * mapping, switches the inherited overlay between progress, error, empty and content. The list and
 * the cart summary are Transformations over repository LiveData, so mapping runs only while the
 * fragment observes them. Stepper quantity changes from the adapter go to the repository with the
 * cart totals. The empty-overlay button either raises retryEvent or reloads, depending on the
 * no-content type.
 */
package com.torralix.order.favourites

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.globalsearch.api.models.SearchResponse
import com.torralix.order.menu.stepper.StepperItem
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.styling.EmptyStateIds
import com.zomato.zdatakit.interfaces.ViewListener

class FavouritesViewModel (
        private val favouritesRepository: FavouritesViewModel2
    ) : NitroOverlayLiveDataViewModel(), FavouritesAdapter.FavouritesAdapterCallbacks {

    /**
     * The identity map only re-exposes totalsLiveData. The fragment reads first as the item count
     * and second as the total price.
     */
    val cartSummary: LiveData<Pair<Int, Double>> = Transformations.map(favouritesRepository.totalsLiveData) {
        it
    }
    /**
     * Fires once per call. The fragment answers by asking its host to move to index 0.
     */
    val retryEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()

    val favourites: LiveData<List<RVViewType>?> = Transformations.map(favouritesRepository.responseLiveData, ::mapResponse)

    /**
     * Returns null except for SUCCESS with at least one item. The fragment's list observer skips
     * null, so loading, error and empty states change only the overlay.
     */
    private fun mapResponse(response: Resource<SearchResponse>) : ArrayList<StepperItem>? {
        when(response.status) {
            Resource.Status.LOADING -> showProgress()
            Resource.Status.ERROR -> showError()
            Resource.Status.SUCCESS -> {
                // A null at any step of this chain gives an empty list, which shows the empty
                // overlay.
                val favourites = response.data?.data?.foodItems?.items
                val list = ArrayList<StepperItem>()
                favourites?.forEach {

                    // Missing fields fall back to "", 0.0, false or 0, while subtitle, note and
                    // image stay null. The stepper's starting quantity comes from the repository's
                    // quantityMap keyed by item id, and is 0 when the id has no entry.
                    val name = it.attributes?.name ?: ""
                    val id = it.id ?: ""
                    val foodCounterId = it.attributes?.foodCounterId ?: ""
                    val price = it.attributes?.price ?: 0.0
                    val isBestSeller = it.attributes?.isBestseller ?: false
                    val isNew = it.attributes?.isNew ?: false
                    val maxCount = it.attributes?.maxCount ?: 0
                    val subTitle = it.attributes?.description
                    val note = it.attributes?.calories
                    val imageUrl = it.attributes?.vegTagImage
                    val quantityMap = favouritesRepository.quantityMap
                    val quantity = quantityMap[id] ?: 0

                    list.add(StepperItem(name, id, foodCounterId, price, isBestSeller, isNew,  maxCount, subtitle = subTitle, note = note, imageUrl = imageUrl, quantity = quantity))
                }
                if (ListUtils.isNullOrEmpty(list)) {
                    showEmptyOverlay()
                } else {
                    showContent()
                    return list
                }
            }
        }
        return null
    }

    override fun showEmptyOverlay() {
        val overlayData = NitroOverlayData()
        overlayData.setSizeType(1)
        overlayData.setRefreshListener(object : ViewListener {
            override fun onViewClicked(view: View?) {
                onOverlayButtonClick()
            }
        })
        overlayData.setVisibility(1)
        overlayData.setNoContentType(2)

        val config: EmptyStateConfig = EmptyStateConfig(-1)
        config?.setTitleResId(EmptyStateIds.noNotification)
        config?.setTitle(ResourceHelper.getString(R.string.order_to_see_favorites))
        config?.setButtonText(ResourceHelper.getString(R.string.start_order))

        overlayData.setNoContentData(config)
        // Posting new overlay data on the inherited LiveData replaces whatever overlay was shown
        // before.
        this.overlayData.value = overlayData
    }

    override fun onOverlayButtonClick() {
        // Only the -1 no-content type triggers the retry event. The type 2 set in
        // showEmptyOverlay reloads favourites instead.
        if (overlayData.value?.getNoContentType() == FavouritesViewModel.STATE_ERROR_PAGE) {
            retryEvent.call()
        } else
            favouritesRepository.loadFavourites()
    }

    /**
     * Events with a null restaurant or item id are dropped. Otherwise the new quantity and the
     * cart totals go to the repository together.
     */
    override fun onQuantityChanged(restId: String?, itemId: String?, quantity: Int, totalItems: Int, totalPrice: Double) {
        if (restId != null && itemId != null)
            favouritesRepository.updateQuantity(restId, itemId, quantity, totalItems, totalPrice)
    }

    /**
     * Used once per inflated view to start a new load. loadFavourites below only calls
     * reapplyResponse and is used from onResume.
     */
    fun refresh() {
        favouritesRepository.loadFavourites()
    }

    fun loadFavourites() {
        favouritesRepository.reapplyResponse()
    }

    /**
     * Ignores modelClass and always builds FavouritesViewModel, so it serves only requests for
     * that class, as the fragment makes.
     */
    class ViewModelFactory(private val favouritesRepository: FavouritesViewModel2) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FavouritesViewModel(favouritesRepository) as T
        }
    }

    companion object {
        /**
         * Compared with the overlay's no-content type in onOverlayButtonClick.
         */
        private const val STATE_ERROR_PAGE = -1
    }
}
