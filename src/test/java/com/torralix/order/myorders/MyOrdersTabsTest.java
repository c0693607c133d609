package com.torralix.order.myorders;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.TestOrders;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.myorders.tabs.MyOrderTabsFragment;
import com.torralix.order.orderstatus.OrderStatusActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Home's My orders tab: the Active tab lists the order still in the kitchen, All lists both, a row opens the order. */
@RunWith(AppTestRunner.class)
public class MyOrdersTabsTest {
    private TestBackend backend;
    private ActivityController<HomeActivity> home;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().at("12:00").login(TestOrders.MOBILE, TestBackend.PASSWORD);
    }

    @After
    public void stop() {
        if (home != null) home.pause().stop().destroy();
        backend.stop();
    }

    private static View page(MyOrderTabsFragment tabs, int position) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof MyOrderFragment && f.getView() != null && f.getArguments().getSerializable("MY_ORDER_TYPE_BUNDLE_KEY")
                    == (position == 0 ? OrderType.ACTIVE_ORDERS : OrderType.ALL_ORDERS)) return f.getView();
        return null;
    }

    private View activeTab() {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments())
            if (f instanceof MyOrderTabsFragment) return page((MyOrderTabsFragment) f, 0);
        return null;
    }

    @Test
    public void theOrdersStayListedWhenThePhoneTurns() throws Exception {
        new TestOrders(backend.server).place("203");   // Green Bowl, just confirmed
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.my_orders).performClick();
        await(() -> activeTab() != null && shows(activeTab(), "Green Bowl"));

        // a turn makes the list's view anew, with the page already loaded kept in its view model
        home.recreate();
        await(() -> activeTab() != null && shows(activeTab(), "Green Bowl"));
    }

    @Test
    public void activeTabListsTheOrderInTheKitchenAllTabBoth() throws Exception {
        TestOrders orders = new TestOrders(backend.server);
        String picked = orders.place("101");   // South Spice, picked up three kitchen steps later
        orders.steps(3);
        orders.place("203");                  // Green Bowl, just confirmed

        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.my_orders).performClick();
        MyOrderTabsFragment tabs = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments())
            if (f instanceof MyOrderTabsFragment) tabs = (MyOrderTabsFragment) f;
        MyOrderTabsFragment myOrders = tabs;
        await(() -> page(myOrders, 0) != null && shows(page(myOrders, 0), "Green Bowl"));
        View active = page(myOrders, 0);
        assertTrue(shows(active, "Confirmed"));
        assertFalse(shows(active, "South Spice"));

        ((ViewPager) myOrders.getView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        await(() -> page(myOrders, 1) != null && shows(page(myOrders, 1), "South Spice"));
        View all = page(myOrders, 1);
        assertTrue(shows(all, "Green Bowl") && shows(all, "Delivered"));

        // a tap on the Delivered row's status opens that order's status screen
        for (TextView text : TestBackend.views(all, TextView.class))
            if ("Delivered".contentEquals(text.getText())) ((View) text.getParent()).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked, next.getStringExtra("ORDER_ID_BUNDLE_KEY"));
    }
}
