package com.torralix.order.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torralix.order.R;
import com.torralix.order.changepassword.api.PasswordRequestBody;
import com.torralix.order.support.api.models.SupportResponse;
import com.torralix.order.user.UserPreferencesManager;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network.ResourceCallback;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Set PIN (H4): a PIN is four digits not starting with 0; only such a PIN asks the server for the OTP. */
@RunWith(AppTestRunner.class)
public class SetPinRuleTest {
    private final List<String> otpRequests = new ArrayList<>();
    private SetPinViewModel viewModel;

    @Before
    public void setUp() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        UserPreferencesManager prefs = new UserPreferencesManager();
        prefs.setUserId("7");
        viewModel = new SetPinViewModel(new PinRepository(prefs, new com.torralix.order.pin.api.PinRepository() {
            @Override public void setPin(String userId, PasswordRequestBody body, ResourceCallback<? super SupportResponse> callback) { }
            @Override public void sendOtp(String userId, ResourceCallback<Object> callback) { otpRequests.add(userId); }
            @Override public void resendOtp(String userId, String mobile, ResourceCallback<Object> callback) { }
        }));
    }

    private void submit(String pin) {
        viewModel.getPinWatcher().onTextChanged(pin, 0, 0, pin.length());
        viewModel.submitPin();
    }

    @Test
    public void aLeadingZeroOrAShortPinIsRefusedAndAValidPinRequestsTheOtp() {
        submit("123");
        submit("0123");
        assertEquals(0, otpRequests.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.secret_pin_start_with_0_validation),
                viewModel.getPinError().getValue());

        submit("1234");
        assertEquals(1, otpRequests.size());
        assertEquals("7", otpRequests.get(0));
        assertNull(viewModel.getErrorMessage().getValue());
    }
}
