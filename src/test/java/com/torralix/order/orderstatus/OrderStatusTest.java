package com.torralix.order.orderstatus;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.TestOrders;
import com.torralix.order.fcm.FWFirebaseMessagingService;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** An order's status screen: refreshed by a push for the order and by a pull; cancel and email invoice from its action card. */
@RunWith(AppTestRunner.class)
public class OrderStatusTest {
    private TestBackend backend;
    private TestOrders orders;
    private ActivityController<OrderStatusActivity> screen;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().login(TestOrders.MOBILE, TestBackend.PASSWORD);
        orders = new TestOrders(backend.server);
        backend.prefs.setFullPageBlockerActive(false);
    }

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
        backend.stop();
    }

    /** Opens the status screen as the cart does after placing the order. */
    private View open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class)
                .putExtra("ORDER_ID_BUNDLE_KEY", orderId).putExtra("REFRESHING_ENABLED_BUNDLE_KEY", true);
        screen = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        await(() -> shows(root, "FW" + orderId));
        return root;
    }

    private static void tap(View root, String text) {
        for (TextView view : TestBackend.views(root, TextView.class))
            if (text.contentEquals(view.getText())) {
                assertTrue(view.performClick());
                return;
            }
        throw new AssertionError("no " + text);
    }

    @Test
    public void aPushForTheOrderAndAPullShowItsNextStatuses() throws Exception {
        String id = orders.place("101");
        View root = open(id);
        assertTrue(shows(root, "Order placed"));

        orders.steps(1);
        // a push for another order leaves this screen as it is and shows a notification
        push("999");
        push(id);
        await(() -> shows(root, "Being prepared"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        orders.steps(1);
        SwipeRefreshLayout pull = TestBackend.views(root, SwipeRefreshLayout.class).get(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        await(() -> shows(root, "Ready for pick-up"));
        assertFalse(shows(root, "Being prepared"));
    }

    private static void push(String orderId) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("item_type", "order").putExtra("title", "Order update")
                .putExtra("message", "Your order is being prepared").putExtra("item_hash_id", orderId);
        Robolectric.buildService(FWFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void cancelIsRefusedOnceTheKitchenStartedAndDoneBeforeIt() throws Exception {
        String started = orders.place("101");
        View root = open(started);
        orders.steps(1);
        tap(root, "CANCEL ORDER");
        await(() -> "The kitchen has started on this order; it can't be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();

        String fresh = orders.place("203");
        root = open(fresh);
        tap(root, "CANCEL ORDER");
        await(() -> screen.get().isFinishing());
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedUpOrderEmailsItsInvoice() throws Exception {
        String id = orders.place("101");
        orders.steps(3);
        View root = open(id);
        assertTrue(shows(root, "Picked up"));
        tap(root, "EMAIL INVOICE");
        await(() -> "Invoice sent to ravi@bluefin.example".equals(ShadowToast.getTextOfLatestToast()));
    }
}
