/*
 * Hosts one MenuFragment for a counter id passed in the intent extras, drawn behind the status
 * bar, which is made transparent on Lollipop and later. The fragment is created only on a fresh
 * start and kept under the tag "MenuFragment". A result from request 9123 can swap it for another
 * counter's menu, while any OK result flagged killParent closes the activity. Destroying the
 * activity clears the shared CartViewModel instance.
 */
package com.torralix.order.menu

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.menu.api.CartViewModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class MenuActivity : ZToolBarActivity(){

    private var menuFragment: MenuFragment? = null

    companion object{
        /**
         * Does nothing when activity is null; the isFromCart flag is read back later by
         * isFromCart() for every fragment this activity creates.
         */
        fun start(counterId: String, activity: Activity?, isFromCart: Boolean = false) {
            if(activity != null) {
                val launchIntent = Intent(activity, MenuActivity::class.java)
                launchIntent.putExtra("COUNTER_ID_BUNDLE_KEY", counterId)
                launchIntent.putExtra("IS_FROM_CART_BUNDLE_KEY", isFromCart)
                activity.startActivity(launchIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_activity)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ResourceHelper.getColor(R.color.color_transparent)
        }

        showEmptyTitle()

        // On recreation the fragment manager restores the existing fragment, so replacing it here
        // would discard its state.
        if(savedInstanceState==null) {
            addFragment()
        }
    }

    private fun addFragment() {
        menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
        if(menuFragment==null) {
            // A missing counter id extra becomes an empty string.
            menuFragment = MenuFragment.newInstance(intent?.extras?.getString("COUNTER_ID_BUNDLE_KEY")?:"", isFromCart())
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, menuFragment!!, "MenuFragment")
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The killParent check runs first, so it wins for any request code, including 9123.
        if(resultCode==Activity.RESULT_OK && data!=null && data.getBooleanExtra("killParent",false)){
            finish()
        } else if (requestCode == 9123 && resultCode == Activity.RESULT_OK) {
            val counterId = data?.getStringExtra("COUNTER_ID_BUNDLE_KEY") ?: ""
            menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
            // For example, fragment arguments holding counter "A" and a result with "A" keep the
            // current fragment; a result with "B", or a fragment without arguments, creates a new
            // one.
            val isSameConsumingStore = if (menuFragment?.arguments != null) {
                menuFragment?.arguments?.getString("COUNTER_ID_BUNDLE_KEY") == counterId
            } else false
            if (!isSameConsumingStore) {
                menuFragment = MenuFragment.newInstance(counterId, isFromCart())
                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // but the replacement may then be lost on recreation.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.root, menuFragment!!, "MenuFragment")
                    .commitAllowingStateLoss()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        CartViewModel.clearInstance()
        menuFragment = null
        super.onDestroy()
    }

    /**
     * Reads the flag set by start, defaulting to false when absent.
     */
    private fun isFromCart() = intent.getBooleanExtra("IS_FROM_CART_BUNDLE_KEY", false)
}
