/*
 * Hosts E2ZWalletFragment, building it from intent extras for provider id, provider name, amount
 * and source. It forwards activity results and Razorpay payment callbacks to that fragment. The
 * fragment is registered under the tag "E2ZWalletFragment", so each callback looks it up again
 * rather than trusting the field, which stays null after recreation. Callers launch the activity
 * through the companion start methods with request code 5678.
 */
package com.torralix.order.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.razorpay.PaymentResultListener
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

/**
 * Hosts [E2ZWalletFragment] and forwards payment results to it.
 */

class E2ZWalletActivity : ZToolBarActivity(), PaymentResultListener {

    /**
     * Cached fragment reference, refreshed by tag before every forwarded callback.
     */
    private var walletFragment: E2ZWalletFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // Runs only on first creation; after recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) addFragment()


    }

    private fun addFragment() {
        // Reuses a fragment already registered under the tag, otherwise creates one; missing
        // string extras become empty strings and a missing amount becomes 0.0.
        walletFragment = supportFragmentManager.findFragmentByTag("E2ZWalletFragment") as? E2ZWalletFragment
                ?: E2ZWalletFragment.newInstance(intent.getStringExtra("PAYMENT_PROVIDER_ID_BUNDLE_KEY") ?: "",
                        intent.getStringExtra("PAYMENT_PROVIDER_NAME_BUNDLE_KEY") ?: "",
                        intent.getDoubleExtra("AMOUNT_BUNDLE_KEY", 0.0),
                        intent.getStringExtra("SOURCE_BUNDLE_KEY"))

        supportFragmentManager.beginTransaction().add(R.id.root, walletFragment!!, "E2ZWalletFragment").commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Looked up again because after recreation the field is still null, since onCreate skipped
        // addFragment.
        walletFragment = supportFragmentManager.findFragmentByTag("E2ZWalletFragment") as? E2ZWalletFragment

        when {
            // Results for 9999 are forwarded only when OK, while results for 9876 reach the
            // fragment with any result code.
            requestCode == 9999 && resultCode == Activity.RESULT_OK -> walletFragment?.handleResult(data)
            requestCode == 9876 -> walletFragment?.handleActivityResult(data, resultCode)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPaymentError(code: Int, message: String?) {
        walletFragment = supportFragmentManager.findFragmentByTag("E2ZWalletFragment") as? E2ZWalletFragment
        walletFragment?.handlePaymentError(code, message)
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        walletFragment = supportFragmentManager.findFragmentByTag("E2ZWalletFragment") as? E2ZWalletFragment
        walletFragment?.handlePaymentSuccess(razorpayPaymentId)
    }

    companion object {
        private const val RC_WALLET_REFILL = 5678

        /**
         * A null activity makes this a no-op; source defaults to null.
         */
        fun start(activity: Activity?, paymentProviderId: String, paymentProviderName: String, amount: Double, source: String? = null) {
            activity?.run {
                val intent = Intent(activity, E2ZWalletActivity::class.java).apply {
                    putExtra("PAYMENT_PROVIDER_ID_BUNDLE_KEY", paymentProviderId)
                    putExtra("PAYMENT_PROVIDER_NAME_BUNDLE_KEY", paymentProviderName)
                    putExtra("AMOUNT_BUNDLE_KEY", amount)
                    putExtra("SOURCE_BUNDLE_KEY", source)
                }
                startActivityForResult(intent, RC_WALLET_REFILL)
            }
        }

        /**
         * Puts only the source extra, so the fragment sees an empty provider id and name and an
         * amount of 0.0.
         */
        fun startWithSource(activity: Activity?, source: String?) {
            activity?.run {
                val intent = Intent(activity, E2ZWalletActivity::class.java).apply {
                    putExtra("SOURCE_BUNDLE_KEY", source)
                }
                startActivityForResult(intent, RC_WALLET_REFILL)
            }
        }

    }

}
