/*
 * Builds a holder for the meal item info row. The factory inflates the snippet layout without
 * attaching it to the parent, creates a fresh view model for each holder, and binds that view
 * model to the layout before wrapping both.
 */
package com.torralix.order.dailymeal.mealitem.view.mealinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SnippetMealItemInfoBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealItemInfoViewHolder(binding: SnippetMealItemInfoBinding, viewModel: MealItemInfoViewModel) :
        BindingViewHolder<MealItemInfoViewModel.Companion.MealItemInfoItem, MealItemInfoViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup): MealItemInfoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SnippetMealItemInfoBinding.inflate(inflater, parent, false)
            val viewModel = MealItemInfoViewModel()

            // The view model is bound before the holder is built, so layout expressions already
            // read from it when items are set later.
            binding.setViewModel(viewModel)

            return MealItemInfoViewHolder(binding, viewModel)
        }
    }
}
