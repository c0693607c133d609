/*
 * Builds the cart tile row holder: create inflates the tile layout, makes a new MealItemViewModel,
 * binds it, and wraps both in BindingViewHolder so MealItemEntry items reach that view model.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.tile.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SnippetMealCartTileBinding
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class MealTileViewHolder(
    binding: SnippetMealCartTileBinding,
    viewModel: MealItemViewModel
) :
    BindingViewHolder<MealItemViewModel.MealItemViewModelCompanion.MealItemEntry, MealItemViewModel>(binding, viewModel) {
    companion object {

        fun create(parent: ViewGroup): MealTileViewHolder {
            val itemBinding = SnippetMealCartTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Each holder gets its own view model, so rows never share item state.
            val viewModel = MealItemViewModel()
            itemBinding.setViewModel(viewModel)

            return MealTileViewHolder(itemBinding, viewModel)
        }
    }
}
