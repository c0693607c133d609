/*
 * Builds list row holders for rating tags. Each holder gets its own tag view model, created around
 * the shared selection listener and attached to the inflated binding before the holder is
 * returned.
 */
package com.torralix.order.dailymeal.mealrating.view.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.RatingTagItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealRatingTagViewHolder(
    binding: RatingTagItemBinding,
    viewModel: MealRatingTagViewModel) : BindingViewHolder<MealRatingTagItem, MealRatingTagViewModel>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup, listener: MealRatingTagViewModel.Listener?): MealRatingTagViewHolder {
            // Passing false inflates the row without attaching it to the parent, so the
            // RecyclerView can attach it itself.
            val binding = RatingTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = MealRatingTagViewModel(listener)
            binding.setMealRatingTag(viewModel)
            return MealRatingTagViewHolder(binding, viewModel)
        }
    }
}
