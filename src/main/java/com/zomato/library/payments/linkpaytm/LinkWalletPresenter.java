/*
 * Presenter contract for the link-wallet screen. The view reports field edits, focus checks and
 * taps here, and fetchWallet builds the form's model from the screen's extras.
 */
package com.zomato.library.payments.linkpaytm;

import android.os.Bundle;

import com.zomato.commons.analytics.RepositoryNotInitializedException;

/**
 * Link Wallet methods
 */
public interface LinkWalletPresenter {
    LinkWalletModel fetchWallet(Bundle extras) throws RepositoryNotInitializedException;
    void onContinueClicked();
    void onMobileChanged(String userNumber);
    void onDataReady();
    void onEmailChanged(String value);
    void onMobileFocusLost(String payload);
    void onEmailFocusLost(String value);
}
