package com.zomato.library.payments.tracking;

/**
 * Tracks the card CVV screen: its events are PaymentAnalytics' EnterCVV ones, the amount going in
 * value1 and the method type ("card") in value2.
 */
public class PaymentTracker {

    public static void trackPageShown(String amount, String source, String type) {
        PaymentAnalytics.trackEnterCvvLoaded(amount, source, type);
    }

    public static void trackCvvTyped(String amount, String type) {
        PaymentAnalytics.trackEnterCvvEntered(amount, type);
    }

    public static void trackProceedTapped(String amount, String type) {
        PaymentAnalytics.trackEnterCvvSubmitTapped(amount, type);
    }

    public static void trackBackPressed(String amount, String type) {
        PaymentAnalytics.trackEnterCvvBackTapped(amount, type);
    }
}
