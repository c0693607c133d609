/*
 * Backs a single button row: bind or setItem stores a ZukButtonItem and calls notifyChange so the
 * layout re-reads the title. notifyClick forwards each click to whichever ClickListener was set,
 * and does nothing without one.
 */
package com.torralix.order.dailymeal.mealplanstatus.view.zukbutton

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class ZukButtonViewModel : ItemViewModel2<Any?>() {
    private var item: ZukButtonModels.ZukButtonItem? = null
    private var listener: ClickListener? = null

    fun bind(item: ZukButtonModels.ZukButtonItem?) {
        this.item = item
        notifyChange()
    }

    override fun setItem(o: Any?) {
        bind(o as ZukButtonModels.ZukButtonItem?)
    }

    /**
     * Empty text when nothing is bound.
     */
    fun getTitle(): String = item?.title ?: ""

    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }

    fun notifyClick() {
        listener?.notifyClick()
    }

    companion object ZukButtonModels {
        class ZukButtonItem(val title: String) : RVViewType {
            // View type id of the button snippet
            override fun getViewType(): Int = 43771
        }
    }

    /**
     * Callback invoked on each click of the button row.
     */
    interface ClickListener {
        fun notifyClick()
    }
}
