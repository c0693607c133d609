/*
 * Declares one Retrofit call that posts a JSON request body to the "event" path, resolved against
 * the client's base URL.
 */
package com.zomato.commons.logging.jumbo2.network;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface JumboNetworkInterface {

  @Headers("Content-Type: application/json")
  @POST("event")
  Call<String> postAppPayload(@Body RequestBody payload);
}
