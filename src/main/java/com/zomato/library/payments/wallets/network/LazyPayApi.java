package com.zomato.library.payments.wallets.network;

import com.zomato.commons.api.ServiceFactory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The pay-later wallet's OTP calls for a payment track id: submit the code the user typed, or
 * ask for it to be sent again. Paths are relative to the client's base URL.
 */
public interface LazyPayApi {

    Provider provider = new Provider();

    @POST("payments/lazypay_verify_otp.json")
    @FormUrlEncoded
    Call<Object> sendLazyPayOtp(@Field("track_id") String trackId, @Field("otp") String otp);

    @POST("payments/lazypay_resend_otp.json")
    @FormUrlEncoded
    Call<Object> resendLazyPayOtp(@Field("track_id") String trackId, @Field("otp") String otp);

    /** Hands out the service, built once on first use. */
    class Provider {
        private LazyPayApi service;

        public synchronized LazyPayApi getService() {
            if (service == null) {
                service = ServiceFactory.createService(LazyPayApi.class);
            }
            return service;
        }
    }
}
