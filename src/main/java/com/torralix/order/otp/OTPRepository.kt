/*
 * Holds the state of one OTP flow and runs its server calls through OtpCallbackApi, sending each
 * outcome to one of three LiveData streams. A caller sets otp, then calls a verify or request
 * method. Each such method posts loading first, and its callback then posts success or error.
 * Sign-up and password-reset checks report on authResults, payment checks on supportResults, and
 * every resend request on genericResults. userPreferences supplies the stored userId for the
 * sign-up, PIN and password-change calls.
 */
package com.torralix.order.otp

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.otp.api.OtpCallbackApi
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.UserPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class OTPRepository(
    phoneNumber: String?,
    callbackApi: OtpCallbackApi,
    userPreferencesManager: UserPreferences
) {
    val identifier: String? = phoneNumber
    private val otpVerifier: OtpCallbackApi = callbackApi
    private val userPreferences: UserPreferences = userPreferencesManager
    /**
     * Written by the screen's text watcher on each keystroke and read only when a call is made, so
     * it must be set before submitOtp, verifyPasswordResetOtp or verifyCode runs.
     */
    var otp: String? = null
    val authResults = MutableLiveData<Resource<AuthResponse>>()
    val supportResults = MutableLiveData<Resource<SupportResponse>>()
    /**
     * Success here carries a fresh Any() instead of the server body, so observers learn only that
     * the request finished.
     */
    val genericResults = MutableLiveData<Resource<Any>>()
    /**
     * Passed as the type argument of resendUserCreation by requestRegistration,
     * requestPasswordChange and requestPinChange, in that order.
     */
    private val registrationType = "registration"
    private val changePasswordType = "change_password"
    private val setPinType = "change_pin"
    fun submitOtp() {
        // A null or empty otp ends here with an error and no network call. For example, otp = ""
        // posts ERROR without a LOADING first.
        if (TextUtils.isEmpty(otp)) {
            authResults.value = Resource.error()
            return
        }
        authResults.value = Resource.loading()
        otpVerifier.verifyUserCreation(userPreferences.userId, otp, object : ResourceCallback<AuthResponse> {
            override fun onSuccess(response: AuthResponse) {
                // A reply without data counts as failure, so a SUCCESS from this call always
                // carries non-null data.
                if (response.data != null) {
                    authResults.setValue(Resource.success(response))
                } else {
                    authResults.setValue(Resource.error())
                }
            }

            override fun onError(t: Throwable?) {
                authResults.setValue(Resource.error())
            }
        })
    }

    fun requestRegistration() {
        genericResults.value = Resource.loading()
        // Uses the same resendUserCreation endpoint as requestPinChange and requestPasswordChange;
        // only the type string differs.
        otpVerifier.resendUserCreation(
            userPreferences.userId,
            identifier,
            registrationType,
            object : ResourceCallback<Any> {
                override fun onSuccess(response: Any) {
                    genericResults.setValue(Resource.success(Any()))
                }

                override fun onError(t: Throwable?) {
                    genericResults.setValue(Resource.error())
                }
            })
    }

    fun requestPinChange() {
        genericResults.value = Resource.loading()
        otpVerifier.resendUserCreation(
            userPreferences.userId,
            identifier,
            setPinType,
            object : ResourceCallback<Any> {
                override fun onSuccess(response: Any) {
                    genericResults.setValue(Resource.success(Any()))
                }

                override fun onError(t: Throwable?) {
                    genericResults.setValue(Resource.error())
                }
            })
    }

    fun verifyPasswordResetOtp() {
        // Same empty-otp guard as submitOtp.
        if (TextUtils.isEmpty(otp)) {
            authResults.value = Resource.error()
            return
        }
        authResults.value = Resource.loading()
        otpVerifier.verifyForgotPassword(
            identifier,
            otp,
            object : ResourceCallback<AuthResponse> {
                override fun onSuccess(response: AuthResponse) {
                    // Unlike submitOtp, any reply counts as success here, even one whose data is
                    // null.
                    authResults.setValue(Resource.success(response))
                }

                override fun onError(t: Throwable?) {
                    authResults.setValue(Resource.error())
                }
            })
    }

    fun requestNewOtp() {
        genericResults.value = Resource.loading()
        // Sends only the identifier; no userId goes with it.
        otpVerifier.resendForgotPassword(
            identifier,
            object : ResourceCallback<Any> {
                override fun onSuccess(response: Any) {
                    genericResults.setValue(Resource.success(Any()))
                }

                override fun onError(t: Throwable?) {
                    genericResults.setValue(Resource.error())
                }
            })
    }

    fun verifyCode(
        id: String?,
        type: String?,
        ) {
        supportResults.value = Resource.loading()
        // otp is passed as it is, so a null or empty value reaches verifyPayment.
        otpVerifier.verifyPayment(id, type, otp, object : ResourceCallback<SupportResponse> {
            override fun onSuccess(response: SupportResponse) {
                supportResults.setValue(Resource.success(response))
            }

            override fun onError(t: Throwable?) {
                supportResults.setValue(Resource.error())
            }
        })
    }

    fun changePassword(id : String?, type : String?) {
        genericResults.value = Resource.loading()
        // Asks for a new payment code using only id and type; the current otp is not sent.
        otpVerifier.resendPayment(id, type, object : ResourceCallback<Any> {
            override fun onSuccess(response: Any) {
                genericResults.setValue(Resource.success(Any()))
            }

            override fun onError(t: Throwable?) {
                genericResults.setValue(Resource.error())
            }
        })
    }

    fun requestPasswordChange() {
        genericResults.value = Resource.loading()
        otpVerifier.resendUserCreation(
            userPreferences.userId,
            identifier,
            changePasswordType,
            object : ResourceCallback<Any> {
                override fun onSuccess(response: Any) {
                    genericResults.setValue(Resource.success(Any()))
                }

                override fun onError(t: Throwable?) {
                    genericResults.setValue(Resource.error())
                }
            })
    }
}
