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
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.user.UserPreferencesManager;
import com.torralix.order.user.model.UserProfile;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network.AppConfig;
import com.zomato.commons.network.HttpManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The stand-in backend in-process, the app pointed at it, a signed-in seed user, and waits that idle the main looper. */
public final class TestBackend {
    public static final String MOBILE = "9800000001";
    public static final String PASSWORD = "secret123";

    public final BackendServer server;
    public final UserPreferencesManager prefs = new UserPreferencesManager();

    public TestBackend() throws Exception {
        AppSettings.init(RuntimeEnvironment.getApplication());
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        server = new BackendServer(0).start();
        prefs.setStagingServerEnabled(true);
        prefs.setStagingServerEndPoint("http://127.0.0.1:" + server.port() + "/");
    }

    /** Signs in through the app's AuthService (its interceptor keeps the session) and stores the profile fields these jobs read, as login does. */
    public TestBackend login(String mobile, String password) throws Exception {
        AuthResponse response = ServiceLocator.ServiceFactory.INSTANCE.create(AuthService.class)
                .login(new LoginRequest(mobile, password)).execute().body();
        UserProfile profile = response.getData().getAttributes();
        prefs.setUserId(response.getData().getId());
        prefs.setUserName(profile.getName());
        prefs.setEmail(profile.getEmail());
        prefs.setPhoneNumber(profile.getMobile());
        prefs.setQrCode(profile.getQrCode());
        prefs.setQrCardNumber(profile.getQrCardNumber());
        prefs.setE2zBalance(profile.getE2zBalance().floatValue());
        prefs.setE2zEnabled(Boolean.TRUE.equals(profile.getE2zEnabled()));
        prefs.setPinSet(Boolean.TRUE.equals(profile.getHavePin()));
        return this;
    }

    /** Stops the server's clock today at this hour in the cafes' time zone (e.g. "12:00", when every seeded counter is open). */
    public TestBackend at(String hour) {
        java.time.ZoneId zone = server.clock.getZone();
        server.clock = java.time.Clock.fixed(java.time.LocalDate.now(server.clock).atTime(java.time.LocalTime.parse(hour)).atZone(zone).toInstant(), zone);
        return this;
    }

    /** Marks the signed-in user activated with this beneficiary name ("" when none is set yet). */
    public TestBackend activated(String beneficiaryName) {
        prefs.setUserActivated(true);
        prefs.setBeneficiaryName(beneficiaryName);
        return this;
    }

    /** Stores the cafe the seed users sit in: Bengaluru, Outer Ring Road, Tech Park Tower A. */
    public static void storeCafe() {
        new com.torralix.order.location.model.LocationStore().saveFwLocation(new com.torralix.order.location.model.FwLocation(
                new com.torralix.order.location.model.LocationRef("1", "Bengaluru"), new com.torralix.order.location.model.LocationRef("11", "Outer Ring Road"),
                new com.torralix.order.location.model.LocationRef("111", "Tech Park Tower A")));
    }

    /**
     * Points the in-project libraries' client (HttpManager, set up by FWApp at its start, before the server
     * setting above) at the server, as FWApp does.
     */
    public TestBackend forLibraries() {
        AppConfig config = new AppConfig();
        config.baseUrl = prefs.getStagingServerEndPoint();
        config.apiKey = "";
        config.clientId = prefs.getClientId();
        config.userAgent = RuntimeEnvironment.getApplication().getPackageName();
        HttpManager.init(RuntimeEnvironment.getApplication(), config);
        return this;
    }

    public void stop() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (network replies arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The views of this type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Whether a text view under root (laid out first, so list rows exist) shows text containing this. */
    public static boolean shows(View root, String text) {
        layOut(root);
        // A list inside a wrap_content parent may have been given no height: give it a screen to fill.
        for (android.support.v7.widget.RecyclerView list : views(root, android.support.v7.widget.RecyclerView.class)) layOut(list);
        for (TextView view : views(root, TextView.class)) if (String.valueOf(view.getText()).contains(text)) return true;
        return false;
    }

    /** Clicks the link span showing this text, or else the nearest clickable view around it (a list row, a button). */
    public static void click(View root, String text) {
        shows(root, text);
        for (TextView view : views(root, TextView.class))
            if (String.valueOf(view.getText()).contains(text)) {
                if (view.getText() instanceof android.text.Spanned) {
                    int at = String.valueOf(view.getText()).indexOf(text);
                    android.text.style.ClickableSpan[] spans = ((android.text.Spanned) view.getText()).getSpans(at, at + text.length(), android.text.style.ClickableSpan.class);
                    if (spans.length > 0) {
                        spans[0].onClick(view);
                        return;
                    }
                }
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                    if (v.hasOnClickListeners()) {
                        v.performClick();
                        return;
                    }
            }
        throw new AssertionError("nothing to click shows " + text);
    }

    /** The screen that this one started, checked for its class and set up from the intent it sent. */
    public static <A extends android.app.Activity> A next(android.app.Activity from, Class<A> type) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the QR code an image view shows, read with ZXing. */
    public static String qrText(android.widget.ImageView image) throws Exception {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.RGBLuminanceSource source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source))).getText();
    }

    /** The cafe counter takes this amount in cash for the user whose QR code it scanned; the HTTP status. */
    public int counterRecharge(String qrCode, double amount) throws java.io.IOException {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"qr_code\":\"" + qrCode + "\",\"amount\":" + amount + "}");
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/counter/recharges").post(body).build()).execute()) {
            return response.code();
        }
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /** Runs what is queued on the main looper (bindings apply live-data changes there). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
