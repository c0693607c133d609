/*
 * Holds the data for one support row and exposes it to the layout through getters. setItem casts
 * the incoming object and stores it, notifyChange refreshes the bound views, and notifyListener
 * passes the stored call number to the registered Listener.
 */
package com.torralix.order.dailymeal.mealstatus.view.snippets.support

import com.torralix.order.dailymeal.mealstatus.model.SupportAttributes
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class SupportViewModel2 : ItemViewModel2<Any?>() {

    private var item: Items.Item? = null
    private var listener: Listener? = null

    interface Listener {
        fun onCallNumber(number: String?)
    }

    /**
     * The cast throws for a non-null object of another type. A null item is ignored by updateItem,
     * so the row keeps its last data.
     */
    override fun setItem(o: Any?) {
        updateItem(o as Items.Item?)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun getTitle() = item?.model?.title

    fun getCallInfoText() = item?.model?.callInfo?.text

    fun getSubtitle() = item?.model?.callInfo?.text

    fun getIconUrl() = item?.model?.imageUrl

    fun updateItem(item: Items.Item?) {
        if (item == null) return
        this.item = item
        notifyChange()
    }

    fun notifyListener() {
        // Before any item is stored, the listener gets null as the number.
        listener?.onCallNumber(item?.model?.callInfo?.number)
    }

    companion object Items {
        class Item(val model: SupportAttributes): RVViewType {
            override fun getViewType(): Int {
                // view type of the support snippet
                return 43981
            }
        }
    }
}
