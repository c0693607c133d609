package com.torralix.order.myorders.paymentitem

import com.torralix.order.recyclerview.RVViewType

class TotalPaymentItem(val amount:Double,val label:String?, val payload: Any?): RVViewType {
    /** An order's amount and how it was paid, tagged with the order's id. */
    constructor(amount: Double, paymentLabel: String?, orderId: String?) : this(amount = amount, label = paymentLabel, payload = orderId)


    /**
     * Must equal the id MyOrdersAdapter maps to TotalPaymentViewHolder.
     */
    override fun onProceed(): Int {
        return 43742
    }
}
