package com.torralix.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.torralix.order.auth.api.AuthService;
import com.torralix.order.auth.api.model.AuthResponse;
import com.torralix.order.auth.api.model.LoginRequest;
import com.torralix.order.location.model.FwLocation;
import com.torralix.order.location.model.LocationRef;
import com.torralix.order.location.model.LocationStore;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.user.UserPreferencesManager;
import com.zomato.commons.helpers.AppSettings;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The stand-in backend in-process, the app pointed at it, and a user signed in through the app's AuthService. */
public final class TestBackend {
    public final BackendServer server;
    public final UserPreferencesManager prefs = new UserPreferencesManager();

    /** Starts the server with its clock at noon in the cafes' time zone, when every seeded counter is open. */
    public TestBackend() throws Exception {
        AppSettings.init(RuntimeEnvironment.getApplication());
        server = new BackendServer(0).start();
        server.clock = Clock.fixed(Instant.parse("2026-12-16T06:30:00Z"), ZoneOffset.UTC);
        prefs.setStagingServerEnabled(true);
        prefs.setStagingServerEndPoint("http://127.0.0.1:" + server.port());
    }

    public void stop() {
        server.stop();
    }

    /** Signs in (the app's session interceptor keeps the token) and stores the profile as an activated user. */
    public String logIn(String mobile, String beneficiaryName) throws Exception {
        AuthResponse login = ServiceLocator.ServiceFactory.INSTANCE.create(AuthService.class)
                .login(new LoginRequest(mobile, "secret123")).execute().body();
        prefs.setUserId(login.getData().getId());
        prefs.setPhoneNumber(mobile);
        prefs.setUserActivated(true);
        prefs.setBeneficiaryName(beneficiaryName);
        return login.getData().getId();
    }

    /** Stores the cafe the seed users sit in: Bengaluru, Outer Ring Road, Tech Park Tower A. */
    public static void storeCafe() {
        new LocationStore().saveFwLocation(new FwLocation(new LocationRef("1", "Bengaluru"),
                new LocationRef("11", "Outer Ring Road"), new LocationRef("111", "Tech Park Tower A")));
    }

    /** The first view under root showing the text (TextView), or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The first view under root (root excluded) of the given type, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (type.isInstance(child)) return type.cast(child);
                T found = first(child, type);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the view showing the text, or the nearest clickable view holding it, as a user would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds (network callbacks arrive on it); false after 5 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
