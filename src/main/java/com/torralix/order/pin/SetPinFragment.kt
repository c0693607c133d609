/*
 * Builds the PIN view model and its repository chain, binds it to the layout, and turns the view
 * model's one-shot events into UI actions. An error message becomes a toast. A success message
 * carrying the phone number opens OTP verification, and finishEvent closes the host activity. The
 * OTP screen's result comes back through SetPinActivity into forwardActivityResult, which passes
 * it to the view model to finish saving the PIN.
 */
package com.torralix.order.pin

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.databinding.SetPinBinding
import com.torralix.order.network.ServiceLocator.ServiceFactory
import com.torralix.order.otp.OTPVerificationActivity
import com.torralix.order.pin.api.PinRepositoryImpl
import com.torralix.order.pin.api.SetPinService
import com.torralix.order.user.UserPreferencesManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class SetPinFragment : LazyStubFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.set_pin_fragment
    }

    /**
     * Lazy, so the view model is created on first use. ViewModelProviders keeps one instance per
     * fragment across configuration changes and calls the Factory only when none exists yet.
     */
    private val viewModel: SetPinViewModel by lazy {
        ViewModelProviders.of(this, SetPinViewModel.Factory(PinRepository(UserPreferencesManager(), PinRepositoryImpl(ServiceFactory.create<SetPinService>(SetPinService::class.java))))).get(SetPinViewModel::class.java)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // setLifecycleOwner lets the layout's bindings observe the view model's LiveData fields
        // and update as they change.
        val binding = binding as SetPinBinding?
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)

        viewModel.errorMessage.observe(this, Observer {
            showToast(it)
        })
        viewModel.successMessage.observe(this, Observer {
            openOtpVerification(it)
        })
        viewModel.finishEvent.observe(this, Observer { activity?.finish() })
    }

    private fun openOtpVerification(it: String?) {
        // Null or empty values are skipped, so the !! below only ever sees non-empty text.
        if (!TextUtils.isEmpty(it)) {
            OTPVerificationActivity.startSetPin(activity, it!!)
        }
    }


    private fun showToast(it: String?) {
        if (!TextUtils.isEmpty(it)) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * SetPinActivity.onActivityResult calls this for the OTP verification request code.
     */
    fun forwardActivityResult(resultCode: Int, data: Intent?) {
        viewModel.handleOtpResult(resultCode, data)
    }
}
