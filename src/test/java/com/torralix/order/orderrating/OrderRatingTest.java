package com.torralix.order.orderrating;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.TestOrders;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.orderstatus.OrderStatusActivity;
import com.torralix.order.tour.TourPrefs;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.rating.DeliveryRating;
import com.zomato.ui.android.rating.DeliveryRatingBlock;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Rating a picked-up order: stars on its status screen (low stars ask for tags and a comment), and Home's prompt for the last unrated one. */
@RunWith(AppTestRunner.class)
public class OrderRatingTest {
    private TestBackend backend;
    private TestOrders orders;
    private ActivityController<? extends FragmentActivity> screen;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().at("12:00").login(TestOrders.MOBILE, TestBackend.PASSWORD);
        orders = new TestOrders(backend.server);
    }

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
        backend.stop();
    }

    private View openStatus(String orderId) {
        if (screen != null) screen.pause().stop().destroy();
        screen = TestOrders.statusScreen(orderId);
        return screen.get().getWindow().getDecorView();
    }

    /** Taps the n-th star of the first star row under root. */
    public static void star(View root, int n) {
        shows(root, "");
        List<DeliveryRatingBlock> stars = TestBackend.views(TestBackend.views(root, DeliveryRating.class).get(0), DeliveryRatingBlock.class);
        assertTrue(stars.get(n - 1).performClick());
    }

    private View dialog() {
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("OrderRatingDialogFragment") != null);
        return screen.get().getSupportFragmentManager().findFragmentByTag("OrderRatingDialogFragment").getView();
    }

    private JsonObject order(String id) {
        return backend.server.order(id);
    }

    @Test
    public void fiveStarsGoAtOnceAndTwoStarsWithTagsAndAComment() throws Exception {
        String liked = orders.place("101");
        String disliked = orders.place("203");
        orders.steps(3);

        View root = openStatus(liked);
        assertTrue(shows(root, "How was your order?"));
        star(root, 5);
        await(() -> order(liked).has("rating"));
        assertEquals(5, order(liked).get("rating").getAsInt());
        assertFalse(order(liked).has("ratingContent"));
        assertFalse(shows(root, "How was your order?"));

        root = openStatus(disliked);
        star(root, 2);
        View dialog = dialog();
        TestOrders.tap(dialog, "Food");
        TestOrders.tap(dialog, "Taste");
        TestBackend.views(dialog, EditText.class).get(0).setText("Cold by the time I picked it up");
        List<ZUKButton> buttons = TestBackend.views(dialog, ZUKButton.class);
        buttons.get(buttons.size() - 1).performClick();
        await(() -> order(disliked).has("rating"));
        assertEquals(2, order(disliked).get("rating").getAsInt());
        assertEquals("Cold by the time I picked it up", order(disliked).get("ratingContent").getAsString());
    }

    @Test
    public void homeAsksToRateTheLastUnratedOrder() throws Exception {
        String id = orders.place("101");
        orders.steps(3);
        TourPrefs.INSTANCE.setTourShown(true);

        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        View dialog = dialog();
        assertTrue(shows(dialog, "South Spice"));
        star(dialog, 4);
        await(() -> order(id).has("rating"));
        assertEquals(4, order(id).get("rating").getAsInt());
        // the profile's app-rating card is kept for the status screens
        assertTrue(AppSettings.getString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", "").contains("Enjoying the app?"));
    }
}
