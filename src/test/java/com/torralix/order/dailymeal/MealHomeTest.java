package com.torralix.order.dailymeal;

import static com.torralix.order.dailymeal.MealBackend.follow;
import static com.torralix.order.dailymeal.MealBackend.tap;
import static com.torralix.order.dailymeal.MealBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.torralix.order.dailymeal.mealrating.view.MealOrderRatingFragment;
import com.torralix.order.dailymeal.mealstatus.view.MealStatusActivity;
import com.torralix.order.eventbus.Event;
import com.torralix.order.eventbus.EventBus;
import com.torralix.order.eventbus.SelectionEvent;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.user.api.UserService;
import java.time.Clock;
import java.time.Duration;
import java.util.List;
import com.torralix.order.dailymeal.mealplan.view.MealPlanSlotActivity;
import com.torralix.order.home.HomeActivity;
import com.torralix.order.splash.SplashActivity;
import com.torralix.order.user.UserPreferencesManager;
import com.zomato.ui.lib.atom.ZProgressBar;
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

    private HomeActivity home() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("splash to route", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash, HomeActivity.class);
    }

    @Test
    public void myMealsListsTheBookedMealsAndOpensOne() throws Exception {
        MealBackend.placePlan("m2", "m3");
        HomeActivity home = home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.my_orders);
        // Each row says where its meal stands.
        waitFor("the meals' status", () -> MealBackend.findText(MealBackend.root(home), "Scheduled") != null);

        tap(home, "Mini Meals");
        MealStatusActivity status = follow(home, MealStatusActivity.class);
        waitFor("the meal's status", () -> MealBackend.findText(MealBackend.root(status), "Mini Meals") != null);
    }

    @Test
    public void homeAsksToRateTheLastDeliveredMeal() throws Exception {
        List<String> plan = MealBackend.placePlan("m2");
        // Mistake: nothing delivered yet, so no prompt.
        HomeActivity before = home();
        waitFor("the home", () -> MealBackend.findText(MealBackend.root(before), "Your meal plan") != null);
        assertNull(before.getSupportFragmentManager().findFragmentByTag("MealOrderRatingFragment"));

        backend.server.clock = Clock.offset(backend.server.clock, Duration.ofDays(20));
        HomeActivity home = home();
        waitFor("the rating prompt", () -> home.getSupportFragmentManager().findFragmentByTag("MealOrderRatingFragment") != null);
        assertTrue(((MealOrderRatingFragment) home.getSupportFragmentManager().findFragmentByTag("MealOrderRatingFragment")).isAdded());
        assertEquals(plan.get(1), ServiceLocator.ServiceFactory.INSTANCE.create(UserService.class).getUser(backend.backend.prefs.getUserId())
                .execute().body().getData().getAttributes().getLastUnratedOrderId());
    }

    @Test
    public void thePlanCardCountsEveryMealEatenAfterTheHomeReloads() throws Exception {
        MealBackend.placePlan("m2");
        HomeActivity home = home();
        waitFor("the card of a 1-meal plan", () -> bars(home).size() == 1 && bars(home).get(0).getMax() == 1);

        // A second plan, and all three meals delivered: the reloaded card reads 3 of 3.
        MealBackend.placePlan("m2", "m3");
        backend.server.clock = Clock.offset(backend.server.clock, Duration.ofDays(20));
        EventBus.getBus().publish(new Event(SelectionEvent.INSTANCE, null));
        waitFor("the card of 3 meals", () -> bars(home).size() == 1 && bars(home).get(0).getMax() == 3);
        assertEquals(3, bars(home).get(0).getProgress());
    }

    private static List<ZProgressBar> bars(HomeActivity home) {
        return TestBackend.views(home.getWindow().getDecorView(), ZProgressBar.class);
    }

    @Test
    public void splashLeadsASambaUserToTheMealPlanHome() throws Exception {
        HomeActivity home = home();
        assertTrue(new UserPreferencesManager().isSambaEnabled());

        tap(home, "Create a meal plan");
        follow(home, MealPlanSlotActivity.class);
    }
}
