/*
 * Inflates the meal card layout and gives it a new MealItemViewModel. That view model gets the
 * click listener and is set as the binding's view model, so each holder owns exactly one view
 * model.
 */
package com.torralix.order.dailymeal.mealitem.view.mealsnippet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.DailyMealItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealItemViewHolder(binding: DailyMealItemBinding, viewModel: MealItemViewModel)
    : BindingViewHolder<MealItemViewModel.MealItemViewModelCompanion.MealItemEntry, MealItemViewModel>(binding, viewModel) {

    companion object MealItemViewHolderFactory {

        fun create(listener: MealItemViewModel.ItemClickListener?, parent: ViewGroup): MealItemViewHolder {
            // The parent is used only for layout parameters, and attachToParent is false because
            // the list attaches the row itself.
            val viewBinding: DailyMealItemBinding = DailyMealItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            val viewModel = MealItemViewModel()
            // A null listener is allowed, and notifyItemClick then returns early.
            viewModel.setListener(listener)
            viewBinding.setViewModel(viewModel)
            return MealItemViewHolder(viewBinding, viewModel)
        }
    }
}
