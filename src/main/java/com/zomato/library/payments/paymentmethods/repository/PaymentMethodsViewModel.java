/*
 * Loads the user's payment methods from the payments service and turns the stored payload into
 * flat recycler row lists for two screens: a pick-a-method list and a saved-methods list. reload
 * shows progress and calls dispatchEvent, which reads its query values from the extras bundle,
 * sends the request, and on success stores the payload in paymentMethodsResponse, then starts a
 * wallet refresh. The add and remove calls post to the service. On success they send a local
 * PAYMENT_METHOD_CHANGED_BROADCAST and call reload, so the list is fetched again. The row builders
 * share the headerPending flag, which marks the first row after each header, and must run in list
 * order. Most payload readers dereference paymentMethodsResponse directly, so they expect one
 * successful load first.
 */
package com.zomato.library.payments.paymentmethods.repository;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zomato.commons.analytics.RepositoryNotInitializedException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.api.ApiCallback;
import com.zomato.commons.api.ServiceFactory;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.addbank.BasePaymentResponse;
import com.zomato.library.payments.addbank.CardPaymentResponse;
import com.zomato.library.payments.addbank.PaymentMode;
import com.zomato.library.payments.addbank.PaymentResponse;
import com.zomato.library.payments.addbank.VerificationResult;
import com.zomato.library.payments.addbank.WalletPaymentResponse;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.banks.BankOptions;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.common.PaymentHeaders;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.linkpaytm.LinkWalletModel;
import com.zomato.library.payments.paymentmethods.bank.data.BankIndexHolder;
import com.zomato.library.payments.paymentmethods.banks.CardTypeContainer;
import com.zomato.library.payments.paymentmethods.banks.CardValidationRules;
import com.zomato.library.payments.paymentmethods.banks.PaymentCategory;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodsPayload;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodsWrapper;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.UpiOptionWrapper;
import com.zomato.library.payments.paymentmethods.banks.UserUsedPayment;
import com.zomato.library.payments.paymentmethods.recyclerview.items.AddMethodItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.AddUserBankItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMessageItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMethodItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMethodItemBuilder;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.payments.tasks.AddCardTask;
import com.zomato.library.payments.payments.tasks.FetchWalletsTask;
import com.zomato.library.payments.payments.tasks.TokenizeCardTask;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.ui.android.mvvm.b.MvvmPresenter;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;
import com.zomato.ui.android.styling.StyleUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Reports load progress through the inherited callbacks: onShow when a reload starts, onFinish
 * once a payload is stored, and onHide when the request fails or returns no usable body.
 */
public class PaymentMethodsViewModel extends MvvmPresenter<MvvmPresenter.ViewCallbacks> {

    /**
     * Holds the most recent view model made by create. Each create call replaces it, so
     * getInstance hands back whichever screen created one last.
     */
    private static PaymentMethodsViewModel instance;
    /**
     * Chooses which analytics event fires after a successful load: the add-methods event when
     * true, the saved-methods event when false.
     */
    boolean fromAccountsPage;
    private PaymentsService paymentsService;
    /**
     * Stays null until the first successful response and keeps the last good payload after later
     * failures. Only getVault and getCardReverseTransactionMessage check it for null.
     */
    private PaymentMethodsWrapper paymentMethodsResponse;
    /**
     * Final and never reassigned. loadWallets clears and refills it in place, so the list returned
     * by getWallets sees later refreshes.
     */
    private final List<Wallet> wallets = new ArrayList<>();
    /**
     * The wallet fetch most recently started. loadWallets cancels it before starting a new one, so
     * only one fetch is meant to deliver at a time.
     */
    private FetchWalletsTask walletLoadTask;
    /**
     * Set by addHeader and cleared by consumeHeaderFlag, so exactly one row after each header is
     * built with firstInSection true.
     */
    private boolean headerPending = false;
    private String source;
    /**
     * Changes only when the extras contain sub_total_amount. Otherwise it keeps its previous
     * value, which starts at 0, and that value is sent to the API and to analytics.
     */
    double subTotalAmount = 0;
    private String voucherCode;
    private String selectedMethod;
    private int cityId;
    private String paymentInfoData;
    /**
     * Starts true, but dispatchEvent overwrites it with extras.getBoolean, which yields false when
     * is_delivery is absent. After the first load a missing key therefore means takeaway.
     */
    boolean isDelivery = true;

    /**
     * Private so that instances come only from create. The service proxy is built once here and
     * reused by every request below.
     */
    private PaymentMethodsViewModel(String key, PaymentMethodsView callbacks, Bundle extras) {
        super(key, callbacks, extras);

        paymentsService = ServiceFactory.createService(PaymentsService.class);
    }

    /**
     * Constructs the instance, publishes it as the shared one, and then sets the accounts-page
     * flag. A second call discards the first instance for getInstance callers.
     */
    public static PaymentMethodsViewModel create(String key, @NonNull PaymentMethodsView callbacks, Bundle extras, boolean fromAccountsPage) {
        instance = new PaymentMethodsViewModel(key, callbacks, extras);
        instance.setFromAccountsPage(fromAccountsPage);
        return instance;
    }

    /**
     * Throws until create has run at least once. After that it always returns the latest instance,
     * even if that screen has gone.
     */
    public static PaymentMethodsViewModel getInstance() throws RepositoryNotInitializedException {
        if (instance == null) {
            throw new RepositoryNotInitializedException();
        }
        return instance;
    }

    /**
     * Intentionally empty. reload still calls it before dispatchEvent, so anything placed here
     * runs ahead of each fetch.
     */
    @Override
    protected void dispatchAction(String key, Map<String, String> map) {

    }

    /**
     * Runs in two chained background steps: TokenizeCardTask turns the card into a token, then
     * AddCardTask saves that token under the card name and the current vault id. PaymentCallback
     * has no success method. A saved card is reported only through the CARD/ADDED broadcast and
     * the reload that follows it.
     */
    public void addCard(PaymentCard card, PaymentCallback paymentCallback) {
        new TokenizeCardTask(card) {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onToken(String token) {
                // A null or empty token ends the flow here with onError(null), and the add step
                // never starts.
                if (TextUtils.isEmpty(token)) {
                    paymentCallback.onError(null);
                    return;
                }

                // getVault is read at this point, so the vault id comes from the last loaded
                // payload, or "" when no payload has loaded.
                new AddCardTask(token, card.getCardName(), getVault(), "1") {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onResult(CardPaymentResponse cardPaymentResponse) {
                        // A null result returns without calling paymentCallback at all, so the
                        // caller gets neither an error nor a pending result.
                        if (cardPaymentResponse == null) {
                            return;
                        }

                        // Three outcomes. Status "success" broadcasts and reloads. Status
                        // "pending" passes the verification transaction to onPending. Any other
                        // status, null included, reports an error.
                        if ("success".equals(cardPaymentResponse.getStatus())) {
                            sendMethodChangedBroadcast("CARD", "ADDED");
                            reload();
                        } else if ("pending".equals(cardPaymentResponse.getStatus())) {
                            VerificationResult verificationResult = cardPaymentResponse.getTransaction();
                            paymentCallback.onPending(verificationResult);
                        } else {
                            // An empty server message is reported as null, so callers only need to
                            // test for null to choose their own fallback text.
                            if (!TextUtils.isEmpty(cardPaymentResponse.getMessage())) {
                                paymentCallback.onError(cardPaymentResponse.getMessage());
                            } else {
                                paymentCallback.onError(null);
                            }
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            protected void onFailure() {
                // Tokenization failure reports onError(null) before any add request is made.
                paymentCallback.onError(null);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The order is onShow, then the empty dispatchAction, then dispatchEvent, which sends the
     * request. The view therefore shows progress before any network work starts.
     */
    public void reload() {
        callbacks.onShow();
        dispatchAction(key, new HashMap<>(1));
        dispatchEvent(key, new HashMap<>(1));
    }

    @Override
    protected void dispatchEvent(String key, Map<String, String> map) {
        // The extras are read again on every call, so changes to the bundle take effect at the
        // next reload. A res_id of 0 is treated as absent and sent as null.
        int resId = extras.getInt("res_id", 0);
        source = extras.getString("source", "");
        voucherCode = extras.getString("voucher_code", "");
        selectedMethod = extras.getString(SelectSavedPaymentMethodsActivity.TIP_AMOUNT_KEY, "");
        cityId = extras.getInt("city_id", 0);
        paymentInfoData = extras.getString("payment_info_data", "");
        // getBoolean returns false for a missing key, which is what makes a missing is_delivery
        // mean takeaway.
        isDelivery = extras.getBoolean("is_delivery");
        // Guarded so that a bundle without sub_total_amount keeps the earlier amount rather than
        // resetting it to 0.
        if (extras.containsKey("sub_total_amount")) {
            subTotalAmount = extras.getDouble("sub_total_amount");
        }

        // Stays null for any source not listed, including accounts_page and the empty default. A
        // null subtype is passed straight to the request.
        String subType = null;
        switch (source) {
            case "buy_gold_page":
                subType = "RED";
                break;
            case "zomaland_cart":
                subType = "ZOMALAND";
                break;
            case "buy_tips_page":
                subType = "ZTIP";
                break;
            case "buy_events_page":
                subType = "ZEVENTS";
                break;
            case "buy_treats_page":
                subType = "ZA_SUBSCRIPTION";
                break;
            default:
                break;
        }
        // Only two values are ever sent: "delivery" when isDelivery is true, otherwise "takeaway".
        String deliveryType = isDelivery ? "delivery" : "takeaway";

        // Zero ids and empty strings become null, and the accounts_page source becomes the flag 1.
        // For example, source "buy_gold_page" with res_id 0 and no voucher sends resId null, flag
        // null, subtype "RED", voucher null, plus the amount, the headers and the delivery type.
        paymentsService.getPaymentMethods(resId == 0 ? null : resId,
                Objects.equals(source, "accounts_page") ? 1 : null, subType,
                TextUtils.isEmpty(voucherCode) ? null : voucherCode,
                subTotalAmount, TextUtils.isEmpty(selectedMethod) ? null : selectedMethod,
                cityId == 0 ? null : cityId
                , TextUtils.isEmpty(paymentInfoData) ? null : paymentInfoData,
                PaymentHeaders.getHeaders(), deliveryType)
                .enqueue(new ApiCallback<PaymentMethodsWrapper>() {
                    @Override
                    public void handleResponse(Call<PaymentMethodsWrapper> call, Response<PaymentMethodsWrapper> response) {
                        // The response is stored only when response.isSuccessful() holds and response.body() is
                        // non-null. Otherwise onHide is called, and the
                        // previous response stays in place.
                        if (response.isSuccessful() && response.body() != null) {
                            // The payload is stored before onFinish so that the view can call the
                            // list builders from inside onFinish.
                            paymentMethodsResponse = response.body();
                            callbacks.onFinish();

                            // Every successful payload load also starts a wallet refresh, which
                            // can call refreshView again later.
                            loadWallets();
                            // The amount goes to analytics as its double text, so a subtotal of 0
                            // is sent as "0.0".
                            if (fromAccountsPage) {
                                PaymentAnalytics.trackAddPaymentMethodsLoaded(String.valueOf(subTotalAmount), source);
                            } else {
                                PaymentAnalytics.trackSavedPaymentMethodsLoaded(String.valueOf(subTotalAmount), source);
                            }
                        } else {
                            callbacks.onHide();
                        }
                    }

                    @Override
                    public void handleFailure(Call<PaymentMethodsWrapper> call, Throwable t) {
                        // A network failure keeps the previous payload as well and only hides the
                        // progress state.
                        callbacks.onHide();
                    }
                });
    }

    /**
     * When a non-null list arrives, it replaces the wallet contents and the view refreshes. When
     * the task reports onEmpty, the view refreshes without touching the list. onFailure and
     * onStart do nothing.
     */
    void loadWallets() {
        if (walletLoadTask != null) {
            walletLoadTask.cancel(true);
        }
        walletLoadTask = new FetchWalletsTask() {
            @Override
            protected void onWalletsLoaded(ArrayList<Wallet> wallets) {
                // A null wallet list is ignored: the existing wallets stay and no refresh happens.
                // The second check always holds because the field is final and initialised.
                if (wallets != null && PaymentMethodsViewModel.this.wallets != null) {
                    PaymentMethodsViewModel.this.wallets.clear();
                    PaymentMethodsViewModel.this.wallets.addAll(wallets);

                    // Only views that implement PaymentMethodsView can be refreshed. Other
                    // ViewCallbacks implementations get no signal that the wallets arrived.
                    if (callbacks != null && callbacks instanceof PaymentMethodsView) {
                        ((PaymentMethodsView) callbacks).refreshView();
                    }
                }
            }

            @Override
            protected void onEmpty() {
                if (callbacks != null && callbacks instanceof PaymentMethodsView) {
                    ((PaymentMethodsView) callbacks).refreshView();
                }
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFailure() {
            }
        };

        // The count comes from the shared PaymentContext and is passed with an empty string as the
        // second argument.
        walletLoadTask.start(PaymentContext.getInstance().getCount(), "");
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process see it.
     * Receivers read METHOD_TYPE, for example "CARD", and ACTION, for example "REMOVED".
     */
    private void sendMethodChangedBroadcast(String type, String actionType) {
        Intent intent = new Intent("PAYMENT_METHOD_CHANGED_BROADCAST");
        intent.putExtra("METHOD_TYPE", type);
        intent.putExtra("ACTION", actionType);
        LocalBroadcastManager.getInstance(PaymentContext.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * Returns the vault id from the card vault settings. Any null link in that chain raises a
     * NullPointerException, which is logged, and "" is returned. "" is also returned when no
     * payload has loaded.
     */
    public String getVault() {
        if (paymentMethodsResponse != null) {
            try {
                return paymentMethodsResponse.getResponse().getPayload().getCardVaultSettings().getId();
            } catch (NullPointerException e) {
                CrashReporter.logThrowable(e);
                return "";
            }
        }

        return "";
    }

    /**
     * Checks each link of the chain in turn and returns "" when any of them is null, so callers
     * never receive null.
     */
    public String getCardReverseTransactionMessage() {
        if (paymentMethodsResponse == null
                || paymentMethodsResponse.getResponse() == null
                || paymentMethodsResponse.getResponse().getPayload() == null
                || paymentMethodsResponse.getResponse().getPayload().getCardReverseTransactionMessage() == null) {
            return "";
        }

        return paymentMethodsResponse.getResponse().getPayload().getCardReverseTransactionMessage();
    }

    /**
     * A null item fails at once with onFailure(null) and sends no request. Otherwise the UPI id
     * and type go to updateStatus with pref_status "add" and a UPI/ADDED broadcast on success.
     */
    public void addUpi(@Nullable PaymentOptionItem item, ResultCallback resultCallback) {
        if (item == null) {
            resultCallback.onFailure(null);
        } else {
            updateStatus(Long.valueOf(item.getUpiId()), item.getType(),
                    "add", "UPI", "ADDED", resultCallback);
        }
    }

    /**
     * Mirrors addUpi with pref_status "remove" and a UPI/REMOVED broadcast.
     */
    public void removeUpi(PaymentOptionItem item, ResultCallback resultCallback) {
        if (item == null) {
            resultCallback.onFailure(null);
        } else {
            updateStatus(Long.valueOf(item.getUpiId()), item.getType(), "remove",
                    "UPI", "REMOVED", resultCallback);
        }
    }

    /**
     * Any missing or non-success response goes through handleFailure, so the server message is
     * dropped and onFailure gets null. On success the order is callback, broadcast with type
     * "BANK", then reload.
     */
    public void removeBankAccount(@NonNull PaymentMethodItem2 item, @NonNull ResultCallback resultCallback) {
        paymentsService.removeUserBankAccountDetails(item.getBankAccountId())
                .enqueue(new ApiCallback<PaymentResponse.ResponseWrapper>() {
                    @Override
                    public void handleResponse(Call<PaymentResponse.ResponseWrapper> call, Response<PaymentResponse.ResponseWrapper> response) {
                        // The conditions short-circuit left to right, so each requireNonNull runs
                        // only after the earlier checks have shown the body is present.
                        if (response == null
                                || !response.isSuccessful()
                                || response.body() == null
                                || Objects.requireNonNull(response.body()).getResponse() == null
                                || !Objects.requireNonNull(response.body()).getResponse().isSuccess()) {
                            handleFailure(call, new Throwable("Invalid API response"));
                        } else {
                            resultCallback.onSuccess(Objects.requireNonNull(response.body()).getResponse().getMessage());
                            sendMethodChangedBroadcast("BANK", "REMOVED");
                            reload();
                        }
                    }

                    @Override
                    public void handleFailure(Call<PaymentResponse.ResponseWrapper> call, Throwable t) {
                        resultCallback.onFailure(null);
                    }
                });
    }

    /**
     * @param prefStatus - add / remove
     */
    private void updateStatus(@NonNull Long id, @NonNull String type,
                              @NonNull String prefStatus, @NonNull String paymentMethodType, @NonNull String action,
                              @NonNull ResultCallback resultCallback) {
        // Sends one form with three fields. For example, addNetBankingAccount for bank id 12 posts
        // payment_method_id=12, payment_method_type=netbanking and pref_status=add.
        okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
        params.add("payment_method_id", String.valueOf(id));
        params.add("payment_method_type", type);
        params.add("pref_status", prefStatus);

        paymentsService.updateBankStatus(params.build())
                .enqueue(new ApiCallback<BasePaymentResponse.ResponseWrapper>() {
                    @Override
                    public void handleResponse(Call<BasePaymentResponse.ResponseWrapper> call, Response<BasePaymentResponse.ResponseWrapper> response) {
                        // There are three failure levels. An HTTP error or empty body gives
                        // onFailure(null). A missing inner response also gives onFailure(null). A
                        // status other than "success" gives onFailure with the server message. On
                        // success the order is onSuccess, broadcast, then reload.
                        if (response.isSuccessful() && response.body() != null) {
                            BasePaymentResponse addPaymentMethodResponse = response.body().getResponse();

                            if (addPaymentMethodResponse == null) {
                                resultCallback.onFailure(null);
                            } else {
                                if ("success".equals(addPaymentMethodResponse.getStatus())) {
                                    resultCallback.onSuccess(addPaymentMethodResponse.getMessage());
                                    sendMethodChangedBroadcast(paymentMethodType, action);
                                    reload();
                                } else {
                                    resultCallback.onFailure(addPaymentMethodResponse.getMessage());
                                }
                            }
                        } else {
                            resultCallback.onFailure(null);
                        }
                    }

                    @Override
                    public void handleFailure(Call<BasePaymentResponse.ResponseWrapper> call, Throwable t) {
                        resultCallback.onFailure(null);
                    }
                });
    }

    /**
     * Net banking and bank transfer differ only in the payment_method_type string. Both broadcast
     * the type "BANK".
     */
    public void addNetBankingAccount(Bank bank, ResultCallback resultCallback) {
        updateStatus(Long.valueOf(bank.getBankId()), "netbanking", "add", "BANK",
                "ADDED", resultCallback);
    }

    public void addBankTransferAccount(Bank bank, ResultCallback resultCallback) {
        updateStatus(Long.valueOf(bank.getBankId()), "bank_transfer", "add",
                "BANK", "ADDED", resultCallback);
    }

    /**
     * Takes a plain int id and widens it to Long for the form, then follows the same remove path
     * as the other updateStatus callers.
     */
    public void removeNetBankingAccount(int bankId, ResultCallback resultCallback) {
        updateStatus(Long.valueOf(bankId), "netbanking", "remove", "BANK",
                "REMOVED", resultCallback);
    }

    public void removeBankTransferAccount(int bankId, ResultCallback resultCallback) {
        updateStatus(Long.valueOf(bankId), "bank_transfer", "remove",
                "BANK", "REMOVED", resultCallback);
    }

    /**
     * Sends the wallet_id form field along with the PaymentContext tag. Unlike updateStatus,
     * success broadcasts WALLET/REMOVED before calling onSuccess, and then reloads.
     */
    public void removeWallet(int walletId, ResultCallback resultCallback) {
        okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
        params.add("wallet_id", String.valueOf(walletId));

        paymentsService.removeWallet(PaymentContext.getInstance().getTag(), params.build())
                .enqueue(new ApiCallback<WalletPaymentResponse.ResponseWrapper>() {
                    @Override
                    public void handleResponse(Call<WalletPaymentResponse.ResponseWrapper> call, Response<WalletPaymentResponse.ResponseWrapper> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            WalletPaymentResponse addWalletResponse = response.body().getResponse();

                            if (addWalletResponse == null) {
                                resultCallback.onFailure(null);
                            } else {
                                if ("success".equals(addWalletResponse.getStatus())) {
                                    sendMethodChangedBroadcast("WALLET", "REMOVED");
                                    resultCallback.onSuccess(addWalletResponse.getMessage());
                                    reload();
                                } else {
                                    resultCallback.onFailure(addWalletResponse.getMessage());
                                }
                            }
                        } else {
                            resultCallback.onFailure(null);
                        }
                    }

                    @Override
                    public void handleFailure(Call<WalletPaymentResponse.ResponseWrapper> call, Throwable t) {
                        resultCallback.onFailure(null);
                    }
                });
    }

    /**
     * Same outcome handling as removeWallet, sending card_id and broadcasting CARD/REMOVED before
     * onSuccess and reload.
     */
    public void removeCard(int cardId, ResultCallback resultCallback) {
        okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
        params.add("card_id", String.valueOf(cardId));

        paymentsService.removeCard(PaymentContext.getInstance().getTag(), params.build())
                .enqueue(new ApiCallback<BasePaymentResponse.ResponseWrapper>() {
                    @Override
                    public void handleResponse(Call<BasePaymentResponse.ResponseWrapper> call, Response<BasePaymentResponse.ResponseWrapper> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            BasePaymentResponse addCardResponse = response.body().getResponse();

                            if (addCardResponse == null) {
                                resultCallback.onFailure(null);
                            } else {
                                if ("success".equals(addCardResponse.getStatus())) {
                                    sendMethodChangedBroadcast("CARD", "REMOVED");
                                    resultCallback.onSuccess(addCardResponse.getMessage());
                                    reload();
                                } else {
                                    resultCallback.onFailure(addCardResponse.getMessage());
                                }
                            }
                        } else {
                            resultCallback.onFailure(null);
                        }
                    }

                    @Override
                    public void handleFailure(Call<BasePaymentResponse.ResponseWrapper> call, Throwable t) {
                        resultCallback.onFailure(null);
                    }
                });
    }

    /**
     * The ISD code, country id, phone and email come from the loaded payload. The wallet name, id
     * and subtype come from the given subtype, with walletId taken from its type and walletSubtype
     * from its payment category. The payload must already be loaded.
     */
    public LinkWalletModel buildLinkPaytmParams(PaymentSubtype upm) {
        LinkWalletModel linkWalletModel = new LinkWalletModel();
        linkWalletModel.isdCode = paymentMethodsResponse.getResponse().getPayload().getCountryIsdCode();
        linkWalletModel.countryId = paymentMethodsResponse.getResponse().getPayload().getCountryId();
        linkWalletModel.mobile = paymentMethodsResponse.getResponse().getPayload().getPhoneNumber();
        linkWalletModel.email = paymentMethodsResponse.getResponse().getPayload().getEmail();

        linkWalletModel.walletName = upm.getDisplayText();
        linkWalletModel.walletId = upm.getType();
        linkWalletModel.walletSubtype = upm.getPaymentCategory();

        return linkWalletModel;
    }

    /**
     * Returns the payload's bank list as held in the payload, so changes made by the caller affect
     * the stored response.
     */
    public List<Bank> getBanks() {
        return paymentMethodsResponse.getResponse().getPayload().getBanks();
    }

    /**
     * Returns null when the payload has no bank transfer options, and a possibly empty list when
     * it has some. Options without a bank are skipped, so three options with one missing bank give
     * two banks.
     */
    @Nullable
    public List<Bank> getAvailableBanks() {
        List<Bank> list = new ArrayList<>();
        List<BankOptions> bankOptions = paymentMethodsResponse.getResponse().getPayload().getBankTransferOptions();
        if (bankOptions == null) {
            return null;
        }

        for (BankOptions option : bankOptions) {
            if (option.getBankTransferOption() != null) {
                list.add(option.getBankTransferOption());
            }
        }

        return list;
    }

    /**
     * The optional "Pay …" header always ends up at index 0. After it, each category contributes
     * its own header followed by its rows, with showRemove false throughout.
     */
    public List<CustomRecyclerViewData> buildPaymentItems() {
        ArrayList<CustomRecyclerViewData> items = new ArrayList<>(5);

        String subTotalLabel = getSubTotalLabel();
        if (!TextUtils.isEmpty(subTotalLabel)) {
            addPageHeader(items, subTotalLabel);
        }

        addWalletItems(items, paymentMethodsResponse.getResponse().getPayload().getPaymentCategories());

        return items;
    }

    /**
     * Builds the label from the sub_total extra, so "250" gives "Pay 250". A missing or empty
     * value returns null, which both builders test with TextUtils.isEmpty before adding a page
     * header.
     */
    @NonNull
    public String getSubTotalLabel() {
        if (extras.containsKey("sub_total") && !TextUtils.isEmpty(extras.getString("sub_total"))) {
            return "Pay " + extras.getString("sub_total");
        } else {
            return null;
        }
    }

    /**
     * A null category list leaves only the page header. UPI categories list the payload-wide UPI
     * options rather than the category's own subtypes, and every other category goes through
     * addMethodItems.
     */
    private void addWalletItems(ArrayList<CustomRecyclerViewData> items, List<PaymentCategory> response2) {
        if (response2 == null) {
            return;
        }

        for (PaymentCategory item : response2) {
            addHeader(items, item.getTitle(), item.getSubtitle());
            // Runs before any row is built, so the saved bank, card and UPI objects already carry
            // popup data when rows wrap them.
            assignPaymentNames(item.getSubtypes(), item.getUserUsedPayments());
            if (item.getPaymentType() == PaymentMode.UPI) {
                addUpiItems(items, item.getSubtypes(),
                        paymentMethodsResponse.getResponse().getPayload().getUpiOptions());
            } else {
                addMethodItems(items, item, false);
            }
        }
    }

    /**
     * Fills in popup data only where a saved bank, card or UPI option has none, taking it from
     * subtypes typed "bank", "card" or "upi". Subtypes are scanned in order, so the first matching
     * subtype that has popup data wins.
     */
    private void assignPaymentNames(List<PaymentSubtype> subtypes, List<UserUsedPayment> userUsedPayments) {
        if (subtypes == null || userUsedPayments == null) {
            return;
        }

        for (PaymentSubtype subtype : subtypes) {
            for (UserUsedPayment payment : userUsedPayments) {
                if (payment.getBank() != null) {
                    Bank bank = payment.getBank();
                    if (bank.getPopupData() == null
                            && "bank".equals(subtype.getType())) {
                        bank.setPopupData(subtype.getPopupData());
                    }
                }

                if (payment.getCard() != null) {
                    PaymentCard card = payment.getCard();
                    if (card.getPopupData() == null
                            && "card".equals(subtype.getType())) {
                        card.setPopupData(subtype.getPopupData());
                    }
                }

                if (payment.getUpiOption() != null) {
                    PaymentOptionItem upi = payment.getUpiOption();
                    if (upi.getPopupData() == null
                            && "upi".equals(subtype.getType())) {
                        upi.setPopupData(subtype.getPopupData());
                    }
                }
            }
        }
    }

    /**
     * Returns without adding rows when there are no UPI options. Every option takes its type and
     * payment mode from the first subtype. When that subtype or its type is missing, the type is
     * "" and the mode null; the null mode is never read because showRemove is false here.
     */
    private void addUpiItems(ArrayList<CustomRecyclerViewData> items, List<PaymentSubtype> subtypes,
                             @Nullable List<UpiOptionWrapper> upiOptions) {

        if (ListUtils.isNullOrEmpty(upiOptions)) {
            return;
        }

        String type = "";
        PaymentMode paymentType = null;
        if (!ListUtils.isNullOrEmpty(subtypes) && subtypes.get(0) != null && subtypes.get(0).getType() != null) {
            type = subtypes.get(0).getType();
            paymentType = subtypes.get(0).getPaymentType();
        }

        for (UpiOptionWrapper holder : upiOptions) {
            if (holder.getPaymentOption() != null) {
                PaymentOptionItem item = holder.getPaymentOption();
                // Overwrites the type on the option object held inside the stored payload, so the
                // change persists across later builds.
                item.setType(type);
                addUpiItem(items, item, paymentType, false);
            }
        }
    }

    /**
     * Subtypes with a linked wallet always produce a wallet row. Other subtypes are all added when
     * showRemove is false. When it is true, only those PaymentUtils.isOfflineMethod accepts are
     * added, which is how the saved list leaves out online methods.
     */
    private void addMethodItems(ArrayList<CustomRecyclerViewData> items, PaymentCategory item, boolean showRemove) {
        if (item.getSubtypes() == null) {
            return;
        }

        for (PaymentSubtype paymentSubtype : item.getSubtypes()) {
            if (paymentSubtype.getLinkedWallet() != null) {
                addWalletMethodItem(items, paymentSubtype, showRemove);
            } else {
                if (!showRemove) {
                    addPaymentMethodItem(items, paymentSubtype);
                }

                if (showRemove
                        && PaymentUtils.isOfflineMethod(paymentSubtype.getType())) {
                    addPaymentMethodItem(items, paymentSubtype);
                }
            }
        }
    }

    /**
     * Builds a generic method row of type 999. Empty colour strings fall back to z_text_color,
     * otherwise they are parsed with StyleUtils. The row is the default when
     * PaymentUtils.isActiveMethod says so.
     */
    private void addPaymentMethodItem(ArrayList<CustomRecyclerViewData> items, PaymentSubtype upm) {

        PaymentMethodItem textData = new PaymentMethodItemBuilder()
                .setImageUrl(upm.getImageUrl())
                .setTitle(upm.getDisplayText())
                .setSubtitle(upm.getSubtitle())
                .setDescription(upm.getDescription())
                .setFirstInSection(consumeHeaderFlag())
                .setColor(TextUtils.isEmpty(upm.getSubtitleColor()) ?
                        ResourceHelper.getColor(PaymentResources.Colors.z_text_color) : StyleUtils.parseColor(upm.getSubtitleColor()))
                .setDescriptionColor(TextUtils.isEmpty(upm.getDescriptionColor()) ?
                        ResourceHelper.getColor(PaymentResources.Colors.z_text_color) : StyleUtils.parseColor(upm.getDescriptionColor()))
                .setEnabled(true)
                .setSubtype(upm)
                .setDefault(PaymentUtils.isActiveMethod(upm))
                .setType(999)
                .build();
        items.add(textData);
    }

    /**
     * Copies the subtype's text and colours into the linked wallet object: type from the recharge
     * flag as text, info from the description, note from the description colour, label from the
     * subtitle, hint from the subtitle colour. applyWalletDetails later reads them back from this
     * wallet.
     */
    private void addWalletMethodItem(ArrayList<CustomRecyclerViewData> items, PaymentSubtype upm, boolean showRemove) {
        Wallet wallet = upm.getLinkedWallet();
        String subtype = upm.getPaymentCategory();
        wallet.setType(String.valueOf(upm.getRechargeAvailable()));
        wallet.setInfo(upm.getDescription());
        wallet.setNote(upm.getDescriptionColor());
        wallet.setLabel(upm.getSubtitle());
        wallet.setHint(upm.getSubtitleColor());

        // Keeps any popup data the wallet already has and copies the subtype's only when the
        // wallet has none.
        if (wallet.getPopupData() == null) {
            wallet.setPopupData(upm.getPopupData());
        }


        // A postpaid wallet shows only the display text. Other wallets append the balance, so
        // "Wallet" with balance "100" becomes "Wallet (100)". The credits category gets row type 4
        // and no saved badge; other wallets get type 3.
        PaymentMethodItem paymentMethodItem = new PaymentMethodItemBuilder()
                .setImageUrl(upm.getImageUrl())
                .setTitle(wallet.getWalletType().equals("postpaid_wallet") ? upm.getDisplayText() : String.format("%s (%s)", upm.getDisplayText(), wallet.getBalanceDisplay()))
                .setSubtitle(upm.getSubtitle())
                .setDescription(upm.getDescription())
                .setFirstInSection(consumeHeaderFlag())
                .setColor(TextUtils.isEmpty(upm.getSubtitleColor()) ?
                        ResourceHelper.getColor(PaymentResources.Colors.z_text_color) : StyleUtils.parseColor(upm.getSubtitleColor()))
                .setDescriptionColor(TextUtils.isEmpty(upm.getDescriptionColor()) ?
                        ResourceHelper.getColor(PaymentResources.Colors.z_text_color) : StyleUtils.parseColor(upm.getDescriptionColor()))
                .setEnabled(true)
                .setRightIcon(getTrailingIcon(showRemove, subtype))
                .setBadge(showRemove || subtype.equals("zomato_credits")
                        ? null : ResourceHelper.getString(PaymentResources.Strings.payment_saved))
                .setWallet(wallet)
                .setType(subtype.equals("zomato_credits") ? 4 : 3)
                .setShowBalance(!wallet.getWalletType().equals("postpaid_wallet"))
                .setDefault(PaymentUtils.isActiveMethod(upm))
                .setActionColor(ResourceHelper.getColor(PaymentResources.Colors.color_red))
                .build();
        items.add(paymentMethodItem);
    }

    /**
     * Three dots appear only on the accounts page, for a removable wallet that is not the credits
     * category. Every other combination shows the proceed icon.
     */
    @NonNull
    private String getTrailingIcon(boolean showRemove, String subtype) {
        return isNotAccountsPage() ?
                ResourceHelper.getString(PaymentResources.Strings.iconfont_proceed) : (showRemove ?
                subtype.equals("zomato_credits") ?
                        ResourceHelper.getString(PaymentResources.Strings.iconfont_proceed) : ResourceHelper.getString(PaymentResources.Strings.iconfont_three_dots_vertical)
                : ResourceHelper.getString(PaymentResources.Strings.iconfont_proceed));
    }

    /**
     * Follows the same rule as getTrailingIcon but compares payment modes by value. The mode is
     * dereferenced only on the accounts page with showRemove true.
     */
    @NonNull
    private String getTrailingIconForType(boolean showRemove, PaymentMode subtype) {
        return isNotAccountsPage() ? ResourceHelper.getString(PaymentResources.Strings.iconfont_proceed) :
                showRemove ? ResourceHelper.getString(subtype.getValue().equals(PaymentMode.ZOMATO_WALLET.getValue())
                        ? PaymentResources.Strings.iconfont_proceed : PaymentResources.Strings.iconfont_three_dots_vertical)
                        : ResourceHelper.getString(PaymentResources.Strings.iconfont_proceed);
    }

    /**
     * Returns true once per header and false afterwards, so row builders must be called in the
     * order the rows appear.
     */
    private boolean consumeHeaderFlag() {
        if (headerPending) {
            headerPending = false;
            return true;
        }

        return false;
    }

    /**
     * Adds a view-type-2 header row and arms headerPending, so the next row built is marked first
     * in its section.
     */
    private void addHeader(ArrayList<CustomRecyclerViewData> items, String label, String subtitle) {
        HeaderRvData data = new HeaderRvData(label, subtitle);
        data.setTextSizeType(2);
        // The adapter draws headers for view type 2.
        data.setViewType(2);

        items.add(data);
        headerPending = true;
    }

    /**
     * Always inserts at the top. Both builders call it while the list is still empty.
     */
    private void addPageHeader(ArrayList<CustomRecyclerViewData> items, String label) {
        items.add(0, new PaymentPageHeaderItem(label));
    }

    /**
     * Rows come in this order: the optional page header, one saved-methods header, each category's
     * saved banks, cards and UPI followed by its wallet and offline rows, the bank account row,
     * then either an add-method row or a message, and finally an add-bank row when the payload
     * asks for it.
     */
    @NonNull
    public List<CustomRecyclerViewData> buildSavedMethodsList() {
        ArrayList<CustomRecyclerViewData> items = new ArrayList<>(5);

        String subTotalLabel = getSubTotalLabel();
        if (!TextUtils.isEmpty(subTotalLabel)) {
            addPageHeader(items, subTotalLabel);
        }
        addHeader(items, ResourceHelper.getString(PaymentResources.Strings.payments_saved_payment_methods), "");

        addWalletSection(items, paymentMethodsResponse.getResponse().getPayload().getPaymentCategories());
        addWalletBalanceItem(items);
        List<PaymentCategory> paymentCategories = paymentMethodsResponse.getResponse().getPayload().getPaymentCategories();
        // A list holding only a CASH category fails hasPaymentMethods, so the message names that
        // category's title instead of offering an add row. A null or empty list adds neither row.
        if (hasPaymentMethods(paymentCategories)) {
            addAddMethodItem(items);
        } else if (!ListUtils.isNullOrEmpty(paymentCategories)) {
            addMessageItem(items, ResourceHelper.getStringFormatted(PaymentResources.Strings.only_payment_message, paymentCategories.get(0).getTitle()));
        }

        // True only when bank account details exist and their add flag is set. It controls the
        // AddUserBankItem row, not the balance row.
        if (shouldShowWalletBalance()) {
            addAddBankItem(items);
        }

        return items;
    }

    /**
     * Adds a row of type 6 for the user's bank account when account details exist. It is the
     * default row when the account status is 1. The icon is proceed for an empty source,
     * buy_treats_page or buy_gold_page, and three dots for any other source.
     */
    private void addWalletBalanceItem(ArrayList<CustomRecyclerViewData> items) {
        if (!hasWalletBalance()) {
            return;
        }

        PaymentMethodItem2 bankWallet = Objects.requireNonNull(paymentMethodsResponse.getResponse().getPayload().getBankAccountDetails()).getAccountDetails();
        Objects.requireNonNull(bankWallet);
        PaymentMethodItem data = new PaymentMethodItemBuilder()
                .setTitle(bankWallet.getAccountName())
                .setDescription(bankWallet.getAccountNo())
                .setImageUrl(bankWallet.getImgUrl())
                .setDefault(bankWallet.getStatus() == 1)
                .setFirstInSection(consumeHeaderFlag())
                .setEnabled(true)
                .setRightIcon(ResourceHelper.getString(source.equals("") || source.equals("buy_treats_page") || source.equals("buy_gold_page")
                        ? PaymentResources.Strings.iconfont_proceed : PaymentResources.Strings.iconfont_three_dots_vertical))
                .setMethodItem(bankWallet)
                .setType(6)
                .build();
        items.add(data);
    }

    private void addAddBankItem(@NonNull ArrayList<CustomRecyclerViewData> items) {
        items.add(new AddUserBankItem());
    }

    /**
     * Reads the payload directly, so it needs a loaded response like the builder that calls it.
     */
    private boolean shouldShowWalletBalance() {
        return paymentMethodsResponse.getResponse().getPayload().getBankAccountDetails() != null
                && paymentMethodsResponse.getResponse().getPayload().getBankAccountDetails().isAddBankAccountDetailsFlag();
    }

    /**
     * True when the payload has bank account details that include an account. addWalletBalanceItem
     * adds its row only then.
     */
    private boolean hasWalletBalance() {
        PaymentMethodsPayload payload = paymentMethodsResponse.getResponse().getPayload();
        return payload.getBankAccountDetails() != null
                && payload.getBankAccountDetails().getAccountDetails() != null;
    }

    /**
     * False for a null or empty list and for a list holding only a CASH category, true otherwise.
     * For example, CASH plus CARD gives true. The size check after the first test can never be
     * reached as true.
     */
    private boolean hasPaymentMethods(@Nullable List<PaymentCategory> paymentCategories) {
        if (ListUtils.isNullOrEmpty(paymentCategories)) {
            return false;
        }

        if (paymentCategories.size() == 1 && paymentCategories.get(0).getPaymentType() == PaymentMode.CASH) {
            return false;
        }

        if (paymentCategories.size() < 1) {
            return false;
        }

        return true;
    }

    private void addAddMethodItem(ArrayList<CustomRecyclerViewData> items) {
        items.add(new AddMethodItem());
    }

    private void addMessageItem(ArrayList<CustomRecyclerViewData> items, String message) {
        items.add(new PaymentMessageItem(message));
    }

    /**
     * Adds no header per category, so all saved rows sit under the one header from
     * buildSavedMethodsList and only the first of them is marked first in its section.
     */
    private void addWalletSection(ArrayList<CustomRecyclerViewData> items, List<PaymentCategory> response2) {
        if (response2 == null) {
            return;
        }

        for (PaymentCategory item : response2) {
            assignPaymentNames(item.getSubtypes(), item.getUserUsedPayments());
            addBankAndCardItems(items, item);
            addMethodItems(items, item, true);
        }
    }

    /**
     * One saved payment can produce up to three rows: bank, card and UPI. The UPI row is added
     * only when the category has subtypes, takes its type and mode from the first subtype, and is
     * built with showRemove true.
     */
    private void addBankAndCardItems(ArrayList<CustomRecyclerViewData> items, PaymentCategory item) {
        if (!ListUtils.isNullOrEmpty(item.getUserUsedPayments())) {
            for (UserUsedPayment userPaymentMethod : item.getUserUsedPayments()) {
                Bank bank = userPaymentMethod.getBank();
                if (bank != null) {
                    addBankItem(items, bank);
                }

                PaymentCard card = userPaymentMethod.getCard();
                if (card != null) {
                    addCardItem(items, card);
                }

                PaymentOptionItem upi = userPaymentMethod.getUpiOption();
                if (upi != null && !ListUtils.isNullOrEmpty(item.getSubtypes())) {
                    PaymentSubtype subtype = item.getSubtypes().get(0);
                    if (subtype != null) {
                        upi.setType(subtype.getType());
                        addUpiItem(items, upi, subtype.getPaymentType(), true);
                    }
                }
            }
        }
    }

    /**
     * The fields shift by one place: the option's subtitle becomes the row title, its description
     * the row subtitle, and its popup footer the row description. The row type is 5.
     */
    private void addUpiItem(ArrayList<CustomRecyclerViewData> items, PaymentOptionItem option, PaymentMode paymentType, boolean showRemove) {
        PaymentMethodItem data = new PaymentMethodItemBuilder()
                .setImageUrl(option.getImageUrl())
                .setTitle(option.getSubtitle())
                .setSubtitle(option.getDescription())
                .setDescription(option.getPopupFooter())
                .setColor(TextUtils.isEmpty(option.getSubtitleColor()) ? ResourceHelper.getColor(PaymentResources.Colors.z_text_color)
                        : StyleUtils.parseColor(option.getSubtitleColor()))
                .setDescriptionColor(TextUtils.isEmpty(option.getDescriptionColor()) ? ResourceHelper.getColor(PaymentResources.Colors.z_text_color)
                        : StyleUtils.parseColor(option.getDescriptionColor()))
                .setFirstInSection(consumeHeaderFlag())
                .setPaymentOptionItem(option)
                .setDefault(PaymentUtils.isActiveMethod(option))
                .setType(5)
                .setRightIcon(getTrailingIconForType(showRemove, paymentType))
                .setEnabled(true)
                .build();
        items.add(data);
    }

    /**
     * A card row of type 2. It shows three dots on the accounts page and the proceed icon
     * elsewhere, and uses the red action colour.
     */
    private void addCardItem(ArrayList<CustomRecyclerViewData> items, PaymentCard card) {
        PaymentMethodItem data = new PaymentMethodItemBuilder()
                .setImageUrl(card.getImageUrl())
                .setTitle(card.getCardName())
                .setSubtitle(card.getSubtitle())
                .setDescription(card.getDescription())
                .setColor(TextUtils.isEmpty(card.getSubtitleColor()) ? ResourceHelper.getColor(PaymentResources.Colors.z_text_color)
                        : StyleUtils.parseColor(card.getSubtitleColor()))
                .setDescriptionColor(TextUtils.isEmpty(card.getDescriptionColor()) ? ResourceHelper.getColor(PaymentResources.Colors.z_text_color)
                        : StyleUtils.parseColor(card.getDescriptionColor()))
                .setFirstInSection(consumeHeaderFlag())
                .setEnabled(true)
                .setRightIcon(ResourceHelper.getString(isNotAccountsPage() ?
                        PaymentResources.Strings.iconfont_proceed : PaymentResources.Strings.iconfont_three_dots_vertical))
                .setCard(card)
                .setType(2)
                .setDefault(PaymentUtils.isActiveMethod(card))
                .setActionColor(ResourceHelper.getColor(PaymentResources.Colors.color_red))
                .build();
        items.add(data);
    }

    private void addBankItem(ArrayList<CustomRecyclerViewData> items, Bank bank) {
        PaymentMethodItem data = new PaymentMethodItemBuilder()
                .setImageUrl(TextUtils.isEmpty(bank.getImgUrl()) ? "drawable://" + PaymentResources.Drawables.netbanking
                        : bank.getImgUrl())
                .setTitle(bank.getBankName())
                .setSubtitle(bank.getSubtitle())
                .setDescription(bank.getDescription())
                .setColor(TextUtils.isEmpty(bank.getSubtitleColor()) ? ResourceHelper.getColor(PaymentResources.Colors.z_text_color)
                        : StyleUtils.parseColor(bank.getSubtitleColor()))
                .setDescriptionColor(TextUtils.isEmpty(bank.getDescriptionColor()) ? ResourceHelper.getColor(PaymentResources.Colors.z_text_color)
                        : StyleUtils.parseColor(bank.getDescriptionColor()))
                .setEnabled(true)
                .setFirstInSection(consumeHeaderFlag())
                .setRightIcon(ResourceHelper.getString(isNotAccountsPage() ?
                        PaymentResources.Strings.iconfont_proceed : PaymentResources.Strings.iconfont_three_dots_vertical))
                .setBank(bank)
                .setDefault(PaymentUtils.isActiveMethod(bank))
                .setType(1)
                .setActionColor(ResourceHelper.getColor(PaymentResources.Colors.color_red))
                .build();
        items.add(data);
    }

    /**
     * A source that is still null counts as not the accounts page, because the equals call is made
     * on the literal.
     */
    private boolean isNotAccountsPage() {
        return !"accounts_page".equals(source);
    }

    /**
     * Collects the card type data from each entry of the payload's valid card types, keeping their
     * order. The list is sized to match, and null rule entries are added as they are.
     */
    public List<CardValidationRules> getSavedMethods() {
        List<CardTypeContainer> validCardTypesContainers = paymentMethodsResponse.getResponse().getPayload().getValidCardTypesData();
        List<CardValidationRules> rules = new ArrayList<>(validCardTypesContainers.size());

        for (CardTypeContainer validCardTypesContainer : validCardTypesContainers) {
            rules.add(validCardTypesContainer.getCardTypeData());
        }

        return rules;
    }

    /**
     * True only when the payload value equals 1. Values such as 0 or 2 both give false.
     */
    public boolean isPrimaryFlagSet() {
        return paymentMethodsResponse.getResponse().getPayload().getSendVerificationValue() == 1;
    }

    /**
     * Uses the same equals-1 test on the payload's retain-card value.
     */
    public boolean isSecondaryFlagSet() {
        return paymentMethodsResponse.getResponse().getPayload().getShowRetainCard() == 1;
    }

    /**
     * Returns the payload's card info text as is, and may be null when the payload has none.
     */
    public String getFooterText() {
        return paymentMethodsResponse.getResponse().getPayload().getCardInfoPaymentsPage();
    }

    /**
     * Changes the given rows in place and returns the same list. Each wallet row of type 3 or 4
     * whose wallet id matches a freshly loaded wallet gets that wallet, with the position and
     * display fields carried over from the old one. A row with no match keeps its old wallet.
     */
    public List<CustomRecyclerViewData> applyWalletDetails(List<CustomRecyclerViewData> datum) {
        for (CustomRecyclerViewData data : datum) {
            if (data instanceof PaymentMethodItem) {
                PaymentMethodItem methodItem = ((PaymentMethodItem) data);
                if (methodItem != null) {
                    if (methodItem.getWallet() != null) {
                        if (methodItem.getType() == 3
                                || methodItem.getType() == 4) {
                            Wallet savedWallet = methodItem.getWallet();
                            Wallet latestWallet;
                            for (Wallet wallet : getWallets()) {
                                if (wallet.getWalletId() == savedWallet.getWalletId()) {
                                    latestWallet = wallet;
                                    methodItem.setWallet(latestWallet);

                                    latestWallet.setPosition(savedWallet.getPosition());
                                    // Sets the row subtitle from the fresh wallet, following the
                                    // same postpaid rule as the wallet title: display text alone,
                                    // otherwise the text followed by the balance in brackets.
                                    methodItem.setSubtitle(latestWallet.getWalletType().equals("postpaid_wallet") ? latestWallet.getDisplayText() : String.format("%s (%s)", latestWallet.getDisplayText(), latestWallet.getBalanceDisplay()));

                                    latestWallet.setInfo(savedWallet.getInfo());
                                    latestWallet.setNote(savedWallet.getNote());
                                    latestWallet.setLabel(savedWallet.getLabel());
                                    latestWallet.setHint(savedWallet.getHint());
                                    latestWallet.setPopupData(savedWallet.getPopupData());
                                    break;
                                }
                            }
                        }
                    }

                    // Runs for every PaymentMethodItem, wallet or not, so after this call no row
                    // is marked as default.
                    methodItem.setDefault(false);
                }

            }
        }

        return datum;
    }

    public List<Wallet> getWallets() {
        return wallets;
    }

    /**
     * Used only by addCard. There is no success method, so success is seen through the broadcast
     * and the reload.
     */
    public interface PaymentCallback {
        void onPending(VerificationResult transaction);

        void onError(String message);
    }

    /**
     * Builds a new holder on each call from the current cityId, which is 0 when the extras had no
     * city_id.
     */
    @NonNull
    public BankIndexHolder getBankAdapter() {
        return new BankIndexHolder(cityId);
    }

    /**
     * The message passed to onFailure is null whenever the server gave none, or when the request
     * failed or returned no usable body.
     */
    public interface ResultCallback {
        void onSuccess(String message);

        void onFailure(String message);
    }

    /**
     * Called by create right after construction. It only changes which analytics event the next
     * successful load sends.
     */
    public void setFromAccountsPage(boolean fromAccountsPage) {
        this.fromAccountsPage = fromAccountsPage;
    }

    /**
     * refreshView is called after wallets load and when the wallet fetch reports onEmpty.
     */
    public interface PaymentMethodsView extends MvvmPresenter.ViewCallbacks {

        void refreshView();
    }
}
