/*
 * Holds the form values that the view model's text watchers write, and sends them as one
 * AuthRequest when submitSignUp is called. Progress is published on authResult as loading, then
 * success or error, and the view model observes it.
 */
package com.torralix.order.auth.signup

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.auth.api.model.AuthRepository
import com.torralix.order.auth.api.model.AuthRequest
import com.torralix.order.auth.api.model.AuthResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class SignUpRepository(private val authHelper: AuthRepository) {

    val authResult = MutableLiveData<Resource<AuthResponse>>()

    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var password: String? = null

    fun submitSignUp() {
        // Loading is set before the call starts, so the view model marks itself busy and a second
        // submit is ignored until a result arrives.
        authResult.value = Resource.FACTORY.loading()
        authHelper.signUp(
                AuthRequest(email, phone, password, name),
                object : ResourceCallback<AuthResponse> {
                    override fun onSuccess(response: AuthResponse) {
                        authResult.value = Resource.FACTORY.success(response)
                    }

                    override fun onError(error: Throwable?) {
                        // A null throwable gives an error with a null message, which clears
                        // loading without showing a toast.
                        authResult.value = Resource.FACTORY.error(error?.message)
                    }
                })
    }
}
