/*
 * Runs searches and keeps the cart in step with them. search posts LOADING and then, for a
 * non-empty response, moves to the executor to read each item's cart quantity into quantityMap and
 * the totals before posting SUCCESS. updateCartItem adjusts the totals on the calling thread, then
 * writes the cart on the executor using entities rebuilt from the latest search response. Cart
 * writes therefore depend on whatever response searchResults last held.
 */
package com.torralix.order.globalsearch

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.globalsearch.api.SearchRepository as SearchResultFetcher
import com.torralix.order.globalsearch.api.models.SearchResponse
import com.torralix.order.menu.api.models.db.CounterEntity
import com.torralix.order.menu.api.models.db.ItemEntity
import com.torralix.order.menu.cart.CartStore
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import java.util.concurrent.Executor

class SearchRepository(
    private val searchResultFetcher: SearchResultFetcher,
    private val executor: Executor,
    private val menuInteractor: CartStore)
{


    /**
     * It is written with setValue inside the fetch callbacks, which is only legal on the main
     * thread, and with postValue from the executor.
     */
    val searchResults = MutableLiveData<Resource<SearchResponse>>()
    val quantityTotals = MutableLiveData<Pair<Int, Double>>()

    /**
     * Maps item id to cart quantity for the items of each successful response. It is written on
     * the executor and read by the view model while building rows, and entries from earlier
     * searches are kept.
     */
    val quantityMap: HashMap<String, Int> by lazy { HashMap<String, Int>() }

    fun search(query: String) {

        searchResults.value = Resource.FACTORY.loading()

        searchResultFetcher.search(query, object : ResourceCallback<SearchResponse> {
            override fun onSuccess(response: SearchResponse) {

                // An empty or missing item list is reported as ERROR with no message.
                if(ListUtils.isNullOrEmpty(response.data?.foodItems?.items)) {
                    searchResults.value = Resource.FACTORY.error()
                } else {
                    executor.execute {

                        // The totals are computed before posting, so quantityMap is complete when
                        // the SUCCESS mapping reads it.
                        computeQuantityTotals(response)

                        searchResults.postValue(Resource.FACTORY.success(response))
                    }
                }
            }

            override fun onError(e: Throwable?) {
                searchResults.value = Resource.FACTORY.error(e?.message)
            }
        })


    }

    /**
     * Example: item A in the cart (2 at 50.0) and item B not in the cart give A=2, B=0 and totals
     * (2, 100.0). Items with a null id are skipped.
     */
    private fun computeQuantityTotals(response: SearchResponse) {
        var totalQuantity = 0
        var totalPrice = 0.0
        response.data?.foodItems?.items?.forEach {

            if (it.id != null) {
                val orderItem = menuInteractor.getItem(it.id)
                if (orderItem != null) {
                    quantityMap[it.id] = orderItem.quantity
                    totalQuantity += orderItem.quantity
                    totalPrice += orderItem.quantity * orderItem.price
                } else {
                    quantityMap[it.id] = 0
                }
            }
        }
        quantityTotals.postValue(Pair(totalQuantity, totalPrice))
    }



    /**
     * The totals change by the delta at once, before the cart write. Example: totals (2, 100.0)
     * with a 50.0 item going from 2 to 3 give (3, 150.0). With no totals yet, quantity 3 at 50.0
     * gives (3, 150.0).
     */
    fun updateCartItem(menuItemId: String, counterId: String, quantity: Int, previousQuantity: Int, price: Double) {
        val currentValue = quantityTotals.value
        if (currentValue != null) {
            val totalQuantity = currentValue.first + (quantity - previousQuantity)
            val totalPrice = currentValue.second + (price * (quantity - previousQuantity))
            quantityTotals.value = Pair(totalQuantity, totalPrice)
        } else {
            quantityTotals.value = Pair(quantity, price * quantity)
        }
        // A quantity of zero or less removes the item. Otherwise the cart is written only when
        // both the item and its counter are found in the current response.
        executor.execute {
            if (quantity <= 0) {
                menuInteractor.removeItem(menuItemId)
            } else {

                val menuCounter = buildMenuItem(counterId)
                val menuItem = buildMenuItemDetail(menuItemId, quantity)
                if (menuCounter != null && menuItem != null) {
                    menuInteractor.addToCart(menuItem, menuCounter)
                }
            }
        }

    }

    /**
     * Scans the current response's items. If several share the id, the last one wins; the result
     * is null when none match.
     */
    private fun buildMenuItemDetail(id: String, quantity: Int): ItemEntity? {
        var menuItem: ItemEntity? = null
        searchResults.value?.data?.data?.foodItems?.items?.forEach {
            if (it.id == id) {
                val counterId = it.attributes?.foodCounterId ?: ""
                val name = it.attributes?.name ?: ""
                val directions = it.attributes?.vegTagImage ?: ""
                val price = it.attributes?.price ?: 0.0
                val tax = it.attributes?.tax ?: false
                val note = it.attributes?.calories ?: ""
                menuItem = ItemEntity(
                    itemId = id,
                    counterId = counterId,
                    itemName = name,
                    vegTagImageUrl = directions,
                    price = price,
                    quantity = quantity,
                    shouldApplyTax = tax,
                    calories = note
                )
            }
        }
        return menuItem
    }

    /**
     * Scans the current response's counters the same way; the result is null when no counter has
     * this id.
     */
    private fun buildMenuItem(id: String): CounterEntity? {
        var menuCounter: CounterEntity? = null
        searchResults.value?.data?.data?.foodCounters?.counters?.forEach {
            if (it.id == id) {
                val name = it.attributes?.name ?: ""
                val image = it.attributes?.image ?: ""
                val vendorName = it.attributes?.vendorName ?: ""
                val cgst = it.attributes?.tax?.cgst ?: 0.0
                val sgst = it.attributes?.tax?.sgst ?: 0.0
                menuCounter = CounterEntity(
                    id = id,
                    counterName = name,
                    address = image,
                    imageUrl = vendorName,
                    latitude = cgst,
                    longitude = sgst
                )
            }
        }
        return menuCounter
    }



}
