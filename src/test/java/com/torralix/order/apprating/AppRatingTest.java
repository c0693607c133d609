package com.torralix.order.apprating;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.TestOrders;
import com.torralix.order.feedback.FeedbackActivity;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.orderrating.OrderRatingTest;
import com.torralix.order.orderstatus.OrderStatusActivity;
import com.torralix.order.tour.TourPrefs;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.ui.android.buttons.ZUKButton;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The app-rating card the status screen shows once an order is rated: rate the app, or write feedback (sent with remind later). */
@RunWith(AppTestRunner.class)
public class AppRatingTest {
    private TestBackend backend;
    private ActivityController<OrderStatusActivity> screen;
    private View root;

    /** A picked-up order; Home (after its tour) keeps the profile's app-rating card; the order is rated five stars on its status screen. */
    @Before
    public void rateAnOrder() throws Exception {
        backend = new TestBackend().at("12:00").login(TestOrders.MOBILE, TestBackend.PASSWORD);
        TestOrders orders = new TestOrders(backend.server);
        String id = orders.place("101");
        orders.steps(3);
        TourPrefs.INSTANCE.setTourShown(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> !AppSettings.getString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", "").isEmpty());
        home.pause().stop().destroy();

        screen = TestOrders.statusScreen(id);
        root = screen.get().getWindow().getDecorView();
        OrderRatingTest.star(root, 5);
        await(() -> shows(root, "Enjoying the app?"));
    }

    @After
    public void stop() {
        screen.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void yesThenRateNowOpensTheStoreAndMarksTheAppRated() {
        TestOrders.tap(root, "YES");
        TestOrders.tap(root, "RATE NOW");
        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.torralix.order", store.getDataString());
        await(() -> backend.server.user(TestOrders.MOBILE).get("appRated").getAsBoolean());
        await(() -> backend.prefs.isRatedApp());
    }

    @Test
    public void notReallyThenFeedbackComesBackAndIsSentWithRemindLater() {
        TestOrders.tap(root, "NOT REALLY");
        TestOrders.tap(root, "WRITE FEEDBACK");
        ShadowActivity.IntentForResult asked = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(FeedbackActivity.class.getName(), asked.intent.getComponent().getClassName());

        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, asked.intent).setup().get();
        View page = feedback.getWindow().getDecorView();
        shows(page, "");
        TestBackend.views(page, EditText.class).get(0).setText("The menu loads slowly");
        TestBackend.views(page, ZUKButton.class).get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());

        shadowOf(screen.get()).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(feedback).getResultIntent());
        await(() -> backend.prefs.isRatedApp());
        assertFalse(shows(root, "Sorry to hear that"));
        // remind later leaves the app unrated on the server, so the card comes back another time
        assertFalse(backend.server.user(TestOrders.MOBILE).get("appRated").getAsBoolean());
    }
}
