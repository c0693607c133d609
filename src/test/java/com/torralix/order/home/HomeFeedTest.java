package com.torralix.order.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
        backend.at("12:00").login("9800000002", TestBackend.PASSWORD).activated("Ravi Kumar");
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
        TestBackend.await(() -> TestBackend.shows(home.findViewById(R.id.view_pager), "Green Bowl"));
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

        assertTrue(TestBackend.shows(tab, "Tech Park Tower A, Outer Ring Road"));
        assertTrue(TestBackend.shows(tab, "Bengaluru"));
        assertTrue(TestBackend.shows(tab, "South Spice"));
        assertFalse(TestBackend.shows(tab, "Deccan Grill")); // a counter of another building

        TestBackend.click(tab, "South Spice");
        assertEquals("fc1", started(home, MenuActivity.class).getStringExtra("COUNTER_ID_BUNDLE_KEY"));

        TestBackend.click(tab, "Tech Park Tower A, Outer Ring Road");
        started(home, SelectCafeActivity.class);
    }

    @Test
    @Config(qualifiers = "h640dp")
    @SuppressWarnings("unchecked")
    public void aSecondPageOfCountersShowsEachCounterOnce() throws Exception {
        java.lang.reflect.Field field = backend.server.getClass().getDeclaredField("counters");
        field.setAccessible(true);
        java.util.Map<String, com.google.gson.JsonObject> counters = (java.util.Map<String, com.google.gson.JsonObject>) field.get(backend.server);
        for (int i = 1; i <= 12; i++) { // a page holds ten counters
            com.google.gson.JsonObject counter = counters.get("fc1").deepCopy();
            counter.addProperty("id", "extra" + i);
            counter.addProperty("name", "Extra Counter " + (char) ('A' + i));
            counters.put("extra" + i, counter);
        }
        HomeActivity home = openHome();
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        feed.scrollBy(0, 100_000); // to the end, which asks for the next page
        feed.scrollBy(0, -50); // more scroll callbacks while it is out
        feed.scrollBy(0, 50);
        TestBackend.await(() -> rowsShowing(feed, "Extra Counter M") > 0);
        TestBackend.idle();
        assertEquals(1, rowsShowing(feed, "Extra Counter M"));
    }

    /** The feed's rows (each bound, also those off the screen) that show this text. */
    private static int rowsShowing(RecyclerView feed, String text) {
        RecyclerView.Adapter adapter = feed.getAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(feed, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (TestBackend.shows(holder.itemView, text)) rows++;
        }
        return rows;
    }

    @Test
    public void bannersOpenTheBenefitsPageAndTheCounterTheyAdvertise() throws Exception {
        HomeActivity home = openHome();
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        RecyclerView carousel = TestBackend.views(feed, RecyclerView.class).get(1);
        assertEquals(2, carousel.getAdapter().getItemCount());

        carousel.getChildAt(0).performClick();
        TestBackend.idle();
        started(home, ZomatoBenefitsActivity.class);

        carousel.scrollToPosition(1);
        TestBackend.await(() -> carousel.findViewHolderForAdapterPosition(1) != null);
        carousel.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.idle();
        assertEquals("fc2", started(home, MenuActivity.class).getStringExtra("COUNTER_ID_BUNDLE_KEY"));
    }

    @Test
    public void atNightTheClosedCountersAreDimmedAndTheirSavedCartsDropped() throws Exception {
        backend.at("02:30");
        offMain(() -> CartManager.Companion.getInstance().addToCart(new ItemEntity("101", "fc1", "Masala Dosa", "", 1, 60.0, true, ""),
                new CounterEntity("fc1", "South Spice", "", "", 2.5, 2.5)));

        HomeActivity home = openHome();

        View tile = (View) TestBackend.views(home.findViewById(R.id.view_pager), TextView.class).stream()
                .filter(text -> "South Spice".contentEquals(text.getText())).findFirst().get().getParent();
        assertEquals(0.5f, ((ViewGroup) tile).getChildAt(0).getAlpha(), 0f);
        int[] carts = {-1};
        for (int i = 0; i < 100 && carts[0] != 0; i++) {
            Thread.sleep(20);
            TestBackend.idle();
            offMain(() -> carts[0] = CartManager.Companion.getInstance().getCarts().size());
        }
        assertEquals(0, carts[0]);
    }
}
