/*
 * Retrofit interface for fetching reviews and comments and for posting, editing and deleting
 * comments. Each method returns an unexecuted Call that the caller must run with execute or
 * enqueue. Every method also takes a QueryMap whose entries are added to the URL query string,
 * while the POST methods are form-encoded, so their Field values go in the request body.
 */
package com.zomato.ui.android.snippets.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import com.zomato.zdatakit.restaurantModals.RestaurantReview;

import java.util.Map;

public interface ReviewsService {

    /**
     * The review id fills the path segment; the response body is converted to a RestaurantReview.
     */
    @GET(value = "reviews.json//get/{review_id}")
    Call<RestaurantReview> getReview(@Path(value = "review_id") int reviewId, @QueryMap Map<String, String> queryParams);

    @POST(value = "replytomanagementcomment.json?")
    @FormUrlEncoded
    Call<Object> postReplyToManagementComment( @Field(value = "review_id") int reviewId, @Field(value = "comment") String comment, @QueryMap Map<String, String> queryParams);

    @POST(value = "addreviewcomment.json?")
    @FormUrlEncoded
    Call<Object> postReviewComment( @Field(value = "review_id") int reviewId, @Field(value = "comment") String comment, @QueryMap Map<String, String> queryParams);

    /**
     * Paging here uses the query name start, while the management comment call below uses offset.
     */
    @GET(value = "reviewcomments.json")
    Call<Object> getMoreReviewComments(@Query(value = "review_id") int reviewId, @Query(value = "start") int offset, @QueryMap Map<String, String> queryParams);

    @GET(value = "reviewmanagementcomments.json")
    Call<Object> getMoreManagementComments(@Query(value = "review_id") int reviewId, @Query(value = "offset") int offset, @Query(value = "user_id") int userId, @QueryMap Map<String, String> queryParams);

    /**
     * Unlike the other comment calls, review and comment ids are passed as strings here.
     */
    @POST(value = "edit_review_comment.json?")
    @FormUrlEncoded
    Call<Object> editReviewComment(@Field(value = "client_id") String clientId, @Field(value = "review_id") String reviewId, @Field(value = "comment_id") String commentId, @Field(value = "comment") String comment, @QueryMap Map<String, String> queryParams);

    @POST(value = "delete_review_comment.json?")
    @FormUrlEncoded
    Call<Object> deleteReviewComment(@Field(value = "review_id") String reviewId, @Field(value = "comment_id") String commentId, @QueryMap Map<String, String> queryParams);

    /**
     * Example: resId 42, offset 20 and limit 10 request reviews.json/42/category_filtered with
     * offset=20&limit=10 plus the map entries.
     */
    @GET(value = "reviews.json/{res_id}/category_filtered")
    Call<Object> getReviews(@Path(value = "res_id") int resId, @Query(value = "offset") int offset,
                            @Query(value = "limit") int limit, @QueryMap Map<String, String> queryParams);
}
