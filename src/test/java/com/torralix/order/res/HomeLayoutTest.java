package com.torralix.order.res;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import com.torralix.order.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HomeActivity maps bottom-navigation items to pager pages 0-4 by their ids and finds them in the menu by id. */
@RunWith(AppTestRunner.class)
public class HomeLayoutTest {
    @Test
    public void bottomNavigationHoldsThePagesInPagerOrder() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View home = LayoutInflater.from(context).inflate(R.layout.home_activity, null);
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).getMenu();
        int[] pages = {R.id.find_food, R.id.favourites, R.id.my_orders, R.id.notification, R.id.more};
        assertEquals(pages.length, menu.size());
        for (int i = 0; i < pages.length; i++) assertEquals(pages[i], menu.getItem(i).getItemId());
    }
}
