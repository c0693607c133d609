/*
 * Creates view holders for slot tab rows and supports partial rebinding. createHolder inflates the
 * tab layout and gives it a new MealPlanSelectorViewModel tied to the shared selection listener.
 * When the list rebinds with payloads, bindWithPayloads binds the holder from the first payload
 * rather than from the item.
 */
package com.torralix.order.dailymeal.mealplan.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.ListItemSlotTabBinding
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.StringUtils
import com.zomato.ui.lib.utils.rv.adapter.base.DataBindingRenderer

class SlotTabItemBinder(private val viewModel: MealPlanSelectorViewModel.SelectionListener? = null) : DataBindingRenderer<MealPlanSelectorViewModel.Companion.SelectorItemData, BindingViewHolder<MealPlanSelectorViewModel.Companion.SelectorItemData, MealPlanSelectorViewModel>>
(MealPlanSelectorViewModel.Companion.SelectorItemData::class.java) {

    override fun createViewHolder(group: ViewGroup): BindingViewHolder<MealPlanSelectorViewModel.Companion.SelectorItemData, MealPlanSelectorViewModel> {
        return createHolder(group)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<MealPlanSelectorViewModel.Companion.SelectorItemData, MealPlanSelectorViewModel> {
        // Inflated without attaching to the parent; the parent only supplies layout params.
        val binding = ListItemSlotTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A fresh view model per holder keeps each tab's selection state separate, while the
        // listener, possibly null, is shared.
        val selectorViewModel = MealPlanSelectorViewModel(viewModel)
        binding.setViewModel(selectorViewModel)
        return BindingViewHolder(binding, selectorViewModel)
    }

    // Partial rebind: the holder is bound with the first payload, or null when it carries no slot data
    override fun bindWithPayloads(item: MealPlanSelectorViewModel.Companion.SelectorItemData, binding: BindingViewHolder<MealPlanSelectorViewModel.Companion.SelectorItemData, MealPlanSelectorViewModel>?, payloads: List<Any>) {
        val bundle = StringUtils.safeGet(payloads, 0)
        // The safe cast turns a payload of any other type into null, and a null holder skips the
        // bind entirely.
        binding?.bind(bundle as? MealPlanSelectorViewModel.Companion.SelectorItemData)
    }

}
