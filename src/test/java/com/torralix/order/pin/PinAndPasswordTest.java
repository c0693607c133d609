package com.torralix.order.pin;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.click;
import static com.torralix.order.TestBackend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.auth.api.AuthService;
import com.torralix.order.auth.api.model.LoginRequest;
import com.torralix.order.changepassword.ChangePasswordActivity;
import com.torralix.order.changepassword.ChangeType;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.otp.OTPVerificationActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Set a PIN with an OTP (H4), change the PIN with the old one and the password with an OTP (H5), against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class PinAndPasswordTest {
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
    public void aPinSetWithTheOtpIsThenChangedWithTheOldPin() {
        SetPinActivity setPin = Robolectric.setupActivity(SetPinActivity.class);
        views(setPin.getWindow().getDecorView(), ZEditTextFinal.class).get(0).setText("4321");
        views(setPin.getWindow().getDecorView(), ZUKButton.class).get(0).performClick();
        await(() -> shadowOf(setPin).peekNextStartedActivityForResult() != null);
        Intent otpScreen = shadowOf(setPin).getNextStartedActivity();
        assertEquals(OTPVerificationActivity.class.getName(), otpScreen.getComponent().getClassName());

        String otp = backend.server.lastOtp(TestBackend.MOBILE);
        shadowOf(setPin).receiveResult(otpScreen, Activity.RESULT_OK, new Intent().putExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY", otp));
        await(setPin::isFinishing);
        assertTrue(backend.prefs.isPinSet());

        ChangePasswordActivity change = open(ChangeType.PIN);
        List<ZEditTextFinal> fields = views(change.getWindow().getDecorView(), ZEditTextFinal.class);
        fields.get(0).setText("1111");
        fields.get(1).setText("5678");
        submit(change);
        await(() -> "Current PIN is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        fields.get(0).setText("4321");
        submit(change);
        await(change::isFinishing);
        assertEquals("PIN updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPasswordResetWithAnOtpIsTheOneThatLogsIn() throws Exception {
        ChangePasswordActivity change = open(ChangeType.PASSWORD);
        View screen = change.getWindow().getDecorView();
        views(screen, ZEditTextFinal.class).get(1).setText("lunch2026");
        TestBackend.idle();
        assertFalse(views(screen, ZUKButton.class).get(0).isEnabled());

        click(screen, "Reset with OTP");
        await(() -> shadowOf(change).peekNextStartedActivityForResult() != null);
        Intent otpScreen = shadowOf(change).getNextStartedActivity();
        assertEquals(OTPVerificationActivity.class.getName(), otpScreen.getComponent().getClassName());
        shadowOf(change).receiveResult(otpScreen, Activity.RESULT_OK,
                new Intent().putExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY", backend.server.lastOtp(TestBackend.MOBILE)));
        submit(change);
        await(change::isFinishing);

        assertEquals(422, ServiceLocator.ServiceFactory.INSTANCE.create(AuthService.class)
                .login(new LoginRequest(TestBackend.MOBILE, TestBackend.PASSWORD)).execute().code());
        backend.login(TestBackend.MOBILE, "lunch2026");
        assertEquals(TestBackend.MOBILE, backend.prefs.getPhoneNumber());
    }

    @Test
    public void anOtpVerifiedBeforeTurningThePhoneStillResetsThePassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("CHANGE_TYPE_BUNDLE_KEY", ChangeType.PASSWORD);
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup();
        click(controller.get().getWindow().getDecorView(), "Reset with OTP");
        await(() -> shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
        Intent otpScreen = shadowOf(controller.get()).getNextStartedActivity();
        shadowOf(controller.get()).receiveResult(otpScreen, Activity.RESULT_OK,
                new Intent().putExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY", backend.server.lastOtp(TestBackend.MOBILE)));

        controller.recreate();
        ChangePasswordActivity change = controller.get();
        views(change.getWindow().getDecorView(), ZEditTextFinal.class).get(1).setText("lunch2026");
        submit(change);
        await(change::isFinishing);
        backend.login(TestBackend.MOBILE, "lunch2026");
    }

    private static ChangePasswordActivity open(ChangeType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("CHANGE_TYPE_BUNDLE_KEY", type);
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    private static void submit(AppCompatActivity screen) {
        ZUKButton button = views(screen.getWindow().getDecorView(), ZUKButton.class).get(0);
        TestBackend.idle();
        assertTrue(button.isEnabled());
        button.performClick();
    }
}
