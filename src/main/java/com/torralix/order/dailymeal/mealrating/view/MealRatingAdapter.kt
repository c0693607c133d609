/*
 * Builds every row, whatever its view type, as a MealRatingTagViewHolder that shares the adapter's
 * optional listener, so one adapter class serves both the tag list and the sub-tag list.
 */
package com.torralix.order.dailymeal.mealrating.view

import android.view.ViewGroup

import com.torralix.order.dailymeal.mealrating.view.tag.MealRatingTagViewHolder
import com.torralix.order.dailymeal.mealrating.view.tag.MealRatingTagViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class MealRatingAdapter(listener: AdapterListener? = null) : BindingItemAdapter<RVViewType>() {
    private val listener = listener

    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>> {
        return MealRatingTagViewHolder.create(parent, listener)
    }

    /**
     * Extends the tag view model's listener, so any implementer can receive selection changes from
     * each holder.
     */
    interface AdapterListener : MealRatingTagViewModel.Listener
}
