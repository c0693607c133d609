/*
 * Builds the delivery-rating list row: the factory inflates the row layout, creates a
 * DeliveryRatingViewModel that holds the caller's listener, binds that view model into the layout,
 * and passes both to BindingViewHolder.
 */
package com.torralix.order.dailymeal.mealstatus.view.snippets.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.OrderRatingBinding
import com.torralix.order.orderstatus.rv.items.deliveryrating.DeliveryRatingItem
import com.torralix.order.orderstatus.rv.items.deliveryrating.DeliveryRatingViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.rating.DeliveryRating

class RatingViewHolder(
        binding: OrderRatingBinding,
        viewModel: DeliveryRatingViewModel
) : BindingViewHolder<DeliveryRatingItem, DeliveryRatingViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup, listener: DeliveryRating.RatingListener?): RatingViewHolder {
            // Passing false leaves attaching to the list; parent still supplies the context and
            // layout params.
            val binding = OrderRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = DeliveryRatingViewModel(listener)
            binding.setItem(viewModel)
            return RatingViewHolder(binding, viewModel)
        }
    }
}
