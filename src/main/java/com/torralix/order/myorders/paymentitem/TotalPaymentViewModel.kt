/*
 * Exposes a TotalPaymentItem to the payment layout. The label shows only when it is non-empty, the
 * amount is formatted through rupee_placeholder, and taps forward the item's payload.
 */
package com.torralix.order.myorders.paymentitem

import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.ActionCallback
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class TotalPaymentViewModel(private val listener: ActionCallback? = null) : ItemViewModel<TotalPaymentItem>(){

    val labelVisibility: Int
        get() = if (TextUtils.isEmpty(item?.label)) View.GONE else View.VISIBLE
    val labelText:String?
     get() = item?.label

    val subtitle:String?
    get(){
        return ResourceHelper.getStringFormatted(R.string.rupee_placeholder,item?.amount)
    }
    fun onClick(){
        // Without a listener nothing happens; with no item, onResult receives null.
        listener?.onResult(this.item?.payload)
    }

}
