/*
 * Hosts the onboarding screen: it sets a fragment container layout and adds OnBoardingFragment
 * into R.id.root under a tag.
 */
package com.torralix.order.onboarding

import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class OnBoardingActivity: ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment and adding it again would stack a second copy.
        if(savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.root, OnBoardingFragment.newInstance(), "OnBoardingFragment")
                .commit()
    }
}
