/*
 * Turns a PaymentItem into the values that a payment row's layout binds to. Each property reads
 * the current item on every access, so it reflects whichever item was bound last. When no item is
 * set, the properties fall back to null, hidden or disabled styling. The item's enabled flag
 * drives the overlay, the alpha, the ripple foreground and whether clicks are forwarded.
 */
package com.torralix.order.payments.rv.items.payments

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PaymentItemViewModel(private val interaction: Interaction) : ItemViewModel<PaymentItem>() {

    interface Interaction {
        fun onPaymentItemClicked(paymentId: String)
    }

    val iconResId: Int?
        get() = item?.iconResId

    val title: String?
        get() = item?.title

    val subtitle: String?
        get() = item?.subtitle

    /**
     * With no amount, the placeholder is formatted with null; amountVisibility hides the view in
     * that case.
     */
    val amountText: String
        get() = ResourceHelper.getStringFormatted(R.string.rupee_placeholder, item?.amount)

    val amountVisibility: Int
        get() = if (item?.amount != null) View.VISIBLE else View.GONE

    val detailText: String?
        get() = item?.detail

    val detailVisibility: Int
        get() = if (TextUtils.isEmpty(item?.detail)) View.GONE else View.VISIBLE

    /**
     * The status line is the item's detail: its notice, offer or error.
     */
    val statusText: String?
        get() = item?.detail

    val statusVisibility: Int
        get() = if (TextUtils.isEmpty(item?.detail)) View.GONE else View.VISIBLE

    /**
     * Only an explicit true shows the selection mark; a null item or a null flag hides it.
     */
    val selectedVisibility: Int
        get() = if (item?.selected == true) View.VISIBLE else View.GONE

    val overlayVisibility: Int
        get() = if (item?.enabled == true) View.GONE else View.VISIBLE

    /**
     * A disabled or missing item is drawn at 70% opacity, together with the overlay from
     * overlayVisibility and no ripple foreground.
     */
    val alpha: Float
        get() = if (item?.enabled == true) 1f else 0.7f

    val foreground: Drawable?
        get() = if (item?.enabled == true) ResourceHelper.getDrawable(R.drawable.universal_foreground_ripple) else null

    val imageUrl: String?
        get() = item?.imageUrl

    val titleVisibility: Int
        get() = if (TextUtils.isEmpty(item?.title)) View.GONE else View.VISIBLE

    /**
     * The icon container is hidden only when there is neither an image URL nor an icon resource;
     * either one on its own keeps it visible.
     */
    val iconContainerVisibility: Int
        get() = if (TextUtils.isEmpty(item?.imageUrl) && item?.iconResId == null) View.GONE else View.VISIBLE

    /**
     * The detail line is an error on an error-only item (style 4), else a plain notice.
     */
    val statusColor: Int
        get() = ResourceHelper.getColor(if (item?.style == 4) R.color.z_color_error_red else R.color.z_color_grey)

    /**
     * Clicks on disabled items, or on items without an id, are ignored, so the interaction only
     * ever receives a non-null id.
     */
    fun onPaymentItemClicked() {
        if (item?.enabled == true) {
            item?.id?.let { interaction.onPaymentItemClicked(it) }
        }
    }

}
