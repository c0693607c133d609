/*
 * Builds named UserDetails analytics events for the home, counter, cart, wallet recharge, meal and
 * banner flows, and hands each one to AnalyticsManager.pushEvent. Many tracking methods go through
 * logCounterEvent or logMealEvent, which add a counter or meal item id and the payment method
 * fields only when those are non-empty; the rest set their params inline. Lists of ids are
 * flattened into one quoted, comma-separated string by formatIds before they reach those helpers.
 * The object holds no state, so calls can come in any order, and each public call creates and
 * pushes exactly one fresh event.
 */
package com.torralix.order.analytics

import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.analytics.AnalyticsManager
import com.zomato.commons.analytics.UserDetails

object AnalyticsTracker {

    /**
     * Screen-level events that have no ids pass null for every optional field, so logCounterEvent
     * adds no params and only the event name is pushed.
     */
    fun trackHomePageOpened() {
        logCounterEvent("faw_home_page_opened", null, null, null)
    }

    /**
     * Has the same empty shape as trackHomePageOpened; the two events differ only by name.
     */
    fun trackHomePageLoadSuccess() {
        logCounterEvent("faw_home_page_load_success", null, null, null)
    }

    /**
     * A single counter id is passed through as it is, unquoted, unlike the list-based methods that
     * go through formatIds.
     */
    fun trackCounterPageOpened(counterId: String) {
        logCounterEvent("faw_counter_page_opened", counterId, null, null)
    }

    fun trackCounterPageOpenedSuccess(counterId: String) {
        logCounterEvent("faw_counter_page_opened_success", counterId, null, null)
    }

    /**
     * Example: counterIds ["12", "34"] is sent as counter_id "'12', '34'"; an empty list becomes
     * an empty string, which logCounterEvent drops, so the event goes out without counter_id.
     */
    fun trackCartPageOpened(counterIds: List<String>) {
        logCounterEvent("faw_cart_page_opened", formatIds(counterIds), null, null)
    }

    /**
     * The four place-order and payment-change events share one shape: the joined counter ids plus
     * the payment method name and id, each of which is dropped when empty.
     */
    fun trackPlaceOrderClicked(paymentMethodName: String, paymentMethodId: String, counterIds: List<String>) {
        logCounterEvent("faw_place_order_clicked", formatIds(counterIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackPlaceOrderSuccess(paymentMethodName: String, paymentMethodId: String, counterIds: List<String>) {
        logCounterEvent("faw_place_order_success", formatIds(counterIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackPlaceOrderFailure(paymentMethodName: String, paymentMethodId: String, counterIds: List<String>) {
        logCounterEvent("faw_place_order_failure", formatIds(counterIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackChangePaymentMethod(paymentMethodName: String, paymentMethodId: String, counterIds: List<String>) {
        logCounterEvent("faw_change_payment_method", formatIds(counterIds),
                paymentMethodName, paymentMethodId)
    }

    /**
     * Wallet recharge events call setParam directly instead of a helper, so every argument is set
     * even when it is an empty string; wallet_name is always the fixed label given here.
     */
    fun trackWalletRechargeInitiated(amount: Double, sourcePage: String) {
        val event = UserDetails("fw_wallet_recharge_initiated")
        event.setParam("wallet_name", "E2Z Credit")
        event.setParam("recharge_amount", amount)
        event.setParam("source", sourcePage)
        AnalyticsManager.pushEvent(event)
    }

    /**
     * Cancelling sends only the amount, with no payment method or source.
     */
    fun trackWalletRechargeCancelled(amount: Double) {
        val event = UserDetails("fw_wallet_recharge_cancelled")
        event.setParam("recharge_amount", amount)
        AnalyticsManager.pushEvent(event)
    }

    fun trackWalletRechargePaymentMethodSelected(paymentMethodId: String, paymentMethodName: String) {
        val event = UserDetails("fw_wallet_recharge_payment_method_selected")
        event.setParam("payment_method_id", paymentMethodId)
        event.setParam("payment_method_name", paymentMethodName)
        AnalyticsManager.pushEvent(event)
    }

    /**
     * The API call started, success and failed events carry the same four params under the same
     * keys, including payment_id; the failed event adds failure_message.
     */
    fun trackWalletRechargeApiCallStarted(amount: Double,
                                          paymentMethodId: String,
                                          paymentMethodName: String,
                                          paymentId: String) {
        val event = UserDetails("fw_wallet_recharge_api_call_started")
        event.setParam("payment_method_name", paymentMethodName)
        event.setParam("payment_method_id", paymentMethodId)
        event.setParam("payment_id", paymentId)
        event.setParam("recharge_amount", amount)
        AnalyticsManager.pushEvent(event)
    }

    fun trackWalletRechargeApiCallSuccess(amount: Double,
                                          paymentMethodId: String,
                                          paymentMethodName: String,
                                          paymentId: String) {
        val event = UserDetails("fw_wallet_recharge_api_call_success")
        event.setParam("payment_method_name", paymentMethodName)
        event.setParam("payment_method_id", paymentMethodId)
        event.setParam("payment_id", paymentId)
        event.setParam("recharge_amount", amount)
        AnalyticsManager.pushEvent(event)
    }

    fun trackWalletRechargeApiCallFailed(amount: Double,
                                         paymentMethodId: String,
                                         paymentMethodName: String,
                                         paymentId: String,
                                         failureMessage: String) {
        val event = UserDetails("fw_wallet_recharge_api_call_failed")
        event.setParam("payment_method_name", paymentMethodName)
        event.setParam("payment_method_id", paymentMethodId)
        event.setParam("payment_id", paymentId)
        event.setParam("recharge_amount", amount)
        event.setParam("failure_message", failureMessage)
        AnalyticsManager.pushEvent(event)
    }

    /**
     * The Razorpay events report the payment step on its own: started carries only the amount,
     * success adds payment_id, and the failed and cancelled events add failure details.
     */
    fun trackWalletRechargeRazorpayPaymentStarted(amount: Double) {
        val event = UserDetails("fw_wallet_recharge_razorpay_payment_started")
        event.setParam("recharge_amount", amount)
        AnalyticsManager.pushEvent(event)
    }

    fun trackWalletRechargeRazorpayPaymentSuccess(amount: Double, paymentId: String) {
        val event = UserDetails("fw_wallet_recharge_razorpay_payment_success")
        event.setParam("recharge_amount", amount)
        event.setParam("payment_id", paymentId)
        AnalyticsManager.pushEvent(event)
    }

    /**
     * errorCode is stored as an Int under the key failure_code, next to the amount and message.
     */
    fun trackWalletRechargeRazorpayPaymentFailed(amount: Double, errorCode: Int, failureMessage: String) {
        val event = UserDetails("fw_wallet_recharge_razorpay_payment_failed")
        event.setParam("recharge_amount", amount)
        event.setParam("failure_code", errorCode)
        event.setParam("failure_message", failureMessage)
        AnalyticsManager.pushEvent(event)
    }

    fun trackWalletRechargeRazorpayPaymentCancelled(amount: Double, failureMessage: String) {
        val event = UserDetails("fw_wallet_recharge_razorpay_payment_cancelled")
        event.setParam("recharge_amount", amount)
        event.setParam("failure_message", failureMessage)
        AnalyticsManager.pushEvent(event)
    }

    /**
     * Success events set their params inline without the empty check used by logMealEvent, so
     * empty strings are still sent.
     */
    fun trackSambaMealPlaceSuccess(paymentMethodName: String,
                                   paymentMethodId: String,
                                   mealId: String) {
        val event = UserDetails("fw_samba_meal_place_success")
        event.setParam("payment_method_name", paymentMethodName)
        event.setParam("payment_method_id", paymentMethodId)
        event.setParam("meal_id", mealId)
        AnalyticsManager.pushEvent(event)
    }

    fun trackSambaMealPlanPlaceSuccess(paymentMethodName: String,
                                       paymentMethodId: String,
                                       mealId: String) {
        val event = UserDetails("fw_samba_meal_plan_place_success")
        event.setParam("payment_method_name", paymentMethodName)
        event.setParam("payment_method_id", paymentMethodId)
        // The mealId argument is stored under meal_plan_id here, not meal_id.
        event.setParam("meal_plan_id", mealId)
        AnalyticsManager.pushEvent(event)
    }

    /**
     * Failure and click events in the meal flow send item ids rather than a meal id: formatIds
     * joins them, and logMealEvent stores the result as meal_item_id.
     */
    fun trackSambaMealPlaceFailure(paymentMethodName: String,
                                   paymentMethodId: String,
                                   itemIds: List<String>) {
        logMealEvent("fw_samba_meal_place_failure", formatIds(itemIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackSambaMealPlanPlaceFailure(paymentMethodName: String,
                                       paymentMethodId: String,
                                       itemIds: List<String>) {
        logMealEvent("fw_samba_meal_plan_place_failure", formatIds(itemIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackSambaPlaceOrderClicked(paymentMethodName: String,
                                   paymentMethodId: String,
                                   itemIds: List<String>) {
        logMealEvent("fw_samba_place_order_clicked", formatIds(itemIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackSambaChoosePaymentClicked(paymentMethodName: String,
                                    paymentMethodId: String,
                                    itemIds: List<String>) {
        logMealEvent("fw_samba_choose_payment_clicked", formatIds(itemIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackSambaChooseDeliveryLocationClicked(paymentMethodName: String,
                                   paymentMethodId: String,
                                   itemIds: List<String>) {
        logMealEvent("fw_samba_choose_delivery_location_clicked", formatIds(itemIds),
                paymentMethodName, paymentMethodId)
    }

    fun trackSambaChooseTimeSlotClicked(paymentMethodName: String,
                                                                   paymentMethodId: String,
                                                                   itemIds: List<String>) {
        logMealEvent("fw_samba_choose_time_slot_clicked", formatIds(itemIds),
                paymentMethodName, paymentMethodId)
    }

    /**
     * With null payment fields, only meal_item_id is added, and only when itemIds is non-empty.
     */
    fun trackSambaCartOpened(itemIds: List<String>) {
        logMealEvent("fw_samba_cart_opened", formatIds(itemIds), null, null)
    }

    /**
     * All three ids are optional. let is called without ?. so the block runs for null too, and
     * isNullOrEmpty skips both null and empty values; with mealId "7", slotId null and categoryId
     * "", only meal_id is set.
     */
    fun trackSambaCategorySwitched(mealId: String?, slotId: String?, categoryId: String?) {
        val event = UserDetails("fw_samba_category_switched")
        slotId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("slot_id", slotId)
        }
        mealId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("meal_id", mealId)
        }
        categoryId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("category_id", categoryId)
        }
        AnalyticsManager.pushEvent(event)
    }

    fun trackSambaMealSwapClicked(mealId: String?) {
        val event = UserDetails("fw_samba_meal_swap_clicked")
        mealId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("meal_id", mealId)
        }
        AnalyticsManager.pushEvent(event)
    }

    fun trackSambaMealCancelClicked(mealId: String?) {
        val event = UserDetails("fw_samba_meal_cancel_clicked")
        mealId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("meal_id", mealId)
        }
        AnalyticsManager.pushEvent(event)
    }

    /**
     * Same pattern as the meal cancel event, but the id goes under meal_plan_id.
     */
    fun trackSambaMealPlanCancelClicked(mealId: String?) {
        val event = UserDetails("fw_samba_meal_plan_cancel_clicked")
        mealId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("meal_plan_id", mealId)
        }
        AnalyticsManager.pushEvent(event)
    }

    /**
     * No ids are passed here, so the event carries only its name.
     */
    fun trackSambaMealPlanPageOpened() {
        logMealEvent("fw_samba_meal_plan_page_opened", null, null, null)
    }

    fun trackSambaMealPlanContinueClicked() {
        logMealEvent("fw_samba_meal_plan_continue_clicked", null, null, null)
    }

    /**
     * Both banner methods only create the named event; addBannerAttributes fills its params and
     * pushes it, so anything added to event after that call would not be sent.
     */
    fun trackBannerClick(userId: String?,
                         cityId: String?,
                         buildingId: String?,
                         companyName: String?,
                         bannerId: String?,
                         bannerType: String?,
                         orderMapped: Int?,
                         count_of_active_banners: Int?) {
        val event = UserDetails("fw_banner_click")
        addBannerAttributes(event, userId, cityId, buildingId, companyName, bannerId, bannerType , orderMapped, count_of_active_banners)
    }

    fun trackBannerView(userId: String?,
                        cityId: String?,
                        buildingId: String?,
                        companyName: String?,
                        bannerId: String?,
                        bannerType: String?,
                        orderMapped: Int?,
                        count_of_active_banners: Int?) {
        val event = UserDetails("fw_banner_view")
        addBannerAttributes(event, userId, cityId, buildingId, companyName, bannerId, bannerType , orderMapped, count_of_active_banners)
    }

    /**
     * eventName comes from the caller, while company_name (from beneficiaryName) and user_id are
     * read from a new UserPreferencesManager rather than passed in.
     */
    fun trackClosableEvent(eventName:String, closable:Boolean){
        val event = UserDetails(eventName)
        event.setParam("is_closable", closable)
        event.setParam("company_name", UserPreferencesManager().beneficiaryName)
        event.setParam("user_id", UserPreferencesManager().userId)
        AnalyticsManager.pushEvent(event)
    }

    /**
     * The string fields use ?.let, so null skips the block, and the inner check also skips empty
     * strings. The Int fields are only null-checked, so 0 is still sent, and orderMapped goes
     * under banner_sort_order. The method ends by pushing the event, so callers must not push it
     * again.
     */
    private fun addBannerAttributes(event: UserDetails,
                                    userId: String?,
                                    cityId: String?,
                                    buildingId: String?,
                                    companyName: String?,
                                    bannerId: String?,
                                    bannerType: String?,
                                    orderMapped: Int?,
                                    count_of_active_banners: Int?) {
        userId?.let {
            if (it.isNullOrEmpty().not())
                event.setParam("user_id", userId)
        }
        cityId?.let {
            if (it.isNullOrEmpty().not())
                event.setParam("city_id", cityId)
        }
        buildingId?.let {
            if (it.isNullOrEmpty().not())
                event.setParam("building_id", buildingId)
        }
        companyName?.let {
            if (it.isNullOrEmpty().not())
                event.setParam("company_name", companyName)
        }
        bannerId?.let {
            if (it.isNullOrEmpty().not())
                event.setParam("banner_id", bannerId)
        }
        bannerType?.let {
            if (it.isNullOrEmpty().not())
                event.setParam("banner_type", bannerType)
        }
        orderMapped?.let { event.setParam("banner_sort_order", orderMapped) }

        count_of_active_banners?.let { event.setParam("count_of_active_banners", count_of_active_banners) }

        count_of_active_banners?.let { event.setParam("timestamp", System.currentTimeMillis()) }

        AnalyticsManager.pushEvent(event)
    }

    // Quotes each id and joins them with the default ", " separator
    private fun formatIds(counterIds: List<String>) = counterIds.joinToString {
            "'$it'"
    }

    /**
     * Shared tail for counter-flow events. Every optional field is skipped when null or empty, so
     * screen events and payment events differ only in which arguments are non-empty; the event is
     * pushed even when no params were added.
     */
    private fun logCounterEvent(eventName: String, counterId: String?,
                                paymentMethodName: String?, paymentMethodId: String?) {
        val event = (UserDetails(eventName))
        counterId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("counter_id", counterId) }
        paymentMethodName.let {
            if (it.isNullOrEmpty().not())
                event.setParam("payment_method_name", paymentMethodName) }
        paymentMethodId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("payment_method_id", paymentMethodId) }
        AnalyticsManager.pushEvent(event)
    }

    /**
     * Mirrors logCounterEvent for the meal flow, except that the id goes under meal_item_id
     * instead of counter_id.
     */
    private fun logMealEvent(eventName: String, mealItemId: String?,
                                paymentMethodName: String?, paymentMethodId: String?) {
        val event = (UserDetails(eventName))
        mealItemId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("meal_item_id", mealItemId) }
        paymentMethodName.let {
            if (it.isNullOrEmpty().not())
                event.setParam("payment_method_name", paymentMethodName) }
        paymentMethodId.let {
            if (it.isNullOrEmpty().not())
                event.setParam("payment_method_id", paymentMethodId) }
        AnalyticsManager.pushEvent(event)
    }

}
