package com.torralix.order.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.torralix.order.AppTestRunner;
import com.torralix.order.application.FWApp;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.location.model.FwLocation;
import com.torralix.order.location.model.LocationRef;
import com.torralix.order.location.model.LocationStore;
import com.torralix.order.onboarding.OnBoardingActivity;
import com.torralix.order.user.UserPreferencesManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The program's start: FWApp, then the launcher SplashActivity, which routes by the stored user. */
@RunWith(AppTestRunner.class)
public class SplashRoutingTest {

    private Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withNoStoredUserSplashOpensOnboarding() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FWApp);

        assertEquals(OnBoardingActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void anActivatedUserWithACafeGoesHome() {
        UserPreferencesManager prefs = new UserPreferencesManager();
        prefs.setAccessToken("token");
        prefs.setClientId("client");
        prefs.setUserId("7");
        prefs.setPhoneNumber("9800000001");
        prefs.setUserActivated(true);
        prefs.setBeneficiaryName("Asha Rao");
        new LocationStore().saveFwLocation(new FwLocation(
                new LocationRef("1", "Pune"), new LocationRef("2", "Hinjewadi"), new LocationRef("3", "Tower A")));

        assertEquals(HomeActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
