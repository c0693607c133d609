package com.torralix.order.wallet;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.qrText;
import static com.torralix.order.TestBackend.shows;
import static com.torralix.order.TestBackend.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.torralix.order.AppTestRunner;
import com.torralix.order.R;
import com.torralix.order.TestBackend;
import com.google.gson.Gson;
import com.torralix.order.payments.ChoosePaymentActivity;
import com.torralix.order.payments.models.PaymentProvider;
import com.torralix.order.qrcode.activity.GenerateQRActivity;
import com.torralix.order.qrcode.activity.PageType;
import com.torralix.order.wallet.transactions.TransactionDetailsActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Wallet (H1, H2) and my QR for offline recharge (H3), from their screens against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class WalletTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().login(TestBackend.MOBILE, TestBackend.PASSWORD);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void myQrDecodesToMyCodeAndTheCounterRechargeShowsInTheBalanceAndTheHistory() throws Exception {
        Intent qr = new Intent(RuntimeEnvironment.getApplication(), GenerateQRActivity.class).putExtra("PAGE_TYPE_BUNDLE_KEY", PageType.OFFLINE_RECHARGE);
        GenerateQRActivity qrScreen = Robolectric.buildActivity(GenerateQRActivity.class, qr).setup().get();
        await(() -> qrScreen.findViewById(R.id.image) != null && ((ImageView) qrScreen.findViewById(R.id.image)).getDrawable() != null);
        String code = qrText(qrScreen.findViewById(R.id.image));
        assertEquals(backend.prefs.getQrCode(), code);
        assertTrue(shows(qrScreen.getWindow().getDecorView(), backend.prefs.getQrCardNumber()));

        // The counter scans the code and takes 250 in cash.
        assertEquals(200, backend.counterRecharge(code, 250));

        E2ZWalletActivity wallet = Robolectric.buildActivity(E2ZWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), E2ZWalletActivity.class).putExtra("SOURCE_BUNDLE_KEY", "test")).setup().get();
        E2ZWalletFragment fragment = (E2ZWalletFragment) wallet.getSupportFragmentManager().findFragmentByTag("E2ZWalletFragment");
        await(() -> "750.0".equals(fragment.getViewModel().getBalanceText().getValue()));
        assertEquals(750f, backend.prefs.getE2zBalance(), 0.001);

        views(fragment.getView(), RelativeLayout.class).stream().filter(v -> v.getClass() == RelativeLayout.class).findFirst().get().performClick();
        Intent history = shadowOf(wallet).getNextStartedActivity();
        assertEquals(TransactionDetailsActivity.class.getName(), history.getComponent().getClassName());
        TransactionDetailsActivity historyScreen = Robolectric.buildActivity(TransactionDetailsActivity.class, history).setup().get();
        await(() -> shows(historyScreen.getWindow().getDecorView(), "Recharge at the counter"));
    }

    @Test
    public void anOnlineRechargeAsksForAPositiveAmountThenAWayToPay() throws Exception {
        E2ZWalletActivity wallet = Robolectric.buildActivity(E2ZWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), E2ZWalletActivity.class).putExtra("SOURCE_BUNDLE_KEY", "test")).setup().get();
        E2ZWalletFragment fragment = (E2ZWalletFragment) wallet.getSupportFragmentManager().findFragmentByTag("E2ZWalletFragment");
        List<ZUKButton> buttons = views(fragment.getView(), ZUKButton.class);

        views(fragment.getView(), ZEditTextFinal.class).get(0).setText("0");
        TestBackend.idle();
        assertFalse(fragment.getViewModel().getAddEnabled().getValue());

        buttons.get(0).performClick(); // +100
        await(() -> Boolean.TRUE.equals(fragment.getViewModel().getAddEnabled().getValue()));
        buttons.get(4).performClick(); // add money online
        Intent choose = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ChoosePaymentActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(100.0, choose.getDoubleExtra("AMOUNT_BUNDLE_KEY", 0), 0.001);

        // Paid by card: the server has received no payment, so the balance stays.
        PaymentProvider card = new Gson().fromJson("{\"name\":\"razorpay\",\"display_name\":\"Cards, UPI and Netbanking\",\"payment_provider_id\":\"razorpay\"}", PaymentProvider.class);
        shadowOf(wallet).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("PAYMENT_PROVIDER_RESULT_BUNDLE_KEY", card));
        await(() -> "Payment not received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500f, backend.prefs.getE2zBalance(), 0.001);
    }
}
