package com.torralix.order.routers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.torralix.order.AppTestRunner;
import com.torralix.order.fcm.FWFirebaseMessagingService;
import com.torralix.order.user.UserPreferencesManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Links e2z://faw/... through DeepLinkRouter, and a pushed order message through the messaging service. */
@RunWith(AppTestRunner.class)
public class DeepLinkAndPushTest {

    private Intent open(Intent intent) {
        DeepLinkRouter router = Robolectric.buildActivity(DeepLinkRouter.class, intent).setup().get();
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    private Intent open(String uri) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    @Test
    public void eachLinkOpensItsScreen() {
        String[][] routes = {
                {"e2z://faw/counter/12", "menu.MenuActivity", "COUNTER_ID_BUNDLE_KEY", "12"},
                {"e2z://faw/order/ord-7", "orderstatus.OrderStatusActivity", "ORDER_ID_BUNDLE_KEY", "ord-7"},
                {"e2z://faw/recharge/w1", "wallet.transactions.TransactionDetailsActivity", "WALLET_ID_BUNDLE_KEY", "w1"},
                {"e2z://faw/ol", "dailymeal.mealitem.view.MealItemActivity", null, null},
                {"e2z://faw/mp", "dailymeal.mealplan.view.MealPlanSlotActivity", null, null},
                {"e2z://faw/so/9", "dailymeal.mealstatus.view.MealStatusActivity", "ORDER_ID_BUNDLE_KEY", "9"},
                {"e2z://faw/smp/4", "dailymeal.mealplanstatus.view.MealPlanStatusActivity", "MEAL_ID_BUNDLE_KEY", "4"},
                // home is gated by the stored login; with none, and for another e2z host, splash opens
                {"e2z://faw/home", "splash.SplashActivity", null, null},
                {"e2z://other/counter/12", "splash.SplashActivity", null, null},
        };
        for (String[] route : routes) {
            Intent next = open(route[0]);
            assertEquals(route[0], "com.torralix.order." + route[1], next.getComponent().getClassName());
            if (route[2] != null) assertEquals(route[0], route[3], next.getStringExtra(route[2]));
        }
        assertTrue(open("e2z://faw/order/ord-7").getBooleanExtra("REFRESHING_ENABLED_BUNDLE_KEY", false));

        Intent outside = open("https://example.com/terms");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertNull(outside.getComponent());
    }

    @Test
    public void aLinkWithoutItsIdOpensSplashInsteadOfFailing() {
        for (String link : new String[]{"e2z://faw/counter", "e2z://faw/order", "e2z://faw/recharge", "e2z://faw/so", "e2z://faw/smp"}) {
            assertEquals(link, "com.torralix.order.splash.SplashActivity", open(link).getComponent().getClassName());
        }
    }

    @Test
    public void aLinkThatIsNoValidUriOpensOutside() {
        Intent outside = open("https://example.com/lunch menu");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/lunch menu", outside.getData().toString());
    }

    private Intent push(String type, String hashId) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("item_type", type).putExtra("title", "Order update")
                .putExtra("message", "Your order is ready").putExtra("item_hash_id", hashId);
        Robolectric.buildService(FWFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().isEmpty() ? null
                : shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void pushedOrderShowsANotificationWhoseTapOpensTheOrder() {
        // the blocker counts as active until Home's profile sync finds no alert and clears it
        new UserPreferencesManager().setFullPageBlockerActive(false);
        Intent tap = push("order", "ord-42");

        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Your order is ready", shadowOf(shown).getContentText());
        Intent next = open(tap);
        assertEquals(com.torralix.order.orderstatus.OrderStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ord-42", next.getStringExtra("ORDER_ID_BUNDLE_KEY"));
    }

    @Test
    public void nothingShowsWhileTheFullPageBlockerIsActive() {
        new UserPreferencesManager().setFullPageBlockerActive(true);

        assertNull(push("order", "ord-42"));
    }
}
