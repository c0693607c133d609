package com.zomato.library.payments.tracking;

/**
 * Dispatches the callback on payment completion
 *
 */
public class CallbackDispatcher {
    private static PaymentCallback callback;

    /**
     * While no callback is set, a dispatch is silently dropped.
     */
    public static void dispatch() {
        if (callback != null)
            callback.onComplete();
    }
}
