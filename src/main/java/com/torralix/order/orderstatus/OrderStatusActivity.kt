/*
 * Hosts an OrderStatusFragment under a toolbar whose text action opens support for the same order.
 * start packs the order id and a refreshing flag into the intent extras, which onCreate and
 * openSupport read back. The fragment is added only on a fresh launch, because on recreation the
 * fragment manager restores the one already tagged. onActivityResult looks that fragment up by tag
 * and forwards matching successful results to it.
 */
package com.torralix.order.orderstatus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.support.SupportActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class OrderStatusActivity : ZToolBarActivity() {

    /**
     * Re-read from the fragment manager by tag before use, since a recreated activity starts with
     * null here.
     */
    private var fragment: OrderStatusFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.order_status_activity)
        setUpToolbar()
        if (savedInstanceState == null) {
            showStatusFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 5678 with RESULT_OK reach the fragment; every other result
        // falls through to the default handling.
        if (requestCode == 5678 && resultCode == Activity.RESULT_OK) {
            fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? OrderStatusFragment
            fragment?.handleIntent(data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setUpToolbar(){
        // Shows an empty title and a support text action; the last listener sends navigation
        // clicks to onBackPressed.
        showTitleWithTextAction("",
            ResourceHelper.getString(R.string.order_chat_support_toolbar_text),
            View.OnClickListener{openSupport()},
            true,
            0,
            View.OnClickListener{onBackPressed()})
    }

    private fun openSupport(){
        // A missing order id extra becomes an empty string.
        SupportActivity.start(this, intent.getStringExtra(ORDER_ID_BUNDLE_KEY) ?: "")
    }

    private fun showStatusFragment() {
        fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? OrderStatusFragment
        if (fragment == null) {
            val orderId = intent.getStringExtra(ORDER_ID_BUNDLE_KEY) ?: ""
            // Refreshing defaults to true when the extra is absent.
            val refreshingEnablded = intent.getBooleanExtra(REFRESHING_ENABLED_BUNDLE_KEY, true)
            fragment = OrderStatusFragment.newInstance(orderId,refreshingEnablded)
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.root, fragment!!, FRAGMENT_TAG).commit()
    }

    companion object {
        private const val FRAGMENT_TAG = "OrderStatusFragment"
        private const val ORDER_ID_BUNDLE_KEY = "ORDER_ID_BUNDLE_KEY"
        private const val REFRESHING_ENABLED_BUNDLE_KEY = "REFRESHING_ENABLED_BUNDLE_KEY"

        fun start(activity: Activity?, orderId: String, refreshingEnablded: Boolean = true) {
            // A null activity makes start a no-op.
            activity ?: return
            val intent = Intent(activity, OrderStatusActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ORDER_ID_BUNDLE_KEY, orderId)
            bundle.putBoolean(REFRESHING_ENABLED_BUNDLE_KEY, refreshingEnablded)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
