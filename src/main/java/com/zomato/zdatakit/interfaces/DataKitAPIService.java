/*
 * Retrofit service with one form-encoded POST that sends a feedback message, attachment and type
 * as form fields. The reply is parsed into a RestaurantResponse.
 */
package com.zomato.zdatakit.interfaces;

import com.zomato.zdatakit.restaurantModals.RestaurantResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataKitAPIService {

    @FormUrlEncoded
    @POST ("/v2/feedback.json?")
    Call<RestaurantResponse> sendFeedBack(@Field ("message") String message,
                                          @Field ("attachment") String attachment,
                                          @Field ("type") String type);
}
