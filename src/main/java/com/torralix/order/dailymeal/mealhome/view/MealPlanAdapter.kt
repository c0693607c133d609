/*
 * Turns each row's integer view type into a view holder, using the factory for that row kind. The
 * optional action handler is passed to every factory that accepts one, so clicks inside those rows
 * reach it. An unknown view type gives null and no holder.
 */
package com.torralix.order.dailymeal.mealhome.view

import android.view.ViewGroup
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.callbacks.StringPairCallback
import com.torralix.order.dailymeal.mealhome.view.carousel.HorizontalListViewHolder
import com.torralix.order.dailymeal.mealhome.view.intro.IntroItemHolder
import com.torralix.order.dailymeal.mealhome.view.mealplan.MealPlanViewHolder
import com.torralix.order.dailymeal.mealhome.view.ordersummary.OrderSummaryViewHolder
import com.torralix.order.dailymeal.mealitem.view.twotext.TwoTextViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

/**
 * When no handler is given, null is passed on to the holder factories.
 */
class MealPlanAdapter(private val actionHandler: ActionHandler? = null): BindingItemAdapter<RVViewType>() {

    /**
     * Joins the single-string and string-pair callbacks into one type, so one object can go to
     * factories that expect either.
     */
    interface ActionHandler: StringCallback, StringPairCallback

    // view types are the values returned by each item's RVViewType
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        // Each case must equal some item's view type, as IntroItemModel returns 43775.
        // TwoTextViewHolder is the only case built without the handler.
        return when(viewType) {
            43775 -> IntroItemHolder.Factory.create(actionHandler, parent)
            43946 -> MealPlanViewHolder.Factory.create(actionHandler, parent)
            43947 -> OrderSummaryViewHolder.Factory.create(actionHandler, parent)
            43711 -> HorizontalListViewHolder.create(parent, actionHandler)
            43950 -> TwoTextViewHolder.create(parent)
            else -> null
        }
    }

}
