/*
 * Creates a promo card holder. It inflates the card layout unattached, builds a PromoCardViewModel
 * that carries the promo-select listener, and sets it as the layout's benefits model. The listener
 * is handed on to each promo code's view model, so taps on codes reach it.
 */
package com.torralix.order.zbenefits.promocard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.PromoCardBinding
import com.torralix.order.zbenefits.promocode.PromoItemViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PromoCardViewHolder(binding: PromoCardBinding, viewModel: PromoCardViewModel) :
    BindingViewHolder<PromoCardItem, PromoCardViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup, itemListener: PromoItemViewModel.PromoSelectListener?): PromoCardViewHolder {
            val binding = PromoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = PromoCardViewModel(itemListener)
            binding.setBenefitsViewModel(viewModel)

            return PromoCardViewHolder(binding, viewModel)
        }
    }
}
