/*
 * Shows the change-password form and reacts to its view model's events. The view model is built
 * lazily from the change type in the arguments, user preferences, and the change-password and
 * set-pin repositories, and ViewModelProviders retains it per fragment. onViewInflated binds it to
 * the layout, then observes the error, OTP, pin and password-changed events. Errors become toasts,
 * OTP and pin events open OTP verification with the stored phone number, and a changed password
 * closes the host activity. Results that come back to the host are passed on through
 * forwardActivityResult.
 */
package com.torralix.order.changepassword

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.databinding.ChangePasswordBinding
import com.torralix.order.changepassword.api.ChangePasswordRepositoryImpl
import com.torralix.order.changepassword.api.ChangePasswordService
import com.torralix.order.network.ServiceLocator
import com.torralix.order.otp.OTPVerificationActivity
import com.torralix.order.pin.PinRepository
import com.torralix.order.pin.api.PinRepositoryImpl
import com.torralix.order.pin.api.SetPinService
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.ResourceProviderImpl
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class ChangePasswordFragment : LazyStubFragment() {

    /**
     * The factory is called only when no model is retained for this fragment yet. After a
     * configuration change the existing model is returned, and the repositories built here go
     * unused.
     */
    private val viewModel: ChangePasswordViewModel by lazy {
        // Same PASSWORD fallback as the host activity when the argument is absent.
        val changeType = (arguments?.getSerializable("CHANGE_TYPE_BUNDLE_KEY") as? ChangeType)
                ?: ChangeType.PASSWORD
        val userPreferencesManager = UserPreferencesManager()
        val changePasswordRepository = ChangePasswordRepository(
                userPreferencesManager.userId,
                userPreferencesManager.phoneNumber,
                ChangePasswordRepositoryImpl(ServiceLocator.ServiceFactory.create(ChangePasswordService::class.java))
        )
        val pinRepository = PinRepository(UserPreferencesManager(),
                PinRepositoryImpl(
                        ServiceLocator.ServiceFactory.create(SetPinService::class.java)))
        val factory = ChangePasswordViewModel.ChangePasswordViewModelFactory(
                ResourceProviderImpl(),
                changePasswordRepository,
                pinRepository,
                changeType)
        ViewModelProviders.of(this, factory)
                .get(ChangePasswordViewModel::class.java)
    }

    companion object {
        /**
         * The change type travels in the arguments so that it survives fragment recreation.
         */
        fun newInstance(changeType: ChangeType): ChangePasswordFragment {
            val fragment = ChangePasswordFragment()
            val args = Bundle().apply {
                putSerializable("CHANGE_TYPE_BUNDLE_KEY", changeType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId() = R.layout.change_password_fragment

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val changePasswordBinding = binding as ChangePasswordBinding?
        changePasswordBinding?.setLifecycleOwner(this)
        changePasswordBinding?.setViewModel(viewModel)
        viewModel.errorMessage.observe(this, Observer {
            showToast(it)
        })
        viewModel.otpRequested.observe(this, Observer {
            val userPrefManager = UserPreferencesManager()
            OTPVerificationActivity.startChangePassword(activity, userPrefManager.phoneNumber)
        })
        viewModel.pinChanged.observe(this, Observer {
            val userPrefManager = UserPreferencesManager()
            OTPVerificationActivity.startSetPin(activity, userPrefManager.phoneNumber)
        })
        // Ends the whole flow by finishing the host activity.
        viewModel.passwordChanged.observe(this, Observer {
            activity?.finish()
        })
        // Called for a new view model only, after all observers are attached; a retained one keeps
        // its step.
        if (viewModel.title.value == null) {
            viewModel.showOldPasswordStep()
        }
    }

    /**
     * Called by ChangePasswordActivity for results with request code 9779.
     */
    fun forwardActivityResult(resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null or empty messages show nothing.
     */
    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

}
