package com.torralix.order.auth;

import static com.torralix.order.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.widget.TextView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.auth.api.AuthService;
import com.torralix.order.auth.api.model.LoginRequest;
import com.torralix.order.auth.forgotpassword.ForgotPasswordActivity;
import com.torralix.order.auth.login.LoginActivity;
import com.torralix.order.auth.signup.SignUpActivity;
import com.torralix.order.auth.updatepassword.UpdatePasswordActivity;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.location.activity.SelectCafeActivity;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.onboarding.OnBoardingActivity;
import com.torralix.order.otp.OTPVerificationActivity;
import com.torralix.order.otp.VerificationType;
import com.torralix.order.payments.linking.api.LinkWalletService;
import com.torralix.order.payments.linking.api.models.LinkWalletRequest;
import com.torralix.order.qrcode.ScanQRActivity;
import com.torralix.order.splash.SplashActivity;
import com.torralix.order.user.UserPreferencesManager;
import com.torralix.order.user.api.UserService;
import com.zomato.commons.network.HttpManager;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Account jobs (onboarding, log in, sign up, OTP, forgot/reset password) driven through their screens against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    private static final String BAD_NUMBER = "Enter valid mobile number(without country code)";
    private TestBackend backend;
    private final UserPreferencesManager prefs = new UserPreferencesManager();

    @Before
    public void start() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void onboardingCarouselAdvancesAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnBoardingActivity onboarding = (OnBoardingActivity) open(shadowOf(splash).getNextStartedActivity());
        ViewPager pager = find(onboarding, ViewPager.class).get(0);
        assertEquals(3, pager.getAdapter().getCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, pager.getCurrentItem());

        tap(find(onboarding, ZUKButton.class).get(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void loginKeepsTheSessionAcrossARestartAndOnEveryCall() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<ZEditTextFinal> fields = find(login, ZEditTextFinal.class);
        fields.get(0).setText("+919800000001");
        fields.get(1).setText("secret123");
        tap(find(login, ZUKButton.class).get(0));
        assertTrue(shows(login, BAD_NUMBER));
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());

        fields.get(0).setText("9800000001");
        tap(find(login, ZUKButton.class).get(0));
        await(login::isFinishing);
        assertEquals(SelectCafeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        String token = prefs.getAccessToken();
        assertFalse(token.isEmpty());
        Request library = HttpManager.addDefaultHeaders(new Request.Builder().url("http://127.0.0.1/")).build();
        assertEquals(token, library.header("X-Access-Token"));
        assertEquals(prefs.getClientId(), library.header("X-Client-Id"));

        // A restart finds the session: Splash goes on to the cafe choice, and the server accepts the stored token.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SelectCafeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(200, ServiceLocator.ServiceFactory.INSTANCE.create(UserService.class).getUser(prefs.getUserId()).execute().code());
    }

    @Test
    public void signUpThenVerifyThePhoneByOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(find(login, ZTextButton.class).get(0));
        SignUpActivity signUp = (SignUpActivity) open(shadowOf(login).getNextStartedActivity());
        List<ZEditTextFinal> fields = find(signUp, ZEditTextFinal.class);
        fields.get(0).setText("Ravi Kumar");
        fields.get(1).setText("ravi@company.example");
        fields.get(2).setText("abc12");
        fields.get(3).setText("9811111111");
        ZUKButton submit = find(signUp, ZUKButton.class).get(0);
        assertFalse("a 5-character password keeps sign-up off", submit.isEnabled());

        fields.get(2).setText("abc123");
        tap(submit);
        ShadowActivity.IntentForResult otpIntent = startedForResult(shadowOf(signUp));
        assertEquals("9811111111", otpIntent.intent.getStringExtra("PHONE_NUMBER_BUNDLE_KEY"));
        assertEquals(VerificationType.USER_CREATION, otpIntent.intent.getSerializableExtra("VERIFICATION_TYPE_BUNDLE_KEY"));

        Activity otp = verifyWithWrongThenRightCode(otpIntent.intent, backend.server.lastOtp("9811111111"));
        shadowOf(signUp).receiveResult(otpIntent.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        assertEquals(ScanQRActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.isUserActivated());
        assertFalse(prefs.getAccessToken().isEmpty());
    }

    @Test
    public void forgotPasswordResendsTheOtpAfterTheTimerThenResets() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(find(login, ZUKButton.class).get(1));
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) open(shadowOf(login).getNextStartedActivity());
        ZEditTextFinal mobile = find(forgot, ZEditTextFinal.class).get(0);
        mobile.setText("98000 00001");
        tap(find(forgot, ZUKButton.class).get(0));
        assertTrue(shows(forgot, BAD_NUMBER));
        settle();
        assertNull(shadowOf(forgot).getNextStartedActivity());

        mobile.setText("9800000001");
        tap(find(forgot, ZUKButton.class).get(0));
        ShadowActivity.IntentForResult otpIntent = startedForResult(shadowOf(forgot));
        assertEquals(VerificationType.FORGOT_PASSWORD, otpIntent.intent.getSerializableExtra("VERIFICATION_TYPE_BUNDLE_KEY"));

        // Resend is offered once the 30 s timer has run out; the new OTP replaces the first.
        Activity otp = open(otpIntent.intent);
        ZUKButton resend = find(otp, ZUKButton.class).get(0);
        assertFalse(resend.isEnabled());
        String first = backend.server.lastOtp("9800000001");
        for (int i = 0; i < 3500 && !resend.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The enabled outline button stays clear inside, so its word (in the outline's colour) can be read.
        GradientDrawable fill = (GradientDrawable) ((RippleDrawable) resend.getBackground()).getDrawable(0);
        assertEquals(Color.TRANSPARENT, fill.getColor().getDefaultColor());
        tap(resend);
        await(() -> !first.equals(backend.server.lastOtp("9800000001")));
        typeCode(otp, first);
        settle();
        assertFalse("the replaced OTP is refused", otp.isFinishing());
        typeCode(otp, backend.server.lastOtp("9800000001"));
        await(otp::isFinishing);
        shadowOf(forgot).receiveResult(otpIntent.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());

        Intent update = shadowOf(forgot).getNextStartedActivity();
        assertEquals("9800000001", update.getStringExtra("MOBILE_BUNDLE_KEY"));
        UpdatePasswordActivity reset = (UpdatePasswordActivity) open(update);
        List<ZEditTextFinal> fields = find(reset, ZEditTextFinal.class);
        fields.get(0).setText("newpass1");
        fields.get(1).setText("newpass2");
        ZUKButton submit = find(reset, ZUKButton.class).get(0);
        assertFalse("passwords that differ keep the reset off", submit.isEnabled());
        fields.get(1).setText("newpass1");
        tap(submit);
        await(reset::isFinishing);

        AuthService auth = ServiceLocator.ServiceFactory.INSTANCE.create(AuthService.class);
        assertEquals(422, auth.login(new LoginRequest("9800000001", "secret123")).execute().code());
        assertEquals(200, auth.login(new LoginRequest("9800000001", "newpass1")).execute().code());
    }

    @Test
    public void otpForAPinIsHandedBackAndAPaymentOtpIsVerified() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OTPVerificationActivity.Companion.startSetPin(host, "9800000001");
        Activity pin = open(shadowOf(host).getNextStartedActivityForResult().intent);
        typeCode(pin, "12");
        assertFalse(pin.isFinishing());
        typeCode(pin, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals("1234", shadowOf(pin).getResultIntent().getStringExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY"));

        assertEquals(200, ServiceLocator.ServiceFactory.INSTANCE.create(AuthService.class)
                .login(new LoginRequest("9800000001", "secret123")).execute().code());
        String txnid = ServiceLocator.ServiceFactory.INSTANCE.create(LinkWalletService.class)
                .requestPaymentOtp(new LinkWalletRequest("simpl")).execute().body().getData().getTxnid();
        OTPVerificationActivity.Companion.startPayment(host, "9800000001", "simpl", txnid);
        Intent payment = shadowOf(host).getNextStartedActivityForResult().intent;
        verifyWithWrongThenRightCode(payment, backend.server.lastOtp("9800000001"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsTheUserOut() {
        prefs.setAccessToken("expired-token");
        prefs.setClientId("expired-client");
        prefs.setUserId("1001");
        prefs.setPhoneNumber("9800000001");
        prefs.setUserActivated(true);
        prefs.setBeneficiaryName("Asha Rao");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity cafes = open(shadowOf(splash).getNextStartedActivity());
        assertEquals(SelectCafeActivity.class, cafes.getClass());

        await(cafes::isFinishing);
        Intent onboarding = shadowOf(cafes).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertTrue((onboarding.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        await(() -> prefs.getAccessToken().isEmpty());
        assertEquals("", prefs.getUserId());
    }

    @Test
    public void logoutFromTheMoreTabAsksFirstThenEndsTheSession() throws Exception {
        backend.login(TestBackend.MOBILE, TestBackend.PASSWORD);
        prefs.setUserActivated(true);
        prefs.setBeneficiaryName("Asha Rao");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.<BottomNavigationView>findViewById(R.id.bottom_nav).setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();
        TextView logout = null;
        for (TextView view : TestBackend.views(home.getWindow().getDecorView(), TextView.class))
            if ("LOGOUT".contentEquals(view.getText()) && view.isShown()) logout = view;

        tap(logout);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.zcustomdialog_negative_button).performClick();
        assertFalse("Cancel keeps the user signed in", prefs.getAccessToken().isEmpty());
        String token = prefs.getAccessToken(), client = prefs.getClientId(), user = prefs.getUserId();
        tap(logout);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.zcustomdialog_positive_button).performClick();

        assertTrue(home.isFinishing());
        await(() -> prefs.getAccessToken().isEmpty());
        try (okhttp3.Response old = new okhttp3.OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + backend.server.port() + "/users/" + user)
                .header("X-Access-Token", token).header("X-Client-Id", client).build()).execute()) {
            assertEquals("the server ended the session", 401, old.code());
        }
        Intent next;
        do next = shadowOf(home).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(OnBoardingActivity.class.getName()));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", prefs.getUserId());
    }

    /** Opens the OTP screen, enters a wrong code (refused, the screen stays), then the right one, which ends it with RESULT_OK. */
    private Activity verifyWithWrongThenRightCode(Intent intent, String code) {
        Activity otp = open(intent);
        boolean payment = intent.getSerializableExtra("VERIFICATION_TYPE_BUNDLE_KEY") == VerificationType.PAYMENT;
        typeCode(otp, code.equals("0000") ? "1111" : "0000");
        if (payment) tap(find(otp, ZUKButton.class).get(1));
        settle();
        assertFalse("a wrong OTP is refused", otp.isFinishing());
        typeCode(otp, code);
        if (payment) tap(find(otp, ZUKButton.class).get(1));
        await(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        return otp;
    }

    private static void typeCode(Activity otp, String code) {
        find(otp, ZEditTextFinal.class).get(0).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowActivity.IntentForResult startedForResult(ShadowActivity activity) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TestBackend.await(() -> (started[0] = activity.getNextStartedActivityForResult()) != null && started[0].requestCode == 9779);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: only an enabled view takes it. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tapped a disabled control", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's own controls of a type, in layout order (inside the fragment holder, not inside other controls). */
    private static <T extends View> List<T> find(Activity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        List<T> found = new ArrayList<>();
        collect(activity.findViewById(R.id.root), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        else if (view instanceof ViewGroup && !(view instanceof ZEditTextFinal || view instanceof ZUKButton || view instanceof ZTextButton))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
    }

    private static boolean shows(Activity activity, String text) {
        return TestBackend.shows(activity.getWindow().getDecorView(), text);
    }

    /** Runs the main looper a while, for an answer that should change nothing. */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
    }
}
