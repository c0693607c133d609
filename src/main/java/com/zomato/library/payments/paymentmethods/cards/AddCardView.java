/*
 * Operations AddCardPresenter invokes on the add-card screen: showing the card type and validation
 * state, toggling the save option, loading and messages, and finishing with a Bundle that holds
 * the card under "saved_card".
 */
package com.zomato.library.payments.paymentmethods.cards;

import android.os.Bundle;
import android.support.annotation.DrawableRes;

interface AddCardView {

    void markCvvValid();

    void setSecureVisibility(int visible);

    void finishWithResult(Bundle bundle);

    void onBankSelected(String footerText);

    void setSaveEnabled(boolean state);

    void hideCardError();

    void setCardTypeName(String imageUrl);

    void setSaveChecked(boolean b);

    void setCardIconRes(@DrawableRes int iconRes);

    void setCardHint(String text);

    void setLoading(boolean loading);

    void showCardValid();

    void showMessage(String msg);

    void showCardLengthError();

    void showCardNumberOk();
}
