package com.zomato.library.payments.tracking;

/**
 * Callback interface for notifying payment completion
 *
 */
public interface PaymentCallback {
    /**
     * Called with no arguments when payment completes, from CallbackDispatcher.dispatch.
     */
    void onComplete();
}
