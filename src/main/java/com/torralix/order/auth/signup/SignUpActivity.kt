/*
 * Hosts the sign-up fragment in a toolbar activity and passes the OTP verification screen's result
 * on to that fragment. The tag "SignUpFragment" is how both the first add and the result handler
 * find the live fragment instance.
 */
package com.torralix.order.auth.signup

import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SignUpActivity : ZToolBarActivity() {

    private var signUpFragment: SignUpFragment? = null

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)

        showEmptyTitle()

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, and adding it again would stack a second copy on top.
        savedInstanceState ?:
            addFragment()
    }

    private fun addFragment () {
        // Reuses a fragment already registered under the tag and creates one only when none
        // exists.
        signUpFragment =
                supportFragmentManager.findFragmentByTag("SignUpFragment") as? SignUpFragment

        if (signUpFragment == null) {
            signUpFragment = SignUpFragment.create()
        }

        supportFragmentManager.beginTransaction()
                .add(R.id.root, signUpFragment!!, "SignUpFragment")
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the OTP verification screen
        if (requestCode == 9779) {
            // Looks the fragment up again instead of trusting the field, which stays null after
            // recreation because addFragment is skipped then.
            signUpFragment =
                    supportFragmentManager.findFragmentByTag("SignUpFragment") as? SignUpFragment

            // If no fragment carries the tag, the result is dropped.
            signUpFragment?.handleOtpResult(resultCode)

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
