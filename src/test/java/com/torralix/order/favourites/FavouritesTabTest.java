package com.torralix.order.favourites;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.cart.api.CreateOrderRequest;
import com.torralix.order.cart.api.CreateOrderService;
import com.torralix.order.cart.api.UnavailableItem;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.menu.MenuTest;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.splash.SplashActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Favourites tab (D6): the dishes of the user's past orders, most ordered first, and + puts one in the cart. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FavouritesTabTest {

    @Test
    public void pastOrdersDishesShowOnTheTabAndOneGoesToTheCart() throws Exception {
        TestBackend backend = new TestBackend().at("12:00").login("9800000002", TestBackend.PASSWORD).activated("Ravi Kumar");
        try {
            TestBackend.storeCafe();
            // An earlier order, paid from the wallet: two cold coffees and a dosa.
            assertTrue(ServiceLocator.ServiceFactory.INSTANCE.create(CreateOrderService.class).createOrder(new CreateOrderRequest("e2z_credit", "t1",
                    Arrays.asList(new UnavailableItem("203", 2, ""), new UnavailableItem("101", 1, "")), null)).execute().isSuccessful());
            HomeActivity home = TestBackend.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
            ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.favourites);
            TestBackend.idle();
            View tabs = home.findViewById(R.id.view_pager);

            TestBackend.await(() -> TestBackend.shows(tabs, "Cold Coffee"));
            assertTrue(TestBackend.shows(tabs, "Masala Dosa"));
            assertFalse(TestBackend.shows(tabs, "Quinoa Salad")); // never ordered

            MenuTest.add(tabs, "Cold Coffee");
            MenuTest.add(tabs, "Cold Coffee");
            TestBackend.await(() -> MenuTest.savedQuantity("203") == 2);
            TestBackend.await(() -> TestBackend.shows(tabs, "\u20b9140"));
        } finally {
            backend.stop();
        }
    }
}
