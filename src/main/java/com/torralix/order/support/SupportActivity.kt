/*
 * Hosts SupportFragment under a toolbar: start() puts an optional order id into the launching
 * intent, and onCreate reads it back and hands it to the fragment.
 */
package com.torralix.order.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SupportActivity : ZToolBarActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY")
        supportFragmentManager.beginTransaction()
                .add(R.id.root, SupportFragment.create(orderId), "SupportFragment")
                .commit()
    }

    companion object SupportActivityLauncher {
        fun start(activity: Activity?, orderId: String? = null) {
            activity?.let {
                val intent = Intent(it, SupportActivity::class.java)
                // With no order id the extra is left out, so getStringExtra later returns null.
                orderId?.let {
                    intent.putExtra("ORDER_ID_BUNDLE_KEY", it)
                }
                it.startActivity(intent)
            }
        }
    }
}
