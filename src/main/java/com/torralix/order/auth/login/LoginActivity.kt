/*
 * Hosts the login screen by inflating a holder layout, adding the login fragment under a fixed tag
 * on first creation only, and keeping the side drawer locked closed with the dev options container
 * hidden. Results for one request code are passed back to that fragment by looking it up through
 * the tag, because after recreation the fragment manager restores the fragment without going
 * through the loginFragment field.
 */
package com.torralix.order.auth.login

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.LinearLayout
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class LoginActivity : ZToolBarActivity() {

    /**
     * Set by addFragment or by the result lookup, so it can be null after recreation until a
     * matching result arrives.
     */
    private var loginFragment: LoginFragment? = null
    private var drawerLayout: DrawerLayout? = null
    private var devOptionsFragmentContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder_about)
        // On restore the fragment manager re-adds the saved fragment itself, and adding again here
        // would stack a second login fragment in the root container.
        if (savedInstanceState == null) {
            this.addFragment()
        }
        setupViews()
    }

    private fun addFragment() {
        var fragment = supportFragmentManager.findFragmentByTag(LOGIN_FRAGMENT)
        // Reuses a fragment already registered under the tag and otherwise creates a new one.
        loginFragment = fragment as? LoginFragment ?: LoginFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.root, loginFragment!!, LOGIN_FRAGMENT)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // result of the OTP verification screen
            9779 -> {
                // Looked up again by tag because the field is not set on a recreated activity.
                val fragment = supportFragmentManager.findFragmentByTag(LOGIN_FRAGMENT)
                loginFragment = fragment as? LoginFragment
                loginFragment?.handleActivityResult(resultCode)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupViews() {
        drawerLayout = findViewById(R.id.drawer_layout)
        devOptionsFragmentContainer = findViewById(R.id.dev_options_fragment_container)
        // Hidden and locked together so the drawer cannot be swiped open from the login screen.
        devOptionsFragmentContainer?.visibility = View.GONE
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    companion object {
        private const val LOGIN_FRAGMENT: String = "LoginFragment"
    }

}
