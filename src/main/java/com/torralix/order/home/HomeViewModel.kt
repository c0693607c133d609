/*
 * Turns the repository's resource stream into the home feed list and into one-shot UI events such
 * as overlays, retries, scrolls and navigation. Each result from repo.resultData passes through
 * itemsLiveData, which adds banners, a search row and food-counter tiles to the shared items list.
 * Whether items is empty decides whether progress, error and empty states or lighter retry and
 * overlay events are shown. onRefresh and onOverlayButtonClick clear items before reloading, so
 * the next success is treated as a first load again. Banner views and clicks are sent to
 * AnalyticsTracker using the banners in the repository's current value.
 */
package com.torralix.order.home

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.widget.SwipeRefreshLayout
import com.torralix.order.R
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.home.model.Item
import com.torralix.order.home.tile.TileItem
import com.torralix.order.home.tiles.carousel.CarouselItem
import com.torralix.order.home.tile2.TileData
import com.torralix.order.home.search.SearchItem
import com.torralix.order.home.tiles.single.SingleTileItem
import com.torralix.order.location.model.LocationStore
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.styling.EmptyStateIds
import com.zomato.zdatakit.interfaces.ViewListener

class HomeViewModel(private val repo: HomeViewModel2) : NitroOverlayLiveDataViewModel(), SwipeRefreshLayout.OnRefreshListener, HomeAdapter.Interaction {

    /**
     * Feed rows kept across pages; being empty is what marks a first load throughout this class.
     */
    private val items = arrayListOf<RVViewType>()

    val address = SingleLiveEvent<String>()
    val banner = SingleLiveEvent<String>()
    val refreshEvent = SingleLiveEvent<Void>()
    val scrollEvent = SingleLiveEvent<Void>()
    val promoEvent = SingleLiveEvent<Void>()
    val deepLink = SingleLiveEvent<String>()
    /**
     * Drives the pull-to-refresh spinner; it is set true only in onRefresh and false on any error
     * or success.
     */
    val loading = MutableLiveData<Boolean>()
    val overlay = SingleLiveEvent<RvOverlayData>()
    val retryEvent = SingleLiveEvent<Void>()

    init {
        loading.value = false
    }

    /**
     * For LOADING, ERROR and empty results the mapping returns null, so observers must ignore
     * nulls; for a non-empty success it returns the same items instance each time, now larger.
     */
    val itemsLiveData: LiveData<ArrayList<RVViewType>> = Transformations.map(repo.resultData) { it ->
        when (it.status) {
            // With no rows yet a full progress state is shown; otherwise only an overlay is posted
            // over the existing list.
            Resource.Status.LOADING -> {
                if (!hasItems()) {
                    showProgress()
                } else {
                    overlay.value = createOverlayData()
                }
                null
            }
            // A failure with no rows gets the full error state, while a failed later page only
            // fires retryEvent.
            Resource.Status.ERROR -> {
                loading.value = false
                if (!hasItems()) {
                    showError()
                } else {
                    retryEvent.call()
                }
                null
            }
            Resource.Status.SUCCESS -> {
                loading.value = false
                // A success counts as content only if it has banners or food counters; otherwise
                // it is handled as empty.
                if (!ListUtils.isNullOrEmpty(it.data?.banners?.banners) || !ListUtils.isNullOrEmpty(it.data?.foodCounters?.counters)) {

                    // Checked before anything is added, so the load-success event fires only when
                    // the list was empty.
                    if (!hasItems()) {
                        AnalyticsTracker.trackHomePageLoadSuccess()
                    }

                    items.apply {
                        val newItems = arrayListOf<RVViewType>()
                        // Banners are only added on the first load
                        if (!ListUtils.isNullOrEmpty(it.data?.banners?.banners) && !hasItems()) {

                            // Cannot be null here, because the guard above found the banner list
                            // non-empty.
                            val size = it.data?.banners?.banners?.size!!
                            // Sequences are 1-based; for example, three banners get sequences 1, 2
                            // and 3 inside one CarouselItem, while a lone banner becomes a
                            // SingleTileItem with sequence 1.
                            if (size == 1) {
                                ListUtils.getAt(it.data?.banners?.banners, 0)?.sequence = 1
                                val title = ListUtils.getAt(it.data?.banners?.banners, 0)?.attributes?.title ?: ""
                                newItems.add(SingleTileItem(title, ListUtils.getAt(it.data?.banners?.banners, 0)))
                                // Counts a view of the first banner at once, since it is visible
                                // without scrolling; trackItem reads the banner from the
                                // repository's current value.
                                trackItem(0)
                            } else {
                                val carouselList = arrayListOf<TileData>()
                                it.data?.banners?.banners?.forEachIndexed { index, element ->
                                    element.sequence = index + 1
                                    val title = element.attributes?.title ?: ""
                                    carouselList.add(TileData(title, element))
                                }
                                if (!ListUtils.isNullOrEmpty(carouselList)) {
                                    newItems.add(CarouselItem(carouselList))
                                    trackItem(0)
                                }
                            }

                        }
                        // Keeps at most one SearchItem in the list, even though this runs on every
                        // page.
                        var add = true
                        items.forEach {
                            if (it is SearchItem) add = false
                        }

                        if (add)
                            newItems.add(SearchItem())
                        // Collects ids of counters whose openNow is exactly true; counters with a
                        // null id are skipped.
                        val openIdList = arrayListOf<String>()

                        it.data?.foodCounters?.counters?.forEach { foodCounters ->
                            if (foodCounters.attributes?.openNow == true) {
                                foodCounters.id?.let { id -> openIdList.add(id) }
                            }
                            // A missing rating becomes 0.0 and a missing openNow is shown as open.
                            newItems.add(TileItem(foodCounters.id, foodCounters.attributes?.image, foodCounters.attributes?.name, foodCounters.attributes?.vendorName, foodCounters.attributes?.rating ?: 0.0, foodCounters.attributes?.openNowText?.text, foodCounters.attributes?.openNowIcon?.color, foodCounters.attributes?.waitingTime?.text, foodCounters.attributes?.waitingTimeIcon?.color, foodCounters.attributes?.openNow
                                    ?: true))
                        }

                        // Must run before addItems, because startMenuSync only acts while items is
                        // still empty, which limits it to first loads.
                        startMenuSync(openIdList)
                        addItems(newItems)
                        showContent()
                        retryEvent.call()
                        scrollEvent.call()
                    }
                    items
                } else {
                    // An empty first result shows the empty overlay; an empty later page only
                    // fires retryEvent.
                    if (!hasItems())
                        showEmptyOverlay()
                    else {
                        retryEvent.call()
                    }
                    null
                }
            }
        }
    }

    /**
     * Runs the cart cleanup on a new background thread, and only on a first load.
     */
    private fun startMenuSync(ids: List<String>) {
        if (!hasItems()) {
            val taskExecutor = MenuSyncTask(ids)
            Thread(taskExecutor).start()
        }
    }

    private fun addItems(newItems: List<RVViewType>) {
        items.addAll(newItems)
    }

    private fun hasItems() = this.items.size > 0

    override fun onItemClick(item: String?) {
        if (item != null)
            address.value = item
    }

    /**
     * Skipped while a request is loading, so scroll callbacks cannot start overlapping page loads.
     */
    fun loadMoreIfIdle() {
        if (!isBusy()) {
            repo.loadNextPage()
        }
    }

    /**
     * Only fires refreshEvent; the actual reload is left to whoever observes it.
     */
    override fun refresh() {
        refreshEvent.call()
    }


    /**
     * Tells the repository it is finished before the base class cleanup runs.
     */
    override fun onCleared() {
        repo.markFinished()
        super.onCleared()
    }

    /**
     * Its refresh listener routes to onOverlayButtonClick, which clears items and reloads.
     */
    override fun showEmptyOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.refreshListener = ViewListener { onOverlayButtonClick() }
        data.visibility = 1
        data.noContentType = 2
        val emptyState = EmptyStateConfig(-1)
        emptyState.setTitleResId(EmptyStateIds.noMoreRestaurantAddPlace)
        emptyState.setTitle(ResourceHelper.getString(R.string.welcome_to_digital_cafe))
        data.noContentData = emptyState
        overlayData.value = data
    }

    fun refreshIfIdle() {
        if (!isBusy()) {
            repo.reload()
        }
    }

    fun isLoading(): Boolean {
        return repo.resultData.value?.status == Resource.Status.LOADING
    }

    /**
     * Clearing items first makes the next success rebuild banners, the search row and the cart
     * cleanup as on a first load.
     */
    override fun onRefresh() {
        if (!isBusy()) {
            this.items.clear()
            loading.value = true
            refreshIfIdle()
        }
    }

    override fun onOverlayButtonClick() {
        if (!isBusy()) {
            this.items.clear()
            refreshIfIdle()
        }
    }

    fun hasMorePages(): Boolean {
        return repo.hasMore
    }

    private fun createOverlayData(): RvOverlayData {
        val rvOverlayData = RvOverlayData()
        rvOverlayData.visibility = 2
        return rvOverlayData
    }

    override fun onClick(item: Any?) {
        if (item is Item) {

            // The first matching branch wins; a "FoodCounter" with an empty address falls through
            // to the banner check.
            when {
                item.attributes?.type == "zpromo" -> promoEvent.call()

                item.attributes?.type == "FoodCounter" && !item.attributes?.address.isNullOrEmpty() ->
                    address.value = item.attributes?.address

                item.attributes?.type == "DeepLink" -> deepLink.value = item.attributes?.deepLink

                !item.attributes?.banner.isNullOrEmpty() -> banner.value = item.attributes?.banner
            }

            // Every Item click is tracked, whether or not any branch above fired.
            val userPrefs = UserPreferencesManager()
            val locationStore = LocationStore()
            AnalyticsTracker.trackBannerClick(userPrefs.userId, locationStore.loadFwLocation()?.city?.id, locationStore.loadFwLocation()?.building?.id, userPrefs.beneficiaryName, item.id, item.attributes?.type, item.sequence, repo.resultData.value?.data?.banners?.banners?.size)
        }
    }

    /**
     * Same check as isLoading; it gates the paging, refresh and overlay retry paths.
     */
    private fun isBusy(): Boolean {
        return this.repo.resultData.value?.status == Resource.Status.LOADING
    }

    // Tracks a banner view for every position passed between the old and the new one
    override fun onPositionChanged(oldPosition: Int, index: Int) {
        // Example: moving from 1 to 3 tracks positions 2 and 3, and moving from 3 to 1 tracks 2
        // and 1; an unchanged position tracks nothing.
        if (oldPosition > index) {
            if (oldPosition - 1 >= index)
                for (i in oldPosition - 1 downTo index) {
                    trackItem(i)
                }
        } else {
            if (oldPosition + 1 <= index)
                for (i in (oldPosition + 1)..index) {
                    trackItem(i)
                }
        }
    }

    /**
     * Looks up the banner at pos in the repository's latest data; when that lookup gives null,
     * nothing is sent.
     */
    private fun trackItem(pos: Int) {
        val banners = repo.resultData.value?.data?.banners?.banners
        val item = if (banners != null) ListUtils.getAt(banners, pos) else null
        if (item != null) {
            val userPrefs = UserPreferencesManager()
            val locationStore = LocationStore()
            AnalyticsTracker.trackBannerView(userPrefs.userId, locationStore.loadFwLocation()?.city?.id, locationStore.loadFwLocation()?.building?.id, userPrefs.beneficiaryName, item.id, item.attributes?.type, item.sequence, banners?.size)
        }
    }

    /**
     * Hands the ids of open counters to CartManager.removeClosedCarts.
     */
    private class MenuSyncTask(val ids: List<String>) : Runnable {

        override fun run() {
            CartManager.getInstance().removeClosedCarts(ids)
        }
    }

    /**
     * Ignores modelClass and always builds a HomeViewModel around the given repository.
     */
    class ViewModelFactory(private val repo: HomeViewModel2) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(repo) as T
        }
    }
}
