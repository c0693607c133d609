/*
 * Shows the cafes of one city and restarts the app at the home screen once the repository reports
 * a location set. newInstance stores the city id in the arguments, and the lazy view model reads
 * it from there. onViewInflated binds the view model, connects the adapter to the cafes stream
 * through CafeListObserver and watches the loading flag. When that flag is true, a background
 * thread clears the cart and meal caches, then posts a task restart to the main thread. The load
 * starts last, through refresh.
 */
package com.torralix.order.location.selectcafe

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.SelectCafeBinding
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.home.HomeActivity
import com.torralix.order.location.activity.LocationRepositoryProvider
import com.torralix.order.location.items2.LocationAdapter
import com.torralix.order.menu.cart.CartManager
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.baseClasses.BackPressHandler
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class SelectCafeFragment : LazyStubFragment(), BackPressHandler {

    /**
     * Built on first use, which is in onViewInflated after newInstance has set the arguments.
     * ViewModelProviders returns the existing instance for this fragment if there is one, so the
     * factory runs only when none exists yet.
     */
    private val viewModel: SelectCafeViewModel by lazy {
        val cityId = arguments?.getString(CITY_ID_BUNDLE_KEY) ?: ""
        val factory = SelectCafeViewModel.SelectCafeViewModelFactory(cityId, LocationRepositoryProvider.getOrCreate())
        ViewModelProviders.of(this, factory)[SelectCafeViewModel::class.java]
    }

    companion object Factory {
        private const val CITY_ID_BUNDLE_KEY = "CITY_ID_BUNDLE_KEY"
        private const val SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY = "SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY"
        /**
         * The values go into the arguments bundle rather than into fields, so they are still there
         * when the system recreates the fragment.
         */
        fun newInstance(cityId: String, shouldStartHomeActivity: Boolean): SelectCafeFragment {
            val fragment = SelectCafeFragment()
            var bundle = Bundle()
            bundle.putString(CITY_ID_BUNDLE_KEY, cityId)
            bundle.putBoolean(SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY, shouldStartHomeActivity)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.select_cafe_fragment
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val binding = binding as? SelectCafeBinding
        // With a lifecycle owner set, the binding can observe the view model's LiveData and stops
        // when the fragment's lifecycle ends.
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The view model handles the adapter's clicks, so tapping a cafe row reaches
        // SelectCafeViewModel.onItemClicked.
        val adapter = LocationAdapter(viewModel)
        binding?.recyclerView?.adapter = adapter
        val observer = CafeListObserver(adapter)
        viewModel.cafes.observe(this, observer)
        // Only true triggers the restart; false or null does nothing.
        viewModel.loading.observe(this, Observer {
            if (it == true) {
                // Clear cached cart and meal data off the main thread, then restart the home screen
                Thread(Runnable {
                    CartManager.getInstance().clearCarts()
                    MealItemStore.getInstance().clearMenuItems()
                    // Posting to the main looper runs the restart on the UI thread, and only after
                    // both clears have returned.
                    Handler(Looper.getMainLooper()).post {
                        // The fragment may have been detached while the background work ran; then
                        // activity is null and nothing starts.
                        activity?.let {
                            val intent = Intent(it, HomeActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK removes every activity already in
                            // the task, so Back from HomeActivity cannot return to the location
                            // screens.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            it.startActivity(intent)
                            it.finish()
                        }
                    }
                }).start()
            }
        })
        // Called after both observers are registered.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns false, so this fragment claims no back press for itself.
     */
    override fun handleBackPress(): Boolean {
        return false
    }

}
