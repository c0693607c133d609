/*
 * Shows a list of payment methods and hands the one the user picks back to the calling screen as
 * an Activity result. onCreate inflates the data-binding layout, sets up the toolbar, then reads
 * the launch extras; for an accepted source it builds a PaymentMethodsPresenter with a click
 * listener and attaches it to the layout's RecyclerView. Each click either finishes at once with
 * the chosen item in the result Intent, or first shows a confirmation dialog and finishes only on
 * its positive button. Some subtypes open a follow-up screen instead, and that screen's OK result
 * is passed through unchanged. The amount, voucher code and source read from the extras are shared
 * by every handler for analytics and forwarding.
 */
package com.zomato.library.payments.paymentmethods.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.analytics.RepositoryNotInitializedException;
import com.zomato.commons.analytics.RequestOptions;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.logging.jumbo.JumboEvent;
import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.banks.BankSelectionActivity;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.databinding.PaymentMethodsBinding;
import com.zomato.library.payments.linkpaytm.LinkWalletActivity;
import com.zomato.library.payments.paymentmethods.cards.AddCardActivity;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.presenters.PaymentMethodsPresenter;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodAdapter;
import com.zomato.library.payments.paymentmethods.repository.PaymentMethodsViewModel;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.activity.WalletActivity;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.analytics.AnalyticsUtils;

import java.util.HashMap;

/**
 * Callers read the result Intent by key: "generic_payment_method", "saved_card", "saved_bank",
 * "bank_transfer", "upi_data" or "linked_wallet" carry the selection, and "remove_promo" is true
 * only when the user confirmed a popup.
 */
public class SelectAllPaymentActivity extends ZToolBarActivity {

    /**
     * Assigned in initBinding; readIntentExtras and the toolbar setup both read it, so it must be
     * set before either runs.
     */
    PaymentMethodsBinding binding;
    /**
     * Stays 0 when the "sub_total_amount" extra is absent. It reaches analytics as a string:
     * String.valueOf(250d) and 250d + "" both give "250.0", and the default gives "0.0".
     */
    double subTotalAmount = 0d;
    /**
     * Defaults to "" when the extra is missing, but stays null if the Intent had no extras at all,
     * because readIntentExtras then assigns nothing.
     */
    String voucherCode;
    /**
     * Forwarded as the "source" extra to the add-card, bank-selection and wallet-linking screens.
     * Like voucherCode, it stays null when there are no extras.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: the toolbar call below and the presenter setup in readIntentExtras both
        // dereference the binding.
        initBinding();
        setUpToolbarWithAction(binding.toolbar, "", "", null);

        // Read Intent Extras
        readIntentExtras();
    }

    /**
     * The same call both sets the content view and returns the generated binding for that layout.
     */
    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, PaymentResources.LAYOUT.activity_select_payment);
    }

    private void readIntentExtras() {
        Bundle bundle;
        Intent intent = getIntent();

        // The bundle is assigned inside the condition, so a null Intent or an Intent without
        // extras skips all setup and leaves the fields at their defaults.
        if (intent != null && null != (bundle = intent.getExtras())) {
            // A missing "res_id" reads as 0, which counts as no id in the check below.
            int resId = bundle.getInt("res_id", 0);
            source = bundle.getString("source", "");
            voucherCode = bundle.getString("voucher_code", "");
            if (bundle.containsKey("sub_total_amount")) {
                subTotalAmount = bundle.getDouble("sub_total_amount");
            }

            // The presenter is created only for one of the listed source names or for a non-zero
            // res_id. Otherwise no presenter or listener is attached, so the list has no click
            // handling from this class.
            if (source.equals("accounts_page") || source.equals("buy_treats_page") || source.equals("buy_tips_page") || source.equals("buy_gold_page")
                    || source.equals("buy_events_page") || source.equals("zomaland_cart") || resId != 0) {
                // The presenter gets the whole launch bundle, not just the fields this activity
                // copied out of it.
                PaymentMethodsPresenter presenter = new PaymentMethodsPresenter(createPaymentListener(), bundle);
                binding.setPaymentMethod(presenter);
                // Called after setPaymentMethod so the layout's binding variable is set before the
                // presenter takes over the RecyclerView.
                presenter.attach(binding.recyclerView);
            }
        }
    }

    @NonNull
    private PaymentMethodAdapter.PaymentMethodListener createPaymentListener() {
        return new PaymentMethodAdapter.PaymentMethodListener() {
            @Override
            public boolean onPaymentMethodClicked(PaymentSubtype methodItem, int position) {
                // PaymentUtils decides by type alone. Offline subtypes end the screen directly
                // with a generic result; the rest go to launchPaymentDetails, which may open
                // another screen.
                if (PaymentUtils.isOfflineMethod(methodItem.getType())) {
                    // A non-empty popup message is the only trigger for the confirmation dialog;
                    // an empty or null message skips it.
                    if (!TextUtils.isEmpty(methodItem.getPopupMessage())) {
                        logPaymentSelectionShown(methodItem.getType(), String.valueOf(subTotalAmount), voucherCode);
                        new CustomDialog.Builder(SelectAllPaymentActivity.this)
                                .setFooter(methodItem.getPopupUrl())
                                .setMessage(methodItem.getPopupMessage())
                                .setPositiveText(methodItem.getPositiveButtonText())
                                .setNegativeText(methodItem.getNegativeButtonText())
                                .setCallback(new CustomDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(CustomDialog dialog) {
                                        // For offline methods, the positive button dismisses the
                                        // dialog, then returns the result and finishes.
                                        // The other handlers also dismiss before returning.
                                        dialog.dismiss();
                                        returnGenericResult(methodItem, true);
                                        // returnGenericResult has already called finish(), but
                                        // finish() does not stop this method, so the click is
                                        // still logged.
                                        logPaymentSelectionClicked(methodItem.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                                    }

                                    @Override
                                    public void onNegative(CustomDialog dialog) {
                                        dialog.dismiss();
                                        logPaymentSelectionClicked(methodItem.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                                    }
                                }).build().setCancelable(true);
                        // Returns right after building the dialog; the result is sent only later,
                        // from the dialog callbacks.
                        return true;
                    } else {
                        // Direct selection without a popup, so the caller is told not to remove
                        // the promo.
                        returnGenericResult(methodItem, false);
                    }
                } else {
                    // Same popup rule as the offline branch, but confirming leads to
                    // launchPaymentDetails rather than an immediate result.
                    if (!TextUtils.isEmpty(methodItem.getPopupMessage())) {
                        logPaymentSelectionShown(methodItem.getType(), String.valueOf(subTotalAmount), voucherCode);
                        new CustomDialog.Builder(SelectAllPaymentActivity.this)
                                .setFooter(methodItem.getPopupUrl())
                                .setMessage(methodItem.getPopupMessage())
                                .setPositiveText(methodItem.getPositiveButtonText())
                                .setNegativeText(methodItem.getNegativeButtonText())
                                .setCallback(new CustomDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(CustomDialog dialog) {
                                        dialog.dismiss();
                                        launchPaymentDetails(methodItem, true);
                                        logPaymentSelectionClicked(methodItem.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                                    }

                                    @Override
                                    public void onNegative(CustomDialog dialog) {
                                        dialog.dismiss();
                                        logPaymentSelectionClicked(methodItem.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                                    }
                                }).build().setCancelable(true);
                        return true;
                    } else {
                        launchPaymentDetails(methodItem, false);
                    }
                }
                // Reached only on the no-popup paths, after the result was sent or a detail screen
                // was started.
                return true;
            }

            @Override
            public boolean onCardClicked(View view, PaymentCard card, int position) {
                // The View-taking overloads here and below do nothing and return false.
                return false;
            }

            @Override
            public boolean onCardClicked(PaymentCard card, int position) {
                // A card without popup text is returned immediately with remove_promo false.
                if (TextUtils.isEmpty(card.getPopupMessage())) {
                    returnCardResult(card, false);
                    return true;
                }

                // The card's status string stands in for the type field in the popup events.
                logPaymentSelectionShown(card.getCardStatus(), String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(SelectAllPaymentActivity.this)
                        .setFooter(card.getPopupExtra())
                        .setMessage(card.getPopupMessage())
                        .setPositiveText(card.getPositiveButtonText())
                        .setNegativeText(card.getNegativeButtonText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnCardResult(card, true);
                                logPaymentSelectionClicked(card.getCardStatus(), String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                logPaymentSelectionClicked(card.getCardStatus(), String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).build().setCancelable(true);
                return true;
            }

            @Override
            public boolean onBankClicked(View view, Bank bank, int position) {
                return false;
            }

            @Override
            public boolean onBankClicked(Bank bank, int position) {
                // For saved banks the popup is keyed on the popup title, not on a message field;
                // an empty title means no dialog.
                if (TextUtils.isEmpty(bank.getPopupTitle())) {
                    returnBankResult(bank, false);
                    return true;
                }

                // Banks have no type getter, so the literal "bank" is logged as the type.
                logPaymentSelectionShown("bank", String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(SelectAllPaymentActivity.this)
                        .setFooter(bank.getPopupFooter())
                        .setMessage(bank.getPopupTitle())
                        .setPositiveText(bank.getPopupPositiveText())
                        .setNegativeText(bank.getPopupNegativeText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnBankResult(bank, true);
                                logPaymentSelectionClicked("bank", String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                logPaymentSelectionClicked("bank", String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).build().setCancelable(true);
                return true;
            }

            @Override
            public boolean onAddBankClicked() {
                return false;
            }

            @Override
            public boolean onActionClicked(int action) {
                // Returns true without taking any action, unlike the other no-op handlers.
                return true;
            }

            @Override
            public boolean onPaymentOptionClicked(PaymentMethodItem2 paymentItem) {
                return false;
            }

            @Override
            public boolean onPaymentOptionClicked(View view, PaymentMethodItem2 paymentItem) {
                return false;
            }

            // UPI options follow the same popup-or-return flow and finish with the option under
            // "upi_data".
            @Override
            public boolean onOptionClicked(PaymentOptionItem option, int position) {
                // An empty popup message sends the option back at once with remove_promo false.
                if (TextUtils.isEmpty(option.getPopupMessage())) {
                    returnUpiResult(option, false);
                    return true;
                }

                logPaymentSelectionShown(option.getType(), String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(SelectAllPaymentActivity.this)
                        .setFooter(option.getPopupFooter())
                        .setMessage(option.getPopupMessage())
                        .setPositiveText(option.getPositiveButtonText())
                        .setNegativeText(option.getNegativeButtonText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnUpiResult(option, true);
                                logPaymentSelectionClicked(option.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                logPaymentSelectionClicked(option.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).build().setCancelable(true);
                return true;
            }

            @Override
            public boolean onOptionClicked(View view, PaymentOptionItem option, int position) {
                return false;
            }

            @Override
            public boolean onWalletClicked(View view, Wallet wallet, int position) {
                return false;
            }

            @Override
            public boolean onWalletClicked(Wallet wallet, int position) {
                // Wallets use their own button-text getters for the dialog, but the flow matches
                // the other handlers.
                if (TextUtils.isEmpty(wallet.getPopupMessage())) {
                    returnWalletResult(wallet, false);
                    return true;
                }

                logPaymentSelectionShown(wallet.getType(), String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(SelectAllPaymentActivity.this)
                        .setFooter(wallet.getPopupFooter())
                        .setMessage(wallet.getPopupMessage())
                        .setPositiveText(wallet.getPopupButtonText())
                        .setNegativeText(wallet.getPopupCancelText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnWalletResult(wallet, true);
                                logPaymentSelectionClicked(wallet.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                logPaymentSelectionClicked(wallet.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).build().setCancelable(true);

                return true;
            }

            @Override
            public boolean onWalletActionClicked(Wallet wallet, int position) {
                // Uses startActivity, not startActivityForResult, so this screen stays open and
                // nothing from the wallet screen reaches onActivityResult.
                Intent intent = new Intent(SelectAllPaymentActivity.this, WalletActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("source", "all_payment_methods_page");
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onBankClicked(View view, Bank saved) {
                return false;
            }

            // The bank-transfer overload without a position returns through
            // returnBankTransferResult, which never sets remove_promo, whether or not the popup
            // was confirmed.
            @Override
            public boolean onBankClicked(Bank bank) {
                if (TextUtils.isEmpty(bank.getPopupTitle())) {
                    returnBankTransferResult(bank);
                    return true;
                }
                logPaymentSelectionShown("bank", String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(SelectAllPaymentActivity.this)
                        .setFooter(bank.getPopupFooter())
                        .setMessage(bank.getPopupTitle())
                        .setPositiveText(bank.getPopupPositiveText())
                        .setNegativeText(bank.getPopupNegativeText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnBankTransferResult(bank);
                                logPaymentSelectionClicked("bank", String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                logPaymentSelectionClicked("bank", String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).build().setCancelable(true);
                return true;
            }
        };
    }

    /**
     * Records the tap with the amount, type and display name, then puts the option and the popup
     * flag into the result and finishes.
     */
    private void returnUpiResult(PaymentOptionItem option, boolean fromPopup) {
        PaymentAnalytics.trackAddPaymentMethodTapped(subTotalAmount + "", option.getType(), option.getDisplayName());
        Intent intent = new Intent();
        intent.putExtra("upi_data", option);
        // True only when the user reached this through the confirmation dialog.
        intent.putExtra("remove_promo", fromPopup);
        finishWithResult(intent);
    }

    /**
     * Besides the tap tracking, sends an "add payment info" event with type "wallet" before
     * finishing.
     */
    private void returnWalletResult(Wallet wallet, boolean fromPopup) {
        PaymentAnalytics.trackAddPaymentMethodTapped(subTotalAmount + "", wallet.getType(), wallet.getDisplayText());
        Intent intent = new Intent();
        intent.putExtra("linked_wallet", wallet);
        intent.putExtra("remove_promo", fromPopup);

        HashMap<String, Object> additionalProps = new HashMap<>();
        additionalProps.put("type", "wallet");

        // Built with the external send flag set and backend sending off, so this event goes only
        // to that external target.
        RequestOptions trackEvent = RequestOptions.builder()
                .setIdentity("fb_mobile_add_payment_info")
                .setParams(additionalProps)
                .setSendToFacebook(true)
                .setSendToBackend(false)
                .build();
        AnalyticsUtils.trackEvent(trackEvent);

        finishWithResult(intent);
    }

    /**
     * Same as the wallet path, with the bank name as the display value and type "netbanking" in
     * the extra event.
     */
    private void returnBankResult(Bank bank, boolean fromPopup) {
        PaymentAnalytics.trackAddPaymentMethodTapped(subTotalAmount + "", "bank", bank.getBankName());
        Intent intent = new Intent();
        intent.putExtra("saved_bank", bank);
        intent.putExtra("remove_promo", fromPopup);

        HashMap<String, Object> additionalProps = new HashMap<>();
        additionalProps.put("type", "netbanking");

        RequestOptions trackEvent = RequestOptions.builder()
                .setIdentity("fb_mobile_add_payment_info")
                .setParams(additionalProps)
                .setSendToFacebook(true)
                .setSendToBackend(false)
                .build();
        AnalyticsUtils.trackEvent(trackEvent);

        finishWithResult(intent);
    }

    /**
     * Unlike the other return methods, this records no tap event and puts no remove_promo extra;
     * only the bank and a "bank_transfer" analytics event are sent.
     */
    private void returnBankTransferResult(Bank bank) {
        Intent intent = new Intent();
        intent.putExtra("bank_transfer", bank);

        HashMap<String, Object> additionalProps = new HashMap<>();
        additionalProps.put("type", "bank_transfer");

        RequestOptions trackEvent = RequestOptions.builder()
                .setIdentity("fb_mobile_add_payment_info")
                .setParams(additionalProps)
                .setSendToFacebook(true)
                .setSendToBackend(false)
                .build();
        AnalyticsUtils.trackEvent(trackEvent);

        finishWithResult(intent);
    }

    /**
     * The card status is passed as the type for tap tracking, matching the popup events in
     * onCardClicked.
     */
    private void returnCardResult(PaymentCard card, boolean fromPopup) {
        PaymentAnalytics.trackAddPaymentMethodTapped(subTotalAmount + "", card.getCardStatus(), card.getCardName());
        Intent intent = new Intent();
        intent.putExtra("saved_card", card);
        intent.putExtra("remove_promo", fromPopup);

        HashMap<String, Object> additionalProps = new HashMap<>();
        additionalProps.put("type", "card");

        RequestOptions trackEvent = RequestOptions.builder()
                .setIdentity("fb_mobile_add_payment_info")
                .setParams(additionalProps)
                .setSendToFacebook(true)
                .setSendToBackend(false)
                .build();
        AnalyticsUtils.trackEvent(trackEvent);

        finishWithResult(intent);
    }

    /**
     * Used only for offline subtypes, either directly or from a confirmed popup.
     */
    private void returnGenericResult(PaymentSubtype methodItem, boolean fromPopup) {
        Intent intent = new Intent();
        intent.putExtra("generic_payment_method", methodItem);
        intent.putExtra("remove_promo", fromPopup);
        PaymentAnalytics.trackAddPaymentMethodTapped(subTotalAmount + "", methodItem.getType(), methodItem.getDisplayText());

        // The extra analytics event fires only for cash; the match ignores case, so "CASH" and
        // "Cash" qualify and any other type skips it.
        if (methodItem != null && "cash".equalsIgnoreCase(methodItem.getType())) {

            HashMap<String, Object> additionalProps = new HashMap<>();
            additionalProps.put("type", "cash_on_delivery");

            RequestOptions trackEvent = RequestOptions.builder()
                    .setIdentity("fb_mobile_add_payment_info")
                    .setParams(additionalProps)
                    .setSendToFacebook(true)
                    .setSendToBackend(false)
                    .build();
            AnalyticsUtils.trackEvent(trackEvent);
        }

        finishWithResult(intent);
    }

    /**
     * Opens a follow-up screen by category or type; whatever that screen returns with RESULT_OK is
     * passed on by onActivityResult.
     */
    private void launchPaymentDetails(PaymentSubtype methodItem, boolean fromPopup) {
        PaymentAnalytics.trackAddPaymentMethodTapped(subTotalAmount + "", methodItem.getType(), methodItem.getDisplayText());

        // The category check runs before the type switch, so a wallet-category subtype goes to
        // wallet linking whatever its type.
        if (methodItem.getPaymentCategory().equals("third_party_wallets") ||
                methodItem.getPaymentCategory().equals("postpaid_wallets")) {
            Intent intent = null;
            Bundle bundle = new Bundle();
            bundle.putSerializable("walletsubtype", methodItem);
            bundle.putString("source", source);
            intent = new Intent(this, LinkWalletActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("remove_promo", fromPopup);
            // Request code 201; onActivityResult ignores request codes, so these values only tell
            // launches apart.
            startActivityForResult(intent, 201);
        } else {
            Intent intent = null;
            Bundle bundle;
            // Only "card", "netbanking" and "bank_transfer" open a screen. Any other non-offline
            // type is tracked as tapped, but nothing is launched and this screen stays open.
            switch (methodItem.getType()) {
                case "card":
                    bundle = new Bundle();
                    bundle.putSerializable("subtype", methodItem);
                    bundle.putString("source", source);

                    try {
                        // The vault value comes from the view-model singleton. If the repository
                        // is not initialized, the exception is reported and the add-card screen
                        // still starts without a "vault" extra.
                        bundle.putString("vault", PaymentMethodsViewModel.getInstance().getVault());
                    } catch (RepositoryNotInitializedException e) {
                        CrashReporter.logThrowable(e);
                    }

                    intent = new Intent(this, AddCardActivity.class);
                    intent.putExtra("remove_promo", fromPopup);
                    intent.putExtras(bundle);
                    // Request code 101 for adding a card.
                    startActivityForResult(intent, 101);
                    break;

                case "netbanking":
                case "bank_transfer":
                    bundle = new Bundle();
                    bundle.putSerializable("subtype", methodItem);
                    bundle.putString("source", source);

                    intent = new Intent(this, BankSelectionActivity.class);
                    intent.putExtra("remove_promo", fromPopup);
                    intent.putExtras(bundle);
                    // Netbanking and bank transfer share one bank-selection screen and request
                    // code 202; the subtype in the bundle tells them apart.
                    startActivityForResult(intent, 202);
                    break;
            }
        }
    }

    /**
     * Sets the result before finishing, so the caller receives it along with RESULT_OK.
     */
    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen's OK result is forwarded as this screen's result, whatever the request
        // code. A cancelled child leaves this screen open for another choice.
        if (resultCode == RESULT_OK) {
            finishWithResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the screen first; the back-tap event is still sent with
        // the amount string, for example "0.0" when no subtotal was passed.
        super.onBackPressed();
        PaymentAnalytics.trackAddPaymentMethodsBackTapped(subTotalAmount + "");
    }

    /**
     * Sends a popup-action event with type, amount and voucher code. actionType is turned into a
     * string, so value4 is "0" for the positive button and "1" for the negative one, as the
     * handlers above call it.
     */
    public static void logPaymentSelectionClicked(String type, String amount, String voucherCode, int actionType) {
        JumboManager.sendEvent(JumboEvent.builder().setEventName("PaymentSelectionPopupActionClicked").setValue1(type)
                .setValue2(amount).setValue3(voucherCode).setValue4(String.valueOf(actionType)).build());
    }

    /**
     * Logged just before each confirmation dialog is built, with the same three values as the
     * matching click event but no action.
     */
    public static void logPaymentSelectionShown(String type, String amount, String voucherCode) {
        JumboManager.sendEvent(JumboEvent.builder().setEventName("PaymentSelectionPopupShown").setValue1(type)
                .setValue2(amount).setValue3(voucherCode).build());
    }
}
