/*
 * Exposes one ToggleTagItem to a data-bound layout and handles its toggle clicks. Each toggle
 * flips the item's selected flag in place, notifies the bound properties, then reports the new
 * state to the listener.
 */
package com.torralix.order.orderrating.ui.toggletag

import android.view.View
import com.torralix.order.BR
import com.zomato.ui.android.buttons.ZUKToggleButton
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

internal class ToggleTagViewModel(private val listener: ToggleListener? = null) :
        ItemViewModel<ToggleTagItem>(), ZUKToggleButton.ToggleClickListener {

    val subtitle: String?
        get() = getItem()?.title

    val selected: Boolean?
        get() = getItem()?.selected

    val checkVisibility: Int
        get() = if (getItem()?.selected == true) View.VISIBLE else View.INVISIBLE

    override fun onToggled(button: ZUKToggleButton) {
        // With no item bound, every step is a no-op and the listener receives false and an empty
        // string.
        getItem()?.selected = getItem()?.selected != true
        notifyPropertyChanged(BR.checkVisibility)
        notifyPropertyChanged(BR.selected)
        // The description, not the title, is passed as the subtitle argument; a null description
        // becomes an empty string.
        listener?.onToggleChanged(getItem()?.selected ?: false, getItem()?.description ?: "")

    }

    interface ToggleListener {
        fun onToggleChanged(selected: Boolean, subtitle: String)
    }
}
