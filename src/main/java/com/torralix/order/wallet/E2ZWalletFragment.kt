/*
 * Wallet recharge screen that builds an E2ZWalletViewModel from its arguments and turns the view
 * model's LiveData events into navigation. Those events lead to transaction details, QR
 * generation, PIN setup, payment choice, Razorpay checkout, a payment web view, toasts, or
 * finishing with a new balance. The host activity feeds payment and activity results back through
 * the internal handle methods, which delegate to the view model. Arguments come from newInstance,
 * which the activity calls with its intent extras.
 */
package com.torralix.order.wallet

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.razorpay.Checkout
import com.torralix.order.R
import com.torralix.order.databinding.E2ZWalletBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.payments.ChoosePaymentActivity
import com.torralix.order.payments.webview.FWPaymentWebViewActivity
import com.torralix.order.pin.SetPinActivity
import com.torralix.order.qrcode.activity.GenerateQRActivity
import com.torralix.order.qrcode.activity.PageType
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.wallet.api.WalletRepository as WalletLoaderImpl
import com.torralix.order.wallet.api.WalletService
import com.torralix.order.wallet.transactions.TransactionDetailsActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

/**
 * Wallet recharge screen.
 */

class E2ZWalletFragment : LazyStubFragment() {

    /**
     * Created lazily on first access, so arguments must already be set by then. ViewModelProviders
     * keeps one instance per fragment across configuration changes, so the factory is used only
     * when no stored instance exists.
     */
    val viewModel by lazy {
        val paymentProviderId = arguments?.getString("PAYMENT_PROVIDER_ID_BUNDLE_KEY") ?: ""
        val paymentProviderName = arguments?.getString("PAYMENT_PROVIDER_NAME_BUNDLE_KEY") ?: ""
        // Stays a nullable Double, which is null only when there are no arguments.
        val amount = arguments?.getDouble("AMOUNT_BUNDLE_KEY", 0.0)
        val source = arguments?.getString("SOURCE_BUNDLE_KEY") ?: ""
        // Credit mode applies when both provider id and name are empty, as after startWithSource,
        // or when the name is exactly "E2Z Credit".
        val isCredit = (TextUtils.isEmpty(paymentProviderId) && TextUtils.isEmpty(paymentProviderName)) || paymentProviderName == "E2Z Credit"
        val viewModelFactory = E2ZWalletViewModel.Factory(
                preferencesManager = UserPreferencesManager(),
                repository = WalletRepository(WalletLoaderImpl(ServiceLocator.ServiceFactory.create(WalletService::class.java))),
                isCredit = isCredit,
                paymentProviderId = paymentProviderId,
                paymentProviderName = paymentProviderName,
                amount = amount,
                deeplinkSource = source
        )
        return@lazy ViewModelProviders.of(this, viewModelFactory).get(E2ZWalletViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.e2z_wallet_fragment

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {

        (binding as E2ZWalletBinding?)?.apply {
            // Lets bound LiveData update the layout while this fragment is active.
            this.setLifecycleOwner(this@E2ZWalletFragment)
            setViewModel(this@E2ZWalletFragment.viewModel)
        }

        viewModel.apply {
            this.transactionsEvent.observe(this@E2ZWalletFragment, Observer { if (it != null) TransactionDetailsActivity.start(activity, it) })
            this.submitEvent.observe(this@E2ZWalletFragment, Observer { GenerateQRActivity.start(activity, PageType.OFFLINE_RECHARGE) })
            this.loginEvent.observe(this@E2ZWalletFragment, Observer { activity?.startActivity(Intent(activity, SetPinActivity::class.java)) })
            rechargeAmount.observe(this@E2ZWalletFragment, Observer { if (it != null) ChoosePaymentActivity.start(activity, it, rechargeWallet = true) })
            razorpayOptions.observe(this@E2ZWalletFragment, Observer {
                // Preloads Checkout and opens a fresh Checkout instance with the emitted options;
                // success and error arrive at the host activity as PaymentResultListener
                // callbacks.
                if (it != null) Checkout.preload(activity).apply { Checkout().open(activity, it) }
            })
            errorMessage.observe(this@E2ZWalletFragment, Observer { showToast(it) })
            sodexoCredentials.observe(this@E2ZWalletFragment, Observer {
                if (it != null) FWPaymentWebViewActivity.start(activity, it.first, it.second)
            })

            // A new balance ends the screen and returns the balance under AMOUNT_BUNDLE_KEY.
            balanceUpdate.observe(this@E2ZWalletFragment, Observer { it.apply { finishWithAmount(it) } })
        }

    }

    /**
     * A null amount does nothing; otherwise the host activity gets RESULT_OK with the amount and
     * finishes.
     */
    private fun finishWithAmount(it: Double?) {
        it?.run {
            val intentData = Intent().apply { putExtra("AMOUNT_BUNDLE_KEY", it) }
            activity?.run {
                setResult(Activity.RESULT_OK, intentData)
                finish()
            }
        }
    }

    private fun showToast(message: String?) {
        // Empty or null messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) Toast.makeText(context, message!!, Toast.LENGTH_SHORT).show()
    }

    internal fun handleResult(data: Intent?) {
        if (data != null) viewModel.onPaymentResult(data)
    }

    internal fun handlePaymentError(code: Int, message: String?) {
        viewModel.trackPaymentAction(code, message)
        showToast(message)
    }

    internal fun handlePaymentSuccess(razorpayPaymentId: String?) {
        viewModel.onTransactionId(razorpayPaymentId)
    }

    /**
     * Result code 999 makes the view model emit its amount. Any other code refreshes through
     * onResume and shows the returned "message" extra if present.
     */
    internal fun handleActivityResult(data: Intent?, resultCode: Int) {
        when (resultCode) {
            999 -> viewModel.emitAmount()
            else -> {
                viewModel.onResume()
                showToast(data?.getStringExtra("message"))
            }
        }
    }

    companion object {
        /**
         * These keys must match those read by viewModel; source may be null, and the view model
         * then receives an empty string.
         */
        fun newInstance(paymentProviderId: String, paymentProviderName: String, amount: Double, source: String?) = E2ZWalletFragment().apply {
            arguments = Bundle().apply {
                putString("PAYMENT_PROVIDER_ID_BUNDLE_KEY", paymentProviderId)
                putString("PAYMENT_PROVIDER_NAME_BUNDLE_KEY", paymentProviderName)
                putDouble("AMOUNT_BUNDLE_KEY", amount)
                putString("SOURCE_BUNDLE_KEY", source)
            }
        }
    }

}
