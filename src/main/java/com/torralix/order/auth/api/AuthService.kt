package com.torralix.order.auth.api

import coroutines.adapter.b_2
import e.b.a_2
import e.b.k
import e.b.o
import com.torralix.order.auth.api.model.AuthRequest
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.auth.api.model.ForgotPasswordRequest
import com.torralix.order.auth.api.model.LoginRequest
import com.torralix.order.auth.api.model.UpdatePasswordRequest

/**
 * The Accept version differs per endpoint. login, forgotPassword and logOut ask for version=1;
 * signUp and updatePassword ask for version=2. Keep each header with its endpoint.
 */
interface AuthService {
    @k(a = "Accept: application/vnd.employee.mealorder.example; version=1")
    @o(a = "auth/login")
    fun login(@a_2 loginRequest: LoginRequest): b_2<AuthResponse>

    @k(a = "Accept: application/vnd.employee.mealorder.example; version=2")
    @o(a = "auth")
    fun signUp(@a_2 authRequest: AuthRequest): b_2<AuthResponse>

    @k(a = "Accept: application/vnd.employee.mealorder.example; version=2")
    @o(a = "users/passwords/reset")
    fun updatePassword(@a_2 updatePasswordRequestBody: UpdatePasswordRequest?): b_2<AuthResponse>

    @k(a = "Accept: application/vnd.employee.mealorder.example; version=1")
    @o(a = "users/passwords/forgot")
    fun forgotPassword(
        @a_2 forgotPasswordRequest: ForgotPasswordRequest?
    ): b_2<Any>

    /**
     * Sends no body and takes no arguments.
     */
    @k(a = "Accept: application/vnd.employee.mealorder.example; version=1")
    @e.b.b_2(a = "auth/logout")
    fun logOut(): b_2<Any>
}
