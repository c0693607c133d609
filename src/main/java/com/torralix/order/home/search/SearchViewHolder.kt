/*
 * Builds search rows for a RecyclerView by inflating the search row layout and pairing it with a
 * new SearchViewModel. Both callbacks given to create go into that view model and may be null, in
 * which case refresh and clear requests are dropped.
 */
package com.torralix.order.home.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.SearchRvItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class SearchViewHolder internal constructor(
        binding: SearchRvItemBinding,
        viewModel: SearchViewModel
) : BindingViewHolder<SearchItem, SearchViewModel>(binding, viewModel) {

    companion object Factory {

        fun create(parent: ViewGroup,
                   holder: SearchViewModel.Refreshable? = null,
                   listener: SearchViewModel.ClearListener? = null): SearchViewHolder {
            val binding = SearchRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = SearchViewModel(holder, listener)
            // The layout reads its callbacks through this variable, so it has to be set before the
            // holder is returned.
            binding.setSearchInteraction(viewModel)
            return SearchViewHolder(binding, viewModel)
        }
    }
}
