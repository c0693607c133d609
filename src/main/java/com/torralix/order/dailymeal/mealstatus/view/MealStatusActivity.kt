/*
 * Hosts the meal status screen for one order. launch puts the order id and refresh flag into the
 * intent, and showStatusFragment reads them to put a new MealStatusFragment into R.id.root under
 * the tag "MealStatusFragment". Because of that tag, onActivityResult can find the current
 * fragment and pass it a result. The toolbar has a support text action that opens support for the
 * same order, and a back action.
 */
package com.torralix.order.dailymeal.mealstatus.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.support.SupportActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class MealStatusActivity : ZToolBarActivity() {

    companion object Launcher {
        fun launch(
                activity: Activity?,
                orderId: String,
                refreshingEnabled: Boolean = true
        ) {
                // A null activity launches nothing.
                activity?.let { _activity ->
                    val intent = Intent(_activity, MealStatusActivity::class.java)
                    intent.putExtras(
                        Bundle().apply {
                            putString("ORDER_ID_BUNDLE_KEY", orderId)
                            putBoolean("REFRESHING_ENABLED_BUNDLE_KEY", refreshingEnabled)
                        }
                    )
                    _activity.startActivity(intent)
                }
        }
    }

    private var fragment: MealStatusFragment? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before showStatusFragment, or the fragment would be built from the
        // old intent's extras.
        setIntent(intent)
        showStatusFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        setContentView(R.layout.order_status_activity)
        setupToolbar()

        // On recreation the fragment manager restores the existing fragment, so no new one is
        // added, and the fragment field stays null until onActivityResult looks it up.
        if (savedInstanceState == null) {
            showStatusFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 5678 with RESULT_OK goes to the fragment. Any other result goes to super.
        if (requestCode == 5678 &&
                (resultCode == Activity.RESULT_OK)
        ) {
            // The fragment is found by its tag, not through the field, because the field can be
            // null after recreation.
            fragment =
                    supportFragmentManager.findFragmentByTag("MealStatusFragment") as? MealStatusFragment
            fragment?.handleIntent(data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupToolbar() {
        showTitleWithTextAction(
                "",
                ResourceHelper.getString(R.string.order_chat_support_toolbar_text),
                View.OnClickListener { this.openSupport() },
                true,
                0,
                View.OnClickListener {
                    onBackPressed()
                }
        )
    }

    private fun openSupport() {
        // A missing extra gives an empty order id rather than null.
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY") ?: ""
        SupportActivity.start(this@MealStatusActivity, orderId)
    }

    private fun showStatusFragment() {
        val orderId = intent.getStringExtra("ORDER_ID_BUNDLE_KEY") ?: ""
        // The default of true matches the default in launch.
        val refreshingEnabled = intent.getBooleanExtra("REFRESHING_ENABLED_BUNDLE_KEY", true)
        fragment = MealStatusFragment.newInstance(
                orderId = orderId,
                refreshingEnabled = refreshingEnabled
        )

        // replace removes whatever fragment R.id.root already holds, so each new intent shows a
        // fresh fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, fragment!!, "MealStatusFragment")
                .commit()
    }
}
