/*
 * Derives an order status row's styling from exact, case-sensitive status strings. Delivered and
 * Cancelled get no background, no bottom padding and style 0, while null or unlisted statuses fall
 * to the green background and style 2. Repeat taps forward the item's payload to the listener.
 */
package com.torralix.order.myorders.statusitem

import android.graphics.drawable.Drawable
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.ActionCallback
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class OrderStatusViewModel2(private val listener: ActionCallback? = null) : ItemViewModel<OrderStatusItem>() {

    /**
     * A null item gives a null status, so it gets the nitro_padding_8 offset.
     */
    val bottomPadding:Int
    get() { return if (item?.status =="Delivered"|| item?.status =="Cancelled"){
        0
    } else{
        ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_8)
    }

    }
    val statusBackground: Drawable?
        get() = when(item?.status){
            "Placed"-> ResourceHelper.getDrawable(R.drawable.rating_yellow_background)
            "Live" ->  ResourceHelper.getDrawable(R.drawable.rating_blue_background)
            "Delivered", "Cancelled" -> null
            else -> ResourceHelper.getDrawable(R.drawable.rating_green_background)
        }
    fun onRefresh(){

    }
    fun onRepeatClick(){
        listener?.onResult(this.item?.payload)
    }

    val goneVisibility: Int
        get() = View.GONE
    val badgeText:String?
    get() = item?.badgeCount?.toString()
    /**
     * A badgeCount of 0 still shows the badge, with text "0"; only null hides it.
     */
    val badgeVisibility: Int
        get() = if (item?.badgeCount == null) View.GONE else View.VISIBLE

    val subtitle: String?
    get() {
      // For example, Delivered with badgeCount 3 formats ordersdk_and_rated with "Delivered",
      // while Live or an absent badgeCount returns the raw status.
      return if (item?.badgeCount != null && item?.status == "Delivered") ResourceHelper.getStringFormatted(R.string.ordersdk_and_rated,item?.status) else item?.status
    }
    /**
     * Uses the same mapping as statusStyle.
     */
    val textColor: Int
    get(){
        return when(item?.status){
            "Placed"-> 7
            "Live" ->  3
            "Delivered", "Cancelled" -> 0
            else -> 2
        }
    }
    /**
     * The status text's type (NitroTextView text view type) for each status.
     */
    val statusStyle: Int
    get() = when (item?.status) {
        "Placed" -> 7
        "Live" -> 3
        "Delivered", "Cancelled" -> 0
        else -> 2
    }

}
