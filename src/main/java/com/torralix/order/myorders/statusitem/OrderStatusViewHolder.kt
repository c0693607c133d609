/*
 * Builds order-status row holders. create inflates the status-with-repeat-order layout unattached,
 * wraps the callback in an OrderStatusViewModel2 and sets that as the binding's item. It then
 * pairs the binding and view model in the holder, so the layout's bindings read the view model.
 */
package com.torralix.order.myorders.statusitem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.baseclasses.ActionCallback
import com.torralix.order.databinding.OrderStatusWithRepeatOrderBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class OrderStatusViewHolder(binding: OrderStatusWithRepeatOrderBinding, viewModel:OrderStatusViewModel2):BindingViewHolder<OrderStatusItem, OrderStatusViewModel2>(binding,viewModel){

    companion object {
        fun create(parent: ViewGroup,callback: ActionCallback?):OrderStatusViewHolder{
            val dataBinding: OrderStatusWithRepeatOrderBinding = OrderStatusWithRepeatOrderBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            val viewModel = OrderStatusViewModel2(callback)
            dataBinding.setItem(viewModel)
            return OrderStatusViewHolder(dataBinding,viewModel)
        }
    }
}
