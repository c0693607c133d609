/*
 * Retrofit interface with a POST that deletes one review, its id placed in the URL path.
 */
package com.zomato.ui.android.snippets.network;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReviewDeleteService {

    @POST(value = "delete_review.json/{reviewId}")
    Call<Object> deleteReview(@Path(value = "reviewId") String reviewId);

}
