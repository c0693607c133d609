/*
 * Hosts ChoosePaymentFragment in a toolbar activity and relays results to it. start launches the
 * activity for result with request code 9999, passing a recharge flag and an amount, and
 * addFragment reads those extras on first creation to build the fragment. Results for request
 * codes 1234 and 5678 come back through onActivityResult, which looks up the fragment by tag and
 * hands it either a chosen wallet id or the result intent. The fragment itself closes this
 * activity once a payment provider is chosen.
 */
package com.torralix.order.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.torralix.order.payments.models.PaymentMethodsResponse
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ChoosePaymentActivity : ZToolBarActivity() {

    private var fragment: ChoosePaymentFragment? = null

    companion object Launcher {
        /**
         * Does nothing when activity is null. Only the recharge flag and the amount are passed, so
         * addFragment reads the payments response as null.
         */
        fun start(activity: Activity?, amount: Double, rechargeWallet: Boolean) {
            if (activity != null) {
                val intent = Intent(activity,
                        ChoosePaymentActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean(ChoosePaymentFragment.TYPE_RECHARGE_BUNDLE_KEY, rechargeWallet)
                bundle.putDouble(ChoosePaymentFragment.AMOUNT_BUNDLE_KEY, amount)
                intent.putExtras(bundle)
                activity.startActivityForResult(intent, 9999)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.choose_payment_activity)

        showEmptyTitle()

        // bundle is non-null only when the activity is recreated. The fragment manager then
        // restores the fragment itself, so adding it here too would stack a second copy.
        if (bundle == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        fragment = supportFragmentManager.findFragmentByTag(ChoosePaymentFragment.TAG) as? ChoosePaymentFragment

        if (fragment == null) {
            val paymentResults =
                    intent.getSerializableExtra(ChoosePaymentFragment.ALL_PAYMENTS_RESPONSE_BUNDLE_KEY) as? PaymentMethodsResponse

            val amount = intent.getDoubleExtra(ChoosePaymentFragment.AMOUNT_BUNDLE_KEY, 0.0)

            // The recharge flag takes precedence: a recharge instance ignores any payments
            // response and carries only the amount, which defaults to 0.0 when absent.
            fragment = if (intent.getBooleanExtra(ChoosePaymentFragment.TYPE_RECHARGE_BUNDLE_KEY, false)) {
                ChoosePaymentFragment.Factory.newRechargeInstance(amount)
            } else {
                ChoosePaymentFragment.Factory.newInstance(paymentResults, amount)
            }
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.root, fragment!!, ChoosePaymentFragment.TAG)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The field is not set after a recreation, because addFragment is skipped then, so
        // the fragment is looked up by tag each time.
        fragment = supportFragmentManager.findFragmentByTag(ChoosePaymentFragment.TAG) as? ChoosePaymentFragment

        // Code 1234 needs RESULT_OK plus a wallet id extra. For example, an OK result with no such
        // key falls through to super.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK && data != null
                && data.extras?.containsKey(ChoosePaymentFragment.WALLET_ID_BUNDLE_KEY) == true) {
            val walletId = data.extras?.getString(ChoosePaymentFragment.WALLET_ID_BUNDLE_KEY)
            fragment?.selectWallet(walletId)
        } else if (requestCode == 5678 && resultCode == Activity.RESULT_OK) {
            // data may be null here; the fragment forwards it unchanged to its view model.
            fragment?.handleIntentResult(data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        fragment = supportFragmentManager.findFragmentByTag(ChoosePaymentFragment.TAG) as? ChoosePaymentFragment
        // The balance refresh is requested before super handles the back press.
        fragment?.updateWalletBalance()
        super.onBackPressed()
    }
}
