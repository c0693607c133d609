/*
 * Shows a status fragment for one order id. launch puts the id and a new-order flag into the
 * intent extras. onCreate applies the theme and layout, sets up the toolbar and adds the fragment
 * built from those extras. The toolbar's text action opens support chat for the same id, and its
 * navigation listener goes back.
 */
package com.torralix.order.dailymeal.mealplanstatus.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.support.SupportActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class MealPlanStatusActivity : ZToolBarActivity() {
    companion object Launcher {
        /**
         * Does nothing when activity is null. The extras use the fragment's own key constants, so
         * the fragment factory and the chat action read back exactly what is written here.
         */
        fun launch(activity: Activity?, orderId: String, isFromNewOrder: Boolean) {
            activity?.let {
                val intent = Intent(activity, MealPlanStatusActivity::class.java)
                val bundle = Bundle()
                bundle.putString(MealPlanStatusFragment.MEAL_ID_BUNDLE_KEY, orderId)
                bundle.putBoolean(MealPlanStatusFragment.IS_FROM_NEW_ORDER_BUNDLE_KEY, isFromNewOrder)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }
    private var fragment: MealPlanStatusFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views inflated later take this theme, so this call has to come before setContentView.
        setTheme(R.style.AppTheme)
        setContentView(R.layout.order_status_activity)
        setupToolbar()
        // The fragment is only added on a fresh start, not when the activity is recreated
        savedInstanceState?.let {
        } ?: let {showStatusFragment()}
    }

    private fun setupToolbar() {
        showTitleWithTextAction(
            "",
            ResourceHelper.getString(R.string.order_chat_support_toolbar_text),
            View.OnClickListener { openSupportChat() },
            true,
            0,
            View.OnClickListener { onBackPressed() })
    }

    private fun openSupportChat() {
        // A launch without this extra gives null here, and orEmpty turns that into an empty
        // string.
        val orderId = intent.getStringExtra(MealPlanStatusFragment.MEAL_ID_BUNDLE_KEY)
        SupportActivity.start(
            this,
            orderId.orEmpty()
        )
    }

    private fun showStatusFragment() {
        // Reuses a fragment already registered under the tag, or else builds one from the extras.
        // A missing new-order flag defaults to false.
        fragment = supportFragmentManager.findFragmentByTag(MealPlanStatusFragment.FRAGMENT_TAG) as? MealPlanStatusFragment
        if (fragment == null) {
            fragment = MealPlanStatusFragment.Factory.newInstance(
                intent.getStringExtra(MealPlanStatusFragment.MEAL_ID_BUNDLE_KEY).orEmpty(),
                intent.getBooleanExtra(MealPlanStatusFragment.IS_FROM_NEW_ORDER_BUNDLE_KEY, false)
            )
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.root, fragment!!, MealPlanStatusFragment.FRAGMENT_TAG)
            .commit()
    }
}
