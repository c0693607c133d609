/*
 * Inflates the two-text row layout and gives it a new TwoTextViewModel as its binding view model.
 * Unlike the meal holder, this holder takes no click listener.
 */
package com.torralix.order.dailymeal.mealitem.view.twotext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SnippetInfoTwoTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TwoTextViewHolder(binding: SnippetInfoTwoTextBinding, viewModel: TwoTextViewModel)
    : BindingViewHolder<TwoTextViewModel.TwoTextViewModelCompanion.TwoTextItem, TwoTextViewModel>(binding, viewModel) {

    companion object TwoTextViewHolderFactory {

        fun create(parent: ViewGroup): TwoTextViewHolder {
            val viewBinding: SnippetInfoTwoTextBinding = SnippetInfoTwoTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            val viewModel = TwoTextViewModel()
            // The view model shows its defaults until the first non-null item is bound.
            viewBinding.setViewModel(viewModel)
            return TwoTextViewHolder(viewBinding, viewModel)
        }
    }
}
