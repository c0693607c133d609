/*
 * Links a stepper row to an outside quantity listener. When it is built, the holder installs a
 * ZStepper listener on its view model. That listener changes the bound StepperItem's quantity by
 * one on each tap and reports the new and old counts together with the item's ids and unit price.
 * The factory inflates the menu row layout, binds a new StepperViewModel to it and passes the
 * optional listener through.
 */
package com.torralix.order.menu.stepper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MenuItemBinding
import com.zomato.ui.android.buttons.ZStepper
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class StepperViewHolder(
    binding: MenuItemBinding,
    viewModel: StepperViewModel,
    private val listener: StepperListener?
) :
    BindingViewHolder<StepperItem, StepperViewModel>(binding, viewModel) {

    init {
        // The view model calls these only for enabled items, so a disabled dish never has its
        // quantity changed.
        viewModel.listener = object : ZStepper.StepperListener {
            override fun onAdd() {
                viewModel.item?.let {
                    // The old count is read before the write; for example, 2 becomes 3 and the
                    // listener gets newQuantity 3 and oldQuantity 2.
                    val oldQuantity = it.quantity
                    val newQuantity = it.quantity + 1
                    it.quantity = newQuantity
                    listener?.onQuantityChanged(it.itemId, it.counterId, newQuantity, oldQuantity, it.price)
                }
            }

            override fun onRemove() {
                viewModel.item?.let {
                    val oldQuantity = it.quantity
                    // This works the same way as onAdd, but in the other direction: 3 becomes 2
                    // and the listener gets 2 and 3.
                    val newQuantity = it.quantity - 1
                    it.quantity = newQuantity
                    listener?.onQuantityChanged(it.itemId, it.counterId, newQuantity, oldQuantity, it.price)
                }
            }

            // Reaching the maximum changes nothing and reports nothing.
            override fun onMaxReached() {}
        }
    }

    interface StepperListener {
        /**
         * (newQuantity - oldQuantity) * price is the change in this dish's cost, for example (3 -
         * 2) * 45.0 = 45.0.
         */
        fun onQuantityChanged(itemId: String?, counterId: String?, newQuantity: Int, oldQuantity: Int, price: Double)
    }

    companion object StepperViewHolderFactory {
        fun create(parent: ViewGroup, listener: StepperListener?): StepperViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = MenuItemBinding.inflate(inflater, parent, false)
            val viewModel = StepperViewModel()
            binding.setMenuItem(viewModel)
            return StepperViewHolder(binding, viewModel, listener)
        }
    }
}
