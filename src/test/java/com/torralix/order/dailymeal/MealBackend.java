package com.torralix.order.dailymeal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.torralix.order.TestBackend;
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

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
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
