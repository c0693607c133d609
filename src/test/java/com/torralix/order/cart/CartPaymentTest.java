package com.torralix.order.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.library.zomato.liteorder.R;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.cart.api.CartOrderApiImpl;
import com.torralix.order.cart.api.CreateOrderResponse;
import com.torralix.order.cart.api.CreateOrderService;
import com.torralix.order.home.appconfig.AppConfigManager;
import com.torralix.order.home.appconfig.AppConfigService;
import com.torralix.order.menu.MenuActivity;
import com.torralix.order.menu.api.models.db.CounterEntity;
import com.torralix.order.menu.api.models.db.ItemEntity;
import com.torralix.order.menu.cart.CartManager;
import com.torralix.order.network.ServiceLocator;
import com.torralix.order.orderstatus.OrderStatusActivity;
import com.torralix.order.orderstatus.api.OrderStatusService;
import com.torralix.order.payments.ChoosePaymentActivity;
import com.torralix.order.payments.api.PaymentMethodsApiImpl;
import com.torralix.order.payments.api.PaymentService;
import com.torralix.order.user.UserPreferencesManager;
import com.torralix.order.wallet.api.WalletService;
import com.zomato.commons.network.Resource;
import com.zomato.ui.android.buttons.ZStepper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The cart (menu.db) from the menus of two counters, then placing the order and paying, against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class CartPaymentTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A food-ordering (not meal-plan) user, at the building of the counters fc1 and fc2, at noon (all open).
        backend = new TestBackend().at("12:00").login("9800000002", TestBackend.PASSWORD);
        TestBackend.storeCafe();
        // Home loads the app config (round-off, cart validation) at its start.
        new AppConfigManager(ServiceLocator.ServiceFactory.INSTANCE.create(AppConfigService.class)).refresh();
        TestBackend.await(AppConfigManager.Flags::isBtcAvailable);
    }

    @After
    public void tearDown() throws Exception {
        onWorker(() -> {
            CartManager.Companion.getInstance().clearCarts();
            return null;
        });
        backend.stop();
    }

    @Test
    public void twoCountersPaidFromTheWalletOpenTheServersOrder() throws Exception {
        Activity menu = addFromMenu("fc1", "Masala Dosa");
        menu = addFromMenu("fc2", "Quinoa Salad");
        TestBackend.await(() -> cartLines() == 2);
        assertTrue(find(menu, com.library.zomato.liteorder.ui.MenuButton.class).performClick());
        Intent cartIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(FWCartActivity.class.getName(), cartIntent.getComponent().getClassName());

        Activity cart = Robolectric.buildActivity(FWCartActivity.class, cartIntent).setup().get();
        await(() -> findText(cart, "Green Bowl") != null && placeOrderEnabled(cart), () -> texts(cart));
        assertNotNull(findText(cart, "South Spice"));
        // special cooking instructions for the first counter, typed in its sheet
        rowOf(findText(cart, "Special cooking instructions")).performClick();
        TestBackend.idle();
        android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment)
                ((FWCartActivity) cart).getSupportFragmentManager().findFragmentByTag("special_instruction_fragment");
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        TestBackend.views(sheetView, android.widget.EditText.class).get(0).setText("Less oil please");
        assertTrue(sheetView.findViewById(R.id.button).performClick());
        await(() -> findText(cart, "Less oil please") != null, () -> texts(cart));
        clickById(cart, R.id.place_order_container);
        await(() -> shadowOf(cart).peekNextStartedActivity() != null, () -> texts(cart));

        Intent status = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), status.getComponent().getClassName());
        String orderId = status.getStringExtra("ORDER_ID_BUNDLE_KEY");
        double amount = ServiceLocator.ServiceFactory.INSTANCE.create(OrderStatusService.class).getOrderStatus(orderId)
                .execute().body().getData().getAttributes().getAmount();
        assertEquals(300.0 - amount, walletBalance(), 0.001);
        TestBackend.await(() -> cartLines() == 0);
    }

    @Test
    public void aTaxedMeatDishIsTaxedInTheCartAndAnUntaxedVegDrinkIsNot() {
        addFromMenu("fc1", "Chicken Chettinad Rice"); // 150.0, taxed, not veg; the counter's CGST and SGST are 2.5% each
        addFromMenu("fc2", "Cold Coffee"); // 70.0, untaxed, veg
        TestBackend.await(() -> cartLines() == 2);
        Activity cart = Robolectric.buildActivity(FWCartActivity.class).setup().get();
        await(() -> findText(cart, "Cold Coffee") != null && placeOrderEnabled(cart), () -> texts(cart));
        assertNotNull(texts(cart), findText(cart, "\u20b97.5"));
        assertNotNull(texts(cart), findText(cart, "\u20b9227.5"));
    }

    @Test
    public void payingThroughTheCardCheckoutEndsUnpaidAndKeepsTheCart() throws Exception {
        onWorker(() -> {
            CartManager.Companion.getInstance().addToCart(new ItemEntity("102", "fc1", "Idli Vada", "", 2, 45.0, true, ""),
                    new CounterEntity("fc1", "South Spice", "", "", 2.5, 2.5));
            return null;
        });
        ActivityController<FWCartActivity> controller = Robolectric.buildActivity(FWCartActivity.class).setup();
        Activity cart = controller.get();
        await(() -> placeOrderEnabled(cart), () -> texts(cart));
        clickById(cart, R.id.payment_container);
        Intent choose = shadowOf(cart).getNextStartedActivity();
        assertEquals(ChoosePaymentActivity.class.getName(), choose.getComponent().getClassName());

        Activity payments = Robolectric.buildActivity(ChoosePaymentActivity.class, choose).setup().get();
        await(() -> findText(payments, "Cards, UPI and Netbanking") != null, () -> texts(payments));
        assertTrue(rowOf(findText(payments, "Cards, UPI and Netbanking")).performClick());
        assertTrue(payments.isFinishing());
        shadowOf(cart).receiveResult(choose, shadowOf(payments).getResultCode(), shadowOf(payments).getResultIntent());
        await(() -> findText(cart, "Cards, UPI and Netbanking") != null && placeOrderEnabled(cart), () -> texts(cart));

        clickById(cart, R.id.place_order_container);
        await(() -> ShadowToast.getTextOfLatestToast() != null, () -> texts(cart));
        assertEquals("Payment not taken: no checkout service here", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertTrue(placeOrderEnabled(cart));
        assertEquals(1, cartLines());
        assertEquals(300.0, walletBalance(), 0.001);

        // The user switches to another app and comes back to the cart: it is kept, not ordered.
        controller.pause().stop().restart().start().resume();
        await(() -> placeOrderEnabled(cart), () -> texts(cart));
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertFalse(cart.isFinishing());
        assertEquals(1, cartLines());
    }

    @Test
    public void theCardCheckoutAsksForTheOrdersAmountToThePaisa() throws Exception {
        CartViewModel repository = new CartViewModel(Runnable::run,
                new PaymentMethodsApiImpl(ServiceLocator.ServiceFactory.INSTANCE.create(PaymentService.class)),
                new CartOrderApiImpl(ServiceLocator.ServiceFactory.INSTANCE.create(CreateOrderService.class)),
                new UserPreferencesManager());
        FWCartViewModel viewModel = new FWCartViewModel(repository);
        repository.getCartDataLiveData().setValue(Resource.FACTORY.success(new Gson().fromJson(
                "{\"data\":{\"id\":\"o1\",\"attributes\":{\"payment_mode\":\"razorpay\",\"amount\":131.2}}}", CreateOrderResponse.class)));
        assertEquals(13120, viewModel.getRazorpayOptions().getValue().getInt("amount"));
    }

    @Test
    public void theWalletAppIsAskedForTheAmountWithADecimalPointOnAGermanPhone() {
        onWorker(() -> {
            CartManager.Companion.getInstance().addToCart(new ItemEntity("102", "fc1", "Idli Vada", "", 2, 45.0, true, ""),
                    new CounterEntity("fc1", "South Spice", "", "", 2.5, 2.5));
            return null;
        });
        CartViewModel repository = new CartViewModel(Executors.newSingleThreadExecutor(),
                new PaymentMethodsApiImpl(ServiceLocator.ServiceFactory.INSTANCE.create(PaymentService.class)),
                new CartOrderApiImpl(ServiceLocator.ServiceFactory.INSTANCE.create(CreateOrderService.class)),
                new UserPreferencesManager());
        FWCartViewModel viewModel = new FWCartViewModel(repository);
        repository.reloadCart();
        TestBackend.await(() -> repository.getSubtotal() == 90.0);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            repository.getSupportLiveData().setValue(Resource.FACTORY.success(null));
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(viewModel.getOrderRequestJSON().getValue(), viewModel.getOrderRequestJSON().getValue().contains("\"value\": \"94.50\""));
    }

    @Test
    public void anInstructionTypedAfterTurningThePhoneReachesTheCart() {
        onWorker(() -> {
            CartManager.Companion.getInstance().addToCart(new ItemEntity("102", "fc1", "Idli Vada", "", 2, 45.0, true, ""),
                    new CounterEntity("fc1", "South Spice", "", "", 2.5, 2.5));
            return null;
        });
        ActivityController<FWCartActivity> controller = Robolectric.buildActivity(FWCartActivity.class).setup();
        await(() -> findText(controller.get(), "Special cooking instructions") != null && placeOrderEnabled(controller.get()),
                () -> texts(controller.get()));
        rowOf(findText(controller.get(), "Special cooking instructions")).performClick();
        TestBackend.idle();

        controller.recreate();
        FWCartActivity cart = controller.get();
        await(() -> findText(cart, "Special cooking instructions") != null && placeOrderEnabled(cart), () -> texts(cart));
        android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment)
                cart.getSupportFragmentManager().findFragmentByTag("special_instruction_fragment");
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        TestBackend.views(sheetView, android.widget.EditText.class).get(0).setText("Less oil please");
        assertTrue(sheetView.findViewById(R.id.button).performClick());
        await(() -> findText(cart, "Less oil please") != null, () -> texts(cart));
    }

    @Test
    public void anItemTheServerReportsUnavailableIsShownAndBlocksTheOrder() throws Exception {
        onWorker(() -> {
            CartManager.Companion.getInstance().addToCart(new ItemEntity("105", "fc1", "Curd Rice", "", 1, 50.0, true, ""),
                    new CounterEntity("fc1", "South Spice", "", "", 2.5, 2.5));
            return null;
        });
        Activity cart = Robolectric.buildActivity(FWCartActivity.class).setup().get();
        await(() -> findText(cart, "Curd Rice is not available now") != null, () -> texts(cart));
        assertTrue(findText(cart, "Curd Rice is not available now").isShown());
        assertFalse(placeOrderEnabled(cart));
    }

    @Test
    public void aWalletLinkedFromChoosePaymentTakesTheRightOtpAfterAWrongOne() {
        Activity payments = Robolectric.buildActivity(ChoosePaymentActivity.class).setup().get();
        await(() -> findText(payments, "Simpl") != null, () -> texts(payments));
        assertTrue(rowOf(findText(payments, "Simpl")).performClick());
        TestBackend.idle();
        Intent linkIntent = shadowOf(payments).getNextStartedActivity();
        assertEquals(com.torralix.order.payments.linking.LinkWalletActivity.class.getName(), linkIntent.getComponent().getClassName());
        Activity link = Robolectric.buildActivity(com.torralix.order.payments.linking.LinkWalletActivity.class, linkIntent).setup().get();
        assertTrue(find(link, com.zomato.ui.android.buttons.ZUKButton.class).performClick());
        await(() -> shadowOf(link).peekNextStartedActivity() != null, () -> texts(link));
        Intent otpIntent = shadowOf(link).getNextStartedActivity();
        String otp = backend.server.lastOtp("9800000002");

        Activity otpScreen = Robolectric.buildActivity(com.torralix.order.otp.OTPVerificationActivity.class, otpIntent).setup().get();
        com.zomato.ui.android.nitro.editText.ZEditTextFinal code = find(otpScreen, com.zomato.ui.android.nitro.editText.ZEditTextFinal.class);
        View verify = TestBackend.views(otpScreen.getWindow().getDecorView(), com.zomato.ui.android.buttons.ZUKButton.class).get(1);
        code.setText(otp.equals("0000") ? "1111" : "0000");
        TestBackend.idle();
        verify.performClick();
        long settled = System.currentTimeMillis() + 1000;
        TestBackend.await(() -> otpScreen.isFinishing() || System.currentTimeMillis() > settled);
        assertFalse("a wrong OTP is refused", otpScreen.isFinishing());
        code.setText(otp);
        TestBackend.idle();
        verify.performClick();
        await(otpScreen::isFinishing, () -> texts(otpScreen));
        shadowOf(link).receiveResult(otpIntent, shadowOf(otpScreen).getResultCode(), shadowOf(otpScreen).getResultIntent());
        assertTrue(link.isFinishing());
        assertEquals("simpl", shadowOf(link).getResultIntent().getStringExtra("WALLET_ID_BUNDLE_KEY"));
        assertTrue(backend.server.user("9800000002").getAsJsonArray("linkedProviders").toString().contains("simpl"));
        shadowOf(payments).receiveResult(linkIntent, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        TestBackend.idle();
    }

    @Test
    public void aSavedCartShowsAsTheStripOnHomeAndItsTapOpensTheCart() {
        onWorker(() -> {
            CartManager.Companion.getInstance().addToCart(new ItemEntity("102", "fc1", "Idli Vada", "", 1, 45.0, true, ""),
                    new CounterEntity("fc1", "South Spice", "", "", 2.5, 2.5));
            return null;
        });
        Activity home = Robolectric.buildActivity(com.torralix.order.home.HomeActivity.class).setup().get();
        View strip = home.findViewById(com.torralix.order.R.id.aerobar_container);
        await(() -> {
            TextView title = strip.findViewById(com.torralix.order.R.id.tv_title_aerobar);
            return title != null && title.isShown() && "South Spice".contentEquals(title.getText());
        }, () -> texts(home));
        View body = strip.findViewById(com.torralix.order.R.id.tv_title_aerobar);
        while (!body.hasOnClickListeners()) body = (View) body.getParent();
        assertTrue(body.performClick());
        Intent cart = shadowOf(home).getNextStartedActivity();
        assertEquals(FWCartActivity.class.getName(), cart.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** TestBackend.await, and a timeout tells what the screen shows. */
    private static void await(java.util.function.BooleanSupplier condition, java.util.function.Supplier<String> shown) {
        try {
            TestBackend.await(condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + shown.get());
        }
    }

    /** Opens the counter's menu and taps ADD on the named item. */
    private Activity addFromMenu(String counterId, String itemName) {
        Intent intent = new Intent().putExtra("COUNTER_ID_BUNDLE_KEY", counterId);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
        Activity menu = controller.get();
        await(() -> stepperFor(menu, itemName) != null, () -> texts(menu));
        stepperFor(menu, itemName).findViewById(com.zomato.ui.android.R.id.button_add_container).performClick();
        return menu;
    }

    private static ZStepper stepperFor(Activity activity, String itemName) {
        TextView name = findText(activity, itemName);
        if (name == null) return null;
        ViewGroup row = (ViewGroup) name.getParent();
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof ZStepper) return (ZStepper) row.getChildAt(i);
        return null;
    }

    /** The recycler row holding the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static double walletBalance() throws java.io.IOException {
        return ServiceLocator.ServiceFactory.INSTANCE.create(WalletService.class).getAllWallets().execute().body()
                .getData().get(0).getAttributes().getAmount();
    }

    private static boolean placeOrderEnabled(Activity cart) {
        View place = cart.findViewById(R.id.place_order_container);
        return place != null && place.isClickable() && place.isShown();
    }

    private static void clickById(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A text view with this text, shown or not (rows bind some texts hidden). */
    static TextView findText(Activity activity, String text) {
        TestBackend.shows(activity.getWindow().getDecorView(), text);
        for (View v : views(activity)) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        return null;
    }

    static <V extends View> V find(Activity activity, Class<V> type) {
        for (View v : views(activity)) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    static String texts(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (View v : views(activity)) if (v instanceof TextView && v.isShown()) b.append('|').append(((TextView) v).getText());
        for (View v : views(activity)) if (v instanceof android.support.v7.widget.RecyclerView || v.getParent() == null || v instanceof ViewGroup && v.getParent() instanceof View && ((View) v.getParent()).getParent() == null) b.append("\n").append(v.getClass().getSimpleName()).append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append(" req=").append(v.isLayoutRequested()).append(" n=").append(v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() : -1).append(" vri=").append((Object) v.getRootView().getParent()).append(" att=").append(v.isAttachedToWindow());
        for (View v : views(activity)) if (v instanceof android.support.v7.widget.RecyclerView) for (Object p = v; p instanceof View; p = ((View) p).getParent()) b.append("\n  ^").append(p.getClass().getSimpleName()).append(" ").append(((View) p).getWidth()).append("x").append(((View) p).getHeight()).append(" id=").append(((View) p).getId()).append(" lp=").append(((View) p).getLayoutParams() == null ? "-" : ((View) p).getLayoutParams().height + "");
        return b.toString();
    }

    private static List<View> views(Activity activity) {
        List<View> all = new ArrayList<>();
        all.add(activity.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) all.get(i)).getChildCount(); c++) all.add(((ViewGroup) all.get(i)).getChildAt(c));
        return all;
    }

    private static int cartLines() {
        return onWorker(() -> {
            int n = 0;
            for (com.torralix.order.menu.api.models.db.CounterWithItems c : CartManager.Companion.getInstance().getCarts()) n += c.getItems().size();
            return n;
        });
    }

    /** menu.db is read off the main thread, as the app does. */
    private static <T> T onWorker(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
