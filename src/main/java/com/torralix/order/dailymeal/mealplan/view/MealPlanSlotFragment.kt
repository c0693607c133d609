/*
 * Shows one meal plan slot screen and wires it to a MealPlanSlotViewModel. The layout is bound to
 * that view model, and the fragment observes its plan resource, its has-meals flag and its count.
 * The view model's interaction callbacks are turned into adapter updates, a launch of the meal
 * item picker, or an options sheet. Picker results come back through onActivityResult, which asks
 * the view model to resync selections. The lazy view model is first created in onCreateView,
 * before any observer is attached.
 */
package com.torralix.order.dailymeal.mealplan.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torralix.order.R
import com.torralix.order.dailymeal.dailymealcart.view.MealCartActivity
import com.torralix.order.dailymeal.mealitem.MealItemPurpose
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.torralix.order.dailymeal.mealitem.view.MealItemActivity
import com.torralix.order.dailymeal.mealplan.repo.response.CreateMealResponse
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSlotViewModel
import com.torralix.order.databinding.MealPlanSlotBinding
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseFragment

class MealPlanSlotFragment : BaseFragment() {

    private val mBinding by lazy { MealPlanSlotBinding.inflate(layoutInflater) }

    /**
     * The factory is used only when no MealPlanSlotViewModel exists yet for this fragment; a
     * retained view model is handed this fragment's listener, as the old fragment's has no activity.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(
            this,
            MealPlanSlotViewModel.Companion.Factory(createListener())
        ).get(MealPlanSlotViewModel::class.java).apply { interaction = createListener() }
    }

    companion object {
        fun newInstance() = MealPlanSlotFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Making the fragment the lifecycle owner lets LiveData expressions in the layout update
        // the bound views.
        mBinding.setLifecycleOwner(this)
        mBinding.setViewModel(mViewModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The store is cleared on a new thread so the main thread is not held up. Nothing waits
        // for it, so the observers below may fire before it finishes.
        Thread { MealItemStore.getInstance().clearMenuItems() }.start()
        observeResources()
        observeState()
    }

    /**
     * Callbacks may arrive on any thread, so adapter changes are posted to the UI thread. They are
     * dropped when the fragment has no activity.
     */
    private fun createListener(): MealPlanSlotViewModel.Interaction =
        object : MealPlanSlotViewModel.Interaction {

            override fun onItemStatusChanged(item: DailyMealItemRow, position: Int, selected: Boolean) {
                activity?.runOnUiThread {
                    val state = MealPlanItemViewModel.Companion.ItemState(item, selected).apply { this.status = position }
                    mViewModel.adapter.addItem(state)
                }
            }

            override fun onItemRemoved(position: Int) {
                activity?.runOnUiThread {
                    mViewModel.adapter.notifyItemChanged(position)
                }
            }

            override fun onItemSelected(position: Int, date: String, slotShortTitle: String?) {
                activity?.let {
                    // Request code 100 is not checked on return; onActivityResult resyncs after
                    // any result.
                    startActivityForResult(
                        MealItemActivity.createIntent(
                            it,
                            mViewModel.getMealsForSlot(date),
                            MealItemPurpose.FOR_MEAL_PLAN,
                            date,
                            slotShortTitle,
                            position
                        ),
                        100
                    )
                }
            }

            override fun onItemDeselected(item: DailyMealItemRow) {
                showMealOptions(item)
            }
        }

    private fun observeResources() {
        val data = mViewModel.getMealPlanLiveData()
        // The guard stops a second observer from being added when the view is created again while
        // the fragment and its LiveData stay alive.
        if (!data.hasObservers()) data.observe(this, Observer { handleResource(it) })
    }

    private fun observeState() {
        mViewModel.hasMealsLiveData.observe(this, Observer {
            mBinding?.actionButton?.text = ResourceHelper.getString(R.string.ui_kit_continue)
            // The !! throws if null is posted; true shows the button and false hides it.
            mBinding?.actionButton?.visibility = if (it!!) View.VISIBLE else View.GONE
        })
        mViewModel.countLiveData.observe(this, Observer {
            // Every emission opens the cart, including a value the LiveData already holds when
            // observation starts.
            MealCartActivity.launch(null, activity)
        })
    }

    private fun handleResource(resource: Resource<CreateMealResponse>?) {
        if (resource == null) return
        // LOADING, SUCCESS and ERROR map to states 100, 200 and 300. A SUCCESS with null data
        // still sets 200 but shows no plan.
        when (resource.status) {
            Resource.Status.LOADING -> mViewModel.setState(100)
            Resource.Status.SUCCESS -> {
                mViewModel.setState(200)
                resource.data?.let { mViewModel.showMealPlan(it) }
            }
            Resource.Status.ERROR -> mViewModel.setState(300)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request and result code, including a cancelled picker.
        mViewModel.syncSelections()
    }

    fun showMealOptions(item: DailyMealItemRow) {
        // The sheet lives in the child fragment manager, so it belongs to this fragment. Its
        // listener comes from the view model for the given item.
        MealPlanOptionsFragment.show(childFragmentManager, mViewModel.createSlotListener(item))
    }
}
