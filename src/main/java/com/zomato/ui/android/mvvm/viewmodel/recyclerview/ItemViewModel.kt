package com.zomato.ui.android.mvvm.viewmodel.recyclerview

abstract class ItemViewModel<ITEM_T> : BaseItemViewModel<ITEM_T>() {

    private var item: ITEM_T? = null

    fun getItem(): ITEM_T? {
        return item
    }

    override fun setItem(item: ITEM_T) {
        this.item = item
        notifyChange()
    }

    /**
     * Unlike setItem, stores without notifyChange, so bound views are not refreshed.
     */
    fun addItem(item: ITEM_T?) {
        this.item = item
    }

}
