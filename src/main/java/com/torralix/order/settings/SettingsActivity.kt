/*
 * Screen host that inflates a holder layout, clears the toolbar title and adds one
 * SettingsFragment into the root container.
 */
package com.torralix.order.settings

import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class SettingsActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // Skipped on restore, where the fragment manager re-adds the earlier fragment itself.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.root, SettingsFragment())
            .commit()
    }
}
