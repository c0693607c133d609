/*
 * Builds the rows of the meal status list: `newHolder` turns each integer view type into its
 * holder, and `bindHolder` lets `BindingItemAdapter` do the binding. After that bind, it dims meal
 * subscription rows whose model is disabled. One listener object goes to every holder that reports
 * clicks or ratings. It is typed as the combined `MealStatusAdapterListener`, so one implementer
 * answers all of those callbacks.
 */
package com.torralix.order.dailymeal.mealstatus.view

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.dailymealcart.view.carttotal.CartTotalViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewHolder
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewModel
import com.torralix.order.dailymeal.mealhistory.view.items.orderhistory.OrderHistoryItemHolder
import com.torralix.order.dailymeal.mealplanstatus.view.divider.DividerHolder
import com.torralix.order.dailymeal.mealplanstatus.view.mealsubscription.MealSubscriptionHolder
import com.torralix.order.dailymeal.mealplanstatus.view.mealsubscription.MealSubscriptionViewModel
import com.torralix.order.dailymeal.mealplanstatus.view.zukbutton.ZukButtonHolder
import com.torralix.order.dailymeal.mealplanstatus.view.zukbutton.ZukButtonViewModel
import com.torralix.order.dailymeal.mealstatus.view.action.ActionCardHolder
import com.torralix.order.dailymeal.mealstatus.view.action.ActionCardViewModel
import com.torralix.order.dailymeal.mealstatus.view.actioninfo.ActionInfoHolder
import com.torralix.order.dailymeal.mealstatus.view.actioninfo.ActionInfoViewModel
import com.torralix.order.dailymeal.mealstatus.view.snippets.rating.RatingViewHolder
import com.torralix.order.dailymeal.mealstatus.view.snippets.support.SupportViewHolder
import com.torralix.order.dailymeal.mealstatus.view.snippets.support.SupportViewModel2
import com.torralix.order.dailymeal.mealstatus.view.snippets.textwithimage.TextWithImageViewHolder
import com.torralix.order.dailymeal.mealstatus.view.snippets.twotext.TwoTextViewHolder
import com.torralix.order.dailymeal.mealstatus.view.status.StatusCardHolder
import com.torralix.order.menu.separator.SeparatorViewHolder
import com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.rating.DeliveryRating
import com.zomato.ui.android.styling.ViewUtils

/**
 * The listener defaults to null, and holders that take one then get null. The item list and its
 * view types come from `BindingItemAdapter<RVViewType>`.
 */
class MealStatusAdapter(private val listener: MealStatusAdapterListener? = null) : BindingItemAdapter<RVViewType>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `newHolder` only creates `BindingViewHolder` subclasses, so this cast holds for every
        // holder this adapter made.
        bindHolder(holder as BindingViewHolder<*,*>, position)
    }


    // Maps each item view type id to its holder
    override fun newHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        // The ids are matched exactly. Any id not listed yields null, so an item whose view type
        // is missing here gets no holder from this adapter.
        return when (viewType) {
            43994 -> DividerHolder.create(parent)
            43966-> StatusCardHolder.create(parent)
            43707 -> SeparatorViewHolder.create(parent)
            43967 -> ActionInfoHolder.create(parent,listener)
            43964 -> OrderHistoryItemHolder.create(parent)
            43980 -> TextWithImageViewHolder.create(parent)
            43981 -> SupportViewHolder.create(parent,listener)
            43978 -> ActionCardHolder.create(parent,listener)
            43979 -> TwoTextViewHolder.create(parent)
            43962 -> SimpleTextViewHolder.create(parent,listener)
            // This factory takes the listener first and the parent second, the reverse of the
            // other listener-taking factories.
            43947 -> MealSubscriptionHolder.create(listener,parent)
            43771 -> ZukButtonHolder.create(parent,listener)
            43710 -> CartTotalViewHolder.create(parent)
            43740 -> RatingViewHolder.create(parent,listener)
            else -> null
        }
    }

    override fun bindHolder(holder: BindingViewHolder<*, *>, position: Int) {
        // The base binding runs first. The alpha step below only adds to it, so it must stay after
        // this call.
        super.bindHolder(holder, position)
        if (holder is MealSubscriptionHolder) {
            // Only `MealSubscriptionItem` models carry `isDisabled`. Any other item bound to a
            // `MealSubscriptionHolder` keeps whatever alpha it already had.
            val item = items[position]
            if (item is MealSubscriptionViewModel.MealSubscriptionModels.MealSubscriptionItem) {
                val binding = holder.getBinding()
                val view = binding.root
                // A disabled item is dimmed to 0.5, otherwise it is shown at full
                // 1.0. The alpha is set on every bind because recycled holders keep the alpha of
                // their previous item.
                val alpha = if (item.model.isDisabled) 0.5f else 1.0f
                // The alpha goes to the root's children, not to the root itself. `as?` hands over
                // null when the root is not a `ViewGroup`.
                ViewUtils.setChildrenAlpha(view as? ViewGroup, alpha)
            }
        }
    }

    /**
     * Combines eight callback interfaces into one type. Whatever is passed to the adapter must
     * implement all of them, and each holder sees only the part it needs.
     */
    interface MealStatusAdapterListener :StringCallback,SimpleTextViewModel.CartListener
        ,ZukButtonViewModel.ClickListener,ActionCardViewModel.ActionCardListener,
            ActionInfoViewModel.ActionInfoListener,SupportViewModel2.Listener
            ,RatingItemViewModel.RatingItemListener, DeliveryRating.RatingListener
}
