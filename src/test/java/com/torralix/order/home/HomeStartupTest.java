package com.torralix.order.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import backend.BackendServer;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.appalert.AppFullPageAlertFragment;
import com.torralix.order.home.appconfig.AppConfigManager;
import com.torralix.order.user.UserPreferencesManager;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.ui.android.tour.SpotlightView;
import com.torralix.order.tour.TourPrefs;
import com.zomato.ui.android.ResourceIds;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What Home does at start against the stand-in backend: device registration, app config, the full-page alert. */
@RunWith(AppTestRunner.class)
public class HomeStartupTest {
    private static final String MOBILE = "9800000001";
    private TestBackend backend;
    private BackendServer server;
    private final UserPreferencesManager prefs = new UserPreferencesManager();

    @Before
    public void startServer() throws Exception {
        backend = new TestBackend();
        server = backend.server;
        signIn(MOBILE);
    }

    private void signIn(String mobile) throws Exception {
        backend.login(mobile, TestBackend.PASSWORD).activated("Asha Rao");
        TestBackend.storeCafe();
    }

    @After
    public void stop() {
        backend.stop();
        AppFullPageAlertFragment.Companion.setShowing(false);
    }

    private static void await(BooleanSupplier done) {
        TestBackend.await(done);
    }

    private HomeActivity startHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    private Fragment alert(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("AppFullPageAlertFragment");
    }

    @Test
    public void homeRegistersTheDeviceAndStoresTheAppConfig() throws Exception {
        assertFalse(AppConfigManager.Flags.shouldRoundOff());

        startHome();

        await(() -> server.user(MOBILE).has("pushToken"));
        assertEquals(AppSettings.getString("fcm_token", ""), server.user(MOBILE).get("pushToken").getAsString());
        await(AppConfigManager.Flags::shouldRoundOff);
        assertTrue(AppConfigManager.Flags.isBtcAvailable());
    }

    @Test
    public void aBlockerShowsOnEveryStartAndACloseableAlertOnceADay() throws Exception {
        server.setAppAlert(MOBILE, "{\"image\":\"https://example.com/a.png\",\"deeplink\":\"e2z://faw/counter/1\",\"is_closeable\":false}");
        HomeActivity home = startHome();
        await(() -> alert(home) != null);
        assertTrue(prefs.isFullPageBlockerActive());
        AppFullPageAlertFragment.Companion.setShowing(false);
        // stored, it shows again at the next start before the profile arrives
        server.setAppAlert(MOBILE, "{\"image\":\"https://example.com/b.png\",\"deeplink\":\"e2z://faw/home\",\"is_closeable\":true}");
        HomeActivity again = startHome();
        assertNotNull(alert(again));
        // the profile now carries a closeable alert: the blocker is lifted and the alert shows once that day
        await(() -> !prefs.isFullPageBlockerActive());
        AppFullPageAlertFragment.Companion.setShowing(false);
        prefs.setAlertLastShownTime(0L);
        HomeActivity third = startHome();
        await(() -> alert(third) != null);
        AppFullPageAlertFragment.Companion.setShowing(false);
        HomeActivity fourth = startHome();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alert(fourth));
    }

    @Test
    public void aCloseableAlertSkippedOnADailyStartShowsOnceItsDayIsUp() throws Exception {
        long hour = 3_600_000L;
        server.setAppAlert(MOBILE, "{\"image\":\"https://example.com/b.png\",\"deeplink\":\"e2z://faw/home\",\"is_closeable\":true}");
        prefs.setAlertLastShownTime(System.currentTimeMillis() - 23 * hour);
        prefs.setUserName("-");
        HomeActivity home = startHome();
        await(() -> !"-".equals(prefs.getUserName())); // the profile with the alert has arrived
        assertNull(alert(home));
        // an hour later, as if the clock had moved on
        prefs.setAlertLastShownTime(prefs.getAlertLastShownTime() - hour);
        HomeActivity later = startHome();
        await(() -> alert(later) != null);
    }

    @Test
    public void theFirstFoodHomeShowsTheTourUntilSkipped() throws Exception {
        signIn("9800000002");
        HomeActivity home = startHome();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        await(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof SpotlightView);
        assertFalse(TourPrefs.INSTANCE.isTourShown());

        find((ViewGroup) decor.getChildAt(decor.getChildCount() - 1), home.getString(ResourceIds.StringResources.skip)).performClick();

        assertTrue(TourPrefs.INSTANCE.isTourShown());
    }

    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no " + text);
    }
}
