/*
 * Lets the user pick an amount to add to a wallet, starting from a minimum taken from the
 * arguments and rounded up to a whole number. The amount field and the four preset buttons both
 * write the shared amount field, clamp it to the wallet's maximum, and refresh the description
 * text and pay button. Paying takes one of two paths. When a recharge method type was passed, the
 * amount is handed back to the calling activity with RESULT_OK. Otherwise an add-money task
 * fetches checkout and response URLs and opens a payment web view, whose result codes decide
 * whether to close the screen or show a message.
 */
package com.zomato.library.payments.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.webview.PaymentWebviewActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;
import com.zomato.ui.android.styling.ViewUtils;

import java.util.ArrayList;

public class ExternalWalletRechargeFragment extends ZomatoFragment {

    View view;

    Activity activity;
    private Wallet wallet;
    Bundle arguments;
    boolean destroyed = false;
    LayoutInflater inflater;
    /**
     * Current recharge amount; argument parsing, the text watcher and the preset buttons write it,
     * and paying and analytics read it.
     */
    double amount;
    /**
     * Lowest amount allowed on the method-type path; argument parsing leaves it as a whole number.
     */
    private double minAmount = 0;

    /**
     * When non-empty, the screen returns the chosen amount to the caller instead of running the
     * add-money flow itself.
     */
    private String methodType;
    /**
     * Non-zero means the amount is returned under additional_recharge_amount rather than
     * recharge_amount.
     */
    private int additionalRecharge = 0;

    ZUKButton payButton;
    private String source;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with attachToRoot false; the fragment manager adds the view to the container
        // itself.
        View mView = inflater.inflate(PaymentResources.Layouts.zpayments_wallet_recharge, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        view = getView();

        // Parse arguments
        arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey("recharge_method_type"))
                methodType = arguments.getString("recharge_method_type");

            // recharge_amount sets the minimum, but when additional_recharge is present, a
            // min_recharge_amount value overrides it.
            if (arguments.containsKey("recharge_amount")) {
                minAmount = arguments.getDouble("recharge_amount");
            }

            if (arguments.containsKey("wallet"))
                wallet = (Wallet) arguments.getSerializable("wallet");

            if (arguments.containsKey("additional_recharge")) {
                additionalRecharge = arguments.getInt("additional_recharge", 0);
                if (arguments.containsKey("min_recharge_amount"))
                    minAmount = arguments.getDouble("min_recharge_amount", 0);
            }

            source = arguments.getString("source", "");

            // The minimum is rounded up and the starting amount set to it, e.g. a minimum of
            // 149.20 becomes 150 for both; with no minimum both are 0.
            amount = Math.ceil(minAmount);
            minAmount = amount;

        }

        setupViews();
    }

    private void setupViews() {
        HeaderViews headerViews = new HeaderViews(view.findViewById(PaymentResources.Ids.wallet_recharge_header));

        /*Title*/
        String titleText = ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_wallet_recharge, wallet.getDisplayText());
        headerViews.title.setText(titleText);
        headerViews.subtitle.setVisibility(View.GONE);

        final NitroTextView pageDesc = (NitroTextView) view.findViewById(PaymentResources.Ids.wallet_recharge_page_desc);
        pageDesc.setText(ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_min_recharge_amount,
                PaymentUtils.formatAmount(wallet.getCurrency(), minAmount, wallet.hasSuffix())));

        final ZEditTextFinal walletRechargeAmount = (ZEditTextFinal) view.findViewById(PaymentResources.Ids.wallet_recharge_amount);
        walletRechargeAmount.setText(PaymentUtils.formatTwoDecimals(minAmount));

        // With a method type, the minimum message is forced visible; its text is the same one set
        // just above.
        if (methodType != null && methodType.length() > 0) {
            pageDesc.setVisibility(View.VISIBLE);
            pageDesc.setText(ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_min_recharge_amount,
                    PaymentUtils.formatAmount(wallet.getCurrency(), minAmount, wallet.hasSuffix())));
        }

        walletRechargeAmount.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reparses the field on every edit. Leading zeros are stripped from the field,
                // e.g. "0500" becomes "500" and "0.5" becomes ".5". Blank or unparseable text
                // zeroes the amount and shows the minimum message.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() > 0 && !s.equals(".")) {
                    if (s.toString().startsWith("0"))
                        walletRechargeAmount.setText(s.toString().replaceFirst("^0+", ""));

                    double newAmount;
                    try {
                        newAmount = Double.parseDouble(s.toString().trim());
                    } catch (NumberFormatException e) {
                        CrashReporter.logThrowable(e);
                        setZeroAmount();
                        updatePayButton();
                        return;
                    }

                    // Below the minimum on the method-type path only the message is shown; the
                    // typed amount is still kept, and proceedPayment enforces the minimum.
                    if (methodType != null && methodType.length() > 0 && newAmount < minAmount) {
                        pageDesc.setVisibility(View.VISIBLE);
                        pageDesc.setText(ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_min_recharge_amount,
                                PaymentUtils.formatAmount(wallet.getCurrency(), minAmount, wallet.hasSuffix())));
                    }

                    // Typed values above the wallet's maximum are clamped: with a maximum of
                    // 10000, typing 12000 rewrites the field to "10000", stores 10000 and shows
                    // the maximum message.
                    if (newAmount > wallet.getMaxRechargeAmount()) {
                        newAmount = wallet.getMaxRechargeAmount();
                        walletRechargeAmount.setText(String.valueOf((int) newAmount));
                        pageDesc.setVisibility(View.VISIBLE);
                        pageDesc.setText(ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_max_recharge_amount,
                                PaymentUtils.formatWholeAmount(wallet.getCurrency(), wallet.getMaxRechargeAmount(), wallet.hasSuffix())));
                    }
                    amount = newAmount;
                } else
                    setZeroAmount();
                updatePayButton();

                // Tracks the amount as it stands after this edit, including 0 from the zero path.
                PaymentAnalytics.trackEvent("O2AddMoneyInWalletAmountEntered", String.valueOf(amount), wallet.getType());
            }

            // Fallback for blank or unparseable input: sets amount to 0, which the following
            // updatePayButton call turns into a disabled pay button, and shows the minimum
            // message.
            private void setZeroAmount() {
                amount = 0;
                pageDesc.setVisibility(View.VISIBLE);
                pageDesc.setText(ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_min_recharge_amount,
                        PaymentUtils.formatAmount(wallet.getCurrency(), minAmount, wallet.hasSuffix())));
            }
        });

        // These string resources supply only the button labels; the click handler adds fixed sums
        // chosen by button position.
        final ArrayList<Double> amounts = new ArrayList<Double>();
        amounts.add(Double.valueOf(ResourceHelper.getString(PaymentResources.Strings.payment_recharge_100)));
        amounts.add(Double.valueOf(ResourceHelper.getString(PaymentResources.Strings.payment_recharge_500)));
        amounts.add(Double.valueOf(ResourceHelper.getString(PaymentResources.Strings.payment_recharge_1000)));
        amounts.add(Double.valueOf(ResourceHelper.getString(PaymentResources.Strings.payment_recharge_2000)));

        final LinearLayout rechargeAmountLayout = (LinearLayout) view.findViewById(PaymentResources.Ids.wallet_recharge_add_amount_layout);
        rechargeAmountLayout.removeAllViews();
        // The weight sum equals the button count, and each button has width 0 with weight 1, so
        // the buttons share the row equally.
        rechargeAmountLayout.setWeightSum(amounts.size());

        for (int i = 0; i < amounts.size(); i++) {
            final ZUKButton button = new ZUKButton(activity);
            button.setButtonType(1);
            button.setButtonSize(2);
            button.setGradientColor(0);
            // The tag records the position, which the click handler maps to the sum to add.
            button.setTag(i);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
            layoutParams.weight = 1f;

            int paddingSmall = ResourceHelper.getDimensionOffset(PaymentResources.Dimens.padding_bit_small);
            // Outer edges get no margin and inner edges get paddingSmall, so each gap between
            // neighbours is twice paddingSmall while the first and last buttons sit flush with the
            // row.
            if (i == 0) {
                layoutParams.setMargins(0, 0, paddingSmall, 0);
            } else if (i == amounts.size() - 1) {
                layoutParams.setMargins(paddingSmall, 0, 0, 0);
            } else {
                layoutParams.setMargins(paddingSmall, 0, paddingSmall, 0);
            }

            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(layoutParams);
            button.setButtonPrimaryText("+ " + PaymentUtils.formatWholeAmount(wallet.getCurrency(), amounts.get(i), wallet.hasSuffix()));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions 0 to 3 add 100, 500, 1000 or 2000 to the current amount, so
                    // repeated taps accumulate: from 150, tapping position 0 then position 1 gives
                    // 750.
                    int id = (Integer) button.getTag();
                    if (id == 0) {
                        amount = amount + 100;
                        PaymentAnalytics.trackEvent("O2AddMoneyInWalletAmountTapped", String.valueOf(100), wallet.getType());
                    } else if (id == 1) {
                        amount = amount + 500;
                        PaymentAnalytics.trackEvent("O2AddMoneyInWalletAmountTapped", String.valueOf(500), wallet.getType());
                    } else if (id == 2) {
                        amount = amount + 1000;
                        PaymentAnalytics.trackEvent("O2AddMoneyInWalletAmountTapped", String.valueOf(1000), wallet.getType());
                    } else if (id == 3) {
                        amount = amount + 2000;
                        PaymentAnalytics.trackEvent("O2AddMoneyInWalletAmountTapped", String.valueOf(2000), wallet.getType());
                    }

                    // Above the maximum, the amount is cut to the maximum's whole part and the
                    // maximum message is shown; otherwise the description is hidden only when no
                    // method type is set.
                    if (amount > wallet.getMaxRechargeAmount()) {
                        amount = (int) wallet.getMaxRechargeAmount();

                        pageDesc.setVisibility(View.VISIBLE);
                        pageDesc.setText(ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_max_recharge_amount,
                                PaymentUtils.formatWholeAmount(wallet.getCurrency(), wallet.getMaxRechargeAmount(), wallet.hasSuffix())));
                    } else if (methodType != null && methodType.length() > 0) {

                    } else {
                        pageDesc.setVisibility(View.GONE);
                    }

                    updatePayButton();
                    // The field is rewritten with the whole part of the amount, e.g. 150.5 plus
                    // 100 shows "250".
                    walletRechargeAmount.setText(String.valueOf((int) amount));
                }
            });

            rechargeAmountLayout.addView(button);
        }

        payButton = (ZUKButton) view.findViewById(PaymentResources.Ids.wallet_recharge_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentAnalytics.trackEvent("O2AddMoneyInWalletProceedTapped", String.valueOf(amount), wallet.getType());
                proceedPayment();
            }
        });
        // Sets the initial enabled state from the starting amount, so a zero minimum leaves paying
        // disabled until an amount is entered.
        updatePayButton();

        PaymentAnalytics.trackAddMoneyInWalletLoaded(String.valueOf(amount), source, wallet.getType());
    }

    private void updatePayButton() {
        // Paying is enabled only for a positive amount.
        if (amount <= 0)
            payButton.setEnabled(false);
        else
            payButton.setEnabled(true);
    }

    /**
     * Shown instead of returning a result when the amount is below the minimum.
     */
    private void showMinAmountDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        String message = ResourceHelper.getStringFormatted(
                PaymentResources.Strings.payment_min_recharge_amount,
                PaymentUtils.formatAmount(wallet.getCurrency(), minAmount, wallet.hasSuffix()));

        builder.setContent(message);
        builder.setPositiveText(ResourceHelper.getString(PaymentResources.Strings.ok));
        builder.build();
    }

    private void proceedPayment() {
        // Method-type path: the amount must reach minAmount before it is returned.
        if (methodType != null && methodType.length() > 0) {
            if (amount < minAmount) {
                showMinAmountDialog();
            } else {
                // A copy of the incoming arguments is returned, so the caller gets back every key
                // it passed plus the wallet id and amount, and this fragment's own arguments
                // bundle is not altered.
                Bundle bundle = (Bundle) arguments.clone();
                bundle.putString("payment_method_id", "" + wallet.getWalletId());
                if (additionalRecharge == 0)
                    bundle.putDouble("recharge_amount", amount);
                else
                    bundle.putDouble("additional_recharge_amount", amount);

                Intent resultIntent = new Intent();
                resultIntent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        } else {
            // Otherwise the wallet is topped up directly: the task asks for a checkout for this
            // wallet id, type and amount.
            new AddMoneyTask(activity, wallet.getWalletId(), wallet.getType(), amount) {
                @Override
                protected void onAddMoneyStart() {
                    // The pay button shows loading and ignores taps while the task runs;
                    // completion restores both.
                    payButton.setLoading(true);
                    payButton.setClickable(false);
                }

                @Override
                protected void onAddMoneyComplete(WalletCheckoutResponse checkoutResponse) {
                    // A completion that arrives after detach or destroy is ignored.
                    if (isAdded() && !destroyed) {
                        payButton.setLoading(false);
                        payButton.setClickable(true);
                        ViewUtils.hideKeyboard(activity);

                        if (checkoutResponse != null) {
                            if ("failed".equals(checkoutResponse.getStatus())) {
                                // A failed status that asks for reauthorization shows the server
                                // message (or an empty one), and acknowledging it closes the
                                // screen with result 79.
                                if (checkoutResponse.isReauthorize()) {
                                    showMessage(checkoutResponse.getMessage() != null ? checkoutResponse.getMessage() : "", true);
                                }
                            } else {
                                // The web view is opened only when both the checkout and response
                                // URLs are non-blank; its result arrives in onActivityResult with
                                // request code 910.
                                if (checkoutResponse.getCheckoutUrl() != null && checkoutResponse.getCheckoutUrl().trim().length() > 0 && checkoutResponse.getResponseUrl() != null && checkoutResponse.getResponseUrl().trim().length() > 0) {
                                    try {

                                        Bundle bundle = new Bundle();
                                        bundle.putString("checkout_url", checkoutResponse.getCheckoutUrl());
                                        bundle.putString("response_url", checkoutResponse.getResponseUrl());
                                        String titleValue = ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_wallet_payment,
                                                wallet.getDisplayText());
                                        bundle.putString("title", titleValue);
                                        bundle.putString("amount", String.valueOf(amount));
                                        bundle.putString("source", "add_money_to_wallet");
                                        Intent intent = new Intent(activity, PaymentWebviewActivity.class);
                                        intent.putExtras(bundle);

                                        startActivityForResult(intent, 910);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 910 from the payment web view is handled: 999 closes this screen with
        // result 79, 998 shows the cancelled message, and 997 shows the message extra when it is
        // present and non-empty.
        if (requestCode == 910) {
            if (resultCode == 999) {
                activity.setResult(79);
                activity.finish();
            } else if (resultCode == 998) {
                String message = ResourceHelper.getString(PaymentResources.Strings.payment_transaction_cancelled);
                showMessage(message, false);
            } else if (resultCode == 997) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("message")) {
                    String message = data.getExtras().getString("message");
                    if (!TextUtils.isEmpty(message))
                        showMessage(message, false);
                }
            }
        }
    }

    /**
     * Shows a one-button dialog; with triggerResultAndClose set, pressing OK also sets result 79
     * and finishes the activity.
     */
    protected void showMessage(String message, final boolean triggerResultAndClose) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        String ok = ResourceHelper.getString(PaymentResources.Strings.ok);
        builder.setContent(message).setPositiveText(ok).setCallback(new CustomDialog.ButtonCallback() {
            @Override
            public void onPositive(CustomDialog dialog) {
                dialog.dismiss();
                if (triggerResultAndClose) {
                    activity.setResult(79);
                    activity.finish();
                }
            }

            @Override
            public void onNegative(CustomDialog dialog) {

            }
        }).build();
    }

    @Override
    public boolean onBackPressed() {
        // Records the back tap with the current amount before returning false.
        PaymentAnalytics.trackEvent("O2AddMoneyInWalletBackTapped", String.valueOf(amount), wallet.getType());
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden and the destroyed flag is set before super.onDestroy, so late
        // add-money callbacks are ignored.
        ViewUtils.hideKeyboard(activity);
        destroyed = true;
        super.onDestroy();
    }

}
