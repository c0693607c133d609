/*
 * Builds and holds two shared OkHttp clients and the standard request headers for API calls, all
 * in static state. init stores the context and AppConfig, then builds a retry client
 * (PinnedTrustManager, disk cache, logging, optional session cookie) and a plain client (logging,
 * optional cookie, TLS 1.2 socket factory on old Android versions). execute sends through the
 * retry client and tries again after TLS handshake failures, unless useRetryClient is off;
 * executeUnretried always uses the plain client. The header helpers read settings from AppSettings
 * and location from the context, which must implement CommonsHost. init must run first, because
 * the builders and the header methods read config.
 */
package com.zomato.commons.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.zomato.commons.analytics.CommonsHost;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.logging.DebugLogger;
import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.commons.security.PinnedTrustManager;
import com.zomato.commons.tls.TlsSocketFactory;
import com.zomato.commons.network2.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

public class HttpManager {

    /**
     * Set once by init; read by the client builders and the header methods.
     */
    private static AppConfig config;
    /**
     * Must implement CommonsHost, since the location and clearSession code casts it; it is also
     * used for package info, screen metrics, the cache directory and the network type.
     */
    private static Context context;

    /**
     * Each of the three timeouts takes this 30-second value; they are copied into a client only
     * when it is built.
     */
    private static int timeoutSeconds = 30;
    private static int connectTimeout = timeoutSeconds;
    private static int readTimeout = timeoutSeconds;
    private static int writeTimeout = timeoutSeconds;

    /**
     * Cached after the first successful lookup; while it is null or empty, the next header call
     * looks it up again.
     */
    private static String installerPackage;
    /**
     * Zero means not loaded yet; the header code loads it lazily and leaves the version-code
     * header out while it stays zero.
     */
    private static int versionCode;
    /**
     * Both are built in init; execute uses retryClient while useRetryClient is true and
     * plainClient otherwise, and executeUnretried always uses plainClient.
     */
    private static OkHttpClient retryClient;
    private static OkHttpClient plainClient;

    /**
     * Read on every execute call; setUseRetryClient changes it and forces it to false when debug
     * logging is on.
     */
    public static boolean useRetryClient = true;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes for the retry client's disk cache.
     */
    private static long cacheSize = 10 * 1024 * 1024; // 10 Mb

    /**
     * One interceptor instance is shared by both clients, so the level set by the last
     * applyLoggingInterceptor call applies to both.
     */
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    /**
     * A failure is reported to CrashReporter and leaves installerPackage as it was, so the lookup
     * runs again on the next header call.
     */
    private static void loadInstallerPackage(){
        try {
            installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * If the package is not found, versionCode stays 0 and the lookup is retried on the next
     * header call.
     */
    private static void loadVersionCode() {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only on API 16 to 19 (from JELLY_BEAN up to but not including KITKAT_WATCH) does it swap in
     * a TlsSocketFactory; if that fails it logs and keeps the default factory.
     */
    private static OkHttpClient.Builder enableTls12(OkHttpClient.Builder aBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                aBuilder.sslSocketFactory(new TlsSocketFactory());
            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return aBuilder;
    }

    /**
     * Builds a TLS SSLContext whose only trust manager is a PinnedTrustManager and hands both to
     * the builder; if anything throws, it is reported and the builder keeps its default SSL setup.
     */
    private static OkHttpClient.Builder applyPinnedSsl(OkHttpClient.Builder aBuilder) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            PinnedTrustManager trustManager = new PinnedTrustManager();
            sslContext.init(null, new TrustManager[]{ trustManager}, null);
            aBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Throwable t) {
            CrashReporter.logThrowable(t);
        }

        return aBuilder;
    }

    /**
     * number counts the attempts left, and each SSLHandshakeException retries with number - 1.
     * Starting from execute's 3, sends happen with 3, 2 and 1, and a call with 0 returns null, so
     * there are at most three sends. Other exceptions from the retry client are reported and give
     * null, while the plain client lets them reach the caller without a retry.
     */
    private static Response executeWithRetry(Request request, int number) throws IOException {

        // With auth enabled, a request whose URL contains this marker gets its Authorization
        // header set to the configured token; this runs before the count check, on every recursive
        // attempt.
        if(config.authEnabled && request.url().toString().contains("zdev"))
            request = request.newBuilder().header("Authorization", getAuthToken()).build();

        if (number < 1) {
            return null;
        } else if(useRetryClient) {
            try {
                return retryClient.newCall(request).execute();
            } catch (SSLHandshakeException e) {
                // The flag decides whether a token must be saved before the retry; see
                // retryOnNetwork.
                boolean generateToken = NetworkUtils.fetchRetryClientFlag();
                return retryOnNetwork(generateToken, request, number - 1);
            } catch (Exception e){
                CrashReporter.logThrowable(e);
            }
        }else {
            return plainClient.newCall(request).execute();
        }

        // Reached only after a non-handshake exception on the retry client.
        return null;
    }

    /**
     * If generateToken is true, the retry happens only when saving the token succeeds. If false, it
     * retries directly. Returns the retry's response, or null when no retry was made.
     */
    private static Response retryOnNetwork(boolean generateToken, Request request, int number) throws IOException {
        if(generateToken){
            if(NetworkUtils.saveFbToken()){
                return executeWithRetry(request, number);
            }
        }else{
            return executeWithRetry(request, number);
        }
        return null;
    }

    /**
     * Callers must handle null, which comes back when the retries run out, when a token save
     * fails, or when the retry client fails in another way.
     */
    @Nullable
    public static Response execute(Request request)
            throws IOException {
        return executeWithRetry(request, 3);
    }

    /**
     * No retry and no null result: exceptions from the plain client reach the caller.
     */
    public static Response executeUnretried(Request request) throws IOException {
        return plainClient.newCall(request).execute();
    }

    /**
     * Returns null if any step throws, after reporting it to CrashReporter.
     */
    @Nullable
    public static OkHttpClient.Builder buildRetryClient(){
        OkHttpClient.Builder aBuilder = new OkHttpClient.Builder();
        try{
            aBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            aBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
            aBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

            aBuilder = applyPinnedSsl(aBuilder);
            aBuilder = applyLoggingInterceptor(aBuilder);

            // Only this client gets the disk cache.
            configureCache(aBuilder);

            if(config.cookiesEnabled)
                aBuilder = addSessionCookies(aBuilder);
        } catch (Throwable t) {
            CrashReporter.logThrowable(t);
            aBuilder = null;
        }

        return aBuilder;
    }

    /**
     * Like buildRetryClient but without the PinnedTrustManager or the cache; the TLS 1.2 factory
     * is added last, and null is returned if a step throws.
     */
    @Nullable
    public static OkHttpClient.Builder buildPlainClient(){
        OkHttpClient.Builder aBuilder = new OkHttpClient.Builder();
        try{
            aBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            aBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
            aBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

            aBuilder = applyLoggingInterceptor(aBuilder);
            if(config.cookiesEnabled)
                aBuilder = addSessionCookies(aBuilder);
            aBuilder = enableTls12(aBuilder);
        } catch (Throwable t) {
            CrashReporter.logThrowable(t);
            aBuilder = null;
        }

        return aBuilder;
    }

    /**
     * Installs a cookie jar that sends the single cookie built from config.cookieName and
     * config.cookieValue with every request, whatever its URL.
     */
    @NonNull
    private static OkHttpClient.Builder addSessionCookies(OkHttpClient.Builder aBuilder) {
        final Cookie cookie = new Cookie.Builder()
                    .domain("foodapp.example")
                    .path("/")
                    .value(config.cookieValue)
                    .name(config.cookieName)
                    .build();

            aBuilder.cookieJar(new CookieJar() {
                private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();
                @Override
                public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                    // Cookies from responses are not kept: the store is reset to hold only the
                    // configured cookie under the response URL.
                    List<Cookie> cookies = new ArrayList<>();
                    cookies.add(cookie);
                    cookieStore.clear();
                    cookieStore.put(httpUrl, cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                    // A fresh list on each call, holding only the configured cookie.
                    List<Cookie> cookies = new ArrayList<>();
                    cookies.add(cookie);
                    return cookies;
                }
            });
            return aBuilder;
    }

    /**
     * Adds the shared interceptor only when loggingEnabled is true. Levels 0 to 3 map to NONE,
     * BASIC, HEADERS and BODY; any other value leaves the level as it was, which for a new
     * HttpLoggingInterceptor is NONE.
     */
    public static OkHttpClient.Builder applyLoggingInterceptor(OkHttpClient.Builder aBuilder){
        if (config.loggingEnabled) {
            switch (config.loggingLevel) {
                case 0:
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    break;
                case 1:
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    break;
                case 2:
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    break;
                case 3:
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    break;
            }

            aBuilder.addInterceptor(loggingInterceptor);
        }

        return aBuilder;
    }

    /**
     * header() replaces any existing value of the same name, while the metric flag and
     * Authorization use addHeader, which appends and keeps a value already on the builder.
     */
    public static Request.Builder addDefaultHeaders(Request.Builder builder){
        // Screen size and density are cached in AppSettings, and a width of 0 means they have not
        // been measured yet.
        int screen_width = AppSettings.getInt("screenWidth", 0);
        int screen_height = AppSettings.getInt("screenHeight", 0);
        float screen_pixel_ratio = AppSettings.getFloat("screenDensity", 0);

        // If we don't have the width, height and density, lets obtain them
        if(screen_width==0 && context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaymetrics);

            screen_width = displaymetrics.widthPixels;
            screen_height = displaymetrics.heightPixels;
            screen_pixel_ratio = displaymetrics.density;

            // Stored so later calls skip the measurement; for example, a 1080x1920 screen at
            // density 3.0 sends width 1080, height 1920 and ratio 3.0.
            AppSettings.putInt("screenWidth", screen_width);
            AppSettings.putInt("screenHeight", screen_height);
            AppSettings.putFloat("screenDensity", screen_pixel_ratio);
        }

        // City ids default to -1 when unset, giving the header value "-1"; the network type is
        // empty when no context has been set.
        builder.header("X-Zomato-API-Key", config.apiKey)
                .header("X-App-Language", NetworkUtils.getLocaleParams())
                .header("X-Access-Token", AppSettings.getString("access_token", ""))
                .header("X-Client-Id", config.clientId)
                .header("User-Agent", config.userAgent)
                .header("X-Zomato-App-Version", Integer.toString(config.appVersion))
                .header("X-Zomato-UUID", AppSettings.getString("app_id", ""))
                .header("X-Network-Type", context != null ? NetworkUtils.getConnectionType(context) : "")
                .header("X-Device-Width", Integer.toString(screen_width))
                .header("X-Device-Height", Integer.toString(screen_height))
                .header("X-Device-Pixel-Ratio", Float.toString(screen_pixel_ratio))
                .header("X-City-Id", ""+ AppSettings.getInt("city_id", -1))
                .header("X-O2-City-Id", ""+AppSettings.getInt("o2_city_id", -1))
                .header("X-Jumbo-Session-Id", JumboManager.getSessionId());

        // The metric header is sent only if the setting exists and is not empty.
        if(AppSettings.contains("city_details_is_metric")){
            String isMetric = AppSettings.getString("city_details_is_metric", "");
            if(!TextUtils.isEmpty(isMetric))
                builder.addHeader("X-Zomato-Is-Metric", isMetric);
        }

        if(!TextUtils.isEmpty(config.accessUuid))
            builder.header("X-Access-UUID", config.accessUuid);

        if(config.authEnabled)
            builder.addHeader("Authorization", getAuthToken());

        // image/webp is advertised only on API 17 (JELLY_BEAN_MR1) and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.header("Accept", "image/webp");
        }

        // These three read package info and the host's location, so context must be set and must
        // implement CommonsHost.
        addInstallerPackage(builder);
        addAppVersionCode(builder);
        addPresentLocation(builder);

        return builder;
    }

    /**
     * The doubles are sent in their default string form, so 12.5 becomes "12.5".
     */
    static void addPresentLocation(Request.Builder builder) {
        builder.header("X-Present-Lat", getLatitude() + "");
        builder.header("X-Present-Long", getLongitude() + "");
    }

    /**
     * Throws ClassCastException if the context is not a CommonsHost.
     */
    private static double getLongitude() {
        return ((CommonsHost)context).getLongitude();
    }

    private static double getLatitude() {
        return ((CommonsHost)context).getLatitude();
    }

    /**
     * Loads the version code on first use and sends it only when it is positive.
     */
    static void addAppVersionCode(Request.Builder builder){
        ensureVersionCode();
        if(versionCode > 0)
            builder.header("X-Zomato-App-Version-Code", String.valueOf(versionCode));
    }

    private static void ensureVersionCode(){
        if(versionCode==0){
            loadVersionCode();
        }
    }


    /**
     * Sends the installer package name only when one was found; while it is empty it is looked up
     * again on each call.
     */
    static void addInstallerPackage(Request.Builder builder){
        ensureInstallerPackage();
        if(!TextUtils.isEmpty(installerPackage))
            builder.header("X-Installer-Package-Name", installerPackage);
    }

    private static void ensureInstallerPackage(){
        if(TextUtils.isEmpty(installerPackage)) {
            loadInstallerPackage();
        }
    }

    /**
     * Returns the headers as a map rather than on a builder, with some differences from
     * addDefaultHeaders: User-Agent comes from NetworkUtils.getDeviceParams, the session id comes
     * from AppSettings, there is no O2 city id or access UUID header, and gzip Accept-Encoding is
     * set when auth is off. Any exception makes it return null.
     */
    public static Map<String, String> getDefaultHeaders(){
        try{
            int screen_width = AppSettings.getInt("screenWidth", 0);
            int screen_height = AppSettings.getInt("screenHeight", 0);
            float screen_pixel_ratio = AppSettings.getFloat("screenDensity", 0);

            // If we don't have the width, height and density, lets obtain them
            if(screen_width==0 && context != null) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displaymetrics);

                screen_width = displaymetrics.widthPixels;
                screen_height = displaymetrics.heightPixels;
                screen_pixel_ratio = displaymetrics.density;

                AppSettings.putInt("screenWidth", screen_width);
                AppSettings.putInt("screenHeight", screen_height);
                AppSettings.putFloat("screenDensity", screen_pixel_ratio);
            }

            // A new map on each call, so callers can change it freely.
            Map<String, String> map = new HashMap<>();

            map.put("X-Zomato-API-Key", config.apiKey);
            map.put("X-App-Language", NetworkUtils.getLocaleParams());
            map.put("X-Access-Token", AppSettings.getString("access_token", ""));
            map.put("X-Client-Id", config.clientId);
            map.put("User-Agent", NetworkUtils.getDeviceParams());
            map.put("X-Zomato-App-Version", Integer.toString(config.appVersion));
            map.put("X-Zomato-UUID", AppSettings.getString("app_id", ""));
            map.put("X-Network-Type", NetworkUtils.getConnectionType(context));
            map.put("X-Device-Width", Integer.toString(screen_width));
            map.put("X-Device-Height", Integer.toString(screen_height));
            map.put("X-Device-Pixel-Ratio", Float.toString(screen_pixel_ratio));
            map.put("X-City-Id", ""+ AppSettings.getInt("city_id", -1));
            map.put("X-Jumbo-Session-Id", AppSettings.getString("jumbo_session_id", ""));

            if(AppSettings.contains("city_details_is_metric")) {
                String isMetric = AppSettings.getString("city_details_is_metric", "");
                if(!TextUtils.isEmpty(isMetric))
                    map.put("X-Zomato-Is-Metric", isMetric);
            }

            // With auth on, Authorization takes the place of Accept-Encoding, so exactly one of
            // the two is present.
            if(config.authEnabled)
                map.put("Authorization", getAuthToken());
            else
                map.put("Accept-Encoding", "gzip");

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                map.put("Accept", "image/webp");
            }

            ensureVersionCode();
            if(versionCode > 0)
                map.put("X-Zomato-App-Version-Code", String.valueOf(versionCode));

            ensureInstallerPackage();
            if(!TextUtils.isEmpty(installerPackage))
                map.put("X-Installer-Package-Name", installerPackage);

            map.put("X-Present-Lat", getLatitude() + "");
            map.put("X-Present-Long", getLongitude() + "");

            return map;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A smaller set covering identity, language, client and version, plus auth, version code,
     * installer package and location, without the device, network, city or metric headers.
     */
    public static Request.Builder addBaseHeaders(Request.Builder builder){
        builder.header("X-Zomato-API-Key", config.apiKey)
                .header("X-Access-Token", AppSettings.getString("access_token", ""))
                .header("X-App-Language", NetworkUtils.getLocaleParams())
                .header("X-Client-Id", config.clientId)
                .header("User-Agent", config.userAgent)
                .header("X-Zomato-App-Version", Integer.toString(config.appVersion))
                .header("X-Zomato-UUID", AppSettings.getString("app_id", ""));

        if(config.authEnabled)
            builder.addHeader("Authorization", getAuthToken());

        addAppVersionCode(builder);
        addInstallerPackage(builder);
        addPresentLocation(builder);
        return builder;
    }

    /**
     * Sets the settings and the context (which must implement CommonsHost) and builds both
     * clients. The application calls it once at start, before any request or header method.
     */
    public static void init(Context context, AppConfig config) {
        // Context and config must be stored before the clients are built, because both builders
        // read config and the cache setup reads context.
        HttpManager.context = context;
        HttpManager.config = config;
        retryClient = buildRetryClient().build();
        plainClient = buildPlainClient().build();
    }

    /** The host's session changed: later requests carry this client id. */
    public static void setClientId(String clientId) {
        // Before init, config is null and the call does nothing.
        if (config != null) config.clientId = clientId;
    }

    /**
     * The base URL every API path is appended to (config.baseUrl, ending in '/').
     */
    public static String getBaseUrl() {
        return config.baseUrl;
    }

    public static String getLanguage() {
        return config.language;
    }

    public static boolean isAuthEnabled() {
        return config.authEnabled;
    }

    public static int getAppVersion() {
        return config.appVersion;
    }

    public static boolean isCookiesEnabled() {
        return config.cookiesEnabled;
    }

    /**
     * When cookies are enabled, copies the configured cookie as "name=value" into the WebView
     * CookieManager for the site's URL.
     */
    public static void setSessionCookie() {
        if(isCookiesEnabled()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie("https://www.foodapp.example/", config.cookieName + "=" + config.cookieValue);
        }
    }

    /**
     * Puts a 10 MB cache in a ConsumerHttpResponseCache folder under the app cache directory; on
     * any failure the error is reported and the client runs without a cache.
     */
    private static void configureCache(OkHttpClient.Builder client) {
        try {
            File cacheLocation = context.getCacheDir();
            if (cacheLocation != null) {
                File httpCacheLocation = new File(cacheLocation, "ConsumerHttpResponseCache");
                try {
                    Cache cache = new Cache(httpCacheLocation, cacheSize);
                    client.cache(cache);
                } catch (Exception e) {
                    CrashReporter.logThrowable(e);
                }
            }
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * Returns the token from config as it is; no prefix is added before it goes into
     * Authorization.
     */
    private static String getAuthToken(){
        return config.authToken;
    }

    /**
     * Forwards to the host; any failure, including a context that is not a CommonsHost, is only
     * printed.
     */
    public static void clearSession() {
        try{
            ((CommonsHost)context).clearSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCookieName() {
        return config.cookieName;
    }

    public static String getCookieValue() {
        return config.cookieValue;
    }



    /**
     * When DebugLogger.debugEnabled is set, the argument is ignored and the retry client is turned
     * off.
     */
    public static void setUseRetryClient(boolean useRetryClient) {
        if(DebugLogger.debugEnabled)
            HttpManager.useRetryClient = false;
        else
            HttpManager.useRetryClient = useRetryClient;
    }
}
