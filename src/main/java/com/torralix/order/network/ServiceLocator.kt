package com.torralix.order.network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.torralix.order.user.UserPreferencesManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's Retrofit services, all on one OkHttp client.
 *
 * The base URL is the dev-options server (STAGING_SERVER_END_POINT) while STAGING_SERVER_ENABLED is
 * set, else DEFAULT_BASE_URL; it is read at each create(), so services made after the setting is
 * saved use it. Requests carry the session (X-Access-Token, X-Client-Id) that the server hands out in
 * the same headers on sign-in, and AuthInterceptor's staging credentials. Gson is a plain one: many
 * models have no @Expose. Callbacks run on the main thread, since the view models set LiveData there.
 */
object ServiceLocator {

    /** The API host while the staging server is off. */
    private const val DEFAULT_BASE_URL = "https://api.ordering.example/"

    private val preferences = UserPreferencesManager()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(SessionInterceptor())
            .addInterceptor(AuthInterceptor())
            .build()
    }

    private val mainThread = Handler(Looper.getMainLooper())

    private var retrofit: Retrofit? = null

    /** The base URL the services are built on (FWApp hands it to HttpManager too), ending in '/'. */
    fun baseUrl(): String {
        var url = if (preferences.isStagingServerEnabled) preferences.stagingServerEndPoint.trim() else ""
        if (url.isEmpty()) url = DEFAULT_BASE_URL
        if (!url.endsWith("/")) url += "/"
        return url
    }

    @Synchronized
    private fun retrofit(): Retrofit {
        val url = baseUrl()
        val current = retrofit
        if (current != null && current.baseUrl().toString() == url) return current
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .callbackExecutor { mainThread.post(it) }
            .build()
            .also { retrofit = it }
    }

    object ServiceFactory {
        fun <T> create(service: Class<T>): T = retrofit().create(service)
    }

    /** Sends the stored session and keeps the one the server answers with. */
    private class SessionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            val token = preferences.accessToken
            if (token.isNotEmpty()) {
                builder.header(ACCESS_TOKEN, token).header(CLIENT_ID, preferences.clientId)
            }
            val response = chain.proceed(builder.build())
            val newToken = response.header(ACCESS_TOKEN)
            if (!newToken.isNullOrEmpty()) {
                preferences.accessToken = newToken
                preferences.clientId = response.header(CLIENT_ID) ?: ""
            }
            return response
        }
    }

    private const val ACCESS_TOKEN = "X-Access-Token"
    private const val CLIENT_ID = "X-Client-Id"
}
