package com.zomato.library.payments.linkpaytm;

/**
 * Link Wallet UI methods
 *
 */
public interface LinkWalletView {
    /**
     * Callbacks the presenter uses to drive the form; disableContinueButton disables the continue
     * button.
     */
    void disableContinueButton();
    void showEmailError();
    void onEmailValidated();
    void validateEmail();
    void enableContinueButton();
    void proceedToWallet();
    void hideParentLayout();
}
