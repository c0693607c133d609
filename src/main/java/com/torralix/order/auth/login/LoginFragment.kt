/*
 * Renders the login form through data binding to a LoginViewModel and turns the view model's
 * one-shot events into screen changes, toasts and a web page. The view model is scoped to this
 * fragment and is built on first access with a repository over the auth service and the user
 * preferences manager. The host activity forwards OTP results through handleActivityResult, which
 * passes the result code to the view model, and the view model answers with an event that this
 * fragment observes.
 */
package com.torralix.order.auth.login

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.auth.api.AuthService
import com.torralix.order.auth.api.model.AuthApiRepository
import com.torralix.order.auth.forgotpassword.ForgotPasswordActivity
import com.torralix.order.auth.signup.SignUpActivity
import com.torralix.order.databinding.LoginBinding
import com.torralix.order.location.activity.SelectCafeActivity
import com.torralix.order.network.ServiceLocator
import com.torralix.order.otp.OTPVerificationActivity
import com.torralix.order.qrcode.ScanQRActivity
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.webview.FWWebViewActivity
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class LoginFragment : LazyStubFragment() {

    /**
     * Lazy, so the provider runs only on first use in onViewInflated, when the fragment is
     * attached, and later calls return the same instance.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, LoginViewModel.Factory(
            LoginRepository(
                AuthApiRepository(
                    ServiceLocator.ServiceFactory.create(AuthService::class.java)
                )
            ), UserPreferencesManager()
        )
        )[LoginViewModel::class.java]
    }

    companion object {
        fun newInstance(): LoginFragment = LoginFragment()
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_fragment
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // If the binding is absent or not a LoginBinding, the safe calls skip the binding setup,
        // but the observers below are still registered.
        val binding = binding as LoginBinding?
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        // Puts focus on the password field and toggles the soft keyboard as soon as the view
        // appears.
        binding?.passwordInput?.requestEditFocus()
        KeyboardHelper.toggleKeyboard(activity)

        viewModel.toastMessage.observe(this, Observer { message -> showToast(message) })
        viewModel.signUpEvent.observe(this, Observer { navigateToSignUp() })
        viewModel.homeEvent.observe(this, Observer { navigateToSelectCafe() })
        // The scan QR event opens the forgot-password screen here, and the profile setup event
        // below opens the QR scanner and finishes the host activity.
        viewModel.scanQrEvent.observe(this, Observer { navigateToForgotPassword() })
        viewModel.otpNavigation.observe(this, Observer { phone -> navigateToOtp(phone) })
        viewModel.profileSetupEvent.observe(this, Observer { navigateToScanQr() })
        // A null URL is ignored. Otherwise the page opens in the in-app web view.
        viewModel.webUrl.observe(this, Observer { url ->
            url?.let {
                FWWebViewActivity.start(activity, it)
            }
        })
    }

    /**
     * Only the host activity calls this, for its OTP request code. Any result code other than
     * RESULT_OK makes the view model show a failure toast.
     */
    fun handleActivityResult(resultCode: Int) {
        viewModel.onOtpVerified(resultCode)
    }

    private fun navigateToForgotPassword() {
        activity?.let { it.startActivity(Intent(it, ForgotPasswordActivity::class.java)) }
    }

    private fun showToast(message: String?) {
        // isEmpty is true for null as well, so error resources without a message produce no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToSelectCafe() {
        SelectCafeActivity.start(activity)
        // Finishing the host removes the login screen from the back stack once the user reaches
        // cafe selection.
        activity?.finish()
    }

    private fun navigateToSignUp() {
        activity?.let { it.startActivity(Intent(it, SignUpActivity::class.java)) }
    }

    private fun navigateToOtp(phone: String?) {
        // isEmpty also covers null, so phone is non-null past this check.
        if(!TextUtils.isEmpty(phone)) {
            OTPVerificationActivity.startUserCreation(activity, phone!!)
        }
    }

    private fun navigateToScanQr() {
        activity?.let { it.startActivity(Intent(it, ScanQRActivity::class.java)) }
        activity?.finish()
    }
}
