/*
 * Creates the row holders for the wallet transactions list, choosing by view type. Type 43754,
 * which TransactionItem reports, gets a data-bound row with its own item view model. Type 43755
 * gets an overlay holder, and any other type gets no holder.
 */
package com.torralix.order.wallet.transactions

import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.TransactionRvItemBinding
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.wallet.transactions.items.TransactionItemViewModel
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver
import com.zomato.ui.android.overlay.NitroOverlayViewHolder

class TransactionAdapter : BindingItemAdapter<RVViewType>() {

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        when (viewType) {
            // transaction row
            43754 -> {
                return inflateViewHolder(parent)
            }
            // overlay row
            43755 -> {
                return NitroOverlayViewHolder(parent.context, 4)
            }
        }
        // Any view type other than the two above falls through to null.
        return null
    }

    private fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<*, out ItemReceiver<*>> {
        val binding = TransactionRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every inflated row gets a fresh view model, so rows never share state. The binding reads
        // it through setItem, and the same instance goes into the holder.
        val viewModel = TransactionItemViewModel()
        binding.setItem(viewModel)
        return BindingViewHolder(binding as ViewDataBinding, viewModel)
    }

}
