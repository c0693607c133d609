/*
 * Feeds a title row's text to data binding. The title reads as empty until a TitleItem with a
 * non-null title is bound.
 */
package com.torralix.order.dailymeal.mealhistory.view.items.title

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class TitleViewModel : ItemViewModel2<Any>() {
    companion object {
        class TitleItem internal constructor() : RVViewType {
            var title: String? = null
                private set

            /**
             * Must match the TitleViewHolder case in MealHistoryAdapter.newHolder.
             */
            override fun getViewType() = 43965
        }
    }

    private var item: TitleItem? = null

    override fun setItem(data: Any) {
        bindItem(data as TitleItem?)
    }

    fun bindItem(item: TitleItem?) {
        this.item = item
        notifyChange()
    }

    val title: String
        get() = item?.title ?: ""
}
