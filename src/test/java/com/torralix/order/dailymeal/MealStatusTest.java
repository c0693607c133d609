package com.torralix.order.dailymeal;

import static com.torralix.order.dailymeal.MealBackend.balance;
import static com.torralix.order.dailymeal.MealBackend.findText;
import static com.torralix.order.dailymeal.MealBackend.root;
import static com.torralix.order.dailymeal.MealBackend.tap;
import static com.torralix.order.dailymeal.MealBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.zomato.ui.android.rating.DeliveryRating;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.zomato.ui.lib.atom.ZButton;
import java.time.Clock;
import java.time.Duration;
import com.torralix.order.dailymeal.mealitem.view.MealItemActivity;
import com.torralix.order.dailymeal.mealplanstatus.view.MealPlanStatusActivity;
import com.torralix.order.dailymeal.mealstatus.view.MealStatusActivity;
import com.torralix.order.network.ServiceLocator;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** G6-G10: a booked meal's status, cancelling it, changing it, its invoice and call, and the plan's status and cancelling. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = MealBackend.TALL_SCREEN)
public class MealStatusTest {
    private MealBackend backend;
    private List<String> plan;

    @Before
    public void start() throws Exception {
        backend = new MealBackend();
        // A two-day plan (Butter Chicken Bowl, Mini Meals) paid from the wallet: 241.50.
        plan = MealBackend.placePlan("m2", "m3");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private MealStatusActivity status(String mealId) throws InterruptedException {
        MealStatusActivity status = Robolectric.buildActivity(MealStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MealStatusActivity.class).putExtra("ORDER_ID_BUNDLE_KEY", mealId)).setup().get();
        waitFor("the meal's status", () -> findText(root(status), "Need help?") != null);
        return status;
    }

    @Test
    public void cancellingABookedMealRefundsItsShareToTheWallet() throws Exception {
        MealStatusActivity status = status(plan.get(1));
        double before = balance();

        // Mistake: the user backs out of the confirmation; the meal stays booked.
        tap(status, "CANCEL MEAL");
        tap(status, "NO");
        assertEquals(before, balance(), 0.001);

        tap(status, "CANCEL MEAL");
        TextView refund = findText(root(status), " will be refunded to your wallet");
        assertTrue("one rupee sign: " + refund.getText(), refund.getText().toString().matches("\u20b9\\d[^\u20b9]*"));
        tap(status, "YES");
        waitFor("the refund", () -> {
            try {
                return Math.abs(balance() - (before + 120.75)) < 0.001;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor("the server's word", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Meal cancelled, \u20b9120.75 refunded to your wallet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelConfirmedAfterTurningTheScreenStillCancelsTheMeal() throws Exception {
        ActivityController<MealStatusActivity> status = Robolectric.buildActivity(MealStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MealStatusActivity.class).putExtra("ORDER_ID_BUNDLE_KEY", plan.get(1))).setup();
        double before = balance();

        tap(status.get(), "CANCEL MEAL");
        status.recreate();
        tap(status.get(), "YES");
        waitFor("the refund", () -> {
            try {
                return Math.abs(balance() - (before + 120.75)) < 0.001;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void changingAMealToACheaperOneRefundsTheDifference() throws Exception {
        MealStatusActivity status = status(plan.get(1));
        double before = balance();

        tap(status, "CHANGE MEAL");
        MealItemActivity items = MealBackend.follow(status, MealItemActivity.class);
        tap(items, "Rajma Chawal");
        tap(items, "YES");
        MealBackend.follow(items, MealStatusActivity.class);
        assertEquals(before + 42, balance(), 0.001);
        assertEquals("Rajma Chawal", ServiceLocator.ServiceFactory.INSTANCE.create(FawDailyMealService.class).getOrder(plan.get(1))
                .execute().body().getData().getAttributes().getItemDetails().getTitle());
    }

    @Test
    public void invoiceIsMailedAndTheCafeDeskCanBeCalled() throws Exception {
        MealStatusActivity status = status(plan.get(1));

        tap(status, "GET INVOICE");
        waitFor("the server's word", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invoice sent to asha@company.example", ShadowToast.getTextOfLatestToast());

        tap(status, "Need help?");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800000000", dial.getDataString());
    }

    @Test
    public void aDeliveredMealIsRatedFromItsStatus() throws Exception {
        // Mistake: a meal still to come offers no rating.
        MealStatusActivity upcoming = status(plan.get(1));
        assertTrue(TestBackend.views(root(upcoming), DeliveryRating.class).isEmpty());

        rateDelivered(R.id.block5);
        awaitTheRatingOnTheServer();
    }

    @Test
    public void aLowRatingIsSentWithTheMealsTagsAndAComment() throws Exception {
        MealStatusActivity status = rateDelivered(R.id.block2);
        tap(status, "Food"); // the sheet lists the meal's tags, then the chosen one's items
        tap(status, "Taste");
        TestBackend.views(root(status), EditText.class).get(0).setText("Too salty");
        TestBackend.views(root(status), ZButton.class).get(0).performClick();
        awaitTheRatingOnTheServer();
    }

    /** Twenty days on, the plan's second meal is delivered: opens its status and taps this star of its rating row. */
    private MealStatusActivity rateDelivered(int star) throws Exception {
        backend.server.clock = Clock.offset(backend.server.clock, Duration.ofDays(20));
        MealStatusActivity status = Robolectric.buildActivity(MealStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MealStatusActivity.class).putExtra("ORDER_ID_BUNDLE_KEY", plan.get(1))).setup().get();
        waitFor("the rating row", () -> !TestBackend.views(root(status), DeliveryRating.class).isEmpty());
        TestBackend.views(root(status), DeliveryRating.class).get(0).findViewById(star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return status;
    }

    private void awaitTheRatingOnTheServer() throws Exception {
        FawDailyMealService meals = ServiceLocator.ServiceFactory.INSTANCE.create(FawDailyMealService.class);
        waitFor("the rating to reach the server", () -> {
            try {
                return meals.getOrder(plan.get(1)).execute().body().getData().getAttributes().getRatingDetails() == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void planStatusListsItsMealsAndCancellingRefundsTheRest() throws Exception {
        double before = balance();
        MealPlanStatusActivity planStatus = Robolectric.buildActivity(MealPlanStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MealPlanStatusActivity.class).putExtra("MEAL_ID_BUNDLE_KEY", plan.get(0))).setup().get();
        waitFor("the plan's meals", () -> findText(root(planStatus), "Mini Meals") != null);
        assertNotNull(findText(root(planStatus), "Butter Chicken Bowl"));

        // Mistake: backing out keeps the plan.
        tap(planStatus, "CANCEL PLAN");
        tap(planStatus, "NO");
        assertEquals(before, balance(), 0.001);

        tap(planStatus, "CANCEL PLAN");
        tap(planStatus, "YES");
        waitFor("the server's word", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Meal plan cancelled, \u20b9241.50 refunded to your wallet", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 241.5, balance(), 0.001);
    }
}
