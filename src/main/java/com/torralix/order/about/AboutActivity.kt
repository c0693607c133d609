/*
 * Hosts the about screen. It inflates a holder layout and adds AboutFragment to the root
 * container, but only on first creation. It then hides the developer options container and locks
 * the drawer closed.
 */
package com.torralix.order.about

import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.LinearLayout
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class AboutActivity : ZToolBarActivity() {

    private var drawerLayout: DrawerLayout? = null
    private var devOptionsContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder_about)
        showEmptyTitle()
        // A restored state already holds the fragment that the manager re-added, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            addAboutFragment()
        }
        setupViews()
    }

    private fun setupViews() {
        drawerLayout = findViewById(R.id.drawer_layout)
        devOptionsContainer = findViewById(R.id.dev_options_fragment_container)
        devOptionsContainer?.visibility = View.GONE
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun addAboutFragment() {
        supportFragmentManager.beginTransaction().add(R.id.root, AboutFragment()).commit()
    }
}
