/*
 * Builds row holders for delivery-rating items: the factory inflates the binding, creates a view
 * model that holds the given rating listener, and binds that model to the layout before wrapping
 * binding and model in the holder.
 */
package com.torralix.order.orderstatus.rv.items.deliveryrating

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.OrderDeliveryRatingItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.rating.DeliveryRating

class DeliveryRatingViewHolder(binding: OrderDeliveryRatingItemBinding, viewModel: DeliveryRatingViewModel) : BindingViewHolder<DeliveryRatingItem, DeliveryRatingViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup, ratingListener:DeliveryRating.RatingListener?): DeliveryRatingViewHolder {
            // Passing false keeps the inflated row unattached, because the list adapter attaches
            // it itself.
            val binding = OrderDeliveryRatingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val viewModel = DeliveryRatingViewModel(ratingListener)

            binding.setItem(viewModel)

            return DeliveryRatingViewHolder(
                binding,
                viewModel
            )
        }
    }
}
