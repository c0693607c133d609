/*
 * Shows the more-options screen and turns the ViewModel's click events into screen launches. A
 * MoreOptionsViewModel, built once per fragment through its Factory, is bound to the layout
 * through data binding. Each click handler fires a one-shot event, and an observer registered in
 * onViewInflated answers it by starting an activity or, for logout, by showing a confirmation.
 * onResume asks the ViewModel to reformat the credit text from the stored balance.
 */
package com.torralix.order.more

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.about.AboutActivity
import com.torralix.order.auth.launcher.LogoutHandler
import com.torralix.order.databinding.MoreOptionsBinding
import com.torralix.order.feedback.FeedbackActivity
import com.torralix.order.network.ServiceLocator
import com.torralix.order.pin.SetPinActivity
import com.torralix.order.qrcode.activity.GenerateQRActivity
import com.torralix.order.qrcode.activity.PageType
import com.torralix.order.settings.SettingsActivity
import com.torralix.order.support.SupportActivity
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.user.api.UserLoaderImpl
import com.torralix.order.user.api.UserService
import com.torralix.order.wallet.E2ZWalletActivity
import com.torralix.order.webview.FWWebViewActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class MoreOptionsFragment : LazyStubFragment() {

    /**
     * Created on first access, so the ViewModel is not looked up until the view or onResume needs
     * it. ViewModelProviders keeps one instance per fragment scope, and the factory is only used
     * when no instance exists yet.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders
                .of(this, MoreOptionsViewModel.Factory(
                        userPreferences = UserPreferencesManager(),
                        moreOptionsRepository = MoreOptionsRepository(userFetcher = UserLoaderImpl(ServiceLocator.ServiceFactory.create(UserService::class.java)))))
                .get(MoreOptionsViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.more_options_fragment
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the credit text each time the fragment resumes, because the ViewModel
        // otherwise sets it only once, at construction; creditVisibility is not recomputed here.
        getViewModel().refreshCreditText()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val moreOptionsBinding = binding as MoreOptionsBinding?

        moreOptionsBinding?.setLifecycleOwner(this)
        moreOptionsBinding?.setViewModel(getViewModel())

        // These observers use the fragment itself as lifecycle owner, so they are only called
        // while it is at least started.
        getViewModel().settingsEvent.observe(this, Observer {
            if (activity != null) {
                val context = activity
                val intent = Intent(context, SettingsActivity::class.java)
                context?.startActivity(intent)
            }
        })

        getViewModel().walletEvent.observe(this, Observer {
            E2ZWalletActivity.startWithSource(activity, "MoreOptionsFragment")
        })

        getViewModel().supportEvent.observe(this, Observer {
            SupportActivity.start(activity)
        })

        getViewModel().feedbackEvent.observe(this, Observer {
            FeedbackActivity.start(activity)
        })

        getViewModel().aboutEvent.observe(this, Observer {
            if (activity != null) {
                val context = activity
                val intent = Intent(context, AboutActivity::class.java)
                context?.startActivity(intent)
            }
        })

        // openWebPage drops null values, so only a non-null address opens the web view.
        getViewModel().privacyPolicyUrl.observe(this, Observer { openWebPage(it) })

        getViewModel().offlineRechargeEvent.observe(this, Observer { GenerateQRActivity.start(activity, PageType.OFFLINE_RECHARGE) })

        getViewModel().setPinEvent.observe(this, Observer {
            if (activity != null) {
                val context = activity
                val intent = Intent(context, SetPinActivity::class.java)
                context?.startActivity(intent)
            }
        })

        getViewModel().referFriendsEvent.observe(this, Observer {
            GenerateQRActivity.start(activity, PageType.REFER_FRIENDS)
        })

        // The confirmation appears only while the fragment is attached to an activity; otherwise
        // the event is dropped.
        getViewModel().logoutEvent.observe(this, Observer {
            activity?.let { currentActivity ->
                val handler = LogoutHandler()
                handler.showLogoutConfirm(currentActivity)
            }
        })
    }

    private fun openWebPage(s: String?) {
        if (s != null) {
            val mContext = activity
            FWWebViewActivity.start(mContext, s)
        }
    }

    private fun getViewModel(): MoreOptionsViewModel {
        return viewModelLazy.value
    }
}
