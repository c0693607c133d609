/*
 * Creates the view holder for one meal subscription order row. The factory inflates the summary
 * layout detached from the parent and makes a new MealSubscriptionViewModel. It hands that view
 * model the deep link callback before setting it on the binding, then wraps both in the holder.
 */
package com.torralix.order.dailymeal.mealplanstatus.view.mealsubscription

import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MealSubscriptionSummaryBinding
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealSubscriptionHolder(binding: MealSubscriptionSummaryBinding, viewModel: MealSubscriptionViewModel) : BindingViewHolder<MealSubscriptionViewModel.MealSubscriptionModels.MealSubscriptionItem, MealSubscriptionViewModel>(binding, viewModel) {

    /**
     * Exposes the holder's binding typed as the generic ViewDataBinding.
     */
    fun getBinding(): ViewDataBinding = binding

    companion object Factory {
        fun create(deepLinkHandler: StringCallback?, parent: ViewGroup): MealSubscriptionHolder {

            val binding: MealSubscriptionSummaryBinding = MealSubscriptionSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = MealSubscriptionViewModel()
            viewModel.setDeepLinkHandler(deepLinkHandler)
            binding.setViewModel(viewModel)
            return MealSubscriptionHolder(binding, viewModel)
        }
    }
}
