/*
 * Static helpers that send payment-flow events to JumboManager. Two of them also push a
 * UserDetails event to AnalyticsManager. Each method builds a JumboEvent with a fixed or given
 * name and puts its arguments into numbered value slots. The slot used for a tag or subtag differs
 * from method to method, so check each mapping before reusing one. newEventBuilder seeds
 * UserDetails with the amount, fee and count read from the PaymentContext singleton at the moment
 * it is called.
 */
package com.zomato.library.payments.tracking;

import android.text.TextUtils;

import com.zomato.commons.analytics.AnalyticsManager;
import com.zomato.commons.analytics.UserDetails;
import com.zomato.commons.logging.jumbo.JumboEvent;
import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.library.payments.common.PaymentContext;

/**
 * Tracks Payment events so that they can be logged in Jumbo
 */
public class PaymentAnalytics {

    /**
     * The tag goes in value6.
     */
    public static void trackCreditsScreenLoaded(String tag) {
        JumboManager.sendEvent(JumboEvent.builder().setEventName("O2ZomatoCreditsScreenLoaded").setValue6(tag).build());
    }

    /**
     * The caller chooses the event name, and the detail goes in value1.
     */
    public static void trackNamedEventWithDetail(String eventName, String value) {
        JumboManager.sendEvent(JumboEvent.builder().setEventName(eventName).setValue1(value).build());
    }

    /**
     * value5 is sent as value1 and tag as value2.
     */
    public static void trackEvent(String eventName, String value5, String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName(eventName).setValue1(value5).
                setValue2(tag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * The total is sent as text from String.valueOf, so 250.0 becomes "250.0". tag goes to value4
     * and subtag to value5.
     */
    public static void trackAddMorePaymentMethodClicked(double value1, String tag, String subtag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2AddMorePaymentMethodClicked").
                setValue1(String.valueOf(value1)).
                setValue4(tag).
                setValue5(subtag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Sends two events. The Jumbo event has the total as text in value1, value2 and value3 as
     * given, subtag in value4 and tag in value5; rank and name appear only in the UserDetails
     * event. There Current_Payment_Method_Balance is value3 parsed as a double, such as "120.5"
     * giving 120.5, or -1.0 when value3 is null or empty; the ternary promotes the int -1 to
     * double.
     */
    public static void trackSavedPaymentMethodSaveTapped(int rank, double value1, String value2, String value3, String subtag, String tag, String name) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2SavedPaymentMethodsSaveMethodTapped").
                setValue1(String.valueOf(value1)).
                setValue2(value2).
                setValue3(value3).
                setValue4(subtag).
                setValue5(tag).build();
        JumboManager.sendEvent(event);
        UserDetails details = newEventBuilder("O2_Saved_Payment_Method_Tapped")
                .setParam("Grand_Total", value1)
                .setParam("Payment_Method_Name", name)
                .setParam("Current_Payment_Method_Balance", !TextUtils.isEmpty(value3) ? Double.valueOf(value3) : -1)
                .setParam("Rank", rank);
        AnalyticsManager.INSTANCE.pushEvent(details);
    }

    /**
     * Sends an event with a name and no values.
     */
    public static void trackEvent(String eventName) {
        JumboEvent event = JumboEvent.builder().
                setEventName(eventName).build();
        JumboManager.sendEvent(event);
    }

    /**
     * The phone text goes in value3 and subtag in value6.
     */
    public static void trackPaymentMethodDetailsPhoneEntered(String value3, String subtag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2PaymentMethodDetailsPhoneNumberEntered").
                setValue3(value3).
                setValue6(subtag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Sends a Jumbo event with value1 and value2, then a UserDetails event in which value2 also
     * becomes Payment_Method_Category, alongside the method name.
     */
    public static void trackAddPaymentMethodTapped(String value1, String value2, String name) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2AddPaymentMethodsAddPaymentTapped").
                setValue1(value1).
                setValue2(value2).build();
        JumboManager.sendEvent(event);

        UserDetails details = newEventBuilder("O2_Payment_Method_Added")
                .setParam("Payment_Method_Name", name)
                .setParam("Payment_Method_Category", value2);

        AnalyticsManager.INSTANCE.pushEvent(details);
    }

    /**
     * Whatever is passed goes in value6; LinkWalletActivity passes the current email text.
     */
    public static void trackPaymentMethodDetailsEmailTapped(String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2PaymentMethodDetailsEmailTapped").
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    public static void trackEnterCvvBackTapped(String value1, String value2) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2EnterCVVBackTapped").
                setValue1(value1).
                setValue2(value2).build();
        JumboManager.sendEvent(event);
    }

    /**
     * value1 stays in value1, subtag goes to value2 and tag to value6.
     */
    public static void trackAddMoneyInWalletLoaded(String value1, String tag, String subtag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2AddMoneyInWalletLoaded").
                setValue1(value1).
                setValue2(subtag).
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    public static void trackPaymentMethodDetailsEmailEntered(String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2PaymentMethodDetailsEmailEntered").
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    public static void trackEnterCvvSubmitTapped(String value1, String value2) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2EnterCVVSubmitTapped").
                setValue1(value1).
                setValue2(value2).build();
        JumboManager.sendEvent(event);
    }

    /**
     * The slot layout is the same as in trackAddMoneyInWalletLoaded: value1, then subtag in value2
     * and tag in value6.
     */
    public static void trackEnterCvvLoaded(String value1, String tag, String subtag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2EnterCVVLoaded").
                setValue1(value1).
                setValue2(subtag).
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    public static void trackEnterCvvEntered(String value1, String value2) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2EnterCVVEntered").
                setValue1(value1).
                setValue2(value2).build();
        JumboManager.sendEvent(event);
    }

    public static void trackAddCardScreenOpened(String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2AddCardScreenOpened").
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Uses the event name CardAdded, without the O2 prefix the other fixed names carry.
     */
    public static void trackCardAdded(String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("CardAdded").
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    public static void trackSavedPaymentMethodsLoaded(String value1, String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2SavedPaymentMethodsLoaded").
                setValue1(value1).
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    public static void trackPaymentMethodDetailsContinueTapped(String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2PaymentMethodDetailsContinueTapped").
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * value1 goes in value1 and tag in value6.
     */
    public static void trackAddPaymentMethodsLoaded(String value1, String tag) {
        JumboEvent event = JumboEvent.builder().
                setEventName("O2AddPaymentMethodsLoaded").
                setValue1(value1).
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Sends the same event name and value6 slot as trackPaymentMethodDetailsBackTappedAgain.
     */
    public static void trackPaymentMethodDetailsBackTapped(String tag) {
        JumboEvent event = JumboEvent.builder().setEventName("O2PaymentMethodDetailsBackTapped").
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * value1 goes in value1 and tag in value6.
     */
    public static void trackPaymentMethodWebViewLoaded(String value1, String tag) {
        JumboEvent event = JumboEvent.builder().setEventName("O2PaymentMethodWebViewLoaded").
                setValue1(value1).
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Only value2 is set.
     */
    public static void trackSavedPaymentMethodEditTapped(String value2) {
        JumboEvent event = JumboEvent.builder().setEventName("O2SavedPaymentMethodsEditPaymentMethod").
                setValue2(value2).build();
        JumboManager.sendEvent(event);
    }

    public static void trackSavedPaymentMethodDeleteTapped(String value2) {
        JumboEvent event = JumboEvent.builder().setEventName("O2SavedPaymentMethodsDeletePaymentMethod").
                setValue2(value2).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Only value1 is set, with no tag.
     */
    public static void trackAddPaymentMethodsBackTapped(String value1) {
        JumboEvent event = JumboEvent.builder().setEventName("O2AddPaymentMethodsBackTapped").
                setValue1(value1).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Its output is identical to trackPaymentMethodDetailsBackTapped; LinkWalletActivity's back
     * handler calls this one.
     */
    public static void trackPaymentMethodDetailsBackTappedAgain(String tag) {
        JumboEvent event = JumboEvent.builder().setEventName("O2PaymentMethodDetailsBackTapped").
                setValue6(tag).build();
        JumboManager.sendEvent(event);
    }

    /**
     * Reads the amount, fee and count from PaymentContext on every call and passes them to
     * UserDetails in that order, after the title.
     */
    public static UserDetails newEventBuilder(String title) {
        return new UserDetails(
                title,
                PaymentContext.getInstance().getAmount(),
                PaymentContext.getInstance().getFee(),
                PaymentContext.getInstance().getCount()
        );
    }
}
