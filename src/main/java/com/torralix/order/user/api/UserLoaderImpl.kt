/*
 * Implements UserLoader by enqueuing the Retrofit getUser call and adapting its outcome to the
 * ResourceCallback. A successful response with a body goes to onSuccess, and anything else goes to
 * onError.
 */
package com.torralix.order.user.api

import com.torralix.order.auth.api.model.AuthResponse
import com.zomato.commons.network.ResourceCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLoaderImpl(private val userService: UserService) : UserLoader {

    override fun loadUser(userId: String?, callback: ResourceCallback<in AuthResponse>) {
        val call = userService.getUser(userId)
        call.enqueue(UserCallback(callback))
    }

    private class UserCallback(private val callback: ResourceCallback<in AuthResponse>) : Callback<AuthResponse> {

        override fun onFailure(call: Call<AuthResponse>, throwable: Throwable?) {
            callback.onError(throwable)
        }

        override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
            if (response.isSuccessful && response.body() != null) {
                callback.onSuccess(response.body()!!)
            } else {
                // Non-2xx responses and empty bodies are routed through onFailure with a null
                // throwable, so the caller's onError receives null.
                this.onFailure(call, null)
            }
        }
    }
}
