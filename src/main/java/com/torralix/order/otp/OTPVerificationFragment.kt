/*
 * Runs the OTP entry step inside OTPVerificationActivity. The factory methods pack the phone
 * number, verification type and optional payment ids into the arguments. A lazily built
 * OTPVerificationViewModel is then assembled from those arguments, with an OTPRepository over the
 * OTP service. Once the view is inflated, the binding is wired to the view model, the input gets
 * focus and the keyboard is toggled. The fragment then observes otpInput and returns a non-null
 * value to the calling activity as RESULT_OK before finishing it.
 */
package com.torralix.order.otp

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.OtpVerificationBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.otp.api.OTPService
import com.torralix.order.otp.api.OtpCallbackApiImpl
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class OTPVerificationFragment : LazyStubFragment() {

    companion object {

        /**
         * Used for every non-payment type; no payment ids are stored, so the view model receives
         * null for both.
         */
        fun newInstance(phoneNumber: String, verificationType: VerificationType) =
            OTPVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
                    putSerializable("VERIFICATION_TYPE_BUNDLE_KEY", verificationType)
                }
            }

        fun newPaymentInstance(
            phoneNumber: String,
            paymentProviderId: String,
            transactionId: String,
        ) = OTPVerificationFragment().apply {

            arguments = Bundle().apply {

                putString("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)

                putString("PAYMENT_PROVIDER_ID_BUNDLE_KEY", paymentProviderId)

                putString("TRANSACTION_ID_BUNDLE_KEY", transactionId)

                putSerializable("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.PAYMENT)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.otp_verification_fragment
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Setting the lifecycle owner lets LiveData bindings in the layout update. The first
        // access to viewModel here builds it from the arguments.
        getBinding<OtpVerificationBinding>()?.apply {
            setLifecycleOwner(this@OTPVerificationFragment)
            setViewModel(this@OTPVerificationFragment.viewModel)
            input?.requestEditFocus()
        }

        KeyboardHelper.toggleKeyboard(activity)

        viewModel.otpInput.observe(this, Observer { finishWithResult(it) })
    }

    /**
     * A null otpInput value is ignored. A non-null value is put under
     * OTP_VERIFICATION_RESULT_BUNDLE_KEY and ends the activity with RESULT_OK.
     */
    private fun finishWithResult(result: String?) {
        result?.run {
            val intent = Intent().apply {
                putExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY", result)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * ViewModelProviders keeps the instance across configuration changes, so the factory and its
     * repository are only used when no stored instance exists. A missing type argument defaults to
     * USER_CREATION.
     */
    private val viewModel: OTPVerificationViewModel by lazy {
        ViewModelProviders.of(
            this, OTPVerificationViewModel.ViewModelFactory(
                userPreferencesManager = UserPreferencesManager(),
                verificationType = arguments?.getSerializable(
                    "VERIFICATION_TYPE_BUNDLE_KEY"
                ) as? VerificationType ?: VerificationType.USER_CREATION,
                repository = OTPRepository(
                    phoneNumber = arguments?.getString("PHONE_NUMBER_BUNDLE_KEY"),
                    callbackApi = OtpCallbackApiImpl(
                        retrofitService = ServiceLocator.ServiceFactory.create(
                            OTPService::class.java
                        )
                    ),
                    userPreferencesManager = UserPreferencesManager()
                ),
                paymentProviderId = arguments?.getString("PAYMENT_PROVIDER_ID_BUNDLE_KEY"),
                transactionId = arguments?.getString("TRANSACTION_ID_BUNDLE_KEY"),
            )
        )[OTPVerificationViewModel::class.java]
    }
}
