/*
 * Exposes one tag item's title and selected state to its layout binding, and flips that state on
 * tap.
 */
package com.torralix.order.dailymeal.mealrating.view.tag

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class MealRatingTagViewModel(private val listener: Listener? = null):ItemViewModel<MealRatingTagItem>(){

    fun getSubtitle():String? {
        return item?.title
    }

    fun getSelected(): Boolean {
        return item?.selected ?: false
    }

    /**
     * Flips the item's flag and tells the listener the new state and id, using an empty string
     * when the id is null. It then refreshes the bound property.
     */
    fun toggle() {
        item?.selected = !(item?.selected ?: false)
        listener?.onSelectionChanged(item?.selected ?: false, item?.id ?:"")
        notifyPropertyChanged(191)
    }

    interface Listener {

        fun onSelectionChanged(selected: Boolean, id: String)

    }
}
