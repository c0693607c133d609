/*
 * Hosts SetPinFragment in the fragment_holder layout and sends the OTP screen's result back to it.
 * The fragment is added only on a fresh start, because after recreation the fragment manager
 * restores it under the "SetPinFragment" tag. Other request codes go to the superclass.
 */
package com.torralix.order.pin

import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SetPinActivity : ZToolBarActivity() {

    private var pinFragment: SetPinFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would put a second copy on R.id.root.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        pinFragment = supportFragmentManager.findFragmentByTag("SetPinFragment") as? SetPinFragment
        if (pinFragment == null) {
            pinFragment = SetPinFragment()
        }
        supportFragmentManager.beginTransaction().add(R.id.root, pinFragment!!, "SetPinFragment").commit()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The field is set only in addFragment, so after recreation it stays null until this
        // lookup by tag.
        pinFragment = supportFragmentManager.findFragmentByTag("SetPinFragment") as? SetPinFragment
        // Result of the OTP verification screen
        if (requestCode == 9779) {
            pinFragment?.forwardActivityResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
