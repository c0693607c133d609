/*
 * Creates title row holders by inflating the title layout unattached and binding a fresh
 * TitleViewModel to it before wrapping both in a holder. No host is passed to title rows.
 */
package com.torralix.order.dailymeal.mealhistory.view.items.title

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.dailymeal.mealhistory.view.items.title.TitleViewModel.Companion.TitleItem
import com.torralix.order.databinding.OrderHistoryTitleBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TitleViewHolder(binding: OrderHistoryTitleBinding, viewModel: TitleViewModel)
    : BindingViewHolder<TitleItem, TitleViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup): TitleViewHolder =
            OrderHistoryTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding ->
                    val viewModel = TitleViewModel()
                    binding.setViewModel(viewModel)
                    TitleViewHolder(binding, viewModel)
                }
    }
}
