package com.torralix.order.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.location.activity.LocationRepositoryProvider;
import com.torralix.order.location.activity.SelectCafeActivity;
import com.torralix.order.location.model.LocationStore;
import com.torralix.order.splash.SplashActivity;
import com.zomato.commons.network.Resource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Choosing the cafe (C2) from the program's start, and the header every tab shows for it (C3). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SelectCafeTest {

    @Test
    public void aUserWithNoCafePicksCityThenBuildingAndHomeShowsThatCafe() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            SelectCafeActivity select = Robolectric.buildActivity(SelectCafeActivity.class, cafeChoiceFromSplash(backend)).setup().get();
            View screen = select.getWindow().getDecorView();

            TestBackend.await(() -> TestBackend.shows(screen, "Pune"));
            TestBackend.click(screen, "Bengaluru");
            TestBackend.await(() -> TestBackend.shows(screen, "Tech Park Tower B"));
            assertFalse(TestBackend.shows(screen, "Phase 1 Building 7")); // Pune's
            TestBackend.click(screen, "Tech Park Tower B");

            TestBackend.await(select::isFinishing);
            assertEquals("Tech Park Tower B", new LocationStore().loadFwLocation().getBuilding().getName());
            Intent next = shadowOf(select).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            View tab = home.findViewById(R.id.view_pager);
            TestBackend.await(() -> TestBackend.shows(tab, "South Spice"));
            assertTrue(TestBackend.shows(tab, "Tech Park Tower B, Outer Ring Road"));
            assertFalse(TestBackend.shows(tab, "Green Bowl")); // the server now serves Tower B's counters only
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aCafeThatCannotBeSavedShowsTheErrorAndItsRetryBringsTheListBack() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            SelectCafeActivity select = Robolectric.buildActivity(SelectCafeActivity.class, cafeChoiceFromSplash(backend)).setup().get();
            View screen = select.getWindow().getDecorView();
            TestBackend.await(() -> TestBackend.shows(screen, "Pune"));
            TestBackend.click(screen, "Bengaluru");
            TestBackend.await(() -> TestBackend.shows(screen, "Tech Park Tower B"));

            backend.stop(); // the server is gone when the building is tapped
            TestBackend.click(screen, "Tech Park Tower B");
            TestBackend.await(() -> LocationRepositoryProvider.Companion.getOrCreate().getLocations().getValue().getStatus() == Resource.Status.ERROR);
            assertTrue(showsVisible(screen, "Try again"));

            TestBackend.click(screen, "Try again");
            TestBackend.idle();
            assertFalse(showsVisible(screen, "Try again"));
            assertTrue(showsVisible(screen, "Tech Park Tower B"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aCafeListThatCannotBeFetchedShowsTheErrorWithItsRetry() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            Intent next = cafeChoiceFromSplash(backend);
            backend.stop(); // the server is gone when the cafe list is fetched
            SelectCafeActivity select = Robolectric.buildActivity(SelectCafeActivity.class, next).setup().get();
            TestBackend.await(() -> LocationRepositoryProvider.Companion.getOrCreate().getCities().getValue().getStatus() == Resource.Status.ERROR);
            assertTrue(showsVisible(select.getWindow().getDecorView(), "Try again"));
        } finally {
            backend.stop();
        }
    }

    /** A user with no cafe logs in; Splash hands over to cafe choice. */
    private static Intent cafeChoiceFromSplash(TestBackend backend) throws Exception {
        backend.at("12:00").login("9800000002", TestBackend.PASSWORD).activated("Ravi Kumar");
        return shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
    }

    private static boolean showsVisible(View screen, String text) {
        TestBackend.shows(screen, text); // lays the screen out
        return TestBackend.views(screen, TextView.class).stream().anyMatch(t -> t.isShown() && text.contentEquals(t.getText()));
    }
}
