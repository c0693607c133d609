/*
 * Holder for one payment row. create inflates the data-binding layout without attaching it to the
 * parent, then builds a PaymentItemViewModel around the click interaction. It sets that view model
 * as the binding's item before wrapping both, so the layout reads from the same view model that
 * the holder updates.
 */
package com.torralix.order.payments.rv.items.payments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.PaymentItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PaymentItemViewHolder(binding: PaymentItemBinding,
                            viewModel: PaymentItemViewModel
) : BindingViewHolder<PaymentItem, PaymentItemViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, interaction: PaymentItemViewModel.Interaction): PaymentItemViewHolder {
            val binding = PaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = PaymentItemViewModel(interaction)
            binding.setItem(viewModel)
            return PaymentItemViewHolder(binding, viewModel)
        }
    }


}
