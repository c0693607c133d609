package com.torralix.order;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.shows;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.torralix.order.cart.api.CreateOrderRequest;
import com.torralix.order.cart.api.CreateOrderResponse;
import com.torralix.order.cart.api.CreateOrderService;
import com.torralix.order.cart.api.UnavailableItem;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.orderstatus.OrderStatusActivity;
import java.time.Clock;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Food orders for the signed-in user of 9800000002, placed as the cart does, on a server clock the test moves. */
public final class TestOrders {
    public static final String MOBILE = "9800000002";
    private final BackendServer server;

    /** For a server whose clock the test has stopped (TestBackend.at), so the counters are open whatever the hour. */
    public TestOrders(BackendServer server) {
        this.server = server;
    }

    /** Places an order of one item paid from E2Z Credit through the app's CreateOrderService; returns its id. */
    public String place(String itemId) throws Exception {
        CreateOrderResponse response = ServiceLocator.ServiceFactory.INSTANCE.create(CreateOrderService.class)
                .createOrder(new CreateOrderRequest("e2z_credit", UUID.randomUUID().toString(),
                        Collections.singletonList(new UnavailableItem(itemId, 1, "")), null))
                .execute().body();
        return response.getData().getId();
    }

    /** Moves the server clock on by this many kitchen steps (backend.step.seconds, 60 s by default). */
    public void steps(int n) {
        server.clock = Clock.offset(server.clock, Duration.ofSeconds(n * Long.getLong("backend.step.seconds", 60)));
    }

    /** Opens the order's status screen as the app does after placing it, and waits until it shows the order number. */
    public static ActivityController<OrderStatusActivity> statusScreen(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("ORDER_ID_BUNDLE_KEY", orderId);
        ActivityController<OrderStatusActivity> screen = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup();
        await(() -> shows(screen.get().getWindow().getDecorView(), "FW" + orderId));
        return screen;
    }

    /** Taps the text shown under root: the text view, or the nearest parent that takes the click (a button around its title). */
    public static void tap(View root, String text) {
        await(() -> shows(root, text));
        for (TextView view : TestBackend.views(root, TextView.class))
            if (text.contentEquals(view.getText()))
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                    if (v.performClick()) return;
        throw new AssertionError("nothing takes a tap on " + text);
    }
}
