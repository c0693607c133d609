/*
 * Builds a row holder for the meal plan snippet: create inflates the binding, makes a fresh
 * MealPlanViewModel, hands it the click listener and sets it on the binding before wrapping both
 * in the holder.
 */
package com.torralix.order.dailymeal.mealhome.view.mealplan

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MealPlanBinding
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.mealhome.view.mealplan.MealPlanViewModel.MealPlanItemHolder.MealPlanItem
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealPlanViewHolder(binding: MealPlanBinding, viewModel: MealPlanViewModel)
    : BindingViewHolder<MealPlanItem, MealPlanViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(viewModelListener: StringCallback?, parent: ViewGroup): MealPlanViewHolder {
            // The view is inflated with attachToParent false because the list attaches the row
            // itself; attaching it here would add it to parent twice.
            val binding = MealPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = MealPlanViewModel()
            viewModel.setListener(viewModelListener)
            binding.setViewModel(viewModel)
            return MealPlanViewHolder(binding, viewModel)
        }
    }
}
