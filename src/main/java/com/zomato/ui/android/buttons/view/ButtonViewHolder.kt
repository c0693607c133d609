/*
 * Builds a button row for a list. The Factory inflates ZukButtonBinding, creates a ButtonViewModel
 * around the given listener and attaches it to the binding. It then passes the binding, the view
 * model and the container info provider to ScrollTrackingViewHolder.
 */
package com.zomato.ui.android.buttons.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.binding.ZukButtonBinding
import com.zomato.ui.android.buttons.model.ButtonItem
import com.zomato.ui.android.buttons.viewmodel.ButtonViewModel
import com.zomato.ui.android.mvvm.adapter.ScrollTrackingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ContainerInfoProvider

class ButtonViewHolder(bindings: ZukButtonBinding, viewModel: ButtonViewModel,
                       containerInfoProvider: ContainerInfoProvider?)
    : ScrollTrackingViewHolder<ButtonItem, ButtonViewModel>(bindings, viewModel, containerInfoProvider) {

    companion object Factory {

        fun create(parent: ViewGroup, listener: ButtonViewModel.ButtonActionListener?,
                   containerInfoProvider: ContainerInfoProvider?): ButtonViewHolder {
            // The false argument means the row is not attached to parent here; parent only
            // supplies the layout params.
            val binding = ZukButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ButtonViewModel(listener)
            binding.setButtonData(viewModel)
            return ButtonViewHolder(binding, viewModel, containerInfoProvider)
        }
    }

}
