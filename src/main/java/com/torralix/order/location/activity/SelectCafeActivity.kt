/*
 * Shows the city selection screen as one FWSelectCityFragment in the root container, and on a
 * first launch may show a welcome showcase dialog built from intent extras. start() fills those
 * extras and sets the flag that the fragment receives. Back presses go through
 * BackPressPropagator's default dispatch, with the city fragment as the parent handler. Destroying
 * the activity clears the repository shared through LocationRepositoryProvider.
 */
package com.torralix.order.location.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.CallSuper
import android.text.TextUtils
import com.torralix.order.R
import com.torralix.order.location.selectcity.FWSelectCityFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BackPressHandler
import com.zomato.ui.android.baseClasses.BackPressPropagator
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.dialogs.ShowcaseData
import com.zomato.ui.android.dialogs.ShowcaseDialog

class SelectCafeActivity : ZToolBarActivity(), BackPressPropagator {

    private val cityFragment by lazy {
        // Resolved once per activity instance; a fragment restored by the fragment manager is reused.
        // The flag is true only when launched through start(), and defaults to false otherwise.
        supportFragmentManager.findFragmentByTag("FWSelectCityFragment") as? FWSelectCityFragment
                ?: FWSelectCityFragment.newInstance(intent.getBooleanExtra("SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY", false))
    }

    /**
     * This is the same lazily resolved fragment that showCityFragment adds, so back presses reach
     * the instance on screen.
     */
    override fun getParentHandler(): BackPressHandler? = resolveCityFragment()

    @CallSuper
    override fun handleBackPress(): Boolean = BackPressPropagator.DefaultImpl.dispatchBackPress(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()

        // On recreation the fragment manager restores the fragment, and the welcome dialog is not
        // shown again; only a first launch reads the intent.
        if (savedInstanceState == null) {
            initFromIntent()
        }
    }


    private fun initFromIntent() {
        val companyName = intent.getStringExtra("COMPANY_NAME_BUNDLE_KEY")
        val welcomeMessage = intent.getStringExtra("WELCOME_MESSAGE_BUNDLE_KEY")

        // The dialog needs both extras to be non-empty, so a call to start() that keeps the
        // default nulls skips it.
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(welcomeMessage)) {
            showWelcomeDialog(companyName, welcomeMessage)
        }

        showCityFragment()
    }

    private fun showWelcomeDialog(companyName: String, welcomeMessage: String) {
        val data = ShowcaseData()
        data.title = companyName
        data.description = welcomeMessage
        data.actionText = ResourceHelper.getString(R.string.select_cafe)
        data.actionColor = ResourceHelper.getColor(R.color.color_green)
        val dialog = ShowcaseDialog.show(this, ResourceHelper.getDrawable(R.drawable.welcome_showcase), data)
        dialog?.show()
    }

    private fun showCityFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, resolveCityFragment(), "FWSelectCityFragment")
                .commit()
    }

    override fun onDestroy() {
        // Because the repository is dropped here, a later launch fetches the cities again instead
        // of reusing this screen's cached tree.
        LocationRepositoryProvider.clear()
        super.onDestroy()
    }

    private fun resolveCityFragment(): FWSelectCityFragment {
        return cityFragment
    }

    companion object {
        /**
         * A null activity makes this call do nothing; the home-activity flag is always set to true
         * on this path.
         */
        fun start(activity: Activity?, companyName: String? = null, welcomeMessage: String? = null) {
            if (activity != null) {
                val intent = Intent(activity, SelectCafeActivity::class.java)
                intent.putExtra("COMPANY_NAME_BUNDLE_KEY", companyName)
                intent.putExtra("WELCOME_MESSAGE_BUNDLE_KEY", welcomeMessage)
                intent.putExtra("SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY", true)
                activity.startActivity(intent)
            }
        }
    }
}
