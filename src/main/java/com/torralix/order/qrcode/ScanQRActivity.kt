/*
 * Hosts the QR scanning screen by placing one ScanQRFragment into the root container of the
 * fragment_holder layout.
 */
package com.torralix.order.qrcode

import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ScanQRActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_holder)
        // Adding only on a fresh start avoids a second copy after recreation, when the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            addScanQrFragment()
        }

    }

    private fun addScanQrFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.root, ScanQRFragment.newInstance(), "ScanQRFragment")
            .commit()
    }
}
