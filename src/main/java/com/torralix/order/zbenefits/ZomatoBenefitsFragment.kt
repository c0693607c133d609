/*
 * Shows the benefits list and turns view model events into clipboard, external link and in-app web
 * view actions. The fragment builds its view model in the constructor. In onViewCreated it binds
 * the view model to the layout and adapter, then requests a refresh. The items LiveData feeds the
 * adapter, and three string event streams drive the copy, link and web view handlers. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.torralix.order.zbenefits

import android.arch.lifecycle.Observer
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.torralix.order.databinding.ZomatoBenefitsBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.webview.FWWebViewActivity
import com.torralix.order.zbenefits.adapter.ZBenefitsAdapter
import com.torralix.order.zbenefits.adapter.ZBenefitsItemDecoration
import com.torralix.order.zbenefits.api.ZBenefitsApiImpl
import com.torralix.order.zbenefits.api.ZBenefitsService
import com.zomato.commons.logging.CrashReporter
import com.zomato.ui.android.baseClasses.BaseFragment

class ZomatoBenefitsFragment : BaseFragment() {

    private lateinit var viewModel: ZBenefitsViewModel
    private var binding: ZomatoBenefitsBinding? = null
    private var adapter: ZBenefitsAdapter? = null

    init {
        // Built in the constructor, so each fragment instance gets its own view model and
        // repository, and the user id is read once at that moment.
        viewModel = ZomatoBenefitsViewModelImpl(ZBenefitsRepositoryImpl(UserPreferencesManager().userId, ZBenefitsApiImpl(ServiceLocator.ServiceFactory.create(ZBenefitsService::class.java))))
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ZomatoBenefitsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // Runs on every view creation, including a return from the back stack, so the benefits are
        // fetched again each time.
        viewModel.refresh()
    }

    private fun setupViews() {
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        // ZomatoBenefitsViewModelImpl implements ZBenefitsViewHolderFactory, so the cast succeeds
        // here; any other view model would hand the adapter null.
        adapter = ZBenefitsAdapter(viewModel as? ZBenefitsAdapter.ZBenefitsViewHolderFactory)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(ZBenefitsItemDecoration())
    }

    private fun observeViewModel() {
        // Using viewLifecycleOwner ends these subscriptions in onDestroyView, so they do not pile
        // up when the view is recreated.
        viewModel.getItems().observe(viewLifecycleOwner, Observer<List<RVViewType>> {
            if (it != null) {
                adapter?.setItems(it)
            }
        })
        viewModel.getPromoCodeEvents().observe(viewLifecycleOwner, Observer<String> {
            copyPromoCode(it)
        })
        viewModel.getLinkEvents().observe(viewLifecycleOwner, Observer<String> {
            openLink(it)
        })
        viewModel.getWebViewEvents().observe(viewLifecycleOwner, Observer<String> {
            openWebView(it)
        })
    }

    private fun copyPromoCode(promoCode: String?) {
        activity?.apply {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager // Gets a handle to the clipboard service.
            // The code serves as both the clip label and its text; the toast appears only for a
            // non-empty code.
            val clip = ClipData.newPlainText(promoCode, promoCode)
            clipboard?.primaryClip = clip
            if (!TextUtils.isEmpty(promoCode)) {
                Toast.makeText(this, "Promo copied : $promoCode", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openLink(deeplink: String?) {
        // Null or empty links are ignored, and a link that no installed app can handle is logged
        // instead of crashing.
        if (!TextUtils.isEmpty(deeplink)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                activity?.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                CrashReporter.logThrowable(ex)
            }
        }
    }

    private fun openWebView(error: String?) {
        if (!TextUtils.isEmpty(error)) {
            // The emptiness check above ensures the value is non-null before the !! assertion.
            FWWebViewActivity.start(activity, error!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held while the fragment itself lives on.
        binding = null
    }
}
