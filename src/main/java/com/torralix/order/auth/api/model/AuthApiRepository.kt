package com.torralix.order.auth.api.model

import coroutines.adapter.b_2
import coroutines.adapter.d_2
import coroutines.adapter.r
import com.torralix.order.auth.api.AuthService
import com.zomato.commons.network.ResourceCallback
import org.json.JSONObject

/**
 * Error bodies are expected to be JSON with an "errors" array, and only its first entry is
 * reported to callers.
 */
internal class AuthApiRepository(private val authService: AuthService): AuthRepository {
    override fun login(
        logInRequestBody: LoginRequest,
        callback: ResourceCallback<in AuthResponse>
    ) {
        val loginCall: b_2<AuthResponse> = authService.login(logInRequestBody)
        loginCall.a(LoginCallback(callback))
    }

    override fun signUp(
        signUpRequestBody: AuthRequest,
        callback: ResourceCallback<in AuthResponse>
    ) {
        val loginCall: b_2<AuthResponse> = authService.signUp(signUpRequestBody)
        loginCall.a(SignUpCallback(callback))
    }

    override fun forgotPassword(
        mobile: String?,
        callback: ResourceCallback<Any>
    ) {
        val forgotPasswordCall: b_2<Any> =
            authService.forgotPassword(ForgotPasswordRequest(mobile))
        forgotPasswordCall.a(ForgotPasswordCallback(callback))
    }

    override fun updatePassword(
        updatePasswordRequestBody: UpdatePasswordRequest,
        callback: ResourceCallback<in AuthResponse>
    ) {
        authService.updatePassword(updatePasswordRequestBody)
            .a(UpdatePasswordCallback(callback))
    }


    /**
     * Not part of AuthRepository. LogOutCallback ignores both outcomes, so local logout never
     * waits on or reacts to the server.
     */
    fun logOut(){
        authService.logOut().a(LogOutCallback())
    }

    /**
     * A non-null response.f() goes to onSuccess. Otherwise the first "errors" entry becomes the
     * Throwable message, or null if that entry is not a string. A null or non-JSON body, or a
     * missing or empty "errors", ends in the catch and reports onError(null).
     */
    private class LoginCallback(private val callback: ResourceCallback<in AuthResponse>) :
        d_2<AuthResponse> {
        override fun a(call: b_2<AuthResponse>, response: r<AuthResponse>) {
            val loginResponse = response.f()
            if (loginResponse != null) {
                callback.onSuccess(loginResponse)
            } else {
                try {
                    val errorBody = JSONObject(response.g()?.f())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    a(call, null)
                }
            }
        }

        /**
         * The throwable is dropped, so this path always reports onError(null).
         */
        override fun a(call: b_2<AuthResponse>, e1: Throwable?) {
            callback.onError(null)
        }
    }

    /**
     * Success is decided by response.e() alone. No body is read, and the caller gets a new Any().
     */
    private class ForgotPasswordCallback(private val callback: ResourceCallback<Any>) :
        d_2<Any> {
        override fun a(call: b_2<Any>, response: r<Any>) {
            if (response.e()) {
                callback.onSuccess(Any())
            } else {
                try {
                    val errorBody = JSONObject(response.g()?.f())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    a(call, null)
                }
            }
        }

        override fun a(call: b_2<Any>, e1: Throwable?) {
            callback.onError(null)
        }
    }

    /**
     * Same handling as LoginCallback, including onError(null) on every failure path.
     */
    private class SignUpCallback(private val callback: ResourceCallback<in AuthResponse>) :
        d_2<AuthResponse> {
        override fun a(call: b_2<AuthResponse>, response: r<AuthResponse>) {
            val signUpResponse = response.f()
            if (signUpResponse != null) {
                callback.onSuccess(signUpResponse)
            } else {
                try {
                    val errorBody = JSONObject(response.g()?.f())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    a(call, null)
                }
            }
        }

        override fun a(call: b_2<AuthResponse>, e1: Throwable?) {
            callback.onError(null)
        }
    }

    /**
     * Success needs both response.e() and a non-null f(). Failures pass the original throwable on,
     * but parse errors still end as onError(null) via a(call, null).
     */
    private class UpdatePasswordCallback(private val callback: ResourceCallback<in AuthResponse>) :
        d_2<AuthResponse> {
        override fun a(call: b_2<AuthResponse>, e1: Throwable?) {
            callback.onError(e1)
        }

        override fun a(call: b_2<AuthResponse>, response: r<AuthResponse>) {
            if (response.e() && response.f() != null) {
                callback.onSuccess(response.f()!!)
            } else {
                try {
                    val errorBody = JSONObject(response.g()?.f())
                    val errors =
                        errorBody.getJSONArray("errors")[0] as? String
                    callback.onError(Throwable(errors))
                } catch (ex: Exception) {
                    a(call, null)
                }
            }
        }
    }

    /**
     * Both handlers are empty, so the server's logout result is discarded.
     */
    private class LogOutCallback: d_2<Any>{
        override fun a(call: b_2<Any>, response: r<Any>) {

        }

        override fun a(call: b_2<Any>, t: Throwable) {

        }
    }
}
