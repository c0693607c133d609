package com.torralix.order.payments.rv.items.payments

import com.torralix.order.recyclerview.RVViewType

/**
 * One payment option of the chooser: the provider's id, name and image, its balance (amount), the
 * extra line under it (detail: notice, offer or error), whether it is the default (selected), its
 * style (3, or 4 when only an error is shown) and whether it can be picked. iconResId and
 * subtitle stay null unless a caller passes them.
 */
class PaymentItem(
    val id: String?,
    val title: String?,
    val imageUrl: String?,
    val amount: Double?,
    val detail: String?,
    val selected: Boolean?,
    val style: Int,
    val enabled: Boolean,
    val iconResId: Int? = null,
    val subtitle: String? = null
) : RVViewType {

    // must equal the id PaymentsRecyclerAdapter maps to PaymentItemViewHolder
    override fun getViewType(): Int = 43723
}
