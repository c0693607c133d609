/*
 * Exposes a toggle row's text as subtitle and its checked state to the binding. Each check change
 * writes the new state into the model, then notifies the listener with the row's tag.
 */
package com.torralix.order.menu.toggle

import android.widget.CompoundButton
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ToggleItemViewModel(private val listener: Listener? = null) : ItemViewModel<ToggleItemModel>() {

    val subtitle: String?
        get() = item?.text

    val isChecked: Boolean?
        get() = item?.checked

    fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        item?.checked = isChecked

        listener?.onToggle(isChecked, item?.tag)
    }

    interface Listener {

        fun onToggle(isChecked: Boolean, tag: String?)
    }

}
