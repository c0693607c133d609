package com.torralix.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torralix.order.auth.login.LoginActivity;
import com.torralix.order.cart.FWCartActivity;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.location.activity.SelectCafeActivity;
import com.torralix.order.menu.MenuActivity;
import com.torralix.order.onboarding.OnBoardingActivity;
import com.torralix.order.splash.SplashActivity;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user's way in on a phone of 360 by 740 dp, by touch from the first screen: onboarding, log in, the cafe
 * choice, each bottom tab, a counter's menu and its cart, and the log-out dialog. Each control is touched at its centre through
 * its window, once it is seen to have a size, to lie on the screen clear of the bars, and to be what the touch reaches.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    private TestBackend backend;

    @Before
    public void start() throws Exception {
        backend = new TestBackend().at("12:00");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aNewUserReachesTheTabsAMenuItsCartAndTheLogOutDialogByTouch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity onboarding = TestBackend.next(splash, OnBoardingActivity.class);
        touch(onboarding, "Log in");

        Activity login = TestBackend.next(onboarding, LoginActivity.class);
        List<ZEditTextFinal> fields = TestBackend.views(screen(login), ZEditTextFinal.class);
        touch(screen(login), TestBackend.views(fields.get(0), android.widget.EditText.class).get(0));
        fields.get(0).setText("9800000002");
        touch(screen(login), TestBackend.views(fields.get(1), android.widget.EditText.class).get(0));
        fields.get(1).setText(TestBackend.PASSWORD);
        touch(login, "Log in");
        TestBackend.await(login::isFinishing);

        Activity select = TestBackend.next(login, SelectCafeActivity.class);
        TestBackend.await(() -> find(screen(select), "Bengaluru") != null);
        touch(select, "Bengaluru");
        TestBackend.await(() -> find(screen(select), "Tech Park Tower A") != null);
        touch(select, "Tech Park Tower A");
        TestBackend.await(select::isFinishing);

        HomeActivity home = TestBackend.next(select, HomeActivity.class);
        TestBackend.await(() -> find(screen(home), "South Spice") != null);
        ViewPager pager = home.findViewById(R.id.view_pager);
        BottomNavigationView tabs = home.findViewById(R.id.bottom_nav);
        int[] items = {R.id.favourites, R.id.my_orders, R.id.notification, R.id.more, R.id.find_food};
        int[] pages = {1, 2, 3, 4, 0};
        touch(home, "Skip"); // the first start's tour of the tabs
        for (int i = 0; i < items.length; i++) {
            touch(screen(home), tabs.findViewById(items[i]));
            assertEquals(pages[i], pager.getCurrentItem());
        }

        touch(home, "South Spice");
        Activity menu = TestBackend.next(home, MenuActivity.class);
        TestBackend.await(() -> find(screen(menu), "Masala Dosa") != null);
        touch(menu, "ADD");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the stepper hands on its count after a pause
        touch(menu, "View cart");
        TestBackend.next(menu, FWCartActivity.class);

        touch(screen(home), tabs.findViewById(R.id.more));
        touch(home, "LOGOUT");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("log out asks first", confirm);
        View dialog = confirm.getWindow().getDecorView();
        assertNotNull(find(dialog, "LOGOUT"));
        touch(dialog, find(dialog, "CANCEL"));
        assertTrue("the dialog closes and the user stays", !confirm.isShowing() && !home.isFinishing());
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void touch(Activity activity, String text) {
        View view = find(screen(activity), text);
        assertNotNull("nothing shows " + text, view);
        touch(screen(activity), view);
    }

    /** Scrolls the control into view where its list or page scrolls, then touches it at its centre through the window's root, as a finger would. */
    private static void touch(View root, View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        TestBackend.idle();
        String name = control.getClass().getSimpleName() + (control instanceof TextView ? " '" + ((TextView) control).getText() + "'" : "");
        Rect at = rect(control);
        assertTrue(name + " is 0 px: " + at, at.width() > 0 && at.height() > 0);
        assertTrue(name + " is off the screen: " + at, rect(root).contains(at));
        for (View bar : bars(root))
            if (drawnAfter(bar, control)) assertTrue(name + " is under a bar: " + at, !Rect.intersects(rect(bar), at));
        View reached = topmostClickable(root, at.centerX(), at.centerY());
        assertTrue(name + " is covered by " + (reached == null ? "nothing clickable" : reached.getClass().getSimpleName()),
                reached != null && (isWithin(reached, control) || isWithin(control, reached)));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        TestBackend.idle();
    }

    /** The action bar and the bottom navigation, which lie over the screen's content. */
    private static List<View> bars(View root) {
        List<View> bars = new java.util.ArrayList<>(TestBackend.views(root, BottomNavigationView.class));
        View actionBar = root.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        if (actionBar != null && actionBar.isShown()) bars.add(actionBar);
        return bars;
    }

    /** The last drawn clickable view that holds this point, as a touch would find it. */
    private static View topmostClickable(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !rect(view).contains(x, y)) return null;
        if (view instanceof ViewGroup)
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = topmostClickable(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        return view.isClickable() ? view : null;
    }

    /** Whether the bar is drawn over the control: their branches part under one parent, the bar's later. */
    private static boolean drawnAfter(View bar, View control) {
        for (View c = control; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup parent = (ViewGroup) c.getParent();
            if (isWithin(bar, parent) && bar != parent) {
                View b = bar;
                while (b.getParent() != parent) b = (View) b.getParent();
                return parent.indexOfChild(b) > parent.indexOfChild(c);
            }
        }
        return false;
    }

    private static boolean isWithin(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == group) return true;
        return false;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
