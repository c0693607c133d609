package com.torralix.order.auth.forgotpassword

import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ForgotPasswordActivity : ZToolBarActivity() {
    private var fragment: ForgotPasswordFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(
            "ForgotPasswordFragment"
        ) as? ForgotPasswordFragment
        this.fragment = fragment ?: ForgotPasswordFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.root, this.fragment!!, "ForgotPasswordFragment")
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the OTP verification screen is handed to the fragment
        if (requestCode == 9779) {
            // The field stays null after recreation because addFragment is skipped, so the
            // fragment is looked up by tag here.
            this.fragment = supportFragmentManager
                .findFragmentByTag("ForgotPasswordFragment") as? ForgotPasswordFragment
            this.fragment?.handleOtpResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
