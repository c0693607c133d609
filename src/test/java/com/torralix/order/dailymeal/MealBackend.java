package com.torralix.order.dailymeal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import com.torralix.order.TestBackend;
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.MealSlotItem;
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.PlaceMealRequestBody;
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow;
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanOrder;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.wallet.api.WalletService;
import java.util.ArrayList;
import java.util.List;
import com.torralix.order.tour.TourPrefs;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/**
 * The stand-in backend in-process with the seed user (samba on, tour seen) signed in through the app's own
 * AuthService, plus small helpers to drive screens: wait for background calls, find and tap views by their text.
 */
final class MealBackend {
    /** The meal screens stack their parts; a tall screen lays every row out. */
    static final String TALL_SCREEN = "w400dp-h2000dp";
    final TestBackend backend;
    final BackendServer server;

    MealBackend() throws Exception {
        backend = new TestBackend().login(TestBackend.MOBILE, TestBackend.PASSWORD);
        server = backend.server;
        TestBackend.storeCafe();
        TourPrefs.INSTANCE.setTourShown(true);
    }

    void stop() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (background calls post their results there). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The first shown text view whose text contains the given text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text to show in the activity, then taps it (or the nearest parent that takes clicks). */
    static void tap(Activity activity, String text) throws InterruptedException {
        try {
            waitFor("'" + text + "'", () -> findText(root(activity), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + activity.getClass().getSimpleName() + ", which shows " + texts(root(activity)));
        }
        View view = findText(root(activity), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown under the view, for failure messages. */
    static String texts(View root) {
        if (root instanceof TextView) return root.isShown() ? "[" + ((TextView) root).getText() + "]" : "";
        StringBuilder out = new StringBuilder();
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        return out.toString();
    }

    /** What the activity shows: its open dialogs (on top) and its window. */
    static View root(Activity activity) {
        if (activity instanceof FragmentActivity)
            for (Fragment f : allFragments(((FragmentActivity) activity).getSupportFragmentManager()))
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    private static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (f == null) continue;
            all.addAll(allFragments(f.getChildFragmentManager()));
            all.add(f);
        }
        return all;
    }

    /** The signed-in user's E2Z Credit balance, read through the app's wallet service. */
    static double balance() throws Exception {
        return ServiceLocator.ServiceFactory.INSTANCE.create(WalletService.class).getAllWallets().execute().body()
                .getData().get(0).getAttributes().getAmount();
    }

    /** Places a plan paid from the wallet through the app's meal service, one meal a day from the first open day; the meal ids. */
    static List<String> placePlan(String... itemIds) throws Exception {
        FawDailyMealService service = ServiceLocator.ServiceFactory.INSTANCE.create(FawDailyMealService.class);
        List<DailyMealItemRow> days = service.getMealPlan().execute().body().getMealData().getSlots();
        List<MealSlotItem> items = new ArrayList<>();
        for (int i = 0; i < itemIds.length; i++) items.add(new MealSlotItem(days.get(i).getSlotId(), itemIds[i]));
        String planId = service.placeOrder(new PlaceMealRequestBody(null, "plan-" + System.nanoTime(), null, "e2z_credit", "dp1", "ts1", items))
                .execute().body().getMealPlanId();
        List<String> meals = new ArrayList<>();
        for (MealPlanOrder meal : service.getMealSubscription(planId, false).execute().body().getData().getAttributes().getMealPlanOrders())
            meals.add(meal.getOrderId());
        meals.add(0, planId);
        return meals;
    }

    /** Waits for the given activity to ask for a screen of this type, then starts it as the device would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        // The most recent start comes first; older ones (e.g. for a result, already handled) are passed over.
        waitFor(type.getSimpleName() + " to start", () -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity())
                if (found[0] == null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }
}
