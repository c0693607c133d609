/*
 * Hosts the QR screen: start() puts a PageType in the intent, and onCreate adds a
 * GenerateQRFragment built from that extra into the root container of the fragment_holder layout.
 */
package com.torralix.order.qrcode.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class GenerateQRActivity : ZToolBarActivity() {

    companion object {

        fun start(activity: Activity?, pageType: PageType) {
            activity?.let {
                with(Intent(it, GenerateQRActivity::class.java)) {
                    putExtra("PAGE_TYPE_BUNDLE_KEY", pageType)
                    it.startActivity(this)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already added, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        val pageType = intent.getSerializableExtra("PAGE_TYPE_BUNDLE_KEY") as PageType
        supportFragmentManager.beginTransaction()
                .add(R.id.root, GenerateQRFragment.newInstance(pageType), "GenerateQRFragment").commit()
    }

}
