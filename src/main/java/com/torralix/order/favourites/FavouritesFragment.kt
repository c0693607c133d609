/*
 * Shows the favourites list with a sliding cart button above it, driven by a FavouritesViewModel
 * bound into the data-bound layout. onViewInflated binds the view model and installs the adapter
 * with the view model as its stepper listener. It then observes three streams: the item list feeds
 * the adapter, the (count, price) cart summary sets the button text and slides it in or out, and
 * the retry event asks the host to jump to index 0. A full refresh runs once per inflated view.
 * Each onResume goes through loadFavourites, which calls reapplyResponse on the repository.
 */
package com.torralix.order.favourites

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.torralix.order.R
import com.torralix.order.baseclasses.FWLocationFragment
import com.torralix.order.cart.FWCartActivity
import com.torralix.order.databinding.FavouritesBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.favourites.api.FavouritesFetcherImpl
import com.torralix.order.favourites.api.FavouritesService
import com.torralix.order.home.PositionListener
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.styling.StyleUtils
import java.util.HashMap
import java.util.concurrent.Executors

class FavouritesFragment : FWLocationFragment() {

    private var cachedViews: HashMap<Int, View>? = null
    private var homeListener: PositionListener? = null
    /**
     * Lazy, so the view model is built on first use in onResume or onViewInflated.
     * ViewModelProviders keeps one instance per fragment store, so the factory, the fetcher and
     * the single-thread executor are used only when no stored instance exists yet.
     */
    private val viewModel: FavouritesViewModel by lazy {
        ViewModelProviders.of(
                this,
                FavouritesViewModel.ViewModelFactory(
                        FavouritesViewModel2(
                                FavouritesFetcherImpl(ServiceLocator.ServiceFactory.create(FavouritesService::class.java)),
                                Executors.newSingleThreadExecutor(),
                                CartManager.getInstance())
                )
        ).get(FavouritesViewModel::class.java)

    }

    override fun onResume() {
        super.onResume()
        viewModel.loadFavourites()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The safe cast leaves homeListener null for hosts that are not a PositionListener, and
        // then onScrollToTop does nothing.
        val mainlistener = context as? PositionListener
        homeListener = mainlistener
    }

    override fun getLocationContainer(): FrameLayout? {
        // Returns null while the binding is absent or of another type.
        return (binding as? FavouritesBinding)?.locationContainer
    }

    override fun onViewInflated(view: View, bundle: Bundle?) {
        super.onViewInflated(view, bundle)

        (binding as? FavouritesBinding)?.setLifecycleOwner(this)
        (binding as? FavouritesBinding)?.setViewModel(viewModel)
        (binding as? FavouritesBinding)?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = FavouritesAdapter(viewModel)
        (binding as? FavouritesBinding)?.recyclerView?.adapter = adapter
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and not
        // stacked when the view is inflated again.
        viewModel.favourites.observe(viewLifecycleOwner, FavouritesListObserver(adapter))

        viewModel.cartSummary.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            // Text is updated only for a positive count. At zero the button keeps its previous
            // count and price while it slides out. For example, Pair(3, 249.5) sets count 3 and a
            // price string built from rupee_placeholder.
            if (it.first > 0) {
                (binding as? FavouritesBinding)?.btMenu?.setItemCount(it.first)
                (binding as? FavouritesBinding)?.btMenu?.setPrice(ResourceHelper.getStringFormatted(R.string.rupee_placeholder, StyleUtils.roundTo(it.second, 2)))
            }
            // Runs on every emission. animateMenuButton checks the current visibility, so repeated
            // counts on a shown button start no new animation.
            animateMenuButton(it.first > 0)
        })
        (binding as? FavouritesBinding)?.btMenu?.setOnClickListener{
            // With no context (fragment detached) the click is ignored.
            context?.apply {
                startActivity(Intent(this, FWCartActivity::class.java))
            }
        }
        viewModel.retryEvent.observe(viewLifecycleOwner, Observer { onScrollToTop() })
        // Runs after the observers are attached, so the loading, result and overlay states that
        // this load produces reach the list and the button.
        viewModel.refresh()
    }

    private fun onScrollToTop() {
        homeListener?.onIndexChanged(0)
    }


    /**
     * A null list is ignored, so the adapter keeps its last items. mapResponse returns null for
     * loading, error and empty responses, so the old rows stay under the overlay.
     */
    private class FavouritesListObserver(private val adapter: FavouritesAdapter) : Observer<List<RVViewType>?> {

        override fun onChanged(t: List<RVViewType>?) {
            t?.let { adapter.setItems(it) }
        }
    }

    private fun animateMenuButton(show: Boolean) {
        val binding = binding as? FavouritesBinding
        if (show) {
            // Calls applyBackground(true) only when the button reports isActive as false.
            if (binding?.btMenu?.isActive == false) {
                binding?.btMenu?.applyBackground(true)
            }
            // Slides in only from GONE, moving from the button's height below its place up to
            // offset 0. Slide-out mirrors this, from 0 down to the height, and starts only from
            // VISIBLE.
            if (binding?.btMenu?.visibility == View.GONE) {
                val anim = createSlideAnimation(ResourceHelper.getDimensionOffset(R.dimen.nitro_menu_button_height), 0)
                anim.setAnimationListener(ShowMenuAnimationListener(binding))
                binding?.btMenu?.startAnimation(anim)
            }
        } else {
            if (binding?.btMenu?.visibility == View.VISIBLE) {
                val anim = createSlideAnimation(0, ResourceHelper.getDimensionOffset(R.dimen.nitro_menu_button_height))
                anim.setAnimationListener(HideMenuAnimationListener(binding))
                binding?.btMenu?.startAnimation(anim)
            }
        }
    }

    private fun createSlideAnimation(startOffset: Int, endOffset: Int): TranslateAnimation {

        // Moves only along Y, from startOffset to endOffset pixels relative to the view, over 200
        // ms.
        val anim = TranslateAnimation(0f, 0f,
                startOffset.toFloat(), endOffset.toFloat())
        anim.duration = 200
        return anim
    }

    override fun getLayoutResId(): Int {
        return R.layout.favourites_fragment
    }

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    /**
     * Setting VISIBLE at the start lets the button be drawn while it slides in from GONE.
     */
    private class ShowMenuAnimationListener(val binding: FavouritesBinding?) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            binding?.btMenu?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            binding?.btMenu?.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {

        }

    }

    private class HideMenuAnimationListener(val binding: FavouritesBinding?) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            // The button stays VISIBLE during the slide-out so it can be seen moving away.
            binding?.btMenu?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            // GONE at the end lets a later positive count pass the GONE check and slide the button
            // back in.
            binding?.btMenu?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {

        }

    }

}
