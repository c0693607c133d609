/*
 * Retrofit interface for a form-encoded POST that sends a review id and an action string in the
 * request body.
 */
package com.zomato.ui.android.snippets.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReviewLikeService {

    @FormUrlEncoded
    @POST(value = "likereview.json")
    Call<Object> likeReview(@Field(value = "review_id") String reviewId,
                          @Field(value = "action") String action);

}
