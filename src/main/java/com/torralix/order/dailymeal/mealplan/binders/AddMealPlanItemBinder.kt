/*
 * Builds view holders for meal plan item rows. Each holder inflates its own layout and gets a new
 * MealPlanItemViewModel wired to this binder's listener, so all rows share one listener but never
 * share view model state.
 */
package com.torralix.order.dailymeal.mealplan.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MealPlanItemBinding
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel.Companion.ItemState
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.adapter.base.DataBindingRenderer

class AddMealPlanItemBinder(private val viewModel: MealPlanItemViewModel.ItemActionListener? = null) : DataBindingRenderer<ItemState, BindingViewHolder<ItemState, MealPlanItemViewModel>>(ItemState::class.java) {

    override fun createViewHolder(group: ViewGroup): BindingViewHolder<ItemState, MealPlanItemViewModel> {
        return createHolder(group)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<ItemState, MealPlanItemViewModel> {
        // attachToRoot is false, so the parent only supplies layout params and the view is added
        // by whoever receives the holder.
        val binding = MealPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener defaults to null and is passed on unchanged.
        val itemViewModel = MealPlanItemViewModel(viewModel)
        binding.setViewModel(itemViewModel)
        return BindingViewHolder(binding, itemViewModel)
    }

}
