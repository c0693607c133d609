/*
 * Creates time slot rows, giving each holder its own freshly inflated binding and its own
 * TimeSlotViewModel, which is bound as the layout's item.
 */
package com.torralix.order.dailymeal.deliveryslot.view.snippets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.TimeSlotSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TimeSlotViewHolder (binding: TimeSlotSnippetBinding, viewModel: TimeSlotViewModel) : BindingViewHolder<TimeSlotViewModel.Items.SlotItem, TimeSlotViewModel>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup, listener: TimeSlotViewModel.ClickListener?): TimeSlotViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = TimeSlotSnippetBinding.inflate(layoutInflater, parent, false)
            val model = TimeSlotViewModel()
            // The listener is attached before binding so that clicks forwarded by the model reach
            // the caller; a null listener makes clicks do nothing.
            model.clickListener = listener
            binding.setItem(model)
            return TimeSlotViewHolder(binding, model)
        }

    }

}
