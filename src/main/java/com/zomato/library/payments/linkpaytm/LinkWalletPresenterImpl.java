/*
 * Validates the link-wallet form and drives the view through LinkWalletView callbacks. A mobile
 * edit with text calls view.validateEmail, which calls back into onEmailFocusLost. An email edit
 * that passes calls view.onEmailValidated, which calls onMobileFocusLost. Either path enables
 * continue only when its second check also passes, while a failed check disables continue and a
 * bad email also shows the error.
 */
package com.zomato.library.payments.linkpaytm;

import android.os.Bundle;

import com.zomato.commons.analytics.RepositoryNotInitializedException;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.repository.PaymentMethodsViewModel;
import com.zomato.zdatakit.util.CommonUtils;

/**
 * Link wallet implementation
 *
 */
public class LinkWalletPresenterImpl implements LinkWalletPresenter {

    LinkWalletView view;

    public LinkWalletPresenterImpl(LinkWalletView view) {
        this.view = view;
    }

    @Override
    public LinkWalletModel fetchWallet(Bundle extras) throws RepositoryNotInitializedException {
        // Reads the walletsubtype extra and hands it to fetchWalletModel.
        PaymentSubtype paymentSubtype = (PaymentSubtype)extras.getSerializable("walletsubtype");
        return fetchWalletModel(paymentSubtype);
    }

    /**
     * Builds the model through the PaymentMethodsViewModel singleton and passes on its
     * RepositoryNotInitializedException.
     */
    LinkWalletModel fetchWalletModel(PaymentSubtype paymentSubtype) throws RepositoryNotInitializedException {
        return PaymentMethodsViewModel.getInstance().buildLinkPaytmParams(paymentSubtype);
    }

    @Override
    public void onContinueClicked() {
        view.proceedToWallet();
    }

    @Override
    public void onMobileChanged(String userNumber) {
        // Empty or null input disables continue. Any text, such as "9", defers to the email check,
        // so continue comes on only when the email is valid too.
        if(isNonEmpty(userNumber)) {

            if(view!=null) {
              view.validateEmail();
            }

        } else if (view!=null) {
            view.disableContinueButton();
        }
    }

    @Override
    public void onEmailChanged(String value) {
        // A valid email leads, through the view, to the mobile check. An invalid one disables
        // continue and shows the error in the same step.
        if(isValidEmail(value)) {
            if(view != null) {
                view.onEmailValidated();
            }
        } else {
            if (view!=null) {
                view.disableContinueButton();
                view.showEmailError();
            }
        }
    }

    @Override
    public void onMobileFocusLost(String payload) {
        // Only enables. An empty value leaves the button as it is, because disabling is handled on
        // the edit paths.
        if(isNonEmpty(payload)) {
            if(view!=null) {
                 view.enableContinueButton();
            }
        }
    }

    @Override
    public void onEmailFocusLost(String value) {
        if(isValidEmail(value)) {
            if(view != null) {
                view.enableContinueButton();
            }
        }
    }

    @Override
    public void onDataReady() {
        // Called on the OTP-direct path before continuing, so the form never shows.
        view.hideParentLayout();
    }

    private boolean isValidEmail(String value) {
        if(!CommonUtils.isValidEmail(value)) {
            return false;
        }
        return true;
    }

    /**
     * True for any non-null string of length 1 or more. No digit or length rule applies, so "a"
     * passes.
     */
    private boolean isNonEmpty(String userNumber) {
        return userNumber != null && userNumber.length() >= 1;
    }
}
