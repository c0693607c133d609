/*
 * Page-header holder for the payment list; it places a new PaymentPageHeaderViewModel on the
 * binding inherited from the nitro PageHeaderViewHolder.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import com.zomato.library.payments.paymentmethods.recyclerview.viewmodels.PaymentPageHeaderViewModel;
import com.zomato.ui.android.binding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder;

public class PaymentPageHeaderViewHolder extends PageHeaderViewHolder {
    public PaymentPageHeaderViewHolder(PageHeaderLayoutUikitBinding binding) {
        super(binding);
    }

    public void bind(PaymentPageHeaderViewModel paymentPageHeaderViewModel) {
        this.binding.setViewModel(paymentPageHeaderViewModel);
        // Runs the pending bindings now so a recycled header shows the new model at once.
        this.binding.executePendingBindings();
    }
}
