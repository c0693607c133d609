/*
 * Builds the intro card row. It inflates the binding, makes a new IntroItemViewModel wired to the
 * click handler, binds that model to the layout, and wraps both in the holder.
 */
package com.torralix.order.dailymeal.mealhome.view.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.DailyMealIntroItemBinding
import com.torralix.order.dailymeal.mealhome.view.intro.IntroItemViewModel.Factory.IntroItemModel
import com.torralix.order.dailymeal.callbacks.StringPairCallback
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class IntroItemHolder(

    binding: DailyMealIntroItemBinding,
    viewModel: IntroItemViewModel

) : BindingViewHolder<IntroItemModel, IntroItemViewModel>(binding, viewModel) {

    companion object Factory {

        fun create(handler: StringPairCallback?, parent: ViewGroup) : IntroItemHolder {
            // Passing false leaves attaching the view to the RecyclerView.
            val binding = DailyMealIntroItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = IntroItemViewModel()
            // Each holder gets its own view model, so rows share no item state. The handler may be
            // null.
            viewModel.setListener(handler)
            binding.setViewModel(viewModel)
            return IntroItemHolder(binding, viewModel)
        }
    }
}
