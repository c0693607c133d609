/*
 * Shows the password update form and connects it to its view model. The mobile number and OTP are
 * kept in the fragment's arguments. On first use they feed the AuthService, the AuthApiRepository,
 * an UpdatePasswordRepository and then the view model, in that order. After the layout is
 * inflated, the view model is bound to it and two one-shot events are observed: success finishes
 * the host activity and an error shows a toast.
 */
package com.torralix.order.auth.updatepassword

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.auth.api.AuthService
import com.torralix.order.auth.api.model.AuthApiRepository
import com.torralix.order.databinding.UpdatePasswordBinding
import com.torralix.order.network.ServiceLocator
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class UpdatePasswordFragment : LazyStubFragment() {

    companion object {
        fun newInstance(mobile: String, otp: String): UpdatePasswordFragment {
            val fragment = UpdatePasswordFragment()
            // Arguments are used instead of constructor parameters so the values survive when the
            // system recreates the fragment from saved state.
            fragment.arguments = Bundle().apply {
                putString("MOBILE_BUNDLE_KEY", mobile)
                putString("OTP_BUNDLE_KEY", otp)
            }
            return fragment
        }
    }

    /**
     * ViewModelProviders returns the instance already kept for this fragment if there is one, and
     * then the factory and the repository built here go unused.
     */
    private val viewModel: UpdatePasswordViewModel
            by lazy {
                val authService: AuthService = ServiceLocator.ServiceFactory.create(AuthService::class.java)
                val authHelper = AuthApiRepository(authService)

                val mobile = arguments?.getString("MOBILE_BUNDLE_KEY") ?: ""
                val otp = arguments?.getString("OTP_BUNDLE_KEY") ?: ""

                val repo = UpdatePasswordRepository(authHelper, mobile, otp)

                ViewModelProviders
                    .of(this, UpdatePasswordViewModel.ViewModelFactory(repo))
                    .get(UpdatePasswordViewModel::class.java)
            }

    override fun getLayoutResId(): Int = R.layout.update_password_fragment
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        (binding as UpdatePasswordBinding?)?.let {
            it.setLifecycleOwner(this@UpdatePasswordFragment)
            it.setViewModel(viewModel)
        }
        viewModel.finishEvent.observe(this, Observer {
            activity?.finish()
        })
        viewModel.errorMessage.observe(this, Observer {
            showToast(it)
        })
    }

    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
