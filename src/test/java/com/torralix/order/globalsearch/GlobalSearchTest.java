package com.torralix.order.globalsearch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.library.zomato.liteorder.ui.SearchEditTextLayout;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.menu.MenuTest;
import com.torralix.order.splash.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Searching dishes across the cafe's counters (D3) from the home search bar, and adding one to the cart. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GlobalSearchTest {

    @Test
    public void twoLettersSearchAllCountersAndAResultGoesToTheCart() throws Exception {
        TestBackend backend = new TestBackend().at("12:00").login("9800000002", TestBackend.PASSWORD).activated("Ravi Kumar");
        try {
            GlobalSearchActivity search = openSearch();
            View screen = search.getWindow().getDecorView();
            SearchEditTextLayout box = TestBackend.views(screen, SearchEditTextLayout.class).get(0);

            box.setETSearchText("s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(200);
            TestBackend.idle();
            assertTrue(TestBackend.shows(screen, search.getString(R.string.start_typing)));
            assertFalse(TestBackend.shows(screen, "Masala Dosa")); // one letter sends no search
            box.setETSearchText("salad");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the box waits for typing to pause
            TestBackend.await(() -> TestBackend.shows(screen, "Quinoa Salad"));
            assertTrue(TestBackend.shows(screen, "Grilled Chicken Salad"));
            assertFalse(TestBackend.shows(screen, "Masala Dosa"));

            MenuTest.add(screen, "Quinoa Salad");
            MenuTest.add(screen, "Quinoa Salad");
            TestBackend.await(() -> MenuTest.savedQuantity("201") == 2);
            TestBackend.await(() -> TestBackend.shows(screen, "\u20b9280"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void onlyDishesTheServerMarksShowATag() throws Exception {
        TestBackend backend = new TestBackend().at("12:00").login("9800000002", TestBackend.PASSWORD).activated("Ravi Kumar");
        try {
            View screen = openSearch().getWindow().getDecorView();
            TestBackend.views(screen, SearchEditTextLayout.class).get(0).setETSearchText("rice");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            TestBackend.await(() -> TestBackend.shows(screen, "Curd Rice"));
            assertTrue(TestBackend.shows(MenuTest.row(screen, "Chicken Chettinad Rice"), "Bestseller"));
            View plain = MenuTest.row(screen, "Curd Rice"); // veg and untaxed, marked neither
            assertFalse(TestBackend.shows(plain, "Bestseller") || TestBackend.shows(plain, "New"));
        } finally {
            backend.stop();
        }
    }

    /** Home's search bar, tapped: the dish search screen. */
    private static GlobalSearchActivity openSearch() {
        TestBackend.storeCafe();
        HomeActivity home = TestBackend.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        View tab = home.findViewById(R.id.view_pager);
        TestBackend.await(() -> TestBackend.shows(tab, "South Spice"));
        TestBackend.views(tab, SearchEditTextLayout.class).get(0).findViewById(R.id.dummy_view).performClick();
        return TestBackend.next(home, GlobalSearchActivity.class);
    }
}
