/*
 * Hosts LinkWalletFragment in a toolbar screen for linking one wallet and passes the OTP screen's
 * result down to it. start packs the wallet name, id and optional link section into the intent and
 * starts this screen for a result. addFragment reads those extras back and gives them to the
 * fragment as arguments. The fragment, not this activity, sets the final result and finishes.
 */
package com.torralix.order.payments.linking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.torralix.order.payments.models.PaymentLinkSection
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class LinkWalletActivity : ZToolBarActivity() {

    private var fragment: LinkWalletFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)

        showEmptyTitle()

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        fragment = supportFragmentManager.findFragmentByTag("LinkWalletFragment") as? LinkWalletFragment

        if (fragment == null) {
            val bundle = intent

            // Missing extras default to "", and a missing or non-matching link extra gives null,
            // so the fragment is still built from a bare intent.
            val walletName = bundle.getStringExtra("WALLET_NAME_BUNDLE_KEY") ?: ""
            val walletId = bundle.getStringExtra("WALLET_ID_BUNDLE_KEY") ?: ""
            val links = bundle.getSerializableExtra("PAYMENT_LINKS_BUNDLE_KEY") as? PaymentLinkSection

            fragment = LinkWalletFragment.newInstance(walletName, walletId, links)
        }

        supportFragmentManager.beginTransaction().add(R.id.root, fragment!!, "LinkWalletFragment").commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // result of the OTP verification screen
            9779 -> {
                // The fragment is looked up again by tag, because after recreation the field is
                // null (addFragment is skipped).
                fragment = supportFragmentManager.findFragmentByTag("LinkWalletFragment") as? LinkWalletFragment
                fragment?.handleOtpResult(resultCode, data)
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun start(activity: Activity?, walletName: String, walletId: String, links: PaymentLinkSection?) {
            if (activity != null) {
                val intent = Intent(activity, LinkWalletActivity::class.java)
                intent.putExtra("WALLET_NAME_BUNDLE_KEY", walletName)
                intent.putExtra("WALLET_ID_BUNDLE_KEY", walletId)

                links?.let {
                    intent.putExtra("PAYMENT_LINKS_BUNDLE_KEY", it)
                }

                // Callers match 1234 in their own onActivityResult; on success the result intent
                // carries WALLET_ID_BUNDLE_KEY.
                activity.startActivityForResult(intent, 1234)
            }
        }
    }
}
