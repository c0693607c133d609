/*
 * Retrofit interface for a form-encoded POST that sends a photo id and an action string in the
 * request body.
 */
package com.zomato.ui.android.snippets.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReviewPhotoLikeService {

    @FormUrlEncoded
    @POST(value = "likephoto.json")
    Call<Object> likePhoto(@Field(value = "photo_id") String photoId,
                            @Field(value = "action") String action);

}
