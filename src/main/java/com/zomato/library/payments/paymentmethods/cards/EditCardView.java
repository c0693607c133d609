/*
 * UI operations that EditCardPresenter calls on the card-renaming screen.
 */
package com.zomato.library.payments.paymentmethods.cards;

public interface EditCardView {
    void showCardDetails(String cardInfo, String cardName);
    void finishWithSuccess();
    void setProgressVisible(boolean visible);
    void onBankSelected(String footerText);
}
