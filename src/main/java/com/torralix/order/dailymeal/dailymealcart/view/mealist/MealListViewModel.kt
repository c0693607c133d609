/*
 * Backs a meal strip. Binding a MealListItem stores it and pushes its meals into the owned
 * MealListAdapter. The saved-state accessors read and write the bound item's savedState, and they
 * do nothing when no item is bound.
 */
package com.torralix.order.dailymeal.dailymealcart.view.mealist

import android.os.Parcelable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.AdapterItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class MealListViewModel: ItemViewModel2<Any?>(), AdapterItem<MealListAdapter, Any?> {
    private var item : MealListItem? = null
    /**
     * Created once per view model and attached to the RecyclerView by the holder's init block.
     */
    val adapter = MealListAdapter()

    override fun setItem(item: Any?) {
        // The cast is non-nullable, so null or any other type throws.
        this.bindItem(item as MealListItem)
    }

    fun bindItem(item_T : MealListItem) {
        this.item = item_T
        adapter.setItems(item_T.dataList)
        notifyChange()
    }

    fun setSavedState(parcelable: Parcelable) {
        // A safe-call, so state saved before any bind is dropped.
        item?.savedState = parcelable
    }

    fun getSavedState(): Parcelable? = item?.savedState


}
