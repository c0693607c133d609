/*
 * Shows the answer screen for one support FAQ entry, built from a SupportData parcel and an
 * optional order id carried in the launching Intent. Launcher.start packs these extras, and
 * onCreate passes them into a new FAQAnswerFragment the first time the screen is created.
 */
package com.torralix.order.support.answer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.torralix.order.support.api.models.SupportData
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FAQAnswerActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing fragment and adding it again would stack a duplicate on
        // R.id.root.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        val orderId = intent.getStringExtra(ORDER_ID_BUNDLE_KEY)
        val supportData = intent.getParcelableExtra<SupportData>(SUPPORT_DATA_BUNDLE_KEY)
        val fragment = FAQAnswerFragment.newInstance(supportData, orderId)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.root, fragment, "FAQAnswerFragment")
                .commit()
    }

    companion object Launcher {
        private const val SUPPORT_DATA_BUNDLE_KEY = "SUPPORT_DATA_BUNDLE_KEY"
        private const val ORDER_ID_BUNDLE_KEY = "ORDER_ID_BUNDLE_KEY"

        fun start(activity: Activity?, supportData: SupportData, orderId: String?) {
            activity?.let {
                val intent = Intent(activity, FAQAnswerActivity::class.java)
                intent.putExtra(SUPPORT_DATA_BUNDLE_KEY, supportData)
                // A null order id leaves the extra out, so getStringExtra later returns null and
                // no order id reaches the fragment.
                orderId?.let { orderId ->
                    intent.putExtra(ORDER_ID_BUNDLE_KEY, orderId)
                }
                activity.startActivity(intent)
            }
        }
    }

}
