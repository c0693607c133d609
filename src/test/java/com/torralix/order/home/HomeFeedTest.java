package com.torralix.order.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.location.activity.SelectCafeActivity;
import com.torralix.order.menu.MenuActivity;
import com.torralix.order.menu.api.models.db.CounterEntity;
import com.torralix.order.menu.api.models.db.ItemEntity;
import com.torralix.order.menu.cart.CartManager;
import com.torralix.order.splash.SplashActivity;
import com.torralix.order.zbenefits.ZomatoBenefitsActivity;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Home tab (C3, D1, D2): the cafe header, the banners and the building's food counters, from the program's start. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeFeedTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend();
        backend.logIn("9800000002", "Ravi Menon");
        TestBackend.storeCafe();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Splash routes the stored user home; waits until tab 0 shows the counters. */
    private HomeActivity openHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.find(home.findViewById(R.id.view_pager), "Green Bowl") != null));
        return home;
    }

    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Cart storage (Room) is kept off the main thread, as the app does. */
    private static void offMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    @Test
    public void homeShowsTheCafeAndItsCountersAndATileOpensThatCountersMenu() throws Exception {
        HomeActivity home = openHome();
        View tab = home.findViewById(R.id.view_pager);

        assertTrue(TestBackend.find(tab, "Tech Park Tower A, Outer Ring Road") != null);
        assertTrue(TestBackend.find(tab, "Bengaluru") != null);
        assertTrue(TestBackend.find(tab, "South Spice") != null);
        assertNull(TestBackend.find(tab, "Deccan Grill")); // a counter of another building

        TestBackend.tap(tab, "South Spice");
        assertEquals("fc1", started(home, MenuActivity.class).getStringExtra("COUNTER_ID_BUNDLE_KEY"));

        TestBackend.tap(tab, "Tech Park Tower A, Outer Ring Road");
        started(home, SelectCafeActivity.class);
    }

    @Test
    public void bannersOpenTheBenefitsPageAndTheCounterTheyAdvertise() throws Exception {
        HomeActivity home = openHome();
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        RecyclerView carousel = TestBackend.first(feed, RecyclerView.class);
        assertEquals(2, carousel.getAdapter().getItemCount());

        carousel.getChildAt(0).performClick();
        TestBackend.await(() -> true);
        started(home, ZomatoBenefitsActivity.class);

        carousel.scrollToPosition(1);
        assertTrue(TestBackend.await(() -> carousel.findViewHolderForAdapterPosition(1) != null));
        carousel.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.await(() -> true);
        assertEquals("fc2", started(home, MenuActivity.class).getStringExtra("COUNTER_ID_BUNDLE_KEY"));
    }

    @Test
    public void atNightTheClosedCountersAreDimmedAndTheirSavedCartsDropped() throws Exception {
        backend.server.clock = Clock.fixed(Instant.parse("2026-12-16T21:00:00Z"), ZoneOffset.UTC); // 02:30 at the cafes
        offMain(() -> CartManager.Companion.getInstance().addToCart(new ItemEntity("101", "fc1", "Masala Dosa", "", 1, 60.0, true, ""),
                new CounterEntity("fc1", "South Spice", "", "", 2.5, 2.5)));

        HomeActivity home = openHome();

        View tile = (View) TestBackend.find(home.findViewById(R.id.view_pager), "South Spice").getParent();
        assertEquals(0.5f, ((ViewGroup) tile).getChildAt(0).getAlpha(), 0f);
        int[] carts = {-1};
        for (int i = 0; i < 100 && carts[0] != 0; i++) {
            TestBackend.await(() -> true);
            offMain(() -> carts[0] = CartManager.Companion.getInstance().getCarts().size());
        }
        assertEquals(0, carts[0]);
    }
}
