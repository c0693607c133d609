package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay's checkout, which is not served here. It takes no payment: open answers
 * unpaid, through the activity's {@link PaymentResultListener#onPaymentError}, so the app's own
 * failure path runs.
 */
public class Checkout {
    static final int PAYMENT_NOT_TAKEN = 0;

    public static void preload(Context context) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            ((PaymentResultListener) activity).onPaymentError(PAYMENT_NOT_TAKEN, "Payment not taken: no checkout service here");
        }
    }
}
