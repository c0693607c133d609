/*
 * Creates the view holder for a single button row. The factory inflates the button layout detached
 * from the parent and gives a new ZukButtonViewModel the click listener. It then sets that view
 * model on the binding.
 */
package com.torralix.order.dailymeal.mealplanstatus.view.zukbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SnippetItemZukButtonBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class ZukButtonHolder(binding: SnippetItemZukButtonBinding, viewModel: ZukButtonViewModel) : BindingViewHolder<ZukButtonViewModel.ZukButtonModels.ZukButtonItem, ZukButtonViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup, listener: ZukButtonViewModel.ClickListener?): ZukButtonHolder {

            val binding: SnippetItemZukButtonBinding = SnippetItemZukButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ZukButtonViewModel()
            viewModel.setListener(listener)
            binding.setViewModel(viewModel)
            return ZukButtonHolder(binding, viewModel)
        }
    }
}
