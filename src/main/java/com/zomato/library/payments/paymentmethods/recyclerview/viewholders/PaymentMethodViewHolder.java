/*
 * Keeps the generated binding for a payment-method row and binds a PaymentMethodViewModel into it.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.support.v7.widget.RecyclerView;

import com.zomato.library.payments.databinding.PaymentMethodItemBinding2;
import com.zomato.library.payments.paymentmethods.recyclerview.viewmodels.PaymentMethodViewModel;

public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

    PaymentMethodItemBinding2 binding;

    public PaymentMethodViewHolder(PaymentMethodItemBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(PaymentMethodViewModel viewModel) {
        binding.setItem(viewModel);
        // Runs the bindings now instead of on the next frame, so a recycled row does not briefly
        // show the previous item's values.
        binding.executePendingBindings();
    }
}
