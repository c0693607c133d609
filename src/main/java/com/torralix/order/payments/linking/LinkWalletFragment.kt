/*
 * Shows the wallet-linking screen, sends the view model's events to other screens, and turns the
 * OTP screen's result into this screen's result. The view model is built lazily from the fragment
 * arguments and bound to the layout. Its events open support, show an error toast, open a web
 * page, or start OTP verification with the triple from walletResult. LinkWalletActivity then calls
 * handleOtpResult, which either finishes with RESULT_OK and the wallet id or shows a failure
 * toast.
 */
package com.torralix.order.payments.linking

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.databinding.LinkWalletBinding
import com.torralix.order.network.ServiceLocator.ServiceFactory
import com.torralix.order.otp.OTPVerificationActivity
import com.torralix.order.payments.linking.api.LinkWalletApiImpl
import com.torralix.order.payments.linking.api.LinkWalletService
import com.torralix.order.payments.models.PaymentLinkSection
import com.torralix.order.support.SupportActivity
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.webview.FWWebViewActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class LinkWalletFragment : LazyStubFragment() {

    /**
     * Built on first access in onViewInflated; ViewModelProviders keeps one instance per fragment
     * across configuration changes, so the factory's arguments only matter the first time.
     */
    private val viewModel: LinkWalletViewModel by lazy {
        val walletName = arguments?.getString("WALLET_NAME_BUNDLE_KEY") ?: ""
        val walletId = arguments?.getString("WALLET_ID_BUNDLE_KEY") ?: ""
        val links = arguments?.getSerializable("PAYMENT_LINKS_BUNDLE_KEY") as? PaymentLinkSection

        ViewModelProviders.of(this, LinkWalletViewModel.LinkWalletViewModelFactory(UserPreferencesManager().phoneNumber, walletName, LinkWalletViewModel2(walletId, LinkWalletApiImpl(ServiceFactory.create(LinkWalletService::class.java))), links)).get(LinkWalletViewModel::class.java)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        (binding as LinkWalletBinding?)?.let {
            // Without a lifecycle owner the binding would not observe the view model's LiveData
            // fields.
            it.setLifecycleOwner(this)
            it.setViewModel(viewModel)
            it.editText?.disableEditing()
            it.editText?.disableFocusable()
        }

        viewModel.supportEvent.observe(this, Observer {
            SupportActivity.start(activity)
        })

        viewModel.errorMessage.observe(this, Observer {
            showToast(it)
        })

        viewModel.walletResult.observe(this, Observer {
            openOtpVerification(it)
        })

        // Null or empty values are skipped, so the non-null assertion below only ever sees text
        // the view model posted.
        viewModel.messages.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                FWWebViewActivity.start(activity, it!!)
            }
        })
    }

    /**
     * The triple is (walletId, otpReference, mobileNumber). OTPVerificationActivity.startPayment takes
     * them as mobileNumber, walletId, otpReference, so keep this order in step with
     * LinkWalletViewModel.handleWalletResource.
     */
    private fun openOtpVerification(triple: Triple<String, String, String>?) {
        // A null triple opens nothing.
        triple?.let {
            OTPVerificationActivity.startPayment(activity, it.third, it.first, it.second)
        }
    }

    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun handleOtpResult(resultCode: Int, data: Intent?) {
        // A code other than RESULT_CANCELED counts as success only when the result extra is
        // present; a null intent or a missing extra falls through the elvis to the failure toast.
        if (resultCode != Activity.RESULT_CANCELED) {
            data?.getStringExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY")?.let {
                invalidateIfRequired()
            } ?: Toast.makeText(context, getString(R.string.otp_verification_failed), Toast.LENGTH_SHORT).show()

        } else {
            Toast.makeText(context, getString(R.string.otp_verification_failed), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hands the wallet id from the arguments back to the activity's caller as RESULT_OK and closes
     * the screen; a missing id is sent as "" rather than skipped.
     */
    private fun invalidateIfRequired() {
        val walletId = arguments?.getString("WALLET_ID_BUNDLE_KEY") ?: ""

        val resultIntent = Intent()
        resultIntent.putExtra("WALLET_ID_BUNDLE_KEY", walletId)

        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutResId() = R.layout.link_wallet_fragment

    companion object {

        /**
         * These are the keys the view model and invalidateIfRequired read back; a null link
         * section is left out, so the later getSerializable yields null.
         */
        fun newInstance(walletName: String, walletId: String, linkSettings: PaymentLinkSection?): LinkWalletFragment {
            return LinkWalletFragment().apply {
                val bundle = Bundle()
                bundle.putString("WALLET_NAME_BUNDLE_KEY", walletName)
                bundle.putString("WALLET_ID_BUNDLE_KEY", walletId)

                linkSettings?.let {
                    bundle.putSerializable("PAYMENT_LINKS_BUNDLE_KEY", it)
                }

                arguments = bundle
            }
        }
    }
}
