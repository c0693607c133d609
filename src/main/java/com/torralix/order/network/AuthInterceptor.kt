/*
 * OkHttp interceptor that, only when the staging server setting is on, sets the request's
 * Authorization header to HTTP Basic credentials built from the stored staging user name and
 * password. Otherwise the request passes through unchanged.
 */
package com.torralix.order.network

import com.torralix.order.user.UserPreferencesManager
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {

    private val userCredentials = UserPreferencesManager()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(addAuthHeader(request))
    }

    private fun addAuthHeader(request: Request): Request {
        var interceptedRequest = request
        if (userCredentials.isStagingServerEnabled) {
            // header() replaces any existing Authorization value instead of adding a second one.
            interceptedRequest = request.newBuilder()
                    .header("Authorization", basicCredentials())
                    .build()
        }
        return interceptedRequest
    }


    private fun basicCredentials(): String {
        return Credentials.basic(userCredentials.stagingServerUserName,
                userCredentials.stagingServerUserPassword)
    }

}
