/*
 * Turns the authentication endpoints into callback-style calls. Each method builds a Retrofit call
 * from AuthService, enqueues it, and hands the outcome to a private Callback that converts it for
 * the caller's ResourceCallback. Error bodies are read as JSON with an "errors" array, and only
 * its first entry reaches the caller as a Throwable message. Network failures and unparseable
 * errors end as onError(null), except in the password update path, which passes network throwables
 * on. Logout reports no result, only that it finished.
 */
package com.torralix.order.auth.api.model

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.torralix.order.auth.api.AuthService
import com.zomato.commons.network.ResourceCallback
import org.json.JSONObject

internal class AuthApiRepository(private val authService: AuthService): AuthRepository {
    override fun login(
        logInRequestBody: LoginRequest,
        callback: ResourceCallback<in AuthResponse>
    ) {
        // The callback is contravariant (in AuthResponse), so a callback for a supertype such as
        // Any also fits.
        val loginCall: Call<AuthResponse> = authService.login(logInRequestBody)
        loginCall.enqueue(LoginCallback(callback))
    }

    override fun signUp(
        signUpRequestBody: AuthRequest,
        callback: ResourceCallback<in AuthResponse>
    ) {
        // Same flow as login, with SignUpCallback giving the same error handling.
        val loginCall: Call<AuthResponse> = authService.signUp(signUpRequestBody)
        loginCall.enqueue(SignUpCallback(callback))
    }

    override fun forgotPassword(
        mobile: String?,
        callback: ResourceCallback<Any>
    ) {
        // The request object is built here, so callers pass only the number, which may be null.
        val forgotPasswordCall: Call<Any> =
            authService.forgotPassword(ForgotPasswordRequest(mobile))
        forgotPasswordCall.enqueue(ForgotPasswordCallback(callback))
    }

    override fun updatePassword(
        updatePasswordRequestBody: UpdatePasswordRequest,
        callback: ResourceCallback<in AuthResponse>
    ) {
        // Chained directly; UpdatePasswordCallback also requires a 2xx status, not only a body.
        authService.updatePassword(updatePasswordRequestBody)
            .enqueue(UpdatePasswordCallback(callback))
    }


    /**
     * Not part of AuthRepository. LogOutCallback runs onDone on either outcome, so local logout
     * goes on whatever the server answers.
     */
    fun logOut(onDone: () -> Unit){
        authService.logOut().enqueue(LogOutCallback(onDone))
    }

    /**
     * A non-null response.body() goes to onSuccess. Otherwise the first "errors" entry becomes the
     * Throwable message, or null if that entry is not a string. A null or non-JSON body, or a
     * missing or empty "errors", ends in the catch and reports onError(null).
     */
    private class LoginCallback(private val callback: ResourceCallback<in AuthResponse>) :
        Callback<AuthResponse> {
        override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
            val loginResponse = response.body()
            if (loginResponse != null) {
                callback.onSuccess(loginResponse)
            } else {
                try {
                    val errorBody = JSONObject(response.errorBody()?.string())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    // Example: {"errors":["Invalid password"]} reaches the caller as
                    // Throwable("Invalid password").
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    onFailure(call, null)
                }
            }
        }

        override fun onFailure(call: Call<AuthResponse>, e1: Throwable?) {
            // The network throwable e1 is dropped.
            callback.onError(null)
        }
    }

    /**
     * Success is decided by response.isSuccessful alone. No body is read, and the caller gets a new Any().
     */
    private class ForgotPasswordCallback(private val callback: ResourceCallback<Any>) :
        Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            // Any 2xx status counts, even with an empty or unparsed body.
            if (response.isSuccessful) {
                callback.onSuccess(Any())
            } else {
                try {
                    // Error parsing matches LoginCallback: only the first "errors" entry is kept.
                    val errorBody = JSONObject(response.errorBody()?.string())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    onFailure(call, null)
                }
            }
        }

        override fun onFailure(call: Call<Any>, e1: Throwable?) {
            callback.onError(null)
        }
    }

    /**
     * Handled like LoginCallback: a non-null body is success. Otherwise the first "errors" string
     * becomes the message, and network or parse failures give onError(null).
     */
    private class SignUpCallback(private val callback: ResourceCallback<in AuthResponse>) :
        Callback<AuthResponse> {
        override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
            val signUpResponse = response.body()
            if (signUpResponse != null) {
                callback.onSuccess(signUpResponse)
            } else {
                try {
                    val errorBody = JSONObject(response.errorBody()?.string())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    onFailure(call, null)
                }
            }
        }

        override fun onFailure(call: Call<AuthResponse>, e1: Throwable?) {
            callback.onError(null)
        }
    }

    /**
     * Success needs both response.isSuccessful and a non-null body(). Failures pass the original throwable on,
     * but parse errors still end as onError(null) via onFailure(call, null).
     */
    private class UpdatePasswordCallback(private val callback: ResourceCallback<in AuthResponse>) :
        Callback<AuthResponse> {
        override fun onFailure(call: Call<AuthResponse>, e1: Throwable?) {
            // Unlike the other callbacks, a real network throwable reaches the caller here.
            callback.onError(e1)
        }

        override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
            if (response.isSuccessful && response.body() != null) {
                // body() is read twice; the non-null check just above makes the !! hold.
                callback.onSuccess(response.body()!!)
            } else {
                try {
                    val errorBody = JSONObject(response.errorBody()?.string())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    onFailure(call, null)
                }
            }
        }
    }

    /**
     * Ignores response and status: onDone runs once per enqueue, on success, HTTP error or network
     * failure alike.
     */
    private class LogOutCallback(private val onDone: () -> Unit): Callback<Any>{
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            onDone()
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {
            onDone()
        }
    }
}
