/*
 * Hosts a single SupportIntermediateFragment that lists the questions of one FAQ group. The
 * launcher packs the group title, the parcelable entry list and an optional order id into the
 * Intent. When the screen is first created, those extras are copied into the fragment's arguments
 * under the same keys.
 */
package com.torralix.order.support.intermediate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.torralix.order.support.api.models.SupportData
import com.zomato.ui.android.baseClasses.ZToolBarActivity

internal class SupportIntermediateActivity: ZToolBarActivity() {

    companion object Launcher {

        fun start(activity: Activity?, faqIdentifier: String, supportDataList: ArrayList<SupportData>, orderId: String?) {
            // Does nothing when activity is null.
            activity?.let {
                val intent = Intent(activity, SupportIntermediateActivity::class.java).apply {
                    putExtra("FAQ_IDENTIFIER_BUNDLE_KEY", faqIdentifier)
                    putParcelableArrayListExtra("SUPPORT_DATA_LIST_BUNDLE_KEY", supportDataList)
                    // The order id extra is left out when null, so getStringExtra later returns
                    // null for it.
                    orderId?.let { putExtra("ORDER_ID_BUNDLE_KEY", orderId) }
                }
                activity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate on R.id.root.
        if (savedInstanceState == null)
            addFragment()
    }

    private fun addFragment() {
        val faqIdentifier = intent.getStringExtra("FAQ_IDENTIFIER_BUNDLE_KEY")
        val supportDataList = intent.getParcelableArrayListExtra<SupportData>("SUPPORT_DATA_LIST_BUNDLE_KEY")
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY")
        supportFragmentManager
                .beginTransaction()
                .add(R.id.root, SupportIntermediateFragment.Factory.newInstance(faqIdentifier, supportDataList, orderId), "SupportIntermediateFragment")
                .commit()
    }
}
