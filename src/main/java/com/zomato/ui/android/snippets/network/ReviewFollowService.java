/*
 * Retrofit interface for a form-encoded POST that sends a followed user's id and an action string
 * in the request body.
 */
package com.zomato.ui.android.snippets.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReviewFollowService {

    @FormUrlEncoded
    @POST(value = "follow.json")
    Call<Object> followUser(@Field(value = "followed_id") int followedId,
                          @Field(value = "action") String action);

}
