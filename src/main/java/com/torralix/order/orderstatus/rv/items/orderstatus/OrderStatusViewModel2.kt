/*
 * Maps an order-status item to display values: its texts, visibility that hides an empty message
 * or detail, and a background and style chosen by whether the subtitle equals "Placed".
 */
package com.torralix.order.orderstatus.rv.items.orderstatus

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class OrderStatusViewModel2 : ItemViewModel<OrderStatusItem>() {

    fun getSubtitle() = item?.subtitle
    fun getMessage() = item?.message
    fun getMessageVisibility() = if (TextUtils.isEmpty(getMessage())) View.GONE else View.VISIBLE
    fun getDetail() = item?.detail
    fun getDetailVisibility() = if (TextUtils.isEmpty(getDetail())) View.GONE else View.VISIBLE

    /**
     * Exact, case-sensitive match, so "placed" or a null item falls to the green background.
     */
    fun getStatusBackground(): Drawable = if( item?.subtitle == "Placed") ResourceHelper.getDrawable(R.drawable.rating_yellow_background) else ResourceHelper.getDrawable(R.drawable.rating_green_background)

    fun getStatusStyle() = if (item?.subtitle == "Placed") 7 else 2
}
