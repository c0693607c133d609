/*
 * Marks a successful card add in the shared PaymentContext: only when its tag equals RED, ignoring
 * case, is the context's name set to AddCardSuccess.
 */
package com.zomato.library.payments.tracking;

import com.zomato.library.payments.common.PaymentContext;

/**
 * Tracks add credit card scenarios
 */
public class CardAddedTracker {

    public static void trackAddCardSuccess() {
        if (PaymentContext.getInstance().getTag().equalsIgnoreCase("RED")) {
            PaymentContext.getInstance().setName("AddCardSuccess");
        }
    }
}
