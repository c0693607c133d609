/*
 * Drives a search screen. Text-field callbacks decide when to ask the repository for results. The
 * repository's LiveData are mapped into stepper rows along with loading, empty and hint signals.
 * Quantity changes from rows go back to the repository, which adjusts the running totals exposed
 * through quantityTotals. The text callbacks and the result mapping both write the same three
 * state fields, so whichever runs last sets what the screen shows.
 */
package com.torralix.order.globalsearch

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView
import com.library.zomato.liteorder.ui.SearchEditTextLayout
import com.torralix.order.R
import com.torralix.order.location.model.LocationStore
import com.torralix.order.menu.stepper.StepperItem
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitroSearch.SearchInputListener

class GlobalSearchViewModel(private val repository: SearchRepository) : ViewModel(),
    SearchEditTextLayout.Interaction, SearchResultAdapter.SearchResultListener, SearchInputListener {

    val hintText = SingleLiveEvent<String>()
    val emptyState = SingleLiveEvent<Boolean>()
    val loadingState = SingleLiveEvent<Boolean>()

    val locationText: MutableLiveData<String> = MutableLiveData()
    val locationArea: MutableLiveData<String> = MutableLiveData()

    /**
     * Starts in the idle state, with the prompt hint and the empty view, the same state that
     * onSearchCleared and an empty query restore.
     */
    init {

        hintText.value = ResourceHelper.getString(R.string.start_typing)
        emptyState.value = true
    }


    val defaultLocationHeader: String = ResourceHelper.getString(R.string.default_location_header_title)

    /**
     * Passes the repository's totals through unchanged: the pair holds the total item count and
     * the sum of quantity times price.
     */
    val quantityTotals: LiveData<Pair<Int, Double>> = Transformations.map(repository.quantityTotals) {
        it
    }

    /**
     * LOADING and ERROR map to null, so observers get no list, and the state flags are set as a
     * side effect. Transformations.map only runs while the result has an active observer, so these
     * flags change only while something observes searchResults.
     */
    val searchResults: LiveData<List<RVViewType>?> = Transformations.map(repository.searchResults) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    loadingState.value = true
                    null
                }

                Resource.Status.ERROR -> {
                    loadingState.value = false
                    // The repository posts ERROR both for failed requests and for successful
                    // responses with no items, so both cases show the no-results hint.
                    hintText.value = ResourceHelper.getString(R.string.no_results)
                    emptyState.value = true
                    null
                }
                Resource.Status.SUCCESS -> {

                    val stepperItems = ArrayList<StepperItem>()

                    // Missing fields fall back to an empty string, 0, 0.0 or false. The quantity
                    // comes from quantityMap, which the repository fills for every item with an id
                    // before posting SUCCESS, so an item with a null id gets the id "" and
                    // quantity 0.
                    resource.data?.data?.foodItems?.items?.forEach { it ->
                        val attributes = it.attributes

                        val name = attributes?.name ?: ""
                        val id = it.id ?: ""

                        val s = StepperItem(
                            itemName = name,
                            itemId = id,
                            counterId = attributes?.foodCounterId ?: "",
                            price = attributes?.price ?: 0.0,
                            maxCount = attributes?.maxCount ?: 0,
                            isBestseller = attributes?.isBestseller ?: false,
                            subtitle = attributes?.description,
                            imageUrl = attributes?.vegTagImage,
                            note = attributes?.calories,
                            isNew = attributes?.isNew ?: false,
                            quantity = repository.quantityMap[id]?:0)
                        stepperItems.add(s)
                    }

                    loadingState.value = false
                    emptyState.value = false
                    stepperItems
                }
            }


    }

    /**
     * Holds the last text seen by onTextChanged; afterTextChanged reads it, so it relies on the
     * widget calling onTextChanged first.
     */
    private var searchQuery: String? = null

    /**
     * Clearing the field resets the idle state but does not cancel a search already in flight, so
     * a later SUCCESS can still replace the rows.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        searchQuery = s?.toString()
        if(TextUtils.isEmpty(searchQuery)) {
            hintText.setValue(ResourceHelper.getString(R.string.start_typing))
            emptyState.setValue(true)
            loadingState.setValue(false)
        }
    }

    /**
     * For example, typing "p" does nothing and "pi" calls repository.search("pi"); every further
     * keystroke starts another search.
     */
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(searchQuery)) {
            return
        }
        // Search starts only once at least two characters are typed
        searchQuery?.let {
            if (it.length < 2) {
                return
            }
            repository.search(it)
        }
    }

    override fun onSearchCleared() {
        hintText.setValue(ResourceHelper.getString(R.string.start_typing))
        emptyState.setValue(true)
        loadingState.setValue(false)

    }

    override val title: GlobalSearchViewModel get() {
        return this
    }

    override val hint: String get() {
        return ResourceHelper.getString(R.string.fw_search_title) ?: ""
    }

    /**
     * Returning true reports every editor action as handled, so the field's default action does
     * not run.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onFilterClick() {

    }

    /**
     * A row without a menu item id or counter id is dropped, so neither the totals nor the cart
     * change.
     */
    override fun onQuantityChanged(menuItemId: String?, counterId: String?, quantity: Int, previousQuantity: Int, price: Double) {
        if (menuItemId == null || counterId == null)
            return
        repository.updateCartItem(menuItemId, counterId, quantity, previousQuantity, price)
    }

    /**
     * Sets the values with setValue, so it must be called on the main thread.
     */
    fun updateLocation() {
        val locationStore = LocationStore()
        val fwLocation = locationStore.loadFwLocation()
        locationText.value = "${fwLocation.building?.name}, ${fwLocation.location?.name}"
        locationArea.value = fwLocation.city?.name
    }

    /**
     * create ignores modelClass and always builds a GlobalSearchViewModel with the given
     * repository.
     */
    class GlobalSearchViewModelFactory(private val repo: SearchRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GlobalSearchViewModel(repo) as T
        }
    }
}
