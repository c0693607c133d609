/*
 * Callback-based authentication contract that AuthApiRepository implements over Retrofit; its
 * logOut sits outside this interface.
 */
package com.torralix.order.auth.api.model

import com.zomato.commons.network.ResourceCallback

interface AuthRepository {
    fun login(logInRequestBody: LoginRequest, callback: ResourceCallback<in AuthResponse>)

    fun signUp(signUpRequestBody: AuthRequest, callback: ResourceCallback<in AuthResponse>)

    fun forgotPassword(
        mobile: String?,
        callback: ResourceCallback<Any>
    )

    fun updatePassword(
        updatePasswordRequestBody: UpdatePasswordRequest,
        callback: ResourceCallback<in AuthResponse>
    )
}
