/*
 * Hosts the password update screen. A caller launches it with a mobile number and an already
 * verified OTP as intent extras. On first creation it reads them back and puts an
 * UpdatePasswordFragment built from them into the R.id.root container.
 */
package com.torralix.order.auth.updatepassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class UpdatePasswordActivity : ZToolBarActivity() {

    companion object {
        fun start(activity: Activity?, mobileNumber: String, verifiedOtp: String) {
            activity?.startActivity(Intent(activity, UpdatePasswordActivity::class.java).apply {
                putExtra("MOBILE_BUNDLE_KEY", mobileNumber)
                putExtra("OTP_BUNDLE_KEY", verifiedOtp)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the earlier fragment and adding again would stack a second
        // copy.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        // Missing extras become empty strings, so the fragment always gets non-null values.
        val mobileBundleKey = intent.getStringExtra("MOBILE_BUNDLE_KEY") ?: ""
        val otpBundleKey = intent.getStringExtra("OTP_BUNDLE_KEY") ?: ""
        supportFragmentManager
            .beginTransaction()
            .add(R.id.root, UpdatePasswordFragment.newInstance(mobileBundleKey, otpBundleKey))
            .commit()
    }

}
