/*
 * Observable contract for an orderable item: display texts, price and currency, item and option
 * ids with optional labels, and quantity with its bounds; notifyChanged signals observers.
 */
package com.library.zomato.liteorder.model

import android.databinding.Observable

interface OrderDetails : Observable {

    val title: String?

    val subtitle: String?

    val description: String?

    val imageUrl: String?

    val price: Double

    val currency: String?

    val itemIds: IntArray

    val itemNames: Array<String>?

    val optionIds: IntArray

    val optionLabels: Array<String>?

    val quantity: Int

    val minQuantity: Int

    val maxQuantity: Int

    fun notifyChanged()

}
