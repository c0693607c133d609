/*
 * Hosts the benefits screen. It inflates a holder layout, hides the toolbar title, and puts a
 * single ZomatoBenefitsFragment into R.id.root.
 */
package com.torralix.order.zbenefits

import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class ZomatoBenefitsActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        supportFragmentManager.beginTransaction().add(R.id.root, ZomatoBenefitsFragment(), "ZomatoBenefitsFragment").commit()
    }
}
