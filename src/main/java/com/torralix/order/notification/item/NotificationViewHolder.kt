/*
 * Builds notification rows: the factory inflates the row layout, creates a new
 * NotificationItemViewModel for each holder with the shared listener, and sets it as the binding's
 * item so the layout expressions can reach it.
 */
package com.torralix.order.notification.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.ActionItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class NotificationViewHolder(binding: ActionItemBinding, viewModel: NotificationItemViewModel) :
        BindingViewHolder<NotificationItemModel, NotificationItemViewModel>(binding, viewModel) {

    companion object FACTORY {
        fun create(parent: ViewGroup, listener: NotificationItemViewModel.ItemClickListener?): NotificationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the row itself, and
            // attaching it here would add it to the parent twice.
            val binding = ActionItemBinding.inflate(inflater, parent, false)
            val viewModel = NotificationItemViewModel(listener)
            binding.setItem(viewModel)
            return NotificationViewHolder(binding, viewModel)
        }
    }
}
