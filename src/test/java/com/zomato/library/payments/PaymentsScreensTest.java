package com.zomato.library.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.google.gson.Gson;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.paymentmethods.bank.AddBankActivity;
import com.zomato.library.payments.paymentmethods.bank.data.BankIndexHolder;
import com.google.gson.JsonObject;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.library.payments.banks.BankSelectionActivity;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.linkpaytm.LinkWalletActivity;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.cards.AddCardActivity;
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity;
import com.zomato.library.payments.verification.polling.BankVerificationIM;
import com.zomato.library.payments.verification.view.BankTransferVerificationActivity;
import com.zomato.library.payments.webview.PaymentWebviewActivity;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The payments library's screens, opened as its all-methods screen opens them, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class PaymentsScreensTest {
    private TestBackend backend;

    @Before
    public void startServer() throws Exception {
        backend = new TestBackend().forLibraries();
        // The all-methods screen loads the methods the other screens read.
        SelectAllPaymentActivity methods = Robolectric.buildActivity(SelectAllPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAllPaymentActivity.class).putExtra("source", "accounts_page")).setup().get();
        TestBackend.await(() -> TestBackend.shows(methods.getWindow().getDecorView(), "Simpl"));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void netbankingListsTheServersBanksAndReturnsTheActiveOneChosen() {
        PaymentSubtype netbanking = new Gson().fromJson(
                "{\"type\":\"netbanking\",\"display_text\":\"Netbanking\",\"payment_category\":\"online_payments\",\"status\":1}", PaymentSubtype.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankSelectionActivity.class)
                .putExtra("subtype", netbanking).putExtra("source", "accounts_page").putExtra("remove_promo", false);
        BankSelectionActivity activity = Robolectric.buildActivity(BankSelectionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.zomato.ui.android.ResourceIds.Id.root_recyclerview);
        TestBackend.shows(list, "");

        List<String> rows = new ArrayList<>();
        ZListItem lakeside = null, oldTown = null;
        for (ZListItem row : TestBackend.views(list, ZListItem.class)) {
            String title = String.valueOf(row.getTitleText());
            rows.add(title);
            if (title.equals("Lakeside Bank")) lakeside = row;
            if (title.equals("Old Town Bank")) oldTown = row;
        }
        assertEquals(Arrays.asList("Harbour Bank", "Lakeside Bank", "Old Town Bank"), rows);

        ShadowActivity shadow = shadowOf(activity);
        oldTown.performClick();
        assertFalse(activity.isFinishing());
        assertNull(shadow.getResultIntent());

        lakeside.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, ((Bank) shadow.getResultIntent().getSerializableExtra("saved_bank")).getBankId());
    }

    @Test
    public void addBankAccountIsKeptByTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankActivity.class).putExtra("init_model", new BankIndexHolder(0));
        AddBankActivity activity = Robolectric.buildActivity(AddBankActivity.class, intent).setup().get();
        View overlay = activity.findViewById(PaymentResources.Ids.add_bank_overlay);
        TestBackend.await(() -> overlay.getVisibility() == View.GONE);
        ZUKButton save = activity.findViewById(PaymentResources.Ids.add_bank_add_button);
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.add_bank_add_acc_name)).setText("Asha Rao");
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.add_bank_add_acc_number)).setText("12345678901");
        assertFalse(save.isEnabled());

        activity.findViewById(PaymentResources.Ids.add_bank_choose_bank).performClick();
        TestBackend.idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("SelectBankBottomSheetFragment").getView();
        assertFalse(TestBackend.shows(sheet, "Old Town Bank"));
        TestBackend.click(sheet, "Lakeside Bank");
        TestBackend.idle();
        assertTrue(save.isEnabled());
        save.performClick();
        TestBackend.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject account = backend.server.bankAccounts().get(0).getAsJsonObject();
        assertEquals("12345678901", account.get("account_no").getAsString());
        assertEquals("Asha Rao", account.get("account_name").getAsString());
        assertEquals("LKSD", account.get("bank_code").getAsString());
    }

    @Test
    public void addCardPayTurnsOffWhenTheCvvIsCutShort() {
        AddCardActivity activity = filledAddCard();
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.edit_text_cvv)).setText("12");
        assertFalse(activity.findViewById(PaymentResources.Ids.button_pay).isEnabled());
    }

    @Test
    public void addCardPayTurnsOffWhenTheNumberIsCutShort() {
        AddCardActivity activity = filledAddCard();
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.edit_text_card_number)).setText("411111111111111");
        assertFalse(activity.findViewById(PaymentResources.Ids.button_pay).isEnabled());
    }

    /** The add-card screen with a valid card typed in, its pay button on. */
    private static AddCardActivity filledAddCard() {
        PaymentSubtype card = new Gson().fromJson(
                "{\"type\":\"card\",\"display_text\":\"Card\",\"payment_category\":\"online_payments\",\"status\":1}", PaymentSubtype.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCardActivity.class)
                .putExtra("subtype", card).putExtra("source", "accounts_page");
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class, intent).setup().get();
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.edit_text_name_on_card)).setText("Asha Rao");
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.edit_text_card_number)).setText("4111111111111111");
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.edit_text_expiry_date)).setText("12/45");
        ((ZEditTextFinal) activity.findViewById(PaymentResources.Ids.edit_text_cvv)).setText("123");
        activity.findViewById(PaymentResources.Ids.toggle_button_personal).performClick();
        assertTrue(activity.findViewById(PaymentResources.Ids.button_pay).isEnabled());
        return activity;
    }

    @Test
    public void simplIsLinkedWithTheOtpTheServerSent() throws Exception {
        backend.login(TestBackend.MOBILE, TestBackend.PASSWORD);
        PaymentContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SelectAllPaymentActivity methods = Robolectric.buildActivity(SelectAllPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAllPaymentActivity.class).putExtra("source", "accounts_page")).setup().get();
        TestBackend.await(() -> TestBackend.shows(methods.getWindow().getDecorView(), "Simpl"));
        TestBackend.click(methods.getWindow().getDecorView(), "Simpl");
        LinkWalletActivity link = TestBackend.next(methods, LinkWalletActivity.class);
        assertTrue(TestBackend.shows(link.getWindow().getDecorView(), TestBackend.MOBILE));

        link.findViewById(PaymentResources.Ids.continue_button).performClick();
        TestBackend.await(() -> TestBackend.shows(link.getWindow().getDecorView(), "Enter the code sent to " + TestBackend.MOBILE));
        ((ZEditTextFinal) link.findViewById(R.id.zetf_enter_otp_general)).setText(backend.server.lastOtp(TestBackend.MOBILE));
        link.findViewById(R.id.zukb_second_action).performClick();
        TestBackend.await(link::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());
        assertEquals("simpl", backend.server.user(TestBackend.MOBILE).getAsJsonArray("linkedProviders").get(0).getAsString());
    }

    @Test
    public void aFailedPaymentHandsBackItsDescriptionEvenWithAPercentSign() {
        String base = backend.prefs.getStagingServerEndPoint();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentWebviewActivity.class)
                .putExtra("checkout_url", base + "pay/1").putExtra("response_url", base + "pay/done").putExtra("track_id", "1");
        PaymentWebviewActivity activity = Robolectric.buildActivity(PaymentWebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(PaymentResources.Ids.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "pay/done?status=failed&message=unpaid&desc=10%25%20cashback%20reversed");

        assertTrue(activity.isFinishing());
        assertEquals(997, shadowOf(activity).getResultCode());
        assertEquals("10% cashback reversed", shadowOf(activity).getResultIntent().getStringExtra("desc"));
    }

    @Test
    public void bankTransferCopiesTheAccountNumber() {
        BankVerificationIM details = new Gson().fromJson("{\"accountNumber\":\"50200012345678\",\"ifscCode\":\"LKSD0000123\","
                + "\"accountName\":\"E2Z Cafes\",\"bankCode\":\"LKSD\",\"trackId\":\"1\"}", BankVerificationIM.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankTransferVerificationActivity.class).putExtra("init_model", details);
        BankTransferVerificationActivity activity = Robolectric.buildActivity(BankTransferVerificationActivity.class, intent).setup().get();
        activity.findViewById(R.id.copy_button).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("50200012345678", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void bankTransferShowsTheAccountNameUnderItsTitle() {
        BankVerificationIM details = new Gson().fromJson("{\"accountNumber\":\"50200012345678\",\"accountName\":\"E2Z Cafes\",\"trackId\":\"1\"}", BankVerificationIM.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankTransferVerificationActivity.class).putExtra("init_model", details);
        BankTransferVerificationActivity activity = Robolectric.buildActivity(BankTransferVerificationActivity.class, intent).setup().get();

        assertEquals("Account name", String.valueOf(((TextView) activity.findViewById(R.id.acc_name_title)).getText()));
        assertEquals("E2Z Cafes", String.valueOf(((TextView) activity.findViewById(R.id.acc_name)).getText()));
    }
}
