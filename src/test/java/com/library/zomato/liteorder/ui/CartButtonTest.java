package com.library.zomato.liteorder.ui;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.library.zomato.liteorder.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.wallets.Wallet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart's payment row names the chosen wallet, with its balance unless the wallet is postpaid. */
@RunWith(AppTestRunner.class)
public class CartButtonTest {

    @Before
    public void setUp() {
        ResourceHelper.init(RuntimeEnvironment.getApplication());
    }

    private static CartButton button() {
        return new CartButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.torralix.order.R.style.AppTheme));
    }

    private static Wallet wallet(String type) {
        return new Gson().fromJson("{\"wallet_type\":\"" + type + "\",\"display_text\":\"E2Z Credit\",\"balance_display\":\"Rs 120\"}", Wallet.class);
    }

    private static String paymentSubtitle(CartButton button) {
        return ((TextView) button.findViewById(R.id.payment_subtitle)).getText().toString();
    }

    @Test
    public void walletShowsItsBalanceBesideItsName() {
        CartButton button = button();
        button.setPaymentMethodData("Pay", "wallet", wallet("zomato_wallet"), false, false);
        assertEquals("E2Z Credit (Rs 120)", paymentSubtitle(button));
        assertEquals(View.VISIBLE, button.findViewById(R.id.payment_container).getVisibility());
    }

    @Test
    public void postpaidWalletShowsItsNameOnly() {
        CartButton button = button();
        button.setPaymentMethodData("Pay", "wallet", wallet("postpaid_wallet"), false, false);
        assertEquals("E2Z Credit", paymentSubtitle(button));
    }
}
