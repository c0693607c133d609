/*
 * Maps raw view type ids to view holders for the benefits list, handing each holder the listener
 * it needs. The one optional factory is cast to a different listener interface per row type, which
 * succeeds because ZBenefitsViewHolderFactory extends all of them. When no factory is passed,
 * every cast yields null and the holders get no listener. Unknown ids produce no holder.
 */
package com.torralix.order.zbenefits.adapter

import android.view.ViewGroup
import com.torralix.order.location.items.SimpleTextViewHolder
import com.torralix.order.notification.item.NotificationItemViewModel
import com.torralix.order.notification.item.NotificationViewHolder
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.zbenefits.linktext.LinkTextViewHolder
import com.torralix.order.zbenefits.linktext.LinkTextViewModel
import com.torralix.order.zbenefits.promocard.PromoCardViewHolder
import com.torralix.order.zbenefits.promocode.PromoItemViewModel
import com.zomato.ui.android.buttons.view.ButtonViewHolder
import com.zomato.ui.android.buttons.viewmodel.ButtonViewModel
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ContainerInfoProvider
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

class ZBenefitsAdapter(private val factory: ZBenefitsViewHolderFactory? = null) : BindingItemAdapter<RVViewType>() {
    // View types are matched by their raw ids
    override fun newHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<*, out ItemReceiver<*>>? = when (viewType) {
        43743 -> NotificationViewHolder.FACTORY.create(
            parent,
            factory as? NotificationItemViewModel.ItemClickListener
        )

        43773 -> PromoCardViewHolder.create(
            parent,
            factory as? PromoItemViewModel.PromoSelectListener
        )

        // 43771 is also the id ZBenefitsItemDecoration checks to pad rows on all sides.
        43771 -> ButtonViewHolder.create(
            parent,
            factory as? ButtonViewModel.ButtonActionListener,
            factory as? ContainerInfoProvider
        )

        // Plain text rows take no listener.
        43692 -> SimpleTextViewHolder.create(parent)

        43774 -> LinkTextViewHolder.create(
            parent,
            factory as? LinkTextViewModel.LinkClickListener
        )

        else -> null
    }

    /**
     * Lets one object serve as every row's click and container callback, so the adapter needs a
     * single constructor argument.
     */
    interface ZBenefitsViewHolderFactory :
        NotificationItemViewModel.ItemClickListener,
        LinkTextViewModel.LinkClickListener,
        PromoItemViewModel.PromoSelectListener,
        ButtonViewModel.ButtonActionListener,
        ContainerInfoProvider
}
