/*
 * Shows the settings screen and turns view model state into UI. On inflation it binds the view
 * model to the layout and observes the settings list, building one checkbox per item. It also
 * observes one-shot events that open the password, set-PIN or change-PIN screens or show a toast,
 * and then it starts the settings fetch. Checkbox toggles flow back through the view model to the
 * repository. onResume refreshes the PIN title so it reflects a PIN set on another screen.
 */
package com.torralix.order.settings

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.changepassword.ChangePasswordActivity
import com.torralix.order.changepassword.ChangeType
import com.torralix.order.databinding.SettingsBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.pin.SetPinActivity
import com.torralix.order.settings.api.SettingsRepositoryImpl
import com.torralix.order.settings.api.SettingsService
import com.torralix.order.settings.api.model.SettingItem
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.ButtonsNew.ZCheckLabel
import com.zomato.ui.android.ButtonsNew.ZCheckLabel.CheckLabelData
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class SettingsFragment : LazyStubFragment() {

    /**
     * Built on first access. ViewModelProviders returns the view model already held for this
     * fragment if there is one, and in that case the repository built here goes unused.
     */
    private val viewModel: SettingsViewModel by lazy {
        val manager =
            SettingsRepository(UserPreferencesManager(), SettingsRepositoryImpl(ServiceLocator.ServiceFactory.create(
                SettingsService::class.java)))
        val factory = SettingsViewModel.ViewModelFactory(manager)
        ViewModelProviders.of(this, factory)[SettingsViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshPinTitle()
    }

    override fun getLayoutResId(): Int {
        return R.layout.settings_fragment
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The binding may be null, so every use below goes through safe calls and does nothing
        // without it.
        val fragmentBinding = binding as SettingsBinding?
        fragmentBinding?.setLifecycleOwner(this)
        fragmentBinding?.setViewModel(viewModel)
        invalidateIfRequired()

        viewModel.settingsItems.observe(
            this,
            Observer {
                showSettingItems(it)
            }
        )

        viewModel.changePasswordEvent.observe(
            this,
            Observer {
                ChangePasswordActivity.start(activity, ChangeType.PASSWORD)
            }
        )

        viewModel.setPinEvent.observe(
            this,
            Observer {
                activity?.let {
                    it.startActivity(Intent(it, SetPinActivity::class.java))
                }
            }
        )

        viewModel.changePinEvent.observe(
            this,
            Observer {
                ChangePasswordActivity.start(activity, ChangeType.PIN)
            }
        )

        viewModel.successMessage.observe(
            this,
            Observer {
                if (!TextUtils.isEmpty(it)) Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        )

        // Called after the observers are registered. It runs on every inflation, so a recreated
        // view fetches the list again.
        viewModel.loadSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun invalidateIfRequired() {
        val fragmentBinding = binding as SettingsBinding?
        fragmentBinding?.descriptionEditText?.apply {
            disableEditing()
            disableFocusable()
        }
    }

    private fun showSettingItems(items: List<SettingItem>?) {
        val fragmentBinding = binding as SettingsBinding?
        if (ListUtils.isNullOrEmpty(items)) {
            return
        } else {
            items?.let {
                it.forEach { item ->
                    val checkBox = ZCheckLabel<CheckLabelData>(context, null)
                    // A null enabled flag shows the box unchecked.
                    checkBox.t =
                        CheckLabelData(item.displayName, null, item.enabled ?: false, true)
                    checkBox.setOnCheckChangeListener(object : ZCheckLabel.CheckChangeListener<CheckLabelData> {
                        override fun onChecked(originalView: ZCheckLabel<CheckLabelData>?) {
                            // Each toggle sends the new state for this item's name straight
                            // through to the repository, and nothing here waits for a reply.
                            viewModel.updateSetting(item.name, true)
                        }

                        override fun onUnchecked(originalView: ZCheckLabel<CheckLabelData>?) {
                            viewModel.updateSetting(item.name, false)
                        }

                        // Always allows the toggle, so every tap flips the box and reaches
                        // onChecked or onUnchecked.
                        override fun shouldToggle(originalView: ZCheckLabel<CheckLabelData>?): Boolean {
                            return true
                        }
                    })
                    fragmentBinding?.checkBoxContainer?.addView(checkBox)
                }
            }
            // The header views and the container become visible only once a non-empty list has
            // arrived.
            fragmentBinding?.titleView?.visibility = View.VISIBLE
            fragmentBinding?.subtitleView?.visibility = View.VISIBLE
            fragmentBinding?.separator?.visibility = View.VISIBLE
            fragmentBinding?.checkBoxContainer?.visibility = View.VISIBLE
        }
    }

}
