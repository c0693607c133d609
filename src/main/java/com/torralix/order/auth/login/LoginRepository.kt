/*
 * Holds the phone and password typed into the login form and runs the login call, publishing each
 * stage as a Resource in loginResult. A call posts loading first, then success with the response
 * or error with the exception's message. The view model observes this LiveData.
 */
package com.torralix.order.auth.login

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.auth.api.model.AuthRepository
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.auth.api.model.LoginRequest
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class LoginRepository(private val authHelper: AuthRepository) {

    val loginResult = MutableLiveData<Resource<AuthResponse>>()
    var phone: String? = null
    var password: String? = null

    fun login() {
        // Assigning value requires the main thread, so login and both callbacks must run there.
        loginResult.value = Resource.FACTORY.loading()
        authHelper.login(LoginRequest(phone, password), object : ResourceCallback<AuthResponse> {
            override fun onSuccess(response: AuthResponse) {
                loginResult.value = Resource.FACTORY.success(response)
            }

            override fun onError(e: Throwable?) {
                // A null throwable gives an error with a null message, which the fragment's toast
                // check skips.
                loginResult.value = Resource.FACTORY.error(e?.message)
            }
        })
    }

}
