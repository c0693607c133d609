/*
 * Base fragment for a screen with a single recycler-view layout. onCreateView inflates
 * RecyclerViewFragmentBinding without attaching it and binds the fragment's view model into it.
 */
package com.zomato.ui.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zomato.ui.android.binding.RecyclerViewFragmentBinding
import com.zomato.ui.android.mvvm.viewmodel.ViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelCallbacks

abstract class RecyclerViewFragment<V : ViewModel> : ViewModelFragment<V>() {

    private lateinit var viewBinding: RecyclerViewFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RecyclerViewFragmentBinding.inflate(inflater, container, false)
        // The cast throws ClassCastException unless the subclass's view model also implements
        // RecyclerViewViewModelCallbacks.
        viewBinding.setItem(viewModel as RecyclerViewViewModelCallbacks)
        return viewBinding.root
    }

}
