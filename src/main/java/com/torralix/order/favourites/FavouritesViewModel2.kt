/*
 * Loads favourites, reads each item's quantity from the cart store into quantityMap, and keeps
 * running cart totals. On success, applyResponse runs on the executor before the response is
 * posted. updateQuantity then shifts the totals by a delta from latestTotals, under the same lock,
 * and removes or adds the cart entry. Cart entries are built from the response held in
 * responseLiveData, so adding works only after a successful load has been delivered.
 */
package com.torralix.order.favourites

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.favourites.api.FavouritesFetcher
import com.torralix.order.globalsearch.api.models.SearchResponse
import com.torralix.order.menu.api.models.db.CounterEntity
import com.torralix.order.menu.api.models.db.ItemEntity
import com.torralix.order.menu.cart.CartStore
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import java.util.concurrent.Executor

class FavouritesViewModel2(private val favouritesFetcher: FavouritesFetcher, private val executor: Executor, private val menuInteractor: CartStore) {

    /**
     * Current load state; findMenuItem and buildCartItem read its success data to build cart
     * entries.
     */
    val responseLiveData = MutableLiveData<Resource<SearchResponse>>()
    /**
     * Maps item id to cart quantity from the last applyResponse, with 0 for items not in the cart.
     */
    val quantityMap by lazy { HashMap<String, Int>() }
    val totalsLiveData = MutableLiveData<Pair<Int, Double>>()
    // Latest totals as computed on the executor, ahead of any pending postValue.
    private var latestTotals: Pair<Int, Double>? = null

    @JvmName("loadFavourites")
    fun loadFavourites() {
        responseLiveData.value = Resource.loading<SearchResponse>()
        favouritesFetcher.fetchFavourites(object : ResourceCallback<SearchResponse> {
            override fun onSuccess(response: SearchResponse) {
                // quantityMap is already filled when success is posted, because applyResponse runs
                // first on the same task.
                executor.execute {
                    applyResponse(response)
                    responseLiveData.postValue(Resource.success(response))
                }
            }

            override fun onError(e: Throwable?) {
                responseLiveData.value = Resource.error(e?.message)
            }
        })
    }

    /**
     * Example: A in the cart with quantity 2 at 50.0 and B absent give A=2, B=0 and totals (2,
     * 100.0).
     */
    private fun applyResponse(response: SearchResponse) {
        var totalItems = 0
        var totalPrice = 0.0
        response.data?.foodItems?.items?.forEach {
            // Items without an id are skipped and get no quantityMap entry.
            val itemId = it.id ?: return@forEach
            val item = menuInteractor.getItem(itemId)
            if (item != null) {
                quantityMap[itemId] = item.quantity
                totalItems += item.quantity
                totalPrice += item.quantity * item.price
            } else {
                quantityMap[itemId] = 0
            }
        }
        // The lock keeps this write from interleaving with the read-modify-write in
        // updateQuantity.
        synchronized(this) {
            latestTotals = totalItems to totalPrice
            totalsLiveData.postValue(totalItems to totalPrice)
        }
    }

    // Shifts the running totals by the quantity change, then syncs the cart
    @JvmName("updateQuantity")
    fun updateQuantity(menuItemId: String, counterId: String, quantity: Int, previousQuantity: Int, price: Double) {

        executor.execute {

            synchronized(this) {
                // Example: totals (3, 150.0) and a change from 1 to 3 at 40.0 give (5, 230.0).
                val totals = latestTotals?.let {
                    val totalItems = it.first + (quantity - previousQuantity);
                    val totalPrice = it.second + price * (quantity - previousQuantity);
                    totalItems to totalPrice
                } ?: (quantity to price * quantity)
                latestTotals = totals
                totalsLiveData.postValue(totals)
            }

            // A zero or negative quantity drops the item; otherwise both entities come from the
            // held response, and nothing is added if either lookup fails.
            if (quantity <= 0) menuInteractor.removeItem(menuItemId)
            else {
                val counter = findMenuItem(counterId)
                val item = buildCartItem(menuItemId, quantity)
                if (counter != null && item != null) {
                    menuInteractor.addToCart(item, counter)
                }
            }

        }
    }

    @JvmName("findMenuItem")
    private fun findMenuItem(counterId: String): CounterEntity? {
        // Every counter is scanned, so the last matching id wins; missing attributes become empty
        // strings and zero tax.
        var menuItem: CounterEntity? = null
        responseLiveData.value?.data?.data?.foodCounters?.counters?.forEach {
            if (it.id == counterId) {
                menuItem = CounterEntity(
                        counterId,
                        it.attributes?.name ?: "",
                        it.attributes?.image ?: "",
                        it.attributes?.vendorName ?: "",
                        it.attributes?.tax?.cgst ?: 0.0,
                        it.attributes?.tax?.sgst ?: 0.0
                )
            }
        }

        return menuItem
    }

    @JvmName("buildCartItem")
    private fun buildCartItem(itemId: String, quantity: Int): ItemEntity? {
        var menuItem: ItemEntity? = null
        responseLiveData.value?.data?.data?.foodItems?.items?.forEach {
            if (it.id == itemId) {
                menuItem = ItemEntity(
                        itemId,
                        it.attributes?.foodCounterId ?: "",
                        it.attributes?.name ?: "",
                        it.attributes?.vegTagImage ?: "",
                        quantity,
                        it.attributes?.price ?: 0.0,
                        it.attributes?.tax ?: false,
                        it.attributes?.calories ?: ""
                )
            }
        }
        return menuItem
    }

    /**
     * Reruns applyResponse on the held response to reread cart quantities, and does nothing when
     * the current resource has no data.
     */
    fun reapplyResponse() {
        responseLiveData.value?.data?.let { response ->
            executor.execute {
                applyResponse(response)
                responseLiveData.postValue(Resource.success(response))
            }
        }
    }
}
