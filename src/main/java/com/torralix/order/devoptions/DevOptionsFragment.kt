/*
 * Hosts the developer options screen. Once the lazily inflated dev_options_fragment layout is
 * ready, it takes the layout's data binding, asserting that the binding is non-null, then creates
 * a fresh DevOptionsViewModel and sets it on that binding.
 */
package com.torralix.order.devoptions

import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.DevOptionsBinding
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class DevOptionsFragment : LazyStubFragment() {

    private var devOptionsBinding: DevOptionsBinding? = null
    private var devOptionsViewModel: DevOptionsViewModel? = null

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        devOptionsBinding = getBinding<DevOptionsBinding>()!!

        devOptionsViewModel = DevOptionsViewModel()

        devOptionsBinding?.setViewModel(devOptionsViewModel)
    }


    override fun getLayoutResId(): Int {
        return R.layout.dev_options_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
