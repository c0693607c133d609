package com.razorpay;

/**
 * Stand-in for Razorpay's checkout callback, which is not served here: the activity that opens
 * {@link Checkout} implements it and hears the outcome.
 */
public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
