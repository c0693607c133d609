/*
 * Holds the item bound to a horizontal list row and the one adapter that the holder's RecyclerView
 * uses. setItem pushes the item's date slots into that adapter. restoreState writes the scroll
 * state onto the current item, and saveState reads it back.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist

import android.os.Parcelable
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.AdapterItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class HorizontalListViewModel(private val factoryInput: MealDateSlotViewModel.DateSlotListener?) : ItemViewModel2<HorizontalListItem>(), AdapterItem<HorizontalListAdapter, HorizontalListItem> {

    /**
     * Made once per view model, so the holder's init can attach it a single time and later setItem
     * calls only swap its items.
     */
    val adapter = HorizontalListAdapter(factoryInput)

    private var currentItem: HorizontalListItem? = null

    override fun setItem(item: HorizontalListItem) {
        currentItem = item
        adapter.setItems(item.items)
        notifyChange()
    }

    fun restoreState(parcelable: Parcelable) {
        // Ignored while no item has been bound.
        currentItem?.scrollState = parcelable
    }

    fun saveState(): Parcelable? {
        return currentItem?.scrollState
    }
}
