/*
 * Builds the holder for a rating prompt row. create inflates the layout without attaching it to
 * the parent, makes a view model holding the optional listener, and sets it on the binding before
 * wrapping both in the holder.
 */
package com.torralix.order.orderstatus.rv.items.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.AppRatingRvItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class RatingItemHolder(binding: AppRatingRvItemBinding, viewModel: RatingItemViewModel) :
        BindingViewHolder<RatingItem, RatingItemViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: RatingItemViewModel.RatingItemListener?): RatingItemHolder {
            val binding = AppRatingRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = RatingItemViewModel(listener)
            binding.setItem(viewModel)
            return RatingItemHolder(binding, viewModel)
        }
    }
}
