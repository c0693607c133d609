/*
 * Holds one counter's menu and the cart quantities of its items, and keeps a running item count
 * and price total. A menu load through reload or dispatchEvent posts a loading state; on success,
 * the executor fills the price table, copies quantities from CartManager and posts the menu.
 * addItem and refreshCartItems later change quantities and recompute the total. quantityMap is
 * written on the calling thread and read on the executor, so every access synchronizes on the map
 * itself. The companion object keeps one shared instance, which each create call replaces.
 */
package com.torralix.order.menu.api

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.menu.api.fetch.MenuFetcher
import com.torralix.order.menu.api.models.MenuResponse
import com.torralix.order.menu.api.models.db.CounterEntity
import com.torralix.order.menu.api.models.db.ItemEntity
import com.torralix.order.menu.cart.CartManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.mvvm.b.MvvmPresenter
import java.util.concurrent.Executor

/**
 * The private constructor means instances come only from create, which also stores the new
 * instance as the shared one.
 */
class CartViewModel private constructor(
    val counterId: String,
    private val menuFetcher: MenuFetcher,
    private val executor: Executor
) : MvvmPresenter<MvvmPresenter.ViewCallbacks>() {

    val menuLiveData: MutableLiveData<Resource<MenuResponse>> = MutableLiveData()
    /**
     * Holds the total item count and total price; recalculateTotal posts it from the executor
     * thread.
     */
    val cartTotalLiveData: MutableLiveData<Pair<Int, Double>> = MutableLiveData()

    /**
     * Maps item id to cart quantity; lock on this map before reading or writing it.
     */
    val quantityMap by lazy { hashMapOf<String, Int>() }
    /**
     * Maps item id to unit price from the last loaded menu; an id missing here is priced at 0.0 in
     * totals.
     */
    private val priceMap by lazy { hashMapOf<String, Double>() }
    /**
     * Becomes true only after a successful load has been posted; until then refreshCartItems does
     * nothing.
     */
    private var loaded: Boolean = false

    override fun reload() {
        dispatchEvent(null, null)
    }

    override fun dispatchAction(name: String?, params: MutableMap<String, String>?) {
    }

    override fun dispatchEvent(name: String?, params: MutableMap<String, String>?) {
        // Loads the menu of the counter and restores the cart quantities
        menuLiveData.value = Resource.loading()
        menuFetcher.fetchMenu(counterId, object : ResourceCallback<MenuResponse> {
            override fun onSuccess(response: MenuResponse) {
                // The table work runs on the executor, so results are published with postValue
                // rather than by setting value.
                executor.execute {
                    populatePriceMap(response)
                    restoreQuantities(response)
                    AnalyticsTracker.trackCounterPageOpenedSuccess(counterId)
                    menuLiveData.postValue(Resource.success(response))
                    loaded = true
                }
            }

            override fun onError(t: Throwable?) {
                menuLiveData.value = Resource.error()
            }

        })
    }

    /**
     * The quantity is stored at once under the lock, so the recalculation queued next already
     * counts it.
     */
    fun addItem(itemId: String, qty: Int, categoryPosition: Int, price: Double) {
        synchronized(quantityMap) { quantityMap.put(itemId, qty) }
        executor.execute {
            recalculateTotal()
            // Looking up the item in the menu to store it in the cart together with its counter
            menuLiveData.value?.data?.let { menuResponse ->
                menuResponse.data?.attributes?.foodItems?.forEach {
                    it.items?.data?.forEach {
                        if (it.id == itemId) {
                            val item = ItemEntity(
                                itemId,
                                menuResponse.data?.id ?: "",
                                it.attributes?.name ?: "",
                                it.attributes?.vegTagImage ?: "",
                                qty,
                                it.attributes?.price ?: 0.0,
                                it.attributes?.tax ?: false,
                                it.attributes?.calories ?: ""
                            )
                            val counter = CounterEntity(
                                menuLiveData.value?.data?.data?.id ?: "",
                                menuLiveData.value?.data?.data?.attributes?.name ?: "",
                                menuLiveData.value?.data?.data?.attributes?.image ?: "",
                                menuLiveData.value?.data?.data?.attributes?.vendorName ?: "",
                                menuLiveData.value?.data?.data?.attributes?.taxes?.cgst ?: 0.0,
                                menuLiveData.value?.data?.data?.attributes?.taxes?.sgst ?: 0.0
                            )
                            CartManager.getInstance().addToCart(item, counter)
                        }
                    }
                }
            }
        }
    }

    fun recalculateTotal() {
        var totalIetms: Int = 0
        var totalPrice: Double = 0.0
        // The total iterates over a copy taken under the lock, so the lock is not held during the
        // sum. With quantities a=2, b=0, c=1 and prices a=50.0, c=30.0, b is skipped and the
        // result is count 3, total 130.0.
        synchronized(quantityMap) { HashMap(quantityMap) }.entries.forEach {
            if (it.value > 0) {
                totalIetms += it.value
                totalPrice += it.value * (priceMap.get(it.key) ?: 0.0)
            }
        }
        cartTotalLiveData.postValue(
            Pair(
                totalIetms,
                totalPrice
            )
        )
    }

    private fun populatePriceMap(menuResponse: MenuResponse) {
        menuResponse.data?.attributes?.foodItems?.forEach { foodItemsResponse ->
            foodItemsResponse.items?.data?.forEach { item ->
                priceMap[item.id ?: ""] = item.attributes?.price ?: 0.0
            }
        }
    }

    /**
     * Sets each menu item to its CartManager quantity, or 0 if it is not in the cart. Items with a
     * null id are skipped, and the total is recomputed afterwards.
     */
    private fun restoreQuantities(menuResponse: MenuResponse) {
        synchronized(quantityMap) {
        menuResponse.data?.attributes?.foodItems?.forEach { foodItemsResponse ->
            foodItemsResponse.items?.data?.forEach { responseItem ->
                val item = CartManager.getInstance().getItem(responseItem.id ?: return@forEach)
                item?.let {
                    quantityMap[responseItem.id ?: return@forEach] = it.quantity
                } ?: kotlin.run {
                    quantityMap[responseItem.id ?: return@forEach] = 0
                }

            }
        }
        }
        recalculateTotal()
    }

    fun refreshCartItems() {
        if (loaded) {
            executor.execute {
                // Reuses the menu already loaded and posts it again as success, so observers bind
                // the refreshed quantities.
                menuLiveData.value?.data?.let { menuResponse ->
                    restoreQuantities(menuResponse)
                    menuLiveData.postValue(Resource.success(menuResponse))
                }
            }
        }
    }

    companion object {
        private var instance: CartViewModel? = null

        fun create(
            counterId: String,
            menuFetcher: MenuFetcher,
            executor: Executor
        ): CartViewModel {
            instance = CartViewModel(counterId, menuFetcher, executor)
            return instance!!
        }

        /**
         * Returns null before any create call or after clearInstance.
         */
        fun getInstance() = instance

        fun clearInstance() {
            instance = null
        }
    }
}
