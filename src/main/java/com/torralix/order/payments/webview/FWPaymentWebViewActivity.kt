/*
 * Hosts the payment web view screen. start puts the checkout URL and the response URL into the
 * intent and launches the activity for a result with request code 9876. onCreate reads those
 * extras back and adds FWPaymentWebViewFragment into R.id.root. The fragment sets the result code
 * and extras on this activity, so they reach the caller that way.
 */
package com.torralix.order.payments.webview

import android.app.Activity
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FWPaymentWebViewActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fw_payment_webview_activity)

        showEmptyTitle()

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        // A missing extra becomes an empty string rather than null, so the fragment always
        // receives non-null URLs.
        val checkOutUrl = intent?.extras?.getString(PAYMENT_CHECK_OUT_URL_BUNDLE_KEY) ?: ""
        val responseUrl = intent?.extras?.getString(RESPONSE_URL_BUNDLE_KEY) ?: ""
        supportFragmentManager.beginTransaction().add(R.id.root, FWPaymentWebViewFragment.newInstance(checkOutUrl, responseUrl)).commit()
    }

    companion object {

        const val PAYMENT_CHECK_OUT_URL_BUNDLE_KEY = "CHECKOUT_URL_BUNDLE_KEY"
        const val RESPONSE_URL_BUNDLE_KEY = "RESPONSE_URL_BUNDLE_KEY"

        fun start(activity: Activity?, checkOutUrl: String, responseUrl: String) {
            // With a null activity, start does nothing.
            activity?.let {
                val intent = android.content.Intent(activity, FWPaymentWebViewActivity::class.java)
                intent.putExtra(FWPaymentWebViewActivity.PAYMENT_CHECK_OUT_URL_BUNDLE_KEY, checkOutUrl)
                intent.putExtra(FWPaymentWebViewActivity.RESPONSE_URL_BUNDLE_KEY, responseUrl)
                activity.startActivityForResult(intent, 9876)
            }
        }
    }
}
