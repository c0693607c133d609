/*
 * Turns an order-token item into layout values and reports taps: texts come straight from the
 * item, empty token numbers hide their views, and the visible flag drives both row and icon
 * visibility.
 */
package com.torralix.order.orderstatus.rv.items.ordertoken

import android.text.TextUtils
import android.view.View
import com.torralix.order.baseclasses.ActionCallback
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class OrderTokenViewModel (private val tokenListener: ActionCallback? = null) : ItemViewModel<OrderTokenItem>(){
    fun getSubtitle() = item?.buildingName
    fun getBuildingAddress() = item?.buildingAddress
    fun getTokenNumber() = item?.tokenNumber
    fun getTokenVisibility() =  if(TextUtils.isEmpty(getTokenNumber())) View.GONE else View.VISIBLE
    fun getVisibility(): Int =  if(item?.visible == true) View.VISIBLE else View.GONE

    fun getTitle() = item?.buildingAddress
    /**
     * The amount is the token number (on My orders, the ETA).
     */
    fun getAmount() = item?.tokenNumber
    fun getAmountVisibility() = if (TextUtils.isEmpty(item?.tokenNumber)) View.GONE else View.VISIBLE
    fun getIconVisibility(): Int = if (item?.visible == true) View.VISIBLE else View.GONE

    fun onTokenClick(){
        // Sends the item's extra, which may be null, to the callback; without a callback the tap
        // is ignored.
        tokenListener?.onResult(item?.extra)
    }
}
