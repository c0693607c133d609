package com.zomato.ui.android.baseClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.toolbar.ZToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen's toolbar: it sits above the page, its back icon leaves the screen, and a screen can hide that icon. */
@RunWith(AppTestRunner.class)
public class ZToolBarActivityTest {

    public static class Screen extends ZToolBarActivity {
        FrameLayout page;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page = new FrameLayout(this);
            setContentView(page);
            showTitle("Cart");
        }
    }

    @Test
    public void toolbarAbovePageAndBackIconFinishes() {
        // As the app's Application does on start.
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        LinearLayout column = (LinearLayout) content.getChildAt(0);
        ZToolBar bar = (ZToolBar) column.getChildAt(0);
        assertEquals(screen.page, column.getChildAt(1));

        bar.getLeftIcon().performClick();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTitleWithoutTheLeftIconHidesIt() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showTitleWithIndent("Cart", false, 0);
        assertEquals(View.GONE, ((View) screen.getToolBar().getLeftIcon().getParent()).getVisibility());
    }
}
