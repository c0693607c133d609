/*
 * Creates view holders for type-one banner rows in the meal plan list. Each holder inflates its
 * own banner layout and a new MealPlanBannerViewModel that receives the binder's click listener,
 * so every banner shares one listener while keeping its own view model.
 */
package com.torralix.order.dailymeal.mealplan.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.ListItemBannerTypeOneBinding
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.adapter.base.DataBindingRenderer

class BannerTypeOneItemBinder(private val viewModel: MealPlanBannerViewModel.BannerClickListener?) : DataBindingRenderer<MealPlanBannerViewModel.Companion.BannerItem, BindingViewHolder<MealPlanBannerViewModel.Companion.BannerItem, MealPlanBannerViewModel>>(
        MealPlanBannerViewModel.Companion.BannerItem::class.java) {

    override fun createViewHolder(group: ViewGroup): BindingViewHolder<MealPlanBannerViewModel.Companion.BannerItem, MealPlanBannerViewModel> {
        return createHolder(group)
    }

    fun createHolder(parent: ViewGroup): BindingViewHolder<MealPlanBannerViewModel.Companion.BannerItem, MealPlanBannerViewModel> {
        // Inflated without attaching, so the parent only supplies layout params.
        val binding = ListItemBannerTypeOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Unlike the other binders the listener has no default value, but it may still be null and
        // is handed on as is.
        val bannerViewModel = MealPlanBannerViewModel(viewModel)
        binding.setViewModel(bannerViewModel)
        return BindingViewHolder(binding, bannerViewModel)
    }

}
