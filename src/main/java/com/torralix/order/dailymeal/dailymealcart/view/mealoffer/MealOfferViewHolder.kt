/*
 * Builds the row holder for the meal offer snippet: create inflates the layout, pairs it with a
 * new DailyMealCartOfferViewModel, and passes both to BindingViewHolder, so each row owns its own
 * view model.
 */
package com.torralix.order.dailymeal.dailymealcart.view.mealoffer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SnippetMealOfferBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealOfferViewHolder(binding: SnippetMealOfferBinding, viewModel: DailyMealCartOfferViewModel) : BindingViewHolder<DailyMealCartOfferViewModel.Companion.CartTitleItem, DailyMealCartOfferViewModel>(binding, viewModel) {
    companion object {
        fun create(parent: ViewGroup): MealOfferViewHolder {
            // Passing false leaves it to the RecyclerView to attach the row.
            val itemBinding = SnippetMealOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = DailyMealCartOfferViewModel()
            itemBinding.setViewModel(viewModel)

            return MealOfferViewHolder(itemBinding, viewModel)
        }
    }
}
