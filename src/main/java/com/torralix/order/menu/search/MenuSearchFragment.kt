/*
 * Runs the menu search screen. Once the lazily inflated layout is ready, it styles the toolbar,
 * focuses the search field, opens the keyboard and binds the view model. It then feeds each
 * emitted result list into a SearchResultAdapter, which receives the view model so that it can
 * call it back. The view model is created only on first access through the lazy holder.
 * onDestroyView removes the observers only if that holder was ever initialised.
 */
package com.torralix.order.menu.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.MenuSearchBinding
import com.torralix.order.globalsearch.SearchResultAdapter
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.styling.ViewUtils

class MenuSearchFragment : LazyStubFragment() {

    /**
     * The Lazy is held as its own field so onDestroyView can check isInitialized without forcing
     * creation; the view model is scoped to this fragment.
     */
    private val viewModelLazy: Lazy<MenuSearchViewModel> = lazy {
        ViewModelProviders.of(this).get(MenuSearchViewModel::class.java)
    }

    private val viewModel: MenuSearchViewModel
        get() = viewModelLazy.value


    override fun onViewInflated(view: View, bundle: Bundle?) {
        // Every use below is null-safe, so a missing binding skips the view setup while the
        // results observer is still registered.
        val binding = binding as MenuSearchBinding?

        binding?.setLifecycleOwner(this)
        ZToolBarActivity.applyDefaultStyle(binding?.toolbar)
        // Sizes a placeholder view to the status bar height so the content starts below it.
        ViewUtils.setViewHeight(binding?.dummyStatusBar, ViewUtils.getStatusBarHeightPixels(context))

        binding?.searchEditText?.requestEditFocus()
        KeyboardHelper.toggleKeyboard(activity)

        binding?.toolbar?.setOnLeftIconClickListener(View.OnClickListener {
            activity?.onBackPressed()
        })

        binding?.setViewModel(viewModel)

        val adapter = SearchResultAdapter(viewModel)
        binding?.recyclerView?.adapter = adapter

        // Registered with the fragment as lifecycle owner; each new list replaces the adapter's
        // items.
        viewModel.results.observe(this, MenuSearchObserver(adapter))
    }

    override fun getLayoutResId(): Int {
        return R.layout.menu_search_fragment
    }

    override fun onDestroyView() {
        if (viewModelLazy.isInitialized()) {
            viewModel.results.removeObservers(this)
        }
        super.onDestroyView()
    }

    private class MenuSearchObserver internal constructor(private val adapter: SearchResultAdapter) : Observer<List<RVViewType>> {

        override fun onChanged(it: List<RVViewType>?) {
            updateList(it)
        }

        fun updateList(cards: List<RVViewType>?) {
            // Null emissions are ignored, so the adapter keeps its previous items.
            cards?.let { adapter.setItems(it) }
        }
    }

    companion object {

    }
}
