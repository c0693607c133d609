/*
 * Reports the start, success and failure of cart item validation to Crashlytics Answers. Each
 * method builds an AnalyticsEvent, which already holds app and device info, adds the cafe
 * building, city and location plus an optional payment method name, and passes it to sendEvent.
 * The three methods differ only in event name.
 */
package com.torralix.order.analytics

import com.crashlytics.android.answers.Answers

object CartValidationAnalytics {

    fun trackCartValidationStarted(cafeBuilding : String?,
                                   cafeCity : String?,
                                   cafeLocation : String?,
                                   paymentModeName : String?) {
        val event = AnalyticsEvent("faw_cart_items_validation_started")
        event.putAttribute("cafe_building",cafeBuilding)
        event.putAttribute("cafe_city",cafeCity)
        event.putAttribute("cafe_location",cafeLocation)
        // The cafe fields are passed on even when null, but payment_method_name is skipped when
        // null; an empty name is still sent.
        paymentModeName?.let {
            event.putAttribute("payment_method_name",paymentModeName)
        }
        sendEvent(event)
    }

    fun trackCartValidationSuccess(cafeBuilding : String?,
                                   cafeCity : String?,
                                   cafeLocation : String?,
                                   paymentModeName : String?) {
        val event = AnalyticsEvent("faw_cart_items_validation_success")
        event.putAttribute("cafe_building",cafeBuilding)
        event.putAttribute("cafe_city",cafeCity)
        event.putAttribute("cafe_location",cafeLocation)
        paymentModeName?.let {
            event.putAttribute("payment_method_name",paymentModeName)
        }
        sendEvent(event)
    }

    fun trackCartValidationFailed(cafeBuilding : String?,
                                   cafeCity : String?,
                                   cafeLocation : String?,
                                   paymentModeName : String?) {
        val event = AnalyticsEvent("faw_cart_items_validation_failed")
        event.putAttribute("cafe_building",cafeBuilding)
        event.putAttribute("cafe_city",cafeCity)
        event.putAttribute("cafe_location",cafeLocation)
        paymentModeName?.let {
            event.putAttribute("payment_method_name",paymentModeName)
        }
        sendEvent(event)
    }

    /**
     * Logs the wrapped CustomEvent through Answers directly, not through AnalyticsManager as
     * AnalyticsTracker does.
     */
    private fun sendEvent(analyticsEvent: AnalyticsEvent){
        Answers.getInstance().logCustom(analyticsEvent.event)
    }
}
