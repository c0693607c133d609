/*
 * Builds RecyclerView holders for the order status screen from numeric view type ids, handing the
 * ItemActionListener to the holders that take one. newHolder is the only override, so binding and
 * item handling come from BindingItemAdapter. Any id not listed yields null from newHolder.
 */
package com.torralix.order.orderstatus.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torralix.order.cart.restaurant.RestaurantSnippetViewHolder
import com.torralix.order.cart.total.CartTotalItemViewHolder
import com.torralix.order.databinding.ThankYouRvItemBinding
import com.torralix.order.location.items.SimpleTextViewHolder
import com.torralix.order.menu.separator.SeparatorViewHolder
import com.torralix.order.orderstatus.rv.items.action.ActionItemHolder
import com.torralix.order.orderstatus.rv.items.action.ActionItemViewModel
import com.torralix.order.orderstatus.rv.items.deliveryrating.DeliveryRatingViewHolder
import com.torralix.order.orderstatus.rv.items.detail.DetailItemHolder
import com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusViewHolder
import com.torralix.order.orderstatus.rv.items.ordertoken.OrderTokenViewHolder
import com.torralix.order.orderstatus.rv.items.rating.RatingItemHolder
import com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel
import com.torralix.order.orderstatus.rv.items.textwithimage.TextWithImageViewHolder
import com.torralix.order.orderstatus.rv.items.twotext.TwoTextItemHolder
import com.torralix.order.recyclerview.RVViewType
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderViewHolder
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver
import com.zomato.ui.android.rating.DeliveryRating

/**
 * The listener is optional; when it is absent, the action, delivery rating and rating holders are
 * created with null and so have no callback target.
 */
class OrderStatusAdapter(private val listener: ItemActionListener? = null) : BindingItemAdapter<RVViewType>() {

    /**
     * Merges three listener contracts into one type so a single object can receive action item,
     * rating item and delivery rating callbacks.
     */
    interface ItemActionListener : ActionItemViewModel.ActionItemListener, RatingItemViewModel.RatingItemListener, DeliveryRating.RatingListener

    // viewType is the numeric view type id of the item
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemReceiver<*>>? =
            when (viewType) {
                43693 -> PageHeaderViewHolder.create(parent, 0)
                43709 -> RestaurantSnippetViewHolder.create(parent)
                43725 -> TwoTextItemHolder.create(parent)
                43707 -> SeparatorViewHolder.create(parent)
                43710 -> CartTotalItemViewHolder.create(parent)
                // Only this id and the two rating ids pass the listener on; the other factories
                // receive just the parent.
                43727 -> ActionItemHolder.create(parent, listener)
                43740 -> DeliveryRatingViewHolder.create(parent, listener)
                43692 -> SimpleTextViewHolder.create(parent)
                43759 -> RatingItemHolder.create(parent, listener)
                // This id has no factory on a holder class and is built by the local helper below.
                43770 -> createThankYouViewHolder(parent)
                43738 -> OrderStatusViewHolder.create(parent)
                43739 -> DetailItemHolder.create(parent)
                43724 -> OrderTokenViewHolder.create(parent)
                43726 -> TextWithImageViewHolder.create(parent)
                else -> null
            }

    /**
     * Inflates the thank-you layout without attaching it to the parent, since RecyclerView
     * attaches holder views itself, then wraps the binding directly in a BindingViewHolder typed
     * to Any.
     */
    private fun createThankYouViewHolder(group: ViewGroup): BindingViewHolder<*, out ItemReceiver<*>> {
        val binding = ThankYouRvItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        return BindingViewHolder<Any, ItemReceiver<Any>>(binding, null)
    }
}
