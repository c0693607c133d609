/*
 * Shows the list of cities. When one is tapped, it replaces itself in the activity's root
 * container with SelectCafeFragment for that city. The lazy view model feeds rows to the adapter
 * through CityListObserver and feeds overlay state to the binding. The selectedCity event carries
 * the tapped city id back here. The show-home flag given to newInstance is passed on to the cafe
 * fragment.
 */
package com.torralix.order.location.selectcity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.FragmentContainerBinding
import com.torralix.order.location.activity.LocationRepositoryProvider
import com.torralix.order.location.items2.LocationAdapter
import com.torralix.order.location.selectcafe.SelectCafeFragment
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.baseClasses.BackPressHandler
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class FWSelectCityFragment : LazyStubFragment(), BackPressHandler {

    /**
     * Created on first use in onViewInflated; the factory supplies the shared repository that the
     * view model needs.
     */
    private val viewModel: SelectCityViewModel by lazy {
        val factory = SelectCityViewModel.SelectCityViewModelFactory(LocationRepositoryProvider.getOrCreate())
        ViewModelProviders.of(this, factory)[SelectCityViewModel::class.java]
    }

    companion object FWSelectCityFragmentFactory {

        private const val SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY = "SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY"

        fun newInstance(shouldStartHomeActivity: Boolean): FWSelectCityFragment {
            val fragment = FWSelectCityFragment()
            var bundle = Bundle()
            bundle.putBoolean(SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY, shouldStartHomeActivity)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.select_city_fragment
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {

        val binding = binding as? FragmentContainerBinding
        binding?.setLifecycleOwner(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = LocationAdapter(viewModel)
        binding?.recyclerView?.adapter = adapter

        // Binds the overlay state, so progress, error and content views follow the status that the
        // view model sets.
        binding?.setItemLiveData(viewModel.overlayData)

        val observer = CityListObserver(adapter)
        viewModel.cities.observe(this, observer)

        // A null city opens nothing. The back-stack entry lets Back return to this list from the
        // cafe screen.
        viewModel.selectedCity.observe(this, Observer {
            //move to select Cafe Fragment
            it?.let {city ->
                activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.root, SelectCafeFragment.newInstance(city,arguments?.getBoolean(SHOULD_START_HOME_ACTIVITY_BUNDLE_KEY, false) ?:false), "SelectCafeFragment")?.addToBackStack(null)?.addToBackStack(null)?.commit()
            }
        })
        // Starts the load after the observers are registered.
        viewModel.refresh()
    }


    /**
     * These observers are tied to the fragment's lifecycle, which outlives its view. Without this
     * removal, each new onViewInflated would add another pair next to the old ones.
     */
    override fun onDestroyView() {
        viewModel.cities.removeObservers(this)
        viewModel.selectedCity.removeObservers(this)
        super.onDestroyView()
    }

    override fun handleBackPress(): Boolean {
        return false
    }

}
