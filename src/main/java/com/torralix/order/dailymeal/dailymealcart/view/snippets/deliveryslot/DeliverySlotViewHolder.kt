/*
 * Builds a delivery slot row: it inflates the binding, creates a DeliverySlotViewModel with the
 * listener, sets it on the binding and wraps both in the holder, so the layout and the holder
 * share one view model.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.deliveryslot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SnippetCartDeliverySlotBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class DeliverySlotViewHolder(
        binding: SnippetCartDeliverySlotBinding, viewModel: DeliverySlotViewModel
) : BindingViewHolder<DeliverySlotViewModel.ItemContainer.DeliverySlotItem, DeliverySlotViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: DeliverySlotViewModel.SlotSelectionListener?) =
                SnippetCartDeliverySlotBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    val viewModel = DeliverySlotViewModel(listener)
                    it.setViewModel(viewModel)
                    DeliverySlotViewHolder(it, viewModel)
                }
    }
}
