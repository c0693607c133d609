/*
 * Declares a Retrofit call that posts the phone number and country id as form fields to the
 * phone-verification check endpoint. Any extra query parameters from the map are appended to the
 * URL.
 */
package com.zomato.ui.android.activities.phoneverification;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface PhoneVerificationService {

    @FormUrlEncoded
    @POST("order/number_verification.json/is_phone_verified")
    Call<Object> isPhoneVerified(@Field("phone") String verfiedPhone,
                                @Field("country_id") String verificationCountryId,
                                @QueryMap Map<String, String> params);

}
