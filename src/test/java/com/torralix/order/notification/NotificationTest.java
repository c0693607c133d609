package com.torralix.order.notification;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.click;
import static com.torralix.order.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.location.model.FwLocation;
import com.torralix.order.location.model.LocationRef;
import com.torralix.order.location.model.LocationStore;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.notification.api.NotificationsService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Notifications tab (I3): a notice the server sent shows on Home's tab, and a tap marks it read. */
@RunWith(AppTestRunner.class)
public class NotificationTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().login(TestBackend.MOBILE, TestBackend.PASSWORD);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void noNotificationsShowTheEmptyState() {
        new LocationStore().saveFwLocation(new FwLocation(
                new LocationRef("1", "Pune"), new LocationRef("11", "Hinjewadi"), new LocationRef("111", "Tower A")));
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.notification);
        await(() -> shows(home.getWindow().getDecorView(), "Nothing here yet"));
    }

    @Test
    public void aRechargeNoticeShowsAndATapMarksItRead() throws Exception {
        assertEquals(200, backend.counterRecharge(backend.prefs.getQrCode(), 100));
        new LocationStore().saveFwLocation(new FwLocation(
                new LocationRef("1", "Pune"), new LocationRef("11", "Hinjewadi"), new LocationRef("111", "Tower A")));
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.notification);
        await(() -> shows(home.getWindow().getDecorView(), "E2Z Credit recharged"));
        assertTrue(TestBackend.views(home.getWindow().getDecorView(), android.widget.TextView.class).stream()
                .anyMatch(v -> String.valueOf(v.getText()).contains("added at the counter") && v.isShown()));

        click(home.getWindow().getDecorView(), "E2Z Credit recharged");
        NotificationsService service = ServiceLocator.ServiceFactory.INSTANCE.create(NotificationsService.class);
        await(() -> {
            try {
                return service.getNotifications().execute().body().getData().get(0).getAttributes().getReadAt() != null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
