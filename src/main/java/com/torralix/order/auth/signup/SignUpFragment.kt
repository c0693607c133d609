/*
 * Binds the sign-up layout to a SignUpViewModel and turns the view model's events into UI actions.
 * Errors become toasts, and a returned token launches OTP verification. Policy links open in a web
 * view, and a successful OTP moves on to QR scanning. The host activity reaches the view model's
 * OTP handling through handleOtpResult.
 */
package com.torralix.order.auth.signup

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.auth.api.AuthService
import com.torralix.order.auth.api.model.AuthApiRepository
import com.torralix.order.databinding.SignUpBinding2
import com.torralix.order.network.ServiceLocator
import com.torralix.order.otp.OTPVerificationActivity
import com.torralix.order.qrcode.ScanQRActivity
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.webview.FWWebViewActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class SignUpFragment : LazyStubFragment() {

    /**
     * The first access, in onViewInflated, builds the view model. ViewModelProviders scopes it to
     * this fragment, so the factory and its new repository are used only when no instance exists
     * yet.
     */
    private val viewModel: SignUpViewModel by lazy {
        val userPreferences =
                UserPreferencesManager()
        ViewModelProviders.of(
                this,
                SignUpViewModel.Factory(
                        userPreferences,
                        SignUpRepository(
                                AuthApiRepository(
                                        ServiceLocator.ServiceFactory.create(AuthService::class.java)
                                )
                        )
                )
        ).get(SignUpViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.sign_up_fragment
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        (binding as SignUpBinding2?)?.let {
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            it.setLifecycleOwner(this)
            it.setViewModel(viewModel)
        }

        // Null or empty messages are ignored, so an error without text shows nothing.
        viewModel.errorMessage.observe(this, Observer { errorMessage ->
            errorMessage?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show() }
        })

        viewModel.sessionToken.observe(this, Observer { token ->
            token.takeUnless { it == null }?.also {
                // The view model fills this event with the mobile attribute of the sign-up
                // response. Null values are skipped here.
                OTPVerificationActivity.startUserCreation(activity, it)
            }
        })
        viewModel.otpSent.observe(this, Observer {
            // otpSent fires only after a successful OTP result, so reaching here means the user is
            // activated.
            invalidateIfRequired()
        })

        viewModel.webUrl.observe(this, Observer { url ->
            url.takeUnless { it == null }?.also {
                FWWebViewActivity.start(activity, it)
            }
        })
    }

    fun handleOtpResult(resultCode: Int) {
        viewModel.handleOtpResult(resultCode)
    }

    /**
     * Opens the QR scan screen and then finishes the host, so going back does not return to
     * sign-up.
     */
    private fun invalidateIfRequired() {
        activity?.let { it.startActivity(Intent(it, ScanQRActivity::class.java)) }
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun create() = SignUpFragment()

    }
}
