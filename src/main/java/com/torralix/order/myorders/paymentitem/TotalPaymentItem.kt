/*
 * Payment-total row data; view type 43742 routes it to TotalPaymentViewHolder.
 */
package com.torralix.order.myorders.paymentitem

import com.torralix.order.recyclerview.RVViewType

class TotalPaymentItem(val amount:Double,val label:String?, val payload: Any?): RVViewType {

    override fun getViewType(): Int {
        return 43742
    }
}
