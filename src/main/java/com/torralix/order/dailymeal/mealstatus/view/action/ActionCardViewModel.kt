/*
 * Holds one action card's title and subtitle for data binding and passes taps to an optional
 * listener. setItem stores the item through bind, and notifyChange makes the bound views re-read
 * the getters.
 */
package com.torralix.order.dailymeal.mealstatus.view.action

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class ActionCardViewModel : ItemViewModel2<Any?>() {

    private var item: Companion.ActionCardItem? = null
    private var listener: ActionCardListener? = null

    interface ActionCardListener {
        fun onAction()
    }

    companion object {

        class ActionCardItem(val title: String?, val subtitle: String?) : RVViewType {
            override fun getViewType(): Int
                = 43978
        }
    }

    override fun setItem(`object`: Any?) {
        // Any other type makes this cast throw, while a null passes and bind then keeps the
        // previous item.
        bind(`object` as Companion.ActionCardItem?)
    }

    fun bind(item: Companion.ActionCardItem?) {
        if (item == null) return
        this.item = item
        notifyChange()
    }

    fun setListener(listener: ActionCardListener?) {
        this.listener = listener
    }

    fun getTitle(): String? {
        return item?.title
    }

    fun getSubtitle(): String? {
        return item?.subtitle
    }

    fun triggerAction() {
        listener?.onAction()
    }
}
