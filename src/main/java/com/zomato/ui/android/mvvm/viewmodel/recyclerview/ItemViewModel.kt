/*
 * A view model holding one nullable item; setItem stores it and calls notifyChange, while addItem
 * and setCurrentItem store it without notifying.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.android.mvvm.viewmodel.ViewModel

abstract class ItemViewModel<ITEM_T> : ViewModel(), ItemReceiver<ITEM_T> {

    @JvmField
    protected var item: ITEM_T? = null

    fun getItem(): ITEM_T? {
        return item
    }

    override fun setItem(item: ITEM_T) {
        this.item = item
        notifyChange()
    }

    /**
     * Unlike setItem, accepts null and skips notifyChange, so bound views are not refreshed.
     */
    fun addItem(item: ITEM_T?) {
        this.item = item
    }

    /**
     * The item being shown; stored without notifyChange, like addItem.
     */
    fun setCurrentItem(item: ITEM_T?) {
        this.item = item
    }

    fun getCurrentItem(): ITEM_T? {
        return item
    }

}
