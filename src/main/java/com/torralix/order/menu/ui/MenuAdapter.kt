/*
 * Builds the menu list's view holders, choosing a holder class from each row's view type and
 * handing the optional action listener to the stepper and toggle rows.
 */
package com.torralix.order.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.databinding.MenuHeaderBinding
import com.torralix.order.location.items.SimpleTextViewHolder
import com.torralix.order.menu.cafe.CafeInfoViewModel
import com.torralix.order.menu.separator.SeparatorViewHolder
import com.torralix.order.menu.stepper.StepperViewHolder
import com.torralix.order.menu.toggle.ToggleItemViewHolder
import com.torralix.order.menu.toggle.ToggleItemViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver
import com.zomato.ui.android.overlay.NitroOverlayViewHolder

class MenuAdapter(private val listener: MenuActionListener? = null) : BindingItemAdapter<RVViewType>() {

    /**
     * One type covers both stepper and toggle callbacks, so a single object can be passed to both
     * row kinds.
     */
    interface MenuActionListener : StepperViewHolder.StepperListener, ToggleItemViewModel.Listener

    /**
     * Maps the view type to a holder, and an unknown type yields null.
     */
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? {
        val viewHolder: BindingViewHolder<*, out ItemReceiver<*>>?
        // view type ids of the menu rows
        when (viewType) {
            43708 -> viewHolder = createHeaderViewHolder(parent)
            43755 -> viewHolder = NitroOverlayViewHolder(parent.context, 4)
            43692 -> viewHolder = SimpleTextViewHolder.create(parent)
            // Stepper and toggle rows both receive the listener, which is null when none was
            // given.
            43706 -> viewHolder = StepperViewHolder.create(parent, listener)
            43756 -> viewHolder = ToggleItemViewHolder.create(parent, listener)
            43707 -> viewHolder = SeparatorViewHolder.create(parent)
            else -> viewHolder = null
        }
        return viewHolder
    }

    private fun createHeaderViewHolder(parent: ViewGroup): BindingViewHolder<*, out ItemReceiver<*>> {
        // Inflates without attaching, because the RecyclerView attaches the row itself.
        val binding = MenuHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each header holder gets its own view model, which is set on the binding and passed to
        // the holder as the same instance.
        val viewModel = CafeInfoViewModel()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
