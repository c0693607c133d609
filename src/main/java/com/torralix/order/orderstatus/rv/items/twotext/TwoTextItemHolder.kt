/*
 * Builds view holders for two-text rows. The factory inflates TwoTextItemBinding without attaching
 * it to the parent and creates a TwoTextViewModel with the optional callback. It binds that model
 * as the layout's item before wrapping both in the holder, so each holder owns exactly one view
 * model from creation.
 */
package com.torralix.order.orderstatus.rv.items.twotext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.databinding.TwoTextItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TwoTextItemHolder(binding: TwoTextItemBinding, viewModel: TwoTextViewModel) :
    BindingViewHolder<TwoTextData, TwoTextViewModel>(binding, viewModel) {


    companion object FACTORY {

        fun create(parent: ViewGroup, callback: ActionCallback? = null): TwoTextItemHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding =
                TwoTextItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )

            val viewModel = TwoTextViewModel(callback)
            binding.setItem(viewModel)
            return TwoTextItemHolder(binding, viewModel)
        }
    }
}
