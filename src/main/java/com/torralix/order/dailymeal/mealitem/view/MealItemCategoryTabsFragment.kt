/*
 * Builds a DailyMealCategoryViewModel over a MealItemRepository that fetches through the daily
 * meal service on a single-thread executor. On view inflation it copies its slot arguments into
 * the shared ItemListConfig, then reloads the view model. It rebuilds the tab pager each time the
 * category list changes. The categories observer is removed in onDestroyView.
 */
package com.torralix.order.dailymeal.mealitem.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.DailyMealCategoryBinding
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.mealitem.repo.MealItemFetcher
import com.torralix.order.dailymeal.mealitem.repo.MealItemRepository
import com.torralix.order.dailymeal.mealitem.view.adapter.MealTabsAdapter
import com.torralix.order.dailymeal.mealitem.viewmodel.DailyMealCategoryViewModel
import com.torralix.order.network.ServiceLocator.ServiceFactory
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import java.util.concurrent.Executors

class MealItemCategoryTabsFragment : LazyStubFragment() {

    /**
     * Evaluated on first access in onViewInflated. Only the slot date and order id come from the
     * arguments; the repository gets "" and 0 for the title and index.
     */
    private val viewModel by lazy {
        val slotDate = arguments?.getString("SLOT_DATE_BUNDLE_KEY")
        val orderId = arguments?.getString("ORDER_ID_BUNDLE_KEY")
        val dailyMealService = ServiceFactory.create(FawDailyMealService::class.java)
        val mealItemFetcher = MealItemFetcher(dailyMealService)
        // A new single-thread executor is created each time this block runs, once per fragment
        // instance.
        val service = Executors.newSingleThreadExecutor()

        val repository: MealItemRepository = MealItemRepository.create(slotDate, "", 0 , orderId, mealItemFetcher, service)

        // The factory supplies the repository built above; ViewModelProviders returns any view
        // model already held for this fragment.
        ViewModelProviders.of(this, DailyMealCategoryViewModel.ViewModelFactory(repository))
                .get(DailyMealCategoryViewModel::class.java)
    }

    companion object {
        /**
         * Uses the same keys that MealItemActivity reads from its extras, so the values pass
         * through unchanged.
         */
        fun createInstance(slotDate: String, slotTitle: String, slotIndex: Int, orderId: String): MealItemCategoryTabsFragment {
            val categoryTabsFragment = MealItemCategoryTabsFragment()
            val bundle = Bundle()
            bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
            bundle.putString("SLOT_DATE_BUNDLE_KEY", slotDate)
            bundle.putString("MEAL_SLOT_TITLE", slotTitle)
            bundle.putInt("MEAL_SLOT_INDEX", slotIndex)

            categoryTabsFragment.arguments = bundle
            return categoryTabsFragment
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val binding = binding as DailyMealCategoryBinding?
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)

        val orderId = arguments?.getString("ORDER_ID_BUNDLE_KEY")
        val slotDate = arguments?.getString("SLOT_DATE_BUNDLE_KEY")
        val slotTitle = arguments?.getString("MEAL_SLOT_TITLE")
        val slotIndex = arguments?.getInt("MEAL_SLOT_INDEX") ?: 0
        // ItemListConfig is a single shared object, so the fragment that inflated most recently
        // sets the values every later tab page receives.
        ItemListConfig.setOrderId(orderId)
        ItemListConfig.setSlotDate(slotDate)
        ItemListConfig.setSlotTitle(slotTitle)
        ItemListConfig.setSlotIndex(slotIndex)
        // Runs after the config is set, so pages built from the loaded categories read the current
        // slot values.
        viewModel.reload()
        var tabsAdapter: MealTabsAdapter? = null
        // The fragment itself is the lifecycle owner here, so the observer outlives the view. Each
        // non-null emission replaces the adapter and re-links the tab layout.
        viewModel.getCategories().observe(this, Observer { mealCategories ->
            mealCategories?.let {
                tabsAdapter = MealTabsAdapter(this.childFragmentManager, it)
                binding?.viewPager?.adapter = tabsAdapter
                binding?.tabLayout?.setupWithViewPager(binding.viewPager)
            }
        })
    }

    override fun getLayoutResId()= R.layout.meal_item_tabs_fragment

    override fun onDestroyView() {
        // Without this, an observer owned by the fragment would survive view recreation, and the
        // next onViewInflated would add a second one.
        viewModel.getCategories().removeObservers(this)
        super.onDestroyView()
    }

}
