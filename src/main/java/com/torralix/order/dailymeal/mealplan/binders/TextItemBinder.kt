/*
 * Creates view holders for plain text rows of the meal plan list. Each call inflates a fresh text
 * layout, builds a new MealPlanTextViewModel around the item click listener and sets it on the
 * binding, then returns the binding and view model together as one holder.
 */
package com.torralix.order.dailymeal.mealplan.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.ListItemTextBinding
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.adapter.base.DataBindingRenderer

class TextItemBinder(private val viewModel: MealPlanTextViewModel.ItemClickListener? = null) : DataBindingRenderer<MealPlanTextViewModel.Companion.TextItemData, BindingViewHolder<MealPlanTextViewModel.Companion.TextItemData, MealPlanTextViewModel>>(MealPlanTextViewModel.Companion.TextItemData::class.java) {

    override fun createViewHolder(group: ViewGroup): BindingViewHolder<MealPlanTextViewModel.Companion.TextItemData, MealPlanTextViewModel> {
        return createHolder(group)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<MealPlanTextViewModel.Companion.TextItemData, MealPlanTextViewModel> {
        // attachToRoot is false; the parent is used only for layout params.
        val binding = ListItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener defaults to null, and a null listener is handed to the view model
        // unchanged.
        val textViewModel = MealPlanTextViewModel(viewModel)
        binding.setViewModel(textViewModel)
        return BindingViewHolder(binding, textViewModel)
    }

}
