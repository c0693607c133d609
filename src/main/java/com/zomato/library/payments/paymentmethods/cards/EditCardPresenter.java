/*
 * Lets the user rename a saved card. The constructor reads the card from the extras and fills the
 * view. saveCardName rejects an empty name, finishes without a request when the name is unchanged,
 * and otherwise posts card_id and card_name through PaymentsService.editCard. The callback
 * re-reads the weakly held view; on success it sends a local payment-method-changed broadcast
 * before finishing, and the failure paths end in showSaveError.
 */
package com.zomato.library.payments.paymentmethods.cards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Response;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.api.ApiCallback;
import com.zomato.commons.api.ServiceFactory;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.addbank.BasePaymentResponse;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.paymentmethods.repository.PaymentsService;

import java.lang.ref.WeakReference;

public class EditCardPresenter {

    private WeakReference<EditCardView> viewRef;
    private PaymentCard card;

    public EditCardPresenter(EditCardView view, Bundle extras) {
        this.viewRef = new WeakReference<>(view);
        // The extras must be non-null and hold a PaymentCard under "card", because the constructor
        // dereferences both.
        card = (PaymentCard) extras.getSerializable("card");

        EditCardView v = viewRef.get();
        if (v != null) {
            v.showCardDetails(
                            ResourceHelper.getStringFormatted(PaymentResources.Strings.payments_edit_card,
                    new Object[]{card.getLastFourDigits()}), card.getCardName());

        }
    }

    public void saveCardName(String name){
        final EditCardView view = viewRef.get();
        if(view == null) return;

        // An empty or null name stops here, and the error text is delivered through
        // onBankSelected.
        if(TextUtils.isEmpty(name)){
            view.onBankSelected(ResourceHelper.getString(PaymentResources.Strings.card_name_empty_error));
            return;
        }else{
            view.setProgressVisible(true);
            // An unchanged name finishes at once without a network call; progress is shown and
            // then hidden straight away.
            if(name.equals(card.getCardName())){
                view.setProgressVisible(false);
                view.finishWithSuccess();
                return;
            }

            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("card_id", String.valueOf(card.getCardId()));
            formBuilder.add("card_name", name);

            PaymentsService paymentsService = ServiceFactory.createService(PaymentsService.class);

            // The PaymentContext tag is sent along with the form body.
            paymentsService.editCard(PaymentContext.getInstance().getTag(), formBuilder.build())
                    .enqueue(new ApiCallback<BasePaymentResponse.ResponseWrapper>() {
                @Override
                public void handleResponse(Call<BasePaymentResponse.ResponseWrapper> call, Response<BasePaymentResponse.ResponseWrapper> response) {
                    // The screen may be gone when the response arrives; in that case the result is
                    // dropped.
                    final EditCardView view = viewRef.get();
                    if(view == null) return;

                    // An unsuccessful HTTP status, a missing body or a missing inner response all
                    // lead to the generic retry message.
                    if (response.isSuccessful() && response.body() != null) {
                        BasePaymentResponse editCardResponse = response.body().getResponse();
                        if(editCardResponse == null){
                            showSaveError(null);
                            return;
                        }
                        String status  = editCardResponse.getStatus();

                        if(status != null && status.equals("success")){
                            // Sends "PAYMENT_METHOD_CHANGED_BROADCAST" through
                            // LocalBroadcastManager on PaymentContext's context, so it stays
                            // inside the app, before the screen finishes.
                            LocalBroadcastManager.getInstance(PaymentContext.getInstance().getContext())
                                    .sendBroadcast(
                                            new Intent(
                                                    "PAYMENT_METHOD_CHANGED_BROADCAST"
                                            )
                                    );

                            view.onBankSelected(editCardResponse.getMessage());
                            view.setProgressVisible(false);

                            view.finishWithSuccess();
                        } else {
                            showSaveError(editCardResponse.getMessage());
                        }
                    } else {
                        showSaveError(null);
                    }
                }

                @Override
                public void handleFailure(Call<BasePaymentResponse.ResponseWrapper> call, Throwable throwable) {
                    // Transport failures show the same generic retry message as a bad response.
                    showSaveError(null);
                }
            });
        }
    }

    /**
     * A null message is replaced with error_try_again; progress is then hidden and the text shown
     * through onBankSelected.
     */
    private void showSaveError(String errorMsg){
        final EditCardView view = viewRef.get();
        if(view == null) return;

        if(errorMsg == null) {
            errorMsg = ResourceHelper.getString(PaymentResources.Strings.error_try_again);
        }

        view.setProgressVisible(false);
        view.onBankSelected(errorMsg);
    }
}
