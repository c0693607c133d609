/*
 * Hosts the forgot-password form, binding its layout to ForgotPasswordViewModel and reacting to
 * the view model's one-shot events. A successful OTP request emits the entered number, which is
 * passed to OTPVerificationActivity.startForgotPassword, and errors with text appear as a toast.
 * ForgotPasswordActivity later forwards the verification result to handleOtpResult, which sends
 * the OTP back to the view model. The view model pairs the OTP with the number and emits
 * verifiedOtpResult, which opens the update-password screen and closes this one.
 */
package com.torralix.order.auth.forgotpassword

import android.app.Activity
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
import com.torralix.order.auth.updatepassword.UpdatePasswordActivity
import com.torralix.order.databinding.ForgotPasswordBinding
import com.torralix.order.network.ServiceLocator.ServiceFactory
import com.torralix.order.otp.OTPVerificationActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class ForgotPasswordFragment : LazyStubFragment() {
    companion object Factory {
        fun newInstance() = ForgotPasswordFragment()
    }

    /**
     * Built on first use through the factory; ViewModelProviders returns the instance it already
     * holds for this fragment when there is one, so the repository and its typed number survive
     * recreation.
     */
    private val viewModel: ForgotPasswordViewModel by lazy {
        ViewModelProviders.of(
            this,
            ForgotPasswordViewModel.ViewModelFactory(
                ForgotPasswordRepository(
                    authHelper = AuthApiRepository(ServiceFactory.create(AuthService::class.java))
                )
            )
        )[ForgotPasswordViewModel::class.java]
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        (binding as ForgotPasswordBinding?)?.apply {
            setLifecycleOwner(this@ForgotPasswordFragment)
            setViewModel(this@ForgotPasswordFragment.viewModel)
        }
        viewModel.successMessage.observe(this, Observer { otpReceivedNumber ->
            if (otpReceivedNumber != null) {
                OTPVerificationActivity.startForgotPassword(activity, otpReceivedNumber)
            }
        })

        viewModel.errorMessage.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.verifiedOtpResult.observe(this, Observer {
            openUpdatePassword(it)
        })
    }

    fun handleOtpResult(resultCode: Int, data: Intent?) {
        // Cancelled results and results without data are ignored, and a missing OTP extra is sent
        // on as an empty string.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val otp = data.getStringExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY") ?: ""
            viewModel.publishVerifiedOtp(otp)
        }
    }

    private fun openUpdatePassword(credentials: Pair<String, String>?) {
        if (credentials != null) {
            UpdatePasswordActivity.start(
                activity,
                mobileNumber = credentials.first,
                verifiedOtp = credentials.second
            )
            // Finishing the host removes the forgot-password screen from the back stack.
            activity?.finish()
        }
    }

    override fun getLayoutResId() = R.layout.forgot_password_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
