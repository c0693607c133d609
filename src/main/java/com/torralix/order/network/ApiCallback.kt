/*
 * Adapts Retrofit's Callback into two hooks, onSuccess and onFailure, and handles 401 in one
 * place. onResponse checks its cases in order: a 401 triggers logout and calls neither hook, a
 * successful response with a body goes to onSuccess, and anything else goes to onFailure.
 */
package com.torralix.order.network

import com.torralix.order.application.ActivityTracker
import com.torralix.order.application.FWApp
import com.torralix.order.auth.launcher.LogoutHandler
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T> : Callback<T> {

    /**
     * Network and conversion failures drop the cause and report onFailure with no Throwable.
     */
    override fun onFailure(call: Call<T>, e: Throwable) {
        onFailure()
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when {
            // Unauthorized: log the user out
            response.code() == 401 -> LogoutHandler().logout(ActivityTracker.currentActivity
                    ?: FWApp.appContext)
            // A successful response with a null body falls through to the error branch.
            response.isSuccessful && response.body() != null -> onSuccess(response.body()!!)
            else -> {
                // Error bodies carry an "errors" array; the first entry becomes the message
                try {
                    onFailure(Throwable(JSONObject(response.errorBody()?.string())
                            .getJSONArray("errors")[0] as? String))
                } catch (e: Exception) {
                    // Reached when the error body is missing or is not JSON, or when it has no
                    // errors array or that array is empty.
                    onFailure()
                }
            }
        }
    }

    abstract fun onSuccess(response: T)
    abstract fun onFailure(e: Throwable? = null)
}
