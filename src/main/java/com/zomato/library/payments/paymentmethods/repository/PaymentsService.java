/*
 * Declares the Retrofit endpoints that read payment methods and banks, edit or remove saved cards,
 * wallets and bank accounts, and complete or check payments. Paths are relative to the base URL of
 * the Retrofit instance that creates this service. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and each Call can run only once.
 */
package com.zomato.library.payments.paymentmethods.repository;

import com.zomato.library.payments.addbank.BasePaymentResponse;
import com.zomato.library.payments.addbank.PaymentResponse;
import com.zomato.library.payments.addbank.WalletPaymentResponse;
import com.zomato.library.payments.polling.PollStatus;
import com.zomato.library.payments.paymentmethods.banks.BanksData;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodsWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

public interface PaymentsService {

    /**
     * Sent as a form-encoded POST; the untyped Object result leaves parsing of the response to the
     * caller.
     */
    @POST("payments/complete_payment.json")
    @FormUrlEncoded
    Call<Object> completePayment(@Field("flow_type") String flowType,
                                        @Field("track_id") String trackId,
                                        @Field("data") String data);

    /**
     * Retrofit leaves out any query parameter that is null, so the Integer, String and map-driven
     * values are optional. cartAmount is a primitive and is always sent, for example 0.0 when
     * there is no cart. The header map is added to this request only.
     */
    @GET("payments/get_payment_methods_v2")
    Call<PaymentMethodsWrapper> getPaymentMethods(@Query("res_id") Integer resId,
                                                                   @Query("payment_settings_page") Integer paymentSettingsPage,
                                                                   @Query("service_type") String service,
                                                                   @Query("voucher_code") String eventId,
                                                                   @Query("cart_amount") double cartAmount,
                                                                   @Query("runner_tip") String tipAmount,
                                                                   @Query("city_id") Integer cityId,
                                                                   @Query("additional_params") String additionalParams,
                                                                   @HeaderMap Map<String, String> headers,
                                                                   @Query("delivery_mode") String deliveryMode);

    /**
     * The savedPaymentKey argument is sent as the service_type query parameter. The body is a
     * prebuilt RequestBody whose content type and encoding are chosen by the caller.
     */
    @POST("payments/edit_card.json")
    Call<BasePaymentResponse.ResponseWrapper> editCard(@Query("service_type") String savedPaymentKey,
                                                       @Body RequestBody body);

    /**
     * Shares the query and body shape of editCard but posts to the remove path.
     */
    @POST("payments/remove_card.json")
    Call<BasePaymentResponse.ResponseWrapper> removeCard(@Query("service_type") String savedPaymentKey,
                                                         @Body RequestBody body);

    /**
     * Same request shape as removeCard, but the response is decoded as a wallet response wrapper.
     */
    @POST("payments/remove_wallet.json")
    Call<WalletPaymentResponse.ResponseWrapper> removeWallet(@Query("service_type") String savedPaymentKey,
                                                             @Body RequestBody body);

    /**
     * Takes only a raw body, with no query parameters.
     */
    @POST("payments/payment_pref_override")
    Call<BasePaymentResponse.ResponseWrapper> updateBankStatus(@Body RequestBody request);

    /**
     * The bankName argument fills the bank_code form field. Retrofit drops null field values from
     * the form.
     */
    @POST("payments/add_user_bank_account_details")
    @FormUrlEncoded
    Call<PaymentResponse.ResponseWrapper> addUserBankAccountDetails(@Field("account_no") String accountNo,
                                                                    @Field("account_name") String accountName,
                                                                    @Field("bank_code") String bankName);

    @POST("payments/remove_user_bank_account_details")
    @FormUrlEncoded
    Call<PaymentResponse.ResponseWrapper> removeUserBankAccountDetails(@Field("bank_account_id") String id);

    /**
     * retryCount is a primitive int, so it is always sent, for example retry_count=0 on the first
     * check.
     */
    @POST("payments/verify_payment_status")
    @FormUrlEncoded
    Call<PollStatus.PollStatusEnvelope> verifyPayment(@Field("track_id")String trackId,
                                             @Field("retry_count")int retryCount);

    /**
     * A GET with no parameters other than the per-call headers.
     */
    @GET("payments/get_banks_for_disbursement")
    Call<BanksData.BanksResponse> getBanksForDisbursement(@HeaderMap Map<String, String> headers);
}
