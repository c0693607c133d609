package com.torralix.order.orderstatus;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.cart.api.CreateOrderRequest;
import com.torralix.order.cart.api.CreateOrderService;
import com.torralix.order.cart.api.UnavailableItem;
import com.torralix.order.fcm.FWFirebaseMessagingService;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.orderstatus.api.OrderStatusService;
import com.torralix.order.orderstatus.model.OrderDetails;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An order placed through the server, then its status screen: push refresh, cancel, invoice, rating. */
@RunWith(AppTestRunner.class)
public class OrderJobsTest {
    private TestBackend backend;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A food-ordering user (not on a meal plan); the blocker stays off as Home's profile sync leaves it.
        backend = new TestBackend().login("9800000002", TestBackend.PASSWORD);
        backend.prefs.setFullPageBlockerActive(false);
    }

    @After
    public void tearDown() {
        // Destroyed screens leave the push listener registry (OrderListenerRegistry is process-wide).
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theStatusFollowsTheKitchenWhenAPushForTheOrderArrives() throws Exception {
        String order = placeOrder();
        Activity status = open(order);
        await(() -> shows(root(status), "Order placed"));

        backend.server.advanceOrder(order);
        push(order);
        await(() -> shows(root(status), "Being prepared"));
        // the screen handled the push itself: no notification
        assertTrue(shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void aCancelTheKitchenOvertookIsRefusedAndAConfirmedOrderIsCancelled() throws Exception {
        String late = placeOrder();
        Activity status = open(late);
        await(() -> shows(root(status), "CANCEL ORDER"));
        backend.server.advanceOrder(late);
        click(status, "CANCEL ORDER");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The kitchen has started on this order; it can't be cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(status.isFinishing());

        String order = placeOrder();
        Activity second = open(order);
        await(() -> shows(root(second), "CANCEL ORDER"));
        click(second, "CANCEL ORDER");
        await(second::isFinishing);
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancelled", details(order).getFoodCounters().getData().get(0).getAttributes().getStatus());
    }

    @Test
    public void thePickedUpOrdersInvoiceIsMailed() throws Exception {
        String order = delivered();
        Activity status = open(order);
        await(() -> shows(root(status), "EMAIL INVOICE"));
        click(status, "EMAIL INVOICE");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invoice sent to ravi@bluefin.example", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveStarsAreSentAtOnce() throws Exception {
        String order = delivered();
        Activity status = open(order);
        await(() -> shows(root(status), "How was your order?"));
        status.findViewById(com.torralix.order.R.id.block5).performClick();
        await(() -> Integer.valueOf(5).equals(details(order).getRating()));
    }

    @Test
    public void twoStarsAskForTagsAndAComment() throws Exception {
        String order = delivered();
        OrderStatusActivity status = (OrderStatusActivity) open(order);
        await(() -> shows(root(status), "How was your order?"));
        status.findViewById(com.torralix.order.R.id.block2).performClick();
        await(() -> status.getSupportFragmentManager().findFragmentByTag("OrderRatingDialogFragment") != null);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                status.getSupportFragmentManager().findFragmentByTag("OrderRatingDialogFragment");
        View sheet = dialog.getDialog().getWindow().getDecorView();
        await(() -> shows(sheet, "Food"));
        click(sheet, "Food");
        TestBackend.views(sheet, android.widget.EditText.class).get(0).setText("Waited twenty minutes");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(TestBackend.views(sheet, com.zomato.ui.android.buttons.ZUKButton.class).get(0).performClick());

        await(() -> Integer.valueOf(2).equals(details(order).getRating()));
        assertEquals("Waited twenty minutes", backend.server.order(order).get("ratingContent").getAsString());
    }

    @Test
    public void homeAsksToRateTheLastUnratedOrderThenTheAppCardRatesTheApp() throws Exception {
        String order = delivered();
        com.torralix.order.home.HomeActivity home = home();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("OrderRatingDialogFragment") != null);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("OrderRatingDialogFragment");
        View sheet = dialog.getDialog().getWindow().getDecorView();
        shows(sheet, "");
        sheet.findViewById(com.torralix.order.R.id.block4).performClick();
        await(() -> Integer.valueOf(4).equals(details(order).getRating()));

        // Home stored the app-rating card the profile carries; a rated order's screen shows it
        String next = delivered();
        Activity status = open(next);
        await(() -> shows(root(status), "How was your order?"));
        status.findViewById(com.torralix.order.R.id.block5).performClick();
        await(() -> shows(root(status), "Enjoying the app?"));
        click(status, "YES");
        await(() -> shows(root(status), "RATE NOW"));
        click(status, "RATE NOW");
        assertEquals("market://details?id=com.torralix.order", shadowOf(status).getNextStartedActivity().getDataString());
        await(() -> backend.server.user("9800000002").get("appRated").getAsBoolean());
    }

    // ------------------------------------------------------------------ helpers

    /** Home for the signed-in user at the counters' building, past its first-start tour. */
    private com.torralix.order.home.HomeActivity home() {
        backend.prefs.setUserActivated(true);
        new com.torralix.order.location.model.LocationStore().saveFwLocation(new com.torralix.order.location.model.FwLocation(
                new com.torralix.order.location.model.LocationRef("1", "Bengaluru"), new com.torralix.order.location.model.LocationRef("11", "Outer Ring Road"),
                new com.torralix.order.location.model.LocationRef("111", "Tech Park Tower A")));
        com.torralix.order.tour.TourPrefs.INSTANCE.setTourShown(true);
        org.robolectric.android.controller.ActivityController<com.torralix.order.home.HomeActivity> screen =
                Robolectric.buildActivity(com.torralix.order.home.HomeActivity.class).setup();
        screens.add(screen);
        return screen.get();
    }

    /** One Masala Dosa from South Spice, paid from the wallet, through the app's order service. */
    private String placeOrder() throws Exception {
        return ServiceLocator.ServiceFactory.INSTANCE.create(CreateOrderService.class).createOrder(new CreateOrderRequest("e2z_credit",
                        System.nanoTime() + backend.prefs.getUserId(), Collections.singletonList(new UnavailableItem("101", 1, "")), null))
                .execute().body().getData().getId();
    }

    private String delivered() throws Exception {
        String order = placeOrder();
        for (int i = 0; i < 3; i++) backend.server.advanceOrder(order);
        return order;
    }

    private static OrderDetails details(String order) {
        try {
            return ServiceLocator.ServiceFactory.INSTANCE.create(OrderStatusService.class).getOrderStatus(order)
                    .execute().body().getData().getAttributes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity open(String order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class)
                .putExtra("ORDER_ID_BUNDLE_KEY", order).putExtra("REFRESHING_ENABLED_BUNDLE_KEY", true);
        org.robolectric.android.controller.ActivityController<OrderStatusActivity> screen = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void click(Activity activity, String text) {
        click(root(activity), text);
    }

    private static void click(View root, String text) {
        shows(root, text);
        for (TextView view : TestBackend.views(root, TextView.class))
            if (text.contentEquals(view.getText())) {
                // the text itself, or the row or chip around it that listens
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                    if (v.hasOnClickListeners()) {
                        assertTrue(v.performClick());
                        return;
                    }
            }
        throw new AssertionError("no " + text);
    }

    /** A push for the order, delivered as the messaging service gets it. */
    private static void push(String order) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("item_type", "order").putExtra("title", "Order update")
                .putExtra("message", "Your order is being prepared").putExtra("item_hash_id", order);
        Robolectric.buildService(FWFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }
}
