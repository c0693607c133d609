package com.zomato.commons.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.zomato.commons.analytics.CommonsHost;
import com.zomato.commons.analytics.RequestOptions;
import com.zomato.commons.helpers.AppSettings;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The headers and the session cookie HttpManager puts on every library request. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class HttpManagerHeadersTest {

    /** The app's context as HttpManager needs it: a CommonsHost that knows where the user is. */
    static class Host extends ContextWrapper implements CommonsHost {
        Host(Context base) { super(base); }
        @Override public void applyOptions(RequestOptions options) {}
        @Override public String getSessionId() { return ""; }
        @Override public double getLatitude() { return 12.5; }
        @Override public double getLongitude() { return 77.25; }
        @Override public boolean isLoggedIn() { return true; }
        @Override public void clearSession() {}
        @Override public void onActivityAttached(Activity activity) {}
        @Override public void onActivityChanged(Activity activity, boolean isAvailable) {}
    }

    private AppConfig config;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        AppSettings.init(app);
        AppSettings.putString("access_token", "token-1");
        config = new AppConfig();
        config.baseUrl = "http://localhost:8080/";
        config.apiKey = "key-1";
        config.clientId = "client-1";
        config.userAgent = "agent";
        config.appVersion = 7;
        config.cookiesEnabled = true;
        config.cookieName = "zsession";
        config.cookieValue = "abc";
        HttpManager.init(new Host(app), config);
    }

    @Test
    public void defaultHeadersCarryTokenClientAndPlace() {
        Request request = HttpManager.addDefaultHeaders(
                new Request.Builder().url(HttpManager.getBaseUrl() + "orders.json")).build();

        assertEquals("http://localhost:8080/orders.json", request.url().toString());
        assertEquals("token-1", request.header("X-Access-Token"));
        assertEquals("client-1", request.header("X-Client-Id"));
        assertEquals("key-1", request.header("X-Zomato-API-Key"));
        assertEquals("7", request.header("X-Zomato-App-Version"));
        assertEquals("12.5", request.header("X-Present-Lat"));
        assertEquals("77.25", request.header("X-Present-Long"));
        assertNull(request.header("Authorization"));

        config.authEnabled = true;
        config.authToken = "Basic xyz";
        request = HttpManager.addDefaultHeaders(new Request.Builder().url("http://localhost/")).build();
        assertEquals("Basic xyz", request.header("Authorization"));
    }

    @Test
    public void cookieJarHandsOnlyTheSessionCookie() {
        List<Cookie> cookies = HttpManager.buildPlainClient().build().cookieJar()
                .loadForRequest(HttpUrl.get("https://www.foodapp.example/orders"));

        assertEquals(1, cookies.size());
        assertEquals("zsession", cookies.get(0).name());
        assertEquals("abc", cookies.get(0).value());
        assertEquals("foodapp.example", cookies.get(0).domain());
    }
}
