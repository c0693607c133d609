/*
 * Builds view holders for the cart's cafe row. create inflates the snippet layout and pairs it
 * with a new RestaurantSnippetData. That data is bound as the layout's restaurant variable, so the
 * holder and its binding share one data object.
 */
package com.torralix.order.cart.restaurant

import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.binding.RestaurantSnippetBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData

class RestaurantSnippetViewHolder(binding: ViewDataBinding, viewModel: RestaurantSnippetData) : BindingViewHolder<RestaurantSnippetItem, RestaurantSnippetData>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup): RestaurantSnippetViewHolder {
            val binding = RestaurantSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val vm = RestaurantSnippetData()
            binding.setRestaurant(vm)
            return RestaurantSnippetViewHolder(binding, vm)
        }
    }
}
