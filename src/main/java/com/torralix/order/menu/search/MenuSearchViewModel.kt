/*
 * Filters the cart's menu by the typed query and publishes the matches as stepper rows. The text
 * watcher stores the text on each change and rebuilds the results after it. updateResults needs at
 * least two characters and otherwise restores the start-typing hint. buildResults walks every
 * category's items from the shared CartViewModel instance and keeps names that contain the query,
 * ignoring case. It fills each row with the cart's counter id and the item's current quantity.
 * Quantity changes from result rows go to the cart's addItem.
 */
package com.torralix.order.menu.search

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.torralix.order.R
import com.torralix.order.globalsearch.SearchResultAdapter
import com.torralix.order.menu.api.CartViewModel
import com.torralix.order.menu.stepper.StepperItem
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper

class MenuSearchViewModel : ViewModel(), SearchResultAdapter.SearchResultListener {

    /**
     * Latest text from the watcher, null before any typing.
     */
    var query: String? = null
    val hintText: MutableLiveData<String> = MutableLiveData()
    /**
     * VISIBLE while a hint should show, GONE once matches are published.
     */
    val resultsVisibility: MutableLiveData<Int> = MutableLiveData()
    val results: MutableLiveData<List<RVViewType>> = MutableLiveData()

    val textWatcher: TextWatcher

    init {
        hintText.value = ResourceHelper.getString(R.string.start_typing)
        resultsVisibility.value = View.VISIBLE

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                query = s?.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                updateResults()
            }
        }
    }

    private fun updateResults() {
        // TextUtils.isEmpty is true for null, so query is non-null when !! runs; "a" resets the
        // hint, while "pa" runs a search.
        if (!TextUtils.isEmpty(query) && query!!.length >= 2) {
            val results = buildResults()

            // With no matches, results keeps its previous value and only the hint and visibility
            // change.
            if (ListUtils.isNullOrEmpty(results)) {
                hintText.value = ResourceHelper.getString(R.string.order_search_no_results_found)
                resultsVisibility.value = View.VISIBLE
            } else {
                this@MenuSearchViewModel.results.value = results
                resultsVisibility.value = View.GONE
            }
        } else {
            hintText.value = ResourceHelper.getString(R.string.start_typing)
            resultsVisibility.value = View.VISIBLE
        }
    }

    private fun buildResults(): MutableList<RVViewType> {
        val results = mutableListOf<RVViewType>()
        // Keyed by item id, so an id present in two categories yields one row, with the later one
        // winning; HashMap iteration means row order does not follow menu order.
        val addedItems = HashMap<String, StepperItem>()

        CartViewModel.getInstance()?.menuLiveData?.value?.data?.data?.attributes?.foodItems?.forEach { category ->
            category.items?.data?.forEach { item ->
                item.attributes?.name?.let { itemName ->
                    if (itemName.contains(query ?: "", true)) {
                        // Every match without an id shares the empty-string key and collapses into
                        // one row.
                        val itemId = item.id ?: ""
                        val counterId = CartViewModel.getInstance()?.counterId ?: ""
                        val price = item.attributes?.price ?: 0.0

                        // Items not yet in the cart start at quantity 0.
                        val quantity = CartViewModel.getInstance()?.quantityMap?.get(itemId) ?: 0

                        addedItems[itemId] = StepperItem(
                                itemName,
                                itemId,
                                counterId,
                                price,
                                tax = item.attributes?.tax ?: false,
                                isVeg = item.attributes?.isVeg ?: false,
                                vegType = item.attributes?.vegType ?: 0,
                                subtitle = item.attributes?.description,
                                imageUrl = item.attributes?.vegTagImage,
                                quantity = quantity
                        )
                    }
                }
            }
        }

        if (addedItems.size > 0) {
            addedItems.entries.forEach { entry ->
                val key = entry.key
                val item = entry.value
                results.add(item)
            }

        }

        return results
    }

    /**
     * A null item id is passed on as an empty string, and counterId is not forwarded.
     */
    override fun onQuantityChanged(itemId: String?, counterId: String?, quantityAfterChange: Int, addedPrice: Int, minimumCartPrice: Double) {
        CartViewModel.getInstance()?.addItem(itemId ?: "", quantityAfterChange, addedPrice, minimumCartPrice)
    }
}
