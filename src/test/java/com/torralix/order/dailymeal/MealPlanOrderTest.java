package com.torralix.order.dailymeal;

import static com.torralix.order.dailymeal.MealBackend.findText;
import static com.torralix.order.dailymeal.MealBackend.root;
import static com.torralix.order.dailymeal.MealBackend.tap;
import static com.torralix.order.dailymeal.MealBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.torralix.order.AppTestRunner;
import com.torralix.order.dailymeal.dailymealcart.view.MealCartActivity;
import com.torralix.order.dailymeal.mealitem.MealItemPurpose;
import com.torralix.order.dailymeal.mealitem.view.MealItemActivity;
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore;
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow;
import com.torralix.order.dailymeal.mealplan.view.MealPlanSlotActivity;
import com.torralix.order.dailymeal.mealplanstatus.view.MealPlanStatusActivity;
import com.torralix.order.network.ServiceLocator;
import android.content.Intent;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** G2-G4: build a two-day plan, pick a meal for each day, then choose a delivery slot and pay from the wallet. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = MealBackend.TALL_SCREEN)
public class MealPlanOrderTest {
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
    public void twoDayPlanGetsAMealForEachDayBeforeItCanContinue() throws Exception {
        MealPlanSlotActivity slots = Robolectric.buildActivity(MealPlanSlotActivity.class,
                MealPlanSlotActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(slots, "2 meals");
        RecyclerView list = findList(root(slots));
        waitFor("two days to pick for", () -> list.getAdapter().getItemCount() == 5);
        // Mistake: no day has a meal yet, so the plan can't go on.
        assertNull(findText(root(slots), "Continue"));

        tapRow(list, 3);
        ShadowActivity.IntentForResult request = shadowOf(slots).getNextStartedActivityForResult();
        MealItemActivity firstDay = Robolectric.buildActivity(MealItemActivity.class, request.intent).setup().get();
        tap(firstDay, "Butter Chicken Bowl");
        tap(firstDay, "Select meal for next day");
        MealItemActivity secondDay = MealBackend.follow(firstDay, MealItemActivity.class);
        tap(secondDay, "Rajma Chawal");
        tap(secondDay, "Done");
        assertEquals(Activity.RESULT_OK, shadowOf(secondDay).getResultCode());
        shadowOf(slots).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);

        tap(slots, "Continue");
        MealBackend.follow(slots, MealCartActivity.class);
    }

    @Test
    public void aDayPickerTurnedSidewaysStillPicksForThePlan() throws Exception {
        MealPlanSlotActivity slots = Robolectric.buildActivity(MealPlanSlotActivity.class,
                MealPlanSlotActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(slots, "2 meals");
        RecyclerView list = findList(root(slots));
        waitFor("two days to pick for", () -> list.getAdapter().getItemCount() == 5);
        tapRow(list, 3);
        ActivityController<MealItemActivity> picker = Robolectric.buildActivity(MealItemActivity.class,
                shadowOf(slots).getNextStartedActivityForResult().intent).setup();

        picker.recreate();
        tap(picker.get(), "Butter Chicken Bowl");
        tap(picker.get(), "Select meal for next day");
    }

    @Test
    public void aPlanBuilderTurnedSidewaysStillListsAndOpensTheDays() throws Exception {
        ActivityController<MealPlanSlotActivity> slots = Robolectric.buildActivity(MealPlanSlotActivity.class,
                MealPlanSlotActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup();

        slots.recreate();
        tap(slots.get(), "2 meals");
        RecyclerView list = findList(root(slots.get()));
        waitFor("two days to pick for", () -> list.getAdapter().getItemCount() == 5);
        tapRow(list, 3);
        assertNotNull(shadowOf(slots.get()).getNextStartedActivityForResult());
    }

    @Test
    public void everyMealCategoryGetsItsTab() throws Exception {
        MealItemActivity meals = Robolectric.buildActivity(MealItemActivity.class, MealItemActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), null, MealItemPurpose.FOR_LUNCH_ORDER, null, null, 0, null)).setup().get();
        waitFor("the categories", () -> find(root(meals), ViewPager.class).getAdapter() != null);
        // The third of the server's three categories.
        find(root(meals), ViewPager.class).setCurrentItem(2);
        waitFor("the light meals", () -> findText(root(meals), "Paneer Wrap") != null);
    }

    @Test
    public void mealCartTakesADeliverySlotAndPaysFromTheWallet() throws Exception {
        List<DailyMealItemRow> days = ServiceLocator.ServiceFactory.INSTANCE.create(FawDailyMealService.class).getMealPlan().execute().body()
                .getMealData().getSlots();
        // The two days' picks, as the plan builder leaves them in the store.
        Thread picks = new Thread(() -> {
            MealItemStore.Companion.getInstance().clearMenuItems();
            MealItemStore.Companion.getInstance().insertMenuItem(pick("m2", "Butter Chicken Bowl", days.get(0).getSlotId(), 0));
            MealItemStore.Companion.getInstance().insertMenuItem(pick("m3", "Mini Meals", days.get(1).getSlotId(), 1));
        });
        picks.start();
        picks.join();
        double before = MealBackend.balance();

        MealCartActivity cart = Robolectric.buildActivity(MealCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MealCartActivity.class)).setup().get();
        tap(cart, "Select location");
        tap(cart, "Tower A lobby");
        // Mistake: with no time slot yet, the button asks for one instead of placing the order.
        assertNull(findText(root(cart), "Place order"));
        tap(cart, "12:30 PM - 1:00 PM");
        tap(cart, "Place order");

        MealBackend.follow(cart, MealPlanStatusActivity.class);
        assertEquals(before - 241.5, MealBackend.balance(), 0.001);
    }

    private static DailyMealItemRow pick(String itemId, String name, String day, int index) {
        return new DailyMealItemRow(itemId, "", name, "", true, "South Spice", "", "", 4.5, index, day, "", "");
    }

    static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the first part of the row that takes clicks. */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View clickable = firstClickable(list.findViewHolderForAdapterPosition(position).itemView);
        clickable.performClick();
    }

    static View firstClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
