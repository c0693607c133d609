/*
 * Drives a saved-payment-methods screen from three parts: a PaymentMethodAdapter, a
 * PaymentMethodsViewModel created with false, and a Navigator that opens activities for a result
 * and shows messages. Popup menus for cards, saved banks, bank transfers, wallets, UPI options and
 * bank accounts either navigate or call a repository add or remove with a callback. The card,
 * saved-bank, bank-transfer and wallet menus first record the chosen item and a source label.
 * Returned messages reach the user through the Navigator, with failures going through showError,
 * which also clears busy and refreshing. resumePendingAction and removeSelectedPaymentMethod
 * replay the stored choice, so they act on whatever a menu method last recorded.
 */
package com.zomato.library.payments.paymentmethods.presenters;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.BR;
import com.zomato.library.payments.R;
import com.zomato.library.payments.addbank.VerificationResult;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.paymentmethods.bank.data.BankIndexHolder;
import com.zomato.library.payments.paymentmethods.cards.RenameCardActivity;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodAdapter;
import com.zomato.library.payments.paymentmethods.repository.PaymentMethodsViewModel;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.webview.PaymentWebviewActivity;

public class PaymentOptionsPresenter extends BaseObservable {
    View anchorView;
    String title;
    boolean enabled;
    String subtitle;
    boolean selected;
    boolean expanded;
    PaymentMethodsViewModel repository;
    /**
     * selectedCard, selectedBankId and selectedWallet hold the item from the latest matching menu
     * call. The menu click handlers and the replay methods read them later.
     */
    PaymentCard selectedCard;
    int selectedBankId;
    Wallet selectedWallet;
    /**
     * Label of the menu last opened: saved_card, saved_bank, bank_transfer or linked_wallet. The
     * UPI and bank-account menus leave it unchanged.
     */
    @Deprecated
    String lastSource;
    PaymentOptionsPresenter.Navigator navigator;
    boolean busy;
    boolean refreshing;
    /**
     * Each presenter owns its adapter, so setAdapter on one instance leaves the others' untouched.
     */
    PaymentMethodAdapter adapter;
    private final PaymentMethodsViewModel.PaymentMethodsView callback;

    public PaymentOptionsPresenter(PaymentMethodAdapter.PaymentMethodListener listener,
                                   PaymentOptionsPresenter.Navigator navigator,
                                   final Bundle arguments) {
        // Going through setAdapter rather than a plain assignment raises BR.adapter for bound
        // views.
        setAdapter(new PaymentMethodAdapter(listener));
        // onFinish replaces the adapter items with the saved methods list and clears both flags.
        // onShow marks busy, and onHide marks refreshing.
        callback = new PaymentMethodsViewModel.PaymentMethodsView() {
            @Override
            public void refreshView() {
                repository.applyWalletDetails(adapter.getItems());
                adapter.refreshPaymentItems();
            }

            @Override
            public void onShow() {
                updateFlags(true, false);
            }

            @Override
            public void onHide() {
                updateFlags(false, true);
            }

            @Override
            public void onFinish() {
                adapter.setItems(repository.buildSavedMethodsList());
                adapter.notifyDataSetChanged();
                updateFlags(false, false);
            }
        };

        this.navigator = navigator;
        repository = PaymentMethodsViewModel.create("", callback, arguments, false);
    }

    public PaymentMethodAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PaymentMethodAdapter adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(BR.adapter);
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        notifyPropertyChanged(BR.anchorView);
    }

    public String getTitle() {
        return title;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean getBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        notifyPropertyChanged(BR.refreshing);
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(BR.loading);
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(BR.expanded);
    }

    /**
     * The first argument sets busy and the second sets refreshing. Most add and remove requests
     * start with updateFlags(true, false), and showError ends with both false.
     */
    private void updateFlags(boolean busy, boolean refreshing) {
        setBusy(busy);
        setRefreshing(refreshing);
    }

    /**
     * reload, reloadList, refresh, reloadAll and this method all do the same thing: a repository
     * reload.
     */
    public void reloadPaymentMethods() {
        repository.reload();
    }

    public void showCardMenu(View view, final PaymentCard card) {
        selectedCard = card;
        lastSource = "saved_card";
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.END);
        popupMenu.inflate(R.menu.account_page_card_option);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Rename sends the card under "card" with request code 901. Delete marks busy and
                // asks the repository to remove the card by its id.
                if (itemId == R.id.action_rename_card) {
                    PaymentAnalytics.trackSavedPaymentMethodEditTapped(selectedCard.getCardStatus());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("card", selectedCard);
                    navigator.navigate(RenameCardActivity.class, bundle, 901);
                } else if (itemId == R.id.action_delete_card) {
                    PaymentAnalytics.trackSavedPaymentMethodDeleteTapped(selectedCard.getCardStatus());
                    updateFlags(true, false);
                    repository.removeCard(selectedCard.getCardId(), new PaymentMethodsViewModel.ResultCallback() {
                        @Override
                        public void onSuccess(String integr) {
                            navigator.showError(integr);
                        }

                        @Override
                        public void onFailure(String local) {
                            showError(local);
                        }
                    });
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        popupMenu.show();
    }

    public void showBankMenu(View view, Bank bank) {
        // The id is kept in a field so that the handler and a later resumePendingAction use the
        // bank from this call.
        selectedBankId = bank.getBankId();
        lastSource = "saved_bank";
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.END);
        popupMenu.inflate(R.menu.account_page_bank_options);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_bank) {
                    PaymentAnalytics.trackSavedPaymentMethodDeleteTapped("bank");
                    // selectBank removes the net banking account with this id through the
                    // repository.
                    selectBank(selectedBankId);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    public void showBankTransferMenu(View view, Bank bank) {
        selectedBankId = bank.getBankId();
        lastSource = "bank_transfer";
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.END);
        popupMenu.inflate(R.menu.account_page_bank_options);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_bank) {
                    // Uses the same menu as showBankMenu but removes through removeBank, the bank
                    // transfer path, and sends no analytics event.
                    removeBank(selectedBankId);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    public void showWalletMenu(final View view, final Wallet wallet) {
        selectedWallet = wallet;
        lastSource = "linked_wallet";
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.END);
        popupMenu.inflate(R.menu.account_page_wallet_options);
        // A wallet at position 0 gets no recharge option.
        if (wallet.getPosition() == 0) {
            popupMenu.getMenu().removeItem(R.id.action_recharge_wallet);
        }

        MenuItem walletItem = popupMenu.getMenu().findItem(R.id.action_remove_wallet);
        // Postpaid wallets get the remove item retitled with order_remove_account. The null check
        // covers a menu that lacks that item.
        if ("postpaid_wallet".equals(wallet.getWalletType())
                && walletItem != null) {
            walletItem.setTitle(ResourceHelper.getString(R.string.order_remove_account));
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.action_recharge_wallet) {
                    // Recharge opens the container activity with the
                    // ExternalWalletRechargeFragment flag and the wallet under request code 902,
                    // the same bundle resumePendingAction builds.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ExternalWalletRechargeFragment", true);
                    bundle.putSerializable("wallet", wallet);

                    navigator.navigate(PaymentsFragmentContainerActivity.class, bundle, 902);

                } else if (itemId == R.id.action_remove_wallet) {
                    PaymentAnalytics.trackSavedPaymentMethodDeleteTapped(wallet.getType());
                    // Unlike card removal, this wallet removal does not set busy first.
                    repository.removeWallet(wallet.getWalletId(), new PaymentMethodsViewModel.ResultCallback() {
                        @Override
                        public void onSuccess(String integr) {
                            navigator.showError(integr);
                        }

                        @Override
                        public void onFailure(String local) {
                            showError(local);

                        }
                    });
                }
                return false;
            }
        });
        popupMenu.show();
    }

    public void resumePendingAction() {
        setExpanded(false);
        // Maps lastSource to an index in two steps: the first switch compares the string's hash
        // and confirms with equals, and the second acts on the index. saved_bank removes the bank
        // through selectBank, linked_wallet opens recharge, and saved_card opens rename. Any other
        // label, bank_transfer included, leaves i at -1, so only the collapse happens.
        String str = lastSource;
        int i = -1;
        switch (str.hashCode()) {
            case 1536773364:
                if (str.equals("saved_bank")) {
                    i = 0;
                    break;
                }
                break;
            case 1536803272:
                if (str.equals("saved_card")) {
                    i = 2;
                    break;
                }
                break;
            case 1629113567:
                if (str.equals("linked_wallet")) {
                    i = 1;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                selectBank(selectedBankId);
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putBoolean("ExternalWalletRechargeFragment", true);
                bundle.putSerializable("wallet", selectedWallet);
                navigator.navigate(PaymentsFragmentContainerActivity.class, bundle, 902);
                break;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("card", selectedCard);
                navigator.navigate(RenameCardActivity.class, bundle2, 901);
                break;

        }
    }

    public void removeSelectedPaymentMethod() {
        setExpanded(false);
        // Only saved_card and linked_wallet lead to an action here. A wallet goes to removeWallet
        // without marking busy, and a card marks busy before removeCard. saved_bank and
        // bank_transfer leave i at -1.
        String str = lastSource;
        int i = -1;
        switch (str.hashCode()) {
            case 1536803272:
                if (str.equals("saved_card")) {
                    i = 1;
                    break;
                }
                break;
            case 1629113567:
                if (str.equals("linked_wallet")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                repository.removeWallet(selectedWallet.getWalletId(), new PaymentMethodsViewModel.ResultCallback() {
                    @Override
                    public void onSuccess(String integr) {
                        navigator.showError(integr);
                    }

                    @Override
                    public void onFailure(String local) {
                        showError(local);
                    }
                });
                break;
            case 1:
                updateFlags(true, false);
                repository.removeCard(selectedCard.getCardId(), new PaymentMethodsViewModel.ResultCallback() {
                    @Override
                    public void onSuccess(String integr) {
                        navigator.showError(integr);
                    }

                    @Override
                    public void onFailure(String local) {
                        showError(local);
                    }
                });
                break;

        }
    }

    public void addBank(Bank bank) {
        updateFlags(true, false);
        // The success string is shown through the navigator, and a failure goes to showError,
        // which also clears the flags.
        repository.addNetBankingAccount(bank, new PaymentMethodsViewModel.ResultCallback() {
            @Override
            public void onSuccess(String integr) {
                navigator.showError(integr);
            }

            @Override
            public void onFailure(String local) {
                showError(local);
            }
        });
    }

    public void linkBankTransfer(Bank bank) {
        updateFlags(true, false);
        // Same flow as addBank, but through addBankTransferAccount.
        repository.addBankTransferAccount(bank, new PaymentMethodsViewModel.ResultCallback() {
            @Override
            public void onSuccess(String integr) {
                navigator.showError(integr);
            }

            @Override
            public void onFailure(String local) {
                showError(local);
            }
        });
    }

    public void addUpi(PaymentOptionItem upiOption) {
        updateFlags(true, false);
        repository.addUpi(upiOption, new PaymentMethodsViewModel.ResultCallback() {
            @Override
            public void onSuccess(String integr) {
                navigator.showError(integr);
            }

            @Override
            public void onFailure(String local) {
                showError(local);
            }

        });
    }

    public void addCard(PaymentCard paymentCard) {
        updateFlags(true, false);
        // A pending verification opens PaymentWebviewActivity under request code 910 only when
        // both checkout and response URLs are non-empty. The bundle also carries the track id, the
        // subtotal label as amount and a fixed source, and a null result or a missing URL opens
        // nothing.
        repository.addCard(paymentCard, new PaymentMethodsViewModel.PaymentCallback() {
            @Override
            public void onPending(VerificationResult verificationResult) {
                if (verificationResult != null
                        && !TextUtils.isEmpty(verificationResult.getCheckoutUrl())
                        && !TextUtils.isEmpty(verificationResult.getResponseUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("track_id", verificationResult.getTrackId());
                    bundle.putString("checkout_url", verificationResult.getCheckoutUrl());
                    bundle.putString("response_url", verificationResult.getResponseUrl());
                    bundle.putString("title", ResourceHelper.getString(R.string.payment_card_verification));
                    bundle.putString("amount", repository.getSubTotalLabel());
                    bundle.putString("source", "saved_payment_methods_page");
                    navigator.navigate(PaymentWebviewActivity.class, bundle, 910);
                }
            }

            @Override
            public void onError(String integr) {
                // Card errors share showError, so the default text and the flag reset apply here
                // too.
                showError(integr);
            }
        });
    }

    public void reload() {
        repository.reload();
    }

    public void reloadList() {
        repository.reload();
    }

    public void refresh() {
        repository.reload();
    }

    public void onActivityResult(int requestCode, Bundle arguments) {
        // Both flags are cleared before the request code is checked, so unlisted codes still end
        // the busy state.
        updateFlags(false, false);
        // 999 reloads, 998 reports a cancelled transaction, 997 shows the returned message
        switch (requestCode) {
            case 999:
                repository.reload();
                break;
            case 998:
                navigator.showError(ResourceHelper.getString(R.string.payment_transaction_cancelled));
                break;
            case 997:
                // A missing key or an empty message shows nothing.
                if (arguments != null && arguments.containsKey("message")) {
                    String message = arguments.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        navigator.showError(message);
                    }
                }
                break;
        }
    }

    private void selectBank(int id) {
        updateFlags(true, false);
        repository.removeNetBankingAccount(id, new PaymentMethodsViewModel.ResultCallback() {
            @Override
            public void onSuccess(String integr) {
                navigator.showError(integr);
            }

            @Override
            public void onFailure(String local) {
                showError(local);
            }
        });
    }

    /**
     * Removes a bank transfer account by id, called from showBankTransferMenu.
     */
    private void removeBank(int id) {
        updateFlags(true, false);
        repository.removeBankTransferAccount(id, new PaymentMethodsViewModel.ResultCallback() {
            @Override
            public void onSuccess(String integr) {
                navigator.showError(integr);
            }

            @Override
            public void onFailure(String local) {
                showError(local);
            }
        });
    }

    /**
     * Called only from the UPI menu's remove item.
     */
    private void removeUpi(final PaymentOptionItem upiOption) {
        updateFlags(true, false);
        repository.removeUpi(upiOption, new PaymentMethodsViewModel.ResultCallback() {
            @Override
            public void onSuccess(String integr) {
                navigator.showError(integr);
            }

            @Override
            public void onFailure(String local) {
                showError(local);
            }


        });
    }

    /**
     * Called only from the bank account menu's remove item.
     */
    private void removeBankAccount(final PaymentMethodItem2 paymentMethodItem) {
        updateFlags(true, false);
        repository.removeBankAccount(paymentMethodItem, new PaymentMethodsViewModel.ResultCallback() {
            @Override
            public void onSuccess(String integr) {
                navigator.showError(integr);
            }

            @Override
            public void onFailure(String local) {
                showError(local);
            }
        });
    }

    void showError(@Nullable String message) {
        // A null message falls back to error_try_again, while an empty string is passed on
        // unchanged.
        if (message == null) {
            message = ResourceHelper.getString(R.string.error_try_again);
        }

        navigator.showError(message);
        // Clearing the flags after the message ends the busy state set before the request.
        updateFlags(false, false);
    }

    public View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                repository.reload();
            }
        };
    }

    public void showUpiMenu(View view, final PaymentOptionItem upiOption) {
        // This menu and showBankAccountMenu record no selection or lastSource, so the replay
        // methods never act on them. The item is captured through the final parameter instead.
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.END);
        popupMenu.inflate(R.menu.payment_option_menu_upi);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.action_remove_upi_option) {
                    removeUpi(upiOption);
                }
                return false;
            }

        });
        popupMenu.show();
    }

    public void showBankAccountMenu(View view, final PaymentMethodItem2 bankAccount) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.END);
        popupMenu.inflate(R.menu.payment_option_menu_user_bank_account);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.action_remove_user_acc_detail) {
                    removeBankAccount(bankAccount);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    @NonNull
    public BankIndexHolder getBankAccounts() {
        return repository.getBankAdapter();
    }

    public void reloadAll() {
        repository.reload();
    }

    /**
     * Implemented by the hosting screen. navigate starts activityClass with payload for a result
     * under requestCode, which is 901 for rename, 902 for wallet recharge and 910 for card
     * verification here. showError displays any message, success texts included.
     */
    public interface Navigator {
        void navigate(Class activityClass, Bundle payload, int requestCode);

        void showError(String errorMessage);
    }

}
