package com.torralix.order.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.BackendServer;
import com.torralix.order.auth.api.AuthService;
import com.torralix.order.auth.api.model.AuthApiRepository;
import com.torralix.order.auth.api.model.AuthResponse;
import com.torralix.order.auth.api.model.LoginRequest;
import com.torralix.order.user.UserPreferencesManager;
import com.torralix.order.user.api.UserLoaderImpl;
import com.torralix.order.user.api.UserService;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.network.ResourceCallback;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's UserService, built by ServiceLocator and pointed at the stand-in backend by the dev-options setting. */
@RunWith(AppTestRunner.class)
public class ServiceLocatorTest {
    private BackendServer server;
    private final UserPreferencesManager prefs = new UserPreferencesManager();

    @Before
    public void startServer() throws Exception {
        AppSettings.init(RuntimeEnvironment.getApplication());
        server = new BackendServer(0).start();
        prefs.setStagingServerEnabled(true);
        prefs.setStagingServerEndPoint("http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signedInUserIsLoadedFromTheServer() throws Exception {
        AuthResponse login = ServiceLocator.ServiceFactory.INSTANCE.create(AuthService.class)
                .login(new LoginRequest("9800000001", "secret123")).execute().body();
        String userId = login.getData().getId();

        AtomicReference<Object> result = load(userId);

        assertTrue(result.get() instanceof AuthResponse);
        assertEquals("Asha Rao", ((AuthResponse) result.get()).getData().getAttributes().getName());
    }

    @Test
    public void badTokenTakesThe401Path() throws Exception {
        prefs.setAccessToken("not-a-session");
        prefs.setClientId("nobody");

        assertEquals(401, ServiceLocator.ServiceFactory.INSTANCE.create(UserService.class).getUser("1001").execute().code());
        AtomicReference<Object> result = load("1001");
        assertNull(result.get());
    }

    @Test
    public void wrongPasswordReportsTheServersMessage() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>("pending");
        new AuthApiRepository(ServiceLocator.ServiceFactory.INSTANCE.create(AuthService.class))
                .login(new LoginRequest("9800000001", "wrong"), callback(result));
        await(result);

        assertEquals("Invalid mobile or password", ((Throwable) result.get()).getMessage());
        assertEquals("", prefs.getAccessToken());
    }

    /** Loads the user through the app's loader; holds the response, null after onError, or stays unset. */
    private AtomicReference<Object> load(String userId) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>("pending");
        new UserLoaderImpl(ServiceLocator.ServiceFactory.INSTANCE.create(UserService.class)).loadUser(userId, callback(result));
        await(result);
        return result;
    }

    /** Holds the response on success, the throwable (or null) on error. */
    private static <T> ResourceCallback<T> callback(AtomicReference<Object> result) {
        return new ResourceCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result.set(response);
            }

            @Override
            public void onError(Throwable error) {
                result.set(error);
            }
        };
    }

    /** Callbacks come on the main thread: run its looper until one arrives. */
    private static void await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 500 && "pending".equals(result.get()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
