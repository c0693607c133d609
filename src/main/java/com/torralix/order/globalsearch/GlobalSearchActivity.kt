/*
 * Hosts GlobalSearchFragment in the fragment_holder layout, adding it under R.id.root only on a
 * fresh start, since after recreation the fragment manager restores the existing fragment itself.
 */
package com.torralix.order.globalsearch

import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class GlobalSearchActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.root, GlobalSearchFragment.newInstance(), "GlobalSearchFragment")
                    .commit()
        }
    }
}
