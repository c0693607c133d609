/*
 * Hosts FeedbackFragment and forwards the title, order id and result-mode flag from its launch
 * intent into the fragment's arguments. start opens the screen normally. startForResult sets
 * result mode, so the fragment returns the typed comment to the caller instead of submitting a
 * ticket.
 */
package com.torralix.order.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FeedbackActivity : ZToolBarActivity() {
    companion object Navigator {
        /**
         * A null activity makes this a no-op, and a null title or order id is left out of the
         * intent.
         */
        fun start(activity: Activity?, title: String? = null, orderId: String? = null) {
            if (activity != null) {
                val intent = Intent(activity, FeedbackActivity::class.java)
                if (title != null) {
                    intent.putExtra("TITLE_BUNDLE_KEY", title)
                }
                if (orderId != null) {
                    intent.putExtra("ORDER_ID_BUNDLE_KEY", orderId)
                }
                activity.startActivity(intent)
            }
        }

        fun startForResult(activity: Activity?, title: String?) {
            if (activity != null) {
                val intent = Intent(activity, FeedbackActivity::class.java)
                if (title != null) {
                    intent.putExtra("TITLE_BUNDLE_KEY", title)
                }
                intent.putExtra("IS_FOR_RESULT_BUNDLE_KEY", true)
                // The result arrives under request code 5678, with the comment in the
                // FEEDBACK_RESULT_BUNDLE_KEY extra set by FeedbackFragment.
                activity.startActivityForResult(intent, 5678)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        val title = intent.getStringExtra("TITLE_BUNDLE_KEY")
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY")
        val isForResult = intent.getBooleanExtra("IS_FOR_RESULT_BUNDLE_KEY", false)
        supportFragmentManager.beginTransaction().add(R.id.root, FeedbackFragment.newInstance(title, orderId, isForResult), "FeedbackFragment").commit()
    }
}
