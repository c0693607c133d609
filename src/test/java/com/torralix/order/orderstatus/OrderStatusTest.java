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
import com.google.firebase.messaging.FirebaseMessagingService;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.TestOrders;
import com.torralix.order.fcm.FWFirebaseMessagingService;
import android.os.SystemClock;
import android.view.MotionEvent;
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
        backend = new TestBackend().at("12:00").login(TestOrders.MOBILE, TestBackend.PASSWORD);
        orders = new TestOrders(backend.server);
        backend.prefs.setFullPageBlockerActive(false);
    }

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
        backend.stop();
    }

    private View open(String orderId) {
        screen = TestOrders.statusScreen(orderId);
        return screen.get().getWindow().getDecorView();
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
        pull(TestBackend.views(root, SwipeRefreshLayout.class).get(0));
        await(() -> shows(root, "Ready for pick-up"));
        assertFalse(shows(root, "Being prepared"));
    }

    /** A finger dragged down the list from its top; the spinner's view animation, which Robolectric does not run, ends in the listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 1000; y += 30) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 1000, 0));
        assertTrue(layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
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
        TestOrders.tap(root, "CANCEL ORDER");
        await(() -> "The kitchen has started on this order; it can't be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();

        String fresh = orders.place("203");
        root = open(fresh);
        TestOrders.tap(root, "CANCEL ORDER");
        await(() -> screen.get().isFinishing());
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedUpOrderEmailsItsInvoice() throws Exception {
        String id = orders.place("101");
        orders.steps(3);
        View root = open(id);
        assertTrue(shows(root, "Picked up"));
        TestOrders.tap(root, "EMAIL INVOICE");
        await(() -> "Invoice sent to ravi@bluefin.example".equals(ShadowToast.getTextOfLatestToast()));
    }
}
