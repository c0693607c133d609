/*
 * Holds the items of one horizontal list row. Binding a SnippetListData hands its list to one
 * MealHomeViewHolderFactory adapter and keeps the item, so scroll state can be saved on it and
 * read back.
 */
package com.torralix.order.dailymeal.mealhome.view.carousel

import android.os.Parcelable
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.AdapterItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class HorizontalListViewModel(repository: StringCallback? = null) : ItemViewModel2<Any?>(), AdapterItem<MealHomeViewHolderFactory, Any?> {

    private var currentItem:SnippetListData? =null
    override fun setItem(item: Any?) {
        // The cast throws on null or on any other type.
        bind((item as SnippetListData))
    }

    val adapter =  MealHomeViewHolderFactory(repository)

    fun bind(item: SnippetListData) {
        this.currentItem = item
        val list = item.dataList
        adapter.setItems(list)
        notifyChange()
    }

    fun storeScrollState(parcelable: Parcelable) {
        currentItem?.savedState = parcelable
    }

    fun getScrollState(): Parcelable? {
        return currentItem?.savedState
    }
}
