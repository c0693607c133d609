/*
 * Creates the totals row holder. create inflates the layout without attaching it to the parent and
 * builds a CartTotalItemViewModel with the optional listener. It binds that model as the layout's
 * view model, so the holder and the binding share one model.
 */
package com.torralix.order.cart.total

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.CartTotalItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class CartTotalItemViewHolder(binding: CartTotalItemBinding,
                              viewModel: CartTotalItemViewModel)
    : BindingViewHolder<CartTotalItem, CartTotalItemViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: CartTotalItemViewModel.Listener? = null): CartTotalItemViewHolder {
            val binding = CartTotalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val vm = CartTotalItemViewModel(listener)
            binding.setViewModel(vm)
            return CartTotalItemViewHolder(binding, vm)
        }
    }
}
