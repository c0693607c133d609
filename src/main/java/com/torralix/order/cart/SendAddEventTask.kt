/*
 * Records a place-order-click analytics event on whatever thread runs it. It sends one counter id
 * per cart group that has items, with "" for a missing counter, along with the provider's name and
 * id, each defaulting to "". An empty cart sends nothing.
 */
package com.torralix.order.cart

import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.payments.models.PaymentProvider
import com.zomato.commons.helpers.ListUtils
import java.util.ArrayList

internal class SendAddEventTask(private val paymentProvider: PaymentProvider) : Runnable {
    override fun run() {
        val cartItemsList = CartManager.getInstance().carts.filter { !ListUtils.isNullOrEmpty(it.items) }
        if (!ListUtils.isNullOrEmpty(cartItemsList)) {
            val items: MutableList<String> = ArrayList(cartItemsList.size)
            cartItemsList.forEach {
                items.add(it.counter?.id ?: "")
            }
            AnalyticsTracker
                .trackPlaceOrderClicked(paymentProvider.name ?: "", paymentProvider.paymentProviderId ?: "", items)
        }
    }
}
