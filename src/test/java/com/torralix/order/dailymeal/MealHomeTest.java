package com.torralix.order.dailymeal;

import static com.torralix.order.dailymeal.MealBackend.follow;
import static com.torralix.order.dailymeal.MealBackend.tap;
import static com.torralix.order.dailymeal.MealBackend.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torralix.order.AppTestRunner;
import com.torralix.order.dailymeal.mealplan.view.MealPlanSlotActivity;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.splash.SplashActivity;
import com.torralix.order.user.UserPreferencesManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** G1: a samba user goes from Splash to the meal-plan home and opens the plan builder from its card. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = MealBackend.TALL_SCREEN)
public class MealHomeTest {
    private MealBackend backend;

    @Before
    public void start() throws Exception {
        backend = new MealBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void splashLeadsASambaUserToTheMealPlanHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("splash to route", () -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = follow(splash, HomeActivity.class);
        assertTrue(new UserPreferencesManager().isSambaEnabled());

        tap(home, "Create a meal plan");
        follow(home, MealPlanSlotActivity.class);
    }
}
