/*
 * Lets the user pick or manage saved payment methods: cards, banks, wallets, UPI options and
 * generic subtypes. Intent extras decide which of two adapter listeners drives a
 * PaymentOptionsPresenter. On the accounts page, taps open presenter menus for managing each
 * method. On checkout pages, a tap records analytics, may ask the user to confirm in a dialog, and
 * then finishes with RESULT_OK and an Intent carrying the chosen method under a type-specific key
 * plus a "remove_promo" flag. Results from screens started here come back through
 * onActivityResult, which either refreshes the presenter or relays the chosen method through the
 * same selection path.
 */
package com.zomato.library.payments.paymentmethods.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zomato.commons.analytics.RequestOptions;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.databinding.PaymentMethodItemBinding;
import com.zomato.library.payments.databinding.PaymentMethodSheetBinding;
import com.zomato.library.payments.paymentmethods.bank.AddBankActivity;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.presenters.PaymentOptionsPresenter;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodAdapter;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.activity.WalletActivity;
import com.zomato.ui.android.analytics.AnalyticsUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;

import java.util.HashMap;

public class SelectSavedPaymentMethodsActivity extends ZToolBarActivity {

    /**
     * Intent extra keys. The payment method, type and balance strings are read once in
     * readIntentExtras and passed unchanged into every analytics call of the checkout listener.
     */
    public static String TIP_AMOUNT_KEY = "tip_amount";
    public static String PAYMENT_METHOD_KEY = "payment_method";
    public static String PAYMENT_METHOD_TYPE_KEY = "payment_method_type";
    public static String PAYMENT_METHOD_BALANCE_KEY = "payment_method_balance";
    /**
     * Read from the "voucher_code" extra, defaulting to "", and passed to every selection-shown
     * and selection-clicked log.
     */
    String voucherCode;
    PaymentMethodSheetBinding activityBinding;
    PaymentMethodItemBinding bottomSheetBinding;
    /**
     * Stays null when readIntentExtras returns early: no Intent, no extras, or an unlisted source
     * with res_id 0.
     */
    private PaymentOptionsPresenter presenter;
    /**
     * The launch extras, kept so they can be passed unchanged to SelectAllPaymentActivity when the
     * user asks for more payment methods.
     */
    private Bundle extras;
    private int resId;
    /**
     * Defaults to "" so the equals checks here and in onActivityResult never run on a missing
     * value. "accounts_page" selects the management listener; every other value selects checkout
     * behaviour.
     */
    private String source;
    /**
     * Bundle.getString without a default returns null for an absent key, so these start as "" but
     * can become null after readIntentExtras.
     */
    public String paymentMethod = "";
    public String paymentMethodType = "";
    public String paymentMethodBalance = "";
    /**
     * Stays 0 unless "sub_total_amount" is present. It is logged as String.valueOf, so 0 appears
     * as "0.0".
     */
    double subTotalAmount = 0;


    /**
     * Bindings must exist before the toolbar is set up and before readIntentExtras, because both
     * read activityBinding and the bottom sheet binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupBindings();
        setUpToolbarWithAction(activityBinding.toolbar, "", "", null);
        readIntentExtras();
    }

    /**
     * Inflates the activity layout as the content view and, separately, the bottom sheet item
     * layout under the bottomSheet container.
     */
    private void setupBindings() {


        activityBinding = DataBindingUtil.setContentView(this, PaymentResources.Layouts.activity_select_saved_payment_methods);
        // Inflated with attachToRoot false. The view is not added here but handed to the presenter
        // through setAnchorView.
        bottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), PaymentResources.Layouts.bottom_sheet_saved_payment,
                activityBinding.bottomSheet, false);
    }

    /**
     * Reads the launch extras and builds the presenter only when the source is one of six known
     * pages or a non-zero res_id is given. For example, source "" with res_id 0 leaves the
     * presenter null, while source "" with res_id 42 gets the checkout listener.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        extras = intent.getExtras();
        if (extras == null)
            return;

        resId = extras.getInt("res_id", 0);
        source = extras.getString("source", "");
        paymentMethod = extras.getString(PAYMENT_METHOD_KEY);
        paymentMethodType = extras.getString(PAYMENT_METHOD_TYPE_KEY);
        paymentMethodBalance = extras.getString(PAYMENT_METHOD_BALANCE_KEY);
        voucherCode = extras.getString("voucher_code", "");

        if (extras.containsKey("sub_total_amount")){
            subTotalAmount = extras.getDouble("sub_total_amount");
        }

        // The screen only runs for listed sources, or for any source when a non-zero res_id is
        // supplied.
        if (!(source.equals("accounts_page") || source.equals("buy_treats_page") || source.equals("buy_tips_page")
                || source.equals("buy_gold_page") || source.equals("buy_events_page") || source.equals("zomaland_cart")) && resId == 0)
            return;

        PaymentMethodAdapter.PaymentMethodListener listener;

        if (source.equals("accounts_page")) {
            listener = createSavedMethodsListener();

        } else {
            listener = createCheckoutListener();
        }

        // The same presenter is bound to both layouts. The sheet root is handed to it as the
        // anchor before the first reload, so the presenter has the view before it loads data.
        presenter = new PaymentOptionsPresenter(listener, createPresenterListener(), extras);
        activityBinding.setPaymentMethod(presenter);
        bottomSheetBinding.setPaymentMethod(presenter);
        presenter.setAnchorView(bottomSheetBinding.getRoot());
        presenter.reload();
    }

    /**
     * Gives the presenter a way to report errors and to open other screens. Whatever request code
     * the presenter passes to navigate comes back through onActivityResult.
     */
    private PaymentOptionsPresenter.Navigator createPresenterListener() {
        return new PaymentOptionsPresenter.Navigator() {
            Activity activity = SelectSavedPaymentMethodsActivity.this;
            @Override
            public void showError(String msg) {
                // Null messages are dropped silently, so the presenter can call showError without
                // checking.
                if (msg != null) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void navigate(Class clazz, Bundle bundle, int code) {
                Intent intent = new Intent(activity, clazz);
                // All of the presenter's bundle is copied as extras of the new screen.
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, code);
            }
        };
    }
    /**
     * Accounts-page listener. The overloads that receive a View open the matching presenter menu
     * anchored to that view and return true. The view-less overloads act as no-ops returning
     * false, so a plain tap never selects a method here.
     */
    @NonNull
    private PaymentMethodAdapter.PaymentMethodListener createSavedMethodsListener() {
        return new PaymentMethodAdapter.PaymentMethodListener() {

            @Override
            public boolean onCardClicked(View view, PaymentCard paymentCard, int position) {
                presenter.showCardMenu(view, paymentCard);
                return true;
            }

            @Override
            public boolean onCardClicked(PaymentCard paymentCard, int position) {
                return false;
            }

            @Override
            public boolean onBankClicked(View view, Bank bank, int position) {
                presenter.showBankMenu(view, bank);
                return true;
            }

            @Override
            public boolean onBankClicked(Bank bank, int position) {
                return false;
            }

            @Override
            public boolean onWalletClicked(View view, Wallet wallet, int position) {
                presenter.showWalletMenu(view, wallet);
                return true;
            }

            @Override
            public boolean onWalletActionClicked(Wallet wallet, int position) {

                // Opens the wallet screen with source "saved_payment_methods_page". It is started
                // without a request code, so no result comes back here.
                Intent intent = new Intent(SelectSavedPaymentMethodsActivity.this, WalletActivity.class);
                Bundle args = new Bundle();
                args.putString("source","saved_payment_methods_page");
                intent.putExtras(args);
                startActivity(intent);

                return true;
            }

            @Override
            public boolean onWalletClicked(Wallet wallet, int position) {
                return false;
            }

            @Override
            public boolean onActionClicked(int position) {
                // Request code 900. The list screen gets the original extras, and its chosen
                // method comes back to onActivityResult, which only refreshes the presenter for
                // this source.
                startActivityForResult(new Intent(SelectSavedPaymentMethodsActivity.this, SelectAllPaymentActivity.class)
                        .putExtras(extras), 900);
                return true;
            }

            @Override
            public boolean onOptionClicked(View view, PaymentOptionItem paymentOptionItem, int position) {
                presenter.showUpiMenu(view, paymentOptionItem);
                return true;
            }

            @Override
            public boolean onOptionClicked(PaymentOptionItem paymentOptionItem, int position) {
                return false;
            }

            @Override
            public boolean onAddBankClicked() {
                // Request code 903. The presenter's current bank accounts are passed along, and a
                // RESULT_OK reply on the accounts page triggers reloadAll.
                AddBankActivity.start(SelectSavedPaymentMethodsActivity.this, 903, presenter.getBankAccounts());
                return true;
            }

            @Override
            public boolean onPaymentMethodClicked(PaymentSubtype paymentSubtype, int position) {
                return false;
            }

            @Override
            public boolean onPaymentOptionClicked(View view, PaymentMethodItem2 options) {
                // Bank account rows from PaymentMethodItem2 open their own presenter menu,
                // separate from the bank and bank-transfer menus.
                presenter.showBankAccountMenu(view, options);
                return true;
            }

            @Override
            public boolean onPaymentOptionClicked(PaymentMethodItem2 options) {
                return false;
            }

            @Override
            public boolean onBankClicked(View view, Bank bank) {
                presenter.showBankTransferMenu(view, bank);
                return true;
            }

            @Override
            public boolean onBankClicked(Bank bank) {
                return false;
            }
        };
    }

    /**
     * Checkout listener. Each view-less tap logs a saved-method tap with the position, sub-total,
     * the three launch strings and a type and name, then starts selection, which may finish the
     * activity. The View overloads are no-ops returning false.
     */
    @NonNull
    private PaymentMethodAdapter.PaymentMethodListener createCheckoutListener() {
        return new PaymentMethodAdapter.PaymentMethodListener() {

            @Override
            public boolean onCardClicked(PaymentCard paymentCard, int position) {
                // The card status string fills the type slot of the analytics call, while banks
                // use the fixed "BANK".
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position, subTotalAmount, paymentMethodType, paymentMethodBalance, paymentCard.getCardStatus() , "", paymentCard.getCardName());
                onCardSelected(paymentCard);
                return true;
            }

            @Override
            public boolean onBankClicked(Bank bank, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position, subTotalAmount, paymentMethodType, paymentMethodBalance, "BANK" , "", bank.getBankName());
                onBankSelected(bank, false);
                return true;
            }

            @Override
            public boolean onWalletClicked(Wallet wallet, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position, subTotalAmount,paymentMethodType, paymentMethodBalance,wallet.getType() ,"", wallet.getDisplayText());
                onWalletSelected(wallet);
                return true;
            }

            @Override
            public boolean onWalletActionClicked(Wallet wallet, int position) {
                return false;
            }

            // This view-less, position-less overload selects the bank as a bank transfer, so the
            // result key becomes "bank_transfer". It still returns false after selecting.
            @Override
            public boolean onBankClicked(Bank bank) {
                onBankSelected(bank, true);
                return false;
            }

            @Override
            public boolean onActionClicked(int position) {
                PaymentAnalytics.trackAddMorePaymentMethodClicked(subTotalAmount, paymentMethodType, paymentMethodBalance);
                // Same 900 launch as on the accounts page, but here the returned method is run
                // through the selection flow and then returned to this screen's caller.
                startActivityForResult(new Intent(SelectSavedPaymentMethodsActivity.this, SelectAllPaymentActivity.class)
                        .putExtras(extras), 900);
                return true;
            }

            @Override
            public boolean onOptionClicked(PaymentOptionItem paymentOptionItem, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position, subTotalAmount, paymentMethodType, paymentMethodBalance,paymentOptionItem.getType() , "", paymentOptionItem.getDisplayName());
                // processUpi does not null-check its argument, unlike the other process methods.
                processUpi(paymentOptionItem);
                return true;
            }

            @Override
            public boolean onAddBankClicked() {
                // On checkout a 903 result is ignored by onActivityResult, so adding a bank here
                // does not refresh the list.
                AddBankActivity.start(SelectSavedPaymentMethodsActivity.this, 903, presenter.getBankAccounts());
                return true;
            }

            @Override
            public boolean onPaymentMethodClicked(PaymentSubtype paymentSubtype, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position, subTotalAmount, paymentMethodType, paymentMethodBalance,paymentSubtype.getType(), "", paymentSubtype.getDisplayText());
                onGenericMethodSelected(paymentSubtype);
                return true;
            }

            @Override
            public boolean onOptionClicked(View view, PaymentOptionItem options, int position) {
                return false;
            }

            @Override
            public boolean onPaymentOptionClicked(PaymentMethodItem2 options) {
                return false;
            }

            @Override
            public boolean onPaymentOptionClicked(View view, PaymentMethodItem2 options) {
                return false;
            }

            @Override
            public boolean onBankClicked(View view, Bank bank, int position) {
                return false;
            }

            @Override
            public boolean onBankClicked(View view, Bank bank) {
                return false;
            }

            @Override
            public boolean onCardClicked(View view, PaymentCard paymentCard, int position) {
                return false;
            }

            @Override
            public boolean onWalletClicked(View view, Wallet wallet, int position) {
                return false;
            }
        };
    }

    /**
     * A direct tap passes isUserRoute false, so "remove_promo" is false unless the confirmation
     * dialog is accepted.
     */
    private void onGenericMethodSelected(PaymentSubtype paymentSubtype) {
        processGenericMethod(paymentSubtype, false);
    }

    /**
     * Null is ignored. With an empty popup message the subtype is returned at once. Otherwise a
     * dialog is built from the subtype's texts, and only the positive button returns, with
     * isUserRoute forced to true. Both buttons log the choice, 0 for positive and 1 for negative,
     * and the negative path leaves the screen open.
     */
    private void processGenericMethod(final PaymentSubtype paymentSubtype, final boolean isUserRoute) {
        if (paymentSubtype != null) {
            if (TextUtils.isEmpty(paymentSubtype.getPopupMessage())) {
                returnGenericMethod(paymentSubtype, isUserRoute);
            } else {
                SelectAllPaymentActivity.logPaymentSelectionShown(paymentSubtype.getType(), String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(this)
                        .setTitle(paymentSubtype.getPopupUrl())
                        .setContent(paymentSubtype.getPopupMessage())
                        .setPositiveText(paymentSubtype.getPositiveButtonText())
                        .setNegativeText(paymentSubtype.getNegativeButtonText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnGenericMethod(paymentSubtype, true);
                                SelectAllPaymentActivity.logPaymentSelectionClicked(paymentSubtype.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPaymentSelectionClicked(paymentSubtype.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        })
                        .build().setCancelable(true);
            }
        }
    }

    /**
     * Only a subtype whose type equals "cash", ignoring case, fires the add-payment-info event,
     * with type "cash_on_delivery". Other subtypes return with no event.
     */
    private void returnGenericMethod(PaymentSubtype paymentSubtype, boolean isUserRoute) {


        HashMap<String, Object> map = new HashMap<>();
        if (paymentSubtype != null && "cash".equalsIgnoreCase(paymentSubtype.getType())) {
            map.put("type", "cash_on_delivery");
            AnalyticsUtils.trackEvent(RequestOptions.builder()
                    .setIdentity("fb_mobile_add_payment_info")
                    .setParams(map)
                    .setSendToFacebook(true)
                    .setSendToBackend(false)
                    .build());
        }
        Intent intent = new Intent();
        // Read back under the same key in onActivityResult when SelectAllPaymentActivity replies,
        // so both paths share one result format.
        intent.putExtra("generic_payment_method", paymentSubtype);
        intent.putExtra("remove_promo", isUserRoute);
        finishWithResult(intent);
    }

    /**
     * Every selection path ends here: the caller gets RESULT_OK with the chosen method and the
     * activity closes.
     */
    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onWalletSelected(Wallet wallet) {
        processWallet(wallet, false);
    }

    /**
     * Same confirm-or-return flow as processGenericMethod. Null is ignored, an empty popup message
     * returns at once, and a positive dialog answer returns with "remove_promo" true.
     */
    private void processWallet(final Wallet wallet, final boolean isUserRoute) {
        if (wallet != null) {
            if (TextUtils.isEmpty(wallet.getPopupMessage())) {
                returnWallet(wallet, isUserRoute);
            } else {
                SelectAllPaymentActivity.logPaymentSelectionShown(wallet.getType(), String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(this)
                        .setTitle(wallet.getPopupFooter())
                        .setContent(wallet.getPopupMessage())
                        .setPositiveText(wallet.getPopupButtonText())
                        .setNegativeText(wallet.getPopupCancelText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnWallet(wallet, true);
                                SelectAllPaymentActivity.logPaymentSelectionClicked(wallet.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPaymentSelectionClicked(wallet.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        })
                        .build().setCancelable(true);
            }
        }
    }

    /**
     * Always logs type "wallet" before returning the wallet under "linked_wallet".
     */
    private void returnWallet(Wallet wallet, boolean isUserRoute) {


        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "wallet");
        AnalyticsUtils.trackEvent(RequestOptions.builder()
                .setIdentity("fb_mobile_add_payment_info")
                .setParams(map)
                .setSendToFacebook(true)
                .setSendToBackend(false)
                .build());
        Intent intent = new Intent();
        intent.putExtra("linked_wallet", wallet);
        intent.putExtra("remove_promo", isUserRoute);
        finishWithResult(intent);
    }

    private void onCardSelected(PaymentCard paymentCard) {
        processCard(paymentCard, false);
    }

    /**
     * Same confirm-or-return flow as the other process methods. The card status string stands in
     * as the type in both selection logs.
     */
    private void processCard(final PaymentCard paymentCard, final boolean isUserRoute) {
        if (paymentCard != null) {
            if (TextUtils.isEmpty(paymentCard.getPopupMessage())) {
                returnCard(paymentCard, isUserRoute);
            } else {
                SelectAllPaymentActivity.logPaymentSelectionShown(paymentCard.getCardStatus(), String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(this)
                        .setTitle(paymentCard.getPopupExtra())
                        .setContent(paymentCard.getPopupMessage())
                        .setPositiveText(paymentCard.getPositiveButtonText())
                        .setNegativeText(paymentCard.getNegativeButtonText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnCard(paymentCard, true);
                                SelectAllPaymentActivity.logPaymentSelectionClicked(paymentCard.getCardStatus(), String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPaymentSelectionClicked(paymentCard.getCardStatus(), String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        })
                        .build().setCancelable(true);
            }
        }
    }

    /**
     * Always logs type "card" and returns the card under "saved_card".
     */
    private void returnCard(PaymentCard paymentCard, boolean isUserRoute) {


        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "card");
        AnalyticsUtils.trackEvent(RequestOptions.builder()
                .setIdentity("fb_mobile_add_payment_info")
                .setParams(map)
                .setSendToFacebook(true)
                .setSendToBackend(false)
                .build());
        Intent intent = new Intent();
        intent.putExtra("saved_card", paymentCard);
        intent.putExtra("remove_promo", isUserRoute);
        finishWithResult(intent);
    }

    /**
     * isBankTransfer only chooses the result key and analytics type. A direct tap still passes
     * isUserRoute false.
     */
    private void onBankSelected(Bank bank, boolean isBankTransfer) {
        processBank(bank, isBankTransfer, false);
    }

    /**
     * The popup title, not a popup message, decides whether to confirm. It also fills the dialog
     * content, while the footer becomes the title. Logs use the fixed type "bank" for saved banks
     * and transfers alike.
     */
    private void processBank(final Bank bank, final boolean isBankTransfer, final boolean isUserRoute) {
        if (bank != null) {
            if (TextUtils.isEmpty(bank.getPopupTitle())) {
                returnBank(bank, isUserRoute, isBankTransfer);
            } else {
                SelectAllPaymentActivity.logPaymentSelectionShown("bank", String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(this)
                        .setTitle(bank.getPopupFooter())
                        .setContent(bank.getPopupTitle())
                        .setPositiveText(bank.getPopupPositiveText())
                        .setNegativeText(bank.getPopupNegativeText())
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                returnBank(bank, true, isBankTransfer);
                                SelectAllPaymentActivity.logPaymentSelectionClicked("bank", String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPaymentSelectionClicked("bank", String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        })
                        .build().setCancelable(true);
            }
        }
    }

    private void returnBank(Bank bank, boolean isUserRoute, boolean isBankTransfer) {
        // The usage type is both the analytics type and the result extra key
        String usageType = isBankTransfer ? "bank_transfer" : "saved_bank";
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", usageType);
        AnalyticsUtils.trackEvent(RequestOptions.builder()
                .setIdentity("fb_mobile_add_payment_info")
                .setParams(map)
                .setSendToFacebook(true)
                .setSendToBackend(false)
                .build());
        Intent intent = new Intent();
        intent.putExtra(usageType, bank);
        intent.putExtra("remove_promo", isUserRoute);
        finishWithResult(intent);
    }


    /**
     * Request codes: 900 is the full payment list, 903 adds a bank, 901 and 902 are handled with
     * presenter reloads, and 910 is passed to the presenter with any result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 900) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Each key is read independently. A reply may carry any of them, and absent
                    // ones come back null.
                    Bundle extras = data.getExtras();
                    Bank savedBank = (Bank) extras.getSerializable("saved_bank");
                    Bank bankTransfer = (Bank) extras.getSerializable("bank_transfer");
                    PaymentCard savedCard = (PaymentCard) extras.getSerializable("saved_card");
                    Wallet linkedWallet = (Wallet) extras.getSerializable("linked_wallet");
                    PaymentSubtype paymentSubtype = (PaymentSubtype) extras.getSerializable("generic_payment_method");
                    PaymentOptionItem paymentOptionItem = (PaymentOptionItem) extras.getSerializable("upi_data");
                    boolean isUserRoute = data.getBooleanExtra("remove_promo", false);
                    // The accounts page only refreshes its list; checkout passes the chosen method on
                    if (source.equals("accounts_page")) {
                        // On the accounts page the generic payment subtype is read but not
                        // forwarded, and a returned wallet only triggers a refresh.
                        forwardBankToPresenter(savedBank);
                        forwardBankRemovalToPresenter(bankTransfer);
                        forwardCardToPresenter(savedCard);
                        forwardWalletRemovalToPresenter(linkedWallet);
                        forwardUpiToPresenter(paymentOptionItem);

                    } else {
                        // Each call ignores a null argument, so only the methods actually present
                        // go through selection. Popup confirmation can run again here, and the
                        // incoming "remove_promo" value is kept unless a dialog's positive answer
                        // sets it to true.
                        processBank(savedBank, false, isUserRoute);
                        processBank(bankTransfer, true, isUserRoute);
                        processCard(savedCard, isUserRoute);
                        processWallet(linkedWallet, isUserRoute);
                        processGenericMethod(paymentSubtype, isUserRoute);
                        // UPI is checked for null here because returnUpi has no null check. It
                        // skips the popup step that processUpi would apply.
                        if (paymentOptionItem != null) {
                            returnUpi(paymentOptionItem, isUserRoute);
                        }
                    }
                }
            }

        }else if (requestCode == 903 && resultCode == RESULT_OK) {
            if (source.equals("accounts_page")) {
                onAddBankResult();

            }
        }
        else if (requestCode == 901 && resultCode == RESULT_OK) {
            presenter.reload();
        } else if (requestCode == 902 && resultCode == 79) {
            presenter.reloadList();
        } else if (requestCode == 910) {
            // The presenter receives every result code for 910, including cancellations, and
            // receives a null bundle when no data came back.
            Bundle bundle = data != null ? data.getExtras() : null;
            presenter.onActivityResult(resultCode, bundle);
        }
    }

    private void forwardBankToPresenter(Bank savedBank) {
        if (savedBank != null) {
            presenter.addBank(savedBank);
        }
    }

    private void forwardBankRemovalToPresenter(Bank bankTransfer) {
        if (bankTransfer != null) {
            presenter.linkBankTransfer(bankTransfer);
        }
    }

    private void forwardCardToPresenter(PaymentCard paymentCard) {
        if (paymentCard != null) {
            presenter.addCard(paymentCard);
        }
    }

    /**
     * The wallet itself is not passed on. Any non-null linked wallet just causes a full presenter
     * refresh.
     */
    private void forwardWalletRemovalToPresenter(Wallet linkedWallet) {
        if (linkedWallet != null) {
            presenter.refresh();
        }
    }

    private void forwardUpiToPresenter(PaymentOptionItem paymentOptionItem) {
        if (paymentOptionItem != null) {
            presenter.addUpi(paymentOptionItem);
        }
    }

    /**
     * Called only for accounts-page 903 results, reloading every section so a newly added bank
     * appears.
     */
    private void onAddBankResult() {
        presenter.reloadAll();
    }

    /**
     * Confirms only when a popup message is set, using the item's own title and button texts.
     * Accepting returns with "remove_promo" true, and a direct return passes false.
     */
    private void processUpi(final PaymentOptionItem paymentOptionItem) {


        if (TextUtils.isEmpty(paymentOptionItem.getPopupMessage())) {
            returnUpi(paymentOptionItem, false);
        } else {
            SelectAllPaymentActivity.logPaymentSelectionShown(paymentOptionItem.getType(), String.valueOf(subTotalAmount), voucherCode);
            new CustomDialog.Builder(this).setTitle(paymentOptionItem.getPopupTitle()).setContent(paymentOptionItem.getPopupMessage()).setPositiveText(paymentOptionItem.getPositiveButtonText())
                    .setNegativeText(paymentOptionItem.getNegativeButtonText()).setCallback(new CustomDialog.ButtonCallback() {
                @Override
                public void onPositive(CustomDialog dialog) {
                    dialog.dismiss();
                    returnUpi(paymentOptionItem, true);
                    SelectAllPaymentActivity.logPaymentSelectionClicked(paymentOptionItem.getType(), String.valueOf(subTotalAmount),voucherCode, 0);
                }

                @Override
                public void onNegative(CustomDialog dialog) {
                    dialog.dismiss();
                    SelectAllPaymentActivity.logPaymentSelectionClicked(paymentOptionItem.getType(), String.valueOf(subTotalAmount),voucherCode, 1);
                }
            }).build().setCancelable(true);
        }
    }

    /**
     * UPI returns with no add-payment-info analytics event, unlike cards, wallets and banks. The
     * key "upi_data" matches what onActivityResult reads for request 900.
     */
    private void returnUpi(PaymentOptionItem paymentOptionItem, boolean isUserRoute) {


        Intent intent = new Intent();
        intent.putExtra("upi_data", paymentOptionItem);
        intent.putExtra("remove_promo", isUserRoute);
        finishWithResult(intent);
    }


}
