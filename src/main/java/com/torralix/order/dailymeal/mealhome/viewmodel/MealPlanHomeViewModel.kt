/*
 * Turns the meal plan store's loading state into the home screen's rows, and drives the overlay,
 * pull-to-refresh and navigation events around it. reload asks the store to load, and the mapped
 * state feeds mealPlanItems. That property shows progress, error or content, and builds one row
 * model per response entry. The loading flag marks a swipe refresh in progress, so the overlay
 * progress stays hidden while the swipe spinner shows. Row callbacks arrive through the
 * ActionHandler methods and are passed on as deepLink and webLinkEvent values.
 */
package com.torralix.order.dailymeal.mealhome.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.support.v4.widget.SwipeRefreshLayout
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.dailymeal.mealhome.repo.MealPlanHomeStore
import com.torralix.order.dailymeal.mealhome.repo.model.DailyMealIntroData
import com.torralix.order.dailymeal.mealhome.repo.model.MealPlanData
import com.torralix.order.dailymeal.mealhome.repo.model.OrderData
import com.torralix.order.dailymeal.mealhome.view.MealPlanAdapter
import com.torralix.order.dailymeal.mealhome.view.carousel.SnippetListData
import com.torralix.order.dailymeal.mealhome.view.intro.IntroItemViewModel
import com.torralix.order.dailymeal.mealhome.view.mealplan.MealPlanViewModel
import com.torralix.order.dailymeal.mealhome.view.ordersummary.OrderSummaryViewModel.OrderSummaryItemHolder
import com.torralix.order.dailymeal.mealitem.view.twotext.TwoTextViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class MealPlanHomeViewModel(private val repo: MealPlanHomeStore) : NitroOverlayLiveDataViewModel(), SwipeRefreshLayout.OnRefreshListener, MealPlanAdapter.ActionHandler {
    /**
     * True only while a swipe refresh is pending; it is cleared on error or success.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()

     var deepLink = SingleLiveEvent<String>()
         private set
     val refreshEvent = SingleLiveEvent<Void>()
     val webLinkEvent = SingleLiveEvent<Pair<String,String>>()

    init {
        // Set before mealPlanItems can be read, because the LOADING branch dereferences it with
        // !!.
        loading.value = false

    }

    /**
     * Each read builds a new mapped LiveData over repo.state, so an observer should keep the
     * instance it read.
     */
    val mealPlanItems: LiveData<List<RVViewType>>
        get() = Transformations.map(repo.state) { it ->
        when (it.status) {
            Resource.Status.ERROR -> {
                showError()
                loading.value = false
                ArrayList<RVViewType>(0)
            }
            Resource.Status.LOADING -> {
                // During a swipe refresh the swipe spinner is already showing, so the overlay
                // progress is skipped.
                if (!loading.value!!)
                    showProgress()
                ArrayList<RVViewType>(0)
            }
            Resource.Status.SUCCESS -> {
                loading.value = false
                val items = mutableListOf<RVViewType>()
                // Entries of a type not matched below add no row.
                it.data?.data?.attributes?.data?.forEach { rvViewTypeData ->
                    val rvViewType = rvViewTypeData.data
                    when (rvViewType) {
                        is DailyMealIntroData -> {
                            items.add(IntroItemViewModel.Factory.IntroItemModel(rvViewType))
                        }
                        is OrderData -> {
                            items.add(TwoTextViewModel.TwoTextViewModelCompanion.TwoTextItem(rvViewType.title,13,ResourceHelper.getColor(R.color.sushi_grey_900)))
                            // One order gets a single tile, and more go into one horizontal
                            // carousel. For example, three orders give a title row plus a
                            // SnippetListData of three, while null or no orders give the title row
                            // alone.
                            if(rvViewType.orders != null && rvViewType.orders!!.size == 1) {
                                items.add(OrderSummaryItemHolder.OrderSummaryItem(rvViewType.date, rvViewType.orders!![0]))
                            } else {
                                val orderItems = mutableListOf<OrderSummaryItemHolder.OrderSummaryItem>()
                                rvViewType.orders?.forEach {orderSummaryData ->
                                    orderItems.add(OrderSummaryItemHolder.OrderSummaryItem(rvViewType.date, orderSummaryData))
                                }
                                if(!ListUtils.isNullOrEmpty(orderItems)){
                                    items.add(SnippetListData(orderItems))
                                }

                            }
                        }
                        is MealPlanData -> {
                            items.add(MealPlanViewModel.MealPlanItemHolder.MealPlanItem(rvViewType))
                        }
                    }
                }
                // Signals observers that a load finished with data, before the content is shown.
                refreshEvent.call()
                showContent()
                items
            }
        }
    }

    fun reload () {
        repo.loadIntro()
    }

    // MealPlanAdapter.ActionHandler
    override fun onResult(deepLink: String) {
        this.deepLink.value = deepLink
    }

    override fun onResult(title: String, urltoOpen: String) {
        webLinkEvent.value = Pair(title,urltoOpen)
    }

    // OnRefreshListener
    override fun onRefresh() {
        // Marks the load as a swipe refresh so the LOADING state does not also show overlay
        // progress.
        loading.value = true
        reload()
    }

    override fun onOverlayButtonClick() {
        super.onOverlayButtonClick()
        reload()
    }
}
