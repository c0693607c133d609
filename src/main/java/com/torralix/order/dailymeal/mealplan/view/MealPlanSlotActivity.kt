/*
 * Screen that hosts MealPlanSlotFragment under a toolbar titled with the create-meal-plan string.
 * The fragment is added only on first creation, because after recreation the fragment manager
 * restores it. A result returned with killParent set also closes this activity.
 */
package com.torralix.order.dailymeal.mealplan.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class MealPlanSlotActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showTitle(ResourceHelper.getString(R.string.create_meal_plan))
        if (savedInstanceState == null) {
            addMealPlanFragment()
        }
    }

    private fun addMealPlanFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.root, MealPlanSlotFragment.newInstance(), "MEAL_PLAN_SLOT").commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Finishes only when the result is OK, data is present and killParent is true; any
            // other result, including one with the extra missing, goes to the default handling.
            resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("killParent", false) -> finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MealPlanSlotActivity::class.java)
        }
    }
}
