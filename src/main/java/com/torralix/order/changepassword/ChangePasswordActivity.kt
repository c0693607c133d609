/*
 * Hosts the change-password screen in a toolbar activity. start passes the change type in the
 * intent, and onCreate adds a ChangePasswordFragment under a fixed tag on first creation. Results
 * for request code 9779 are handed to that fragment, which is found again by the same tag.
 */
package com.torralix.order.changepassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ChangePasswordActivity : ZToolBarActivity() {

    private var fragment: ChangePasswordFragment? = null

    companion object {

        /**
         * Does nothing when activity is null.
         */
        fun start(activity: Activity?, changeType: ChangeType) {
            if (activity != null) {
                val intent = Intent(activity, ChangePasswordActivity::class.java)
                intent.putExtra("CHANGE_TYPE_BUNDLE_KEY", changeType)
                activity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // After recreation the fragment manager restores the fragment itself, so adding it here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        fragment = supportFragmentManager.findFragmentByTag("ChangePasswordFragment") as? ChangePasswordFragment
        if (fragment == null) {
            // A missing extra, or one that is not a ChangeType, falls back to PASSWORD.
            val changeType = (intent.getSerializableExtra("CHANGE_TYPE_BUNDLE_KEY") as? ChangeType)
                    ?: ChangeType.PASSWORD
            fragment = ChangePasswordFragment.newInstance(changeType)
        }
        supportFragmentManager.beginTransaction().add(R.id.root, fragment!!, "ChangePasswordFragment").commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Looked up again because the field stays null after recreation, when addFragment is
        // skipped.
        fragment = supportFragmentManager.findFragmentByTag("ChangePasswordFragment") as? ChangePasswordFragment
        if (requestCode == 9779) {
            // The result is dropped when no fragment with the tag is attached.
            fragment?.forwardActivityResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
