/*
 * Builds payment-total row holders. create makes a TotalPaymentViewModel around the callback and
 * sets it as the binding's item before wrapping both in the holder, so the layout's bindings read
 * that view model.
 */
package com.torralix.order.myorders.paymentitem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.databinding.TotalPaymentItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TotalPaymentViewHolder(binding: TotalPaymentItemBinding, viewModel:TotalPaymentViewModel): BindingViewHolder<TotalPaymentItem,TotalPaymentViewModel>(binding,viewModel){

    companion object {
        fun create(parent: ViewGroup,callback: ActionCallback?):TotalPaymentViewHolder{
            // Passing false leaves attaching the row to the RecyclerView.
            val dataBinding: TotalPaymentItemBinding = TotalPaymentItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            val viewModel = TotalPaymentViewModel(callback)
            dataBinding.setItem(viewModel)
            return TotalPaymentViewHolder(dataBinding,viewModel)
        }
    }
}
