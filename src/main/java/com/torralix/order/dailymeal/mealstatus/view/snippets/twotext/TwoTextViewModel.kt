/*
 * Keeps one title-and-subtitle item for its bound layout. setItem casts the incoming object,
 * updateItem stores it unless it is null and calls notifyChange, and both getters return null
 * until an item is stored.
 */
package com.torralix.order.dailymeal.mealstatus.view.snippets.twotext

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class TwoTextViewModel: ItemViewModel2<Any?>() {

    private var item: Items.Item? = null

    /**
     * A non-null object of another type makes this cast throw.
     */
    override fun setItem(o: Any?) {
        updateItem(o as Items.Item?)
    }

    fun updateItem(item: Items.Item?) {
        if (item == null) return
        this.item = item
        notifyChange()
    }

    fun getTitle() = item?.title

    fun getSubtitle() = item?.subtitle

    companion object Items {
        class Item(val title: String?,
                   val subtitle: String?) : RVViewType {
            override fun getViewType(): Int {
                // view type of the two-text snippet
                return 43979
            }
        }
    }
}
