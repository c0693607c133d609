/*
 * Shows a search screen with a location header, a search box feeding a results list, an overlay
 * text for hints or empty results, and a cart button that slides in while the cart holds items.
 * The fragment lazily builds GlobalSearchViewModel from a network service, a single-thread
 * executor and the shared cart store, then binds it to the layout as both data source and
 * interaction handler. LiveData from the view model reaches the views through small observer
 * classes. Location is refreshed at inflation and on every resume.
 */
package com.torralix.order.globalsearch

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import com.torralix.order.R
import com.torralix.order.cart.FWCartActivity
import com.torralix.order.databinding.SearchLocationBinding
import com.torralix.order.globalsearch.api.GlobalSearchService
import com.torralix.order.globalsearch.api.SearchRepositoryImpl
import com.torralix.order.location.activity.SelectCafeActivity
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.menu.cart.CartStore
import com.torralix.order.network.ServiceLocator
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.styling.StyleUtils
import java.util.concurrent.Executors

class GlobalSearchFragment : LazyStubFragment() {

    /**
     * Built on first access: ViewModelProviders keeps one GlobalSearchViewModel per fragment, and
     * the factory with its repository is only used when no instance exists yet. The cast of
     * CartManager.getInstance() to CartStore throws ClassCastException if it fails.
     */
    private val viewModel: GlobalSearchViewModel by lazy {
        val service: GlobalSearchService = ServiceLocator.ServiceFactory.create(GlobalSearchService::class.java)
        val searchRepository = SearchRepositoryImpl(service)
        val executor = Executors.newSingleThreadExecutor()
        val cartStore = CartManager.getInstance() as CartStore
        val repository = SearchRepository(searchRepository, executor, cartStore)
        ViewModelProviders.of(this, GlobalSearchViewModel.GlobalSearchViewModelFactory(repository))[GlobalSearchViewModel::class.java]
    }


    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The binding is cast to a nullable type, so every later use goes through a safe call and
        // is skipped when no binding exists.
        val binding = binding as SearchLocationBinding?
        binding?.setLifecycleOwner(this)


        binding?.setViewModel(viewModel)

        // Also called from onResume, so the location is requested both when the view is first set
        // up and on each return to the screen.
        viewModel.updateLocation()

        binding?.locationSnippet?.setLeftActionVisibility(true)
        binding?.locationSnippet?.setBackGroundColor(ResourceHelper.getColor(R.color.color_white))
        binding?.locationSnippet?.setLeftActionClickListener {
            activity?.finish()
            false
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        val adapter = SearchResultAdapter(viewModel)

        binding?.recyclerView?.adapter = adapter
        binding?.searchLayout?.setEditTextSelected(true)
        binding?.searchLayout?.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // These header values are read from the view model once here, at inflation time.
        binding?.setHeaderTitle(viewModel.defaultLocationHeader)
        binding?.setTitle(viewModel.locationText)
        binding?.setSubTitle(viewModel.locationArea)
        binding?.locationSnippet?.setLocationClickListener(View.OnClickListener {
            context?.apply {
                startActivity(Intent(this, SelectCafeActivity::class.java))
            }
        })
        binding?.searchLayout?.setOnClickListener(NoOpClickListener)

        viewModel.apply {
            // hintText and emptyState both drive overlayTextView: the first sets its text, the
            // second its visibility.
            hintText.observe(this@GlobalSearchFragment, TitleObserver(binding))
            emptyState.observe(this@GlobalSearchFragment, VisibilityObserver(binding))
            loadingState.observe(this@GlobalSearchFragment, LoaderObserver(binding))
        }

        binding?.setInteraction(viewModel)

        viewModel.searchResults.observe(this@GlobalSearchFragment, ItemsObserver(adapter))

        // The pair carries the cart item count first and the total price second; the total is
        // shown on the menu button.
        viewModel.quantityTotals.observe(this@GlobalSearchFragment, object : Observer<Pair<Int, Double>> {
            override fun onChanged(pair: Pair<Int, Double>?) {
                updateQuantities(pair)
            }

            fun updateQuantities(quantities: Pair<Int, Double>?) {
                // A null pair returns before animateMenuButton is called, so the button keeps
                // whatever state it already had.
                quantities ?: return

                // With a count of 0 the label keeps its previous values and the button is only
                // hidden; with (3, 149.456) the count becomes 3 and the price passes 149.456 and 2
                // to StyleUtils.roundTo before formatting with rupee_placeholder.
                if (quantities.first > 0) {
                    binding?.menuButton?.apply {
                        setItemCount(quantities.first)
                    }
                    binding?.menuButton?.apply {
                        setPrice(ResourceHelper.getStringFormatted(R.string.rupee_placeholder, StyleUtils.roundTo(quantities.second, 2)))
                    }
                }
                animateMenuButton(quantities.first > 0)
            }
        })

        binding?.menuButton?.setOnClickListener {
            context?.apply {
                startActivity(Intent(this, FWCartActivity::class.java))
            }
        }
    }


    /**
     * Returning from SelectCafeActivity, which the location snippet opens, resumes this fragment
     * and so triggers another updateLocation call.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateLocation()
    }

    override fun getLayoutResId() = R.layout.global_search_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance() = GlobalSearchFragment()
    }

    /* slides the menu button in when there are items in the cart, out otherwise */
    private fun animateMenuButton(show: Boolean) {

        var binding = binding as SearchLocationBinding?
        when {
            show -> {
                // The background is applied only while the button is not already active, so
                // repeated non-zero totals do not reapply it.
                if (binding?.menuButton?.isActive != true) {
                    binding?.menuButton?.applyBackground(true)
                }
                // Slides in only from GONE, so repeated emissions with items do not restart the
                // animation. From equals the button height and to is 0, so it starts one button
                // height below its place and moves up.
                if (binding != null && binding.menuButton?.visibility == View.GONE) {
                    val menuSlide = createSlideAnimation(ResourceHelper.getDimensionOffset(R.dimen.nitro_menu_button_height), 0)
                    menuSlide.setAnimationListener(ShowMenuAnimationListener(binding))
                    binding.menuButton.startAnimation(menuSlide)
                }
            }
            else -> if (binding != null && binding.menuButton?.visibility == View.VISIBLE) {
                val menuSlide = createSlideAnimation(0, ResourceHelper.getDimensionOffset(R.dimen.nitro_menu_button_height))
                menuSlide.setAnimationListener(HideMenuAnimationListener(binding))
                binding.menuButton.startAnimation(menuSlide)
            }
        }
    }

    private fun createSlideAnimation(from: Int, to: Int): TranslateAnimation {
        // The float constructor uses absolute pixel offsets, so from and to are vertical pixel
        // shifts from the view's laid-out position; x stays 0.
        val slide = TranslateAnimation(0f, 0f, from.toFloat(), to.toFloat())
        slide.duration = 200L
        return slide
    }

    private class ItemsObserver(private val adapter: SearchResultAdapter) : Observer<List<RVViewType>?> {

        override fun onChanged(t: List<RVViewType>?) {
            submitItems(t)
        }

        /**
         * A null list clears the adapter rather than keeping stale results.
         */
        fun submitItems(list: List<RVViewType>?) {
            if (list != null) {
                adapter.setItems(list)
            } else {
                adapter.clearItems()
            }
        }
    }

    private class LoaderObserver(private val binding: SearchLocationBinding?) : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            updateLoader(t)
        }

        fun updateLoader(loadingState: Boolean?) {
            // A null loading state is treated as false, hiding the loader.
            binding?.searchLayout?.setLoaderVisible(loadingState ?: false)
        }

    }

    private class VisibilityObserver(private val binding: SearchLocationBinding?) : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            updateVisibility(t)
        }

        fun updateVisibility(emptyState: Boolean?) {
            // Only an explicit true shows the overlay; false or null hides it.
            binding?.overlayTextView?.visibility = if (emptyState == true) View.VISIBLE else View.GONE
        }

    }

    private class TitleObserver(private val binding: SearchLocationBinding?) : Observer<String> {

        override fun onChanged(t: String?) {
            updateTitle(t)
        }

        fun updateTitle(title: String?) {
            binding?.overlayTextView?.text = title
        }

    }

    /**
     * A single shared listener whose click does nothing, attached to the search layout.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) = Unit
    }

    private class ShowMenuAnimationListener(private val binding: SearchLocationBinding) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // Set at the start because a GONE view is not drawn, so the slide-in would otherwise
            // be invisible.
            binding.menuButton.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            binding.menuButton.visibility = View.VISIBLE
        }

    }

    private class HideMenuAnimationListener(private val binding: SearchLocationBinding) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // Kept visible during the slide so the movement can be seen; the view is removed from
            // layout only at the end.
            binding.menuButton.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            binding.menuButton.visibility = View.GONE
        }

    }
}
