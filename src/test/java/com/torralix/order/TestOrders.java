package com.torralix.order;

import backend.BackendServer;
import com.torralix.order.cart.api.CreateOrderRequest;
import com.torralix.order.cart.api.CreateOrderResponse;
import com.torralix.order.cart.api.CreateOrderService;
import com.torralix.order.cart.api.UnavailableItem;
import com.torralix.order.network.ServiceLocator;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.UUID;

/** Food orders for the signed-in user of 9800000002, placed as the cart does, on a server clock the test moves. */
public final class TestOrders {
    public static final String MOBILE = "9800000002";
    private static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    private final BackendServer server;
    private Clock clock;

    /** Fixes the server's clock at noon, when the counters are open, whatever the hour the test runs at. */
    public TestOrders(BackendServer server) {
        this.server = server;
        clock = Clock.fixed(LocalDate.now(ZONE).atTime(12, 0).atZone(ZONE).toInstant(), ZONE);
        server.clock = clock;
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
        clock = Clock.offset(clock, Duration.ofSeconds(n * Long.getLong("backend.step.seconds", 60)));
        server.clock = clock;
    }
}
