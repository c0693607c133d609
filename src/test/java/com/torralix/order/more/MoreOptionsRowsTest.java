package com.torralix.order.more;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.LiveData;
import com.torralix.order.user.UserPreferencesManager;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More tab (I1): each row opens its own screen, offline recharge only behind a set PIN, the last row refer friends; the phone line shows the phone. */
@RunWith(AppTestRunner.class)
public class MoreOptionsRowsTest {
    private final List<String> fired = new ArrayList<>();

    private void watch(LiveData<?> event, String name) {
        event.observeForever(value -> fired.add(name));
    }

    @Test
    public void rowsFireTheirOwnEvents() {
        AppSettings.init(RuntimeEnvironment.getApplication());
        ResourceHelper.init(RuntimeEnvironment.getApplication());
        UserPreferencesManager prefs = new UserPreferencesManager();
        prefs.setPhoneNumber("9800000001");
        prefs.setEmail("asha@company.example");
        MoreOptionsViewModel viewModel = new MoreOptionsViewModel(prefs, new MoreOptionsRepository((userId, callback) -> { }));
        watch(viewModel.getFeedbackEvent(), "feedback");
        watch(viewModel.getAboutEvent(), "about");
        watch(viewModel.getOfflineRechargeEvent(), "offlineRecharge");
        watch(viewModel.getSetPinEvent(), "setPin");
        watch(viewModel.getReferFriendsEvent(), "referFriends");

        assertEquals("9800000001", viewModel.getUserPhone());
        viewModel.onFeedbackClicked();
        viewModel.onAboutClicked();
        viewModel.onOfflineRechargeClicked();
        prefs.setPinSet(true);
        viewModel.onOfflineRechargeClicked();
        viewModel.onAccountClicked();
        assertEquals(java.util.Arrays.asList("feedback", "about", "setPin", "offlineRecharge", "referFriends"), fired);
    }
}
