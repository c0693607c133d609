/*
 * Builds a row holder for the cart total. It inflates the CartTotalBinding layout without
 * attaching it to the parent, creates a fresh CartTotalViewModel and wires it into the binding, so
 * each holder gets its own view model that later bound items update.
 */
package com.torralix.order.dailymeal.dailymealcart.view.carttotal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.CartTotalBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class CartTotalViewHolder(binding: CartTotalBinding, viewModel: CartTotalViewModel) : BindingViewHolder<CartTotalViewModel.Companion.CartTotalItem, CartTotalViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup) : CartTotalViewHolder {
            val inflator = LayoutInflater.from(parent.context)
            val binding : CartTotalBinding = CartTotalBinding.inflate(inflator, parent, false)
            val viewModel = CartTotalViewModel()
            // The view model must be set on the binding before the holder is returned, so that the
            // layout's bindings read from this instance when an item is bound.
            binding.setViewModel(viewModel)
            return CartTotalViewHolder(binding, viewModel)
        }
    }

}
