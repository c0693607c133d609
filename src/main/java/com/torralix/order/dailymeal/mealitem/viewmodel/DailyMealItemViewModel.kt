/*
 * Turns one category's paged meal items from the repository into list rows and tracks which row is
 * selected. The items mapping runs on each repository resource and produces one of these:
 * progress, a loading footer, an error or empty overlay, an end-of-list event, or a new row list
 * with the selected category marked. Clicks add or remove items in the repository, and with a meal
 * plan they also move a single selection, announced as highlight events for the list to apply.
 * selectedPosition is shared by the mapping, clicks and search, and repository change actions
 * become removal or message events.
 */
package com.torralix.order.dailymeal.mealitem.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.dailymeal.mealitem.repo.MealItemRepository
import com.torralix.order.dailymeal.mealitem.repo.model.MealItem
import com.torralix.order.dailymeal.mealitem.repo.model.db.MealItemChangeType
import com.torralix.order.dailymeal.mealitem.view.adapter.MealItemAdapter
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.styling.EmptyStateIds
import com.zomato.zdatakit.interfaces.ViewListener

class DailyMealItemViewModel(private val resourceManager: ResourceProvider, val mealCategory: String, private val repository: MealItemRepository) : NitroOverlayLiveDataViewModel(),
        SwipeRefreshLayout.OnRefreshListener, MealItemAdapter.ItemClickSource {

    /**
     * Holds null after error, loading and empty results, so null means no new list rather than an
     * empty one.
     */
    val items: LiveData<ArrayList<RVViewType>?>
    val loading = MutableLiveData<Boolean>()
    val refreshEvent = SingleLiveEvent<Void>()
    val noMoreItemsEvent = SingleLiveEvent<Void>()
    val itemUpdates = SingleLiveEvent<RVViewType>()
    val messageEvent = SingleLiveEvent<Triple<String?, String?, MealItem?>>()
    val removalEvent = SingleLiveEvent<Void>()
    /**
     * A value of -1 means no row is selected; otherwise it is an index into the last mapped page.
     */
    private var selectedPosition = -1
    /**
     * Each pair is a row position and the view type to show there: 3 for selected and 4 for
     * unselected.
     */
    val highlightEvent = SingleLiveEvent<Pair<Int, Int>>()
    private var previousPosition: Int = -1
    override fun showEmptyOverlay() {
        // The empty-state setup matches the category screen, but its button goes through
        // onRefresh, which also fires refreshEvent.
        val data = NitroOverlayData().also {
            it.sizeType = 1
            it.refreshListener = object : ViewListener {
                override fun onViewClicked(view: View?) {
                    onOverlayButtonClick()
                }
            }
            it.visibility = 1
            it.noContentType = 2
            val config = EmptyStateConfig(-1)
            config.setTitleResId(EmptyStateIds.noNotification)
            config.setTitle(ResourceHelper.getString(R.string.error_no_meal_items))

            it.noContentData = config

        }
        overlayData.value = data
    }

    /**
     * Always builds this class with the given arguments, whatever modelClass asks for.
     */
    class ViewModelFactory(private val resourceManager: ResourceProvider, private val mealCategory: String, private val repository: MealItemRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DailyMealItemViewModel(resourceManager, mealCategory, repository) as T
        }
    }

    init {
        loading.value = false
        // Registered without a lifecycle owner. A REMOVAL change only signals, any other change
        // type sends the meal plan id, category filter and changed item, and null values are
        // skipped.
        repository.actionLiveData.observeForever {
            if (it != null) {
                if (it.first == MealItemChangeType.REMOVAL) {
                    removalEvent.call()
                } else
                    messageEvent.value = Triple(repository.mealPlanId, repository.categoryFilter, it.second)
            }
        }

        // Transformations.map runs only while items has an active observer, so the overlay and
        // event side effects below depend on the list being observed.
        items = Transformations.map(repository.itemsLiveData) {
            when (it.status) {
                Resource.Status.ERROR -> {
                    loading.value = false
                    showError()
                    null
                }
                Resource.Status.LOADING -> {
                    // Loading on page 1 covers the screen with progress, while later pages push a
                    // footer row through itemUpdates instead.
                    if (repository.page == 1)
                        showProgress()
                    else
                        itemUpdates.value = createFooter()
                    null
                }
                Resource.Status.SUCCESS -> {
                    loading.value = false
                    val list = it.data?.items?.data
                    // Null or empty data on page 1 shows the empty overlay, and on a later page it
                    // only signals that no more items exist.
                    if (ListUtils.isNullOrEmpty(list)) {
                        if (repository.page == 1)
                            showEmptyOverlay()
                        else
                            noMoreItemsEvent.call()
                        null
                    } else {
                        val dataList: ArrayList<RVViewType>? = ArrayList()

                        // view type 3 marks the selected item, 4 an unselected one
                        list?.forEachIndexed { index, d ->
                            if (repository.selectedCategory == d.id) {
                                // If several items match, the last one's index stays selected. For
                                // example, ids a, b, c with b selected give types 4, 3, 4 and
                                // selectedPosition 1.
                                dataList?.add(MealItemViewModel.MealItemViewModelCompanion.MealItemEntry(d, 3))
                                setSelectedPosition(index)
                            } else {
                                val mealItemEntry = MealItemViewModel.MealItemViewModelCompanion.MealItemEntry(d, 4)
                                dataList?.add(mealItemEntry)
                            }
                        }

                        // Once initialLoad is false, a default overlay row is appended after the
                        // items.
                        if (!repository.initialLoad) {
                            dataList?.add(RvOverlayData())
                        }
                        showContent()
                        dataList
                    }
                }
            }
        }

    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    private fun createFooter(): RvOverlayData {
        val data = RvOverlayData()
        data.visibility = 2
        data.progressBarType = 0

        return data
    }

    override fun onItemClick(position: Int, viewType: Int, item: Any?) {
        val mealItem = item as? MealItem
        // Items that are not MealItem are ignored.
        if (mealItem != null) {
            // without a meal plan the item is added directly
            if (TextUtils.isEmpty(repository.mealPlanId))
                // Without a meal plan, the selection and highlights are left untouched.
                repository.addMealItem(mealItem)
            else {
                // Tapping the selected position clears the selection. Tapping another position
                // first emits an unhighlight for the old position, and that pair carries -1 when
                // nothing was selected.
                if (selectedPosition == position) {
                    selectedPosition = -1
                    previousPosition = -1
                } else {
                    previousPosition = selectedPosition
                    highlightEvent.value = Pair(selectedPosition, 4)
                    selectedPosition = position
                }
                // The new state comes from the tapped row's view type, not from selectedPosition.
                // For example, with row 1 selected, tapping row 2 shown as 4 emits (1,4) then
                // (2,3) and adds the item; tapping row 2 again as type 3 clears the selection,
                // emits (2,4) and removes the item.
                val selectionState = if (viewType == 3) {
                    4
                } else {
                    3
                }
                highlightEvent.value = Pair(position, selectionState)
                if (selectionState == 3)
                    repository.addMealItem(mealItem)
                else
                    repository.removeMealItem(mealItem)
            }
        }
    }

    fun onSearchTextChanged(s: String?) {
        // The selection survives empty text, text that contains the category name ignoring case,
        // or having no selection at all. For example, with category "Lunch", the text "lunch box"
        // keeps the selection and "salad" clears it.
        if (s.isNullOrEmpty()) return
        if (s.contains(mealCategory, true)) return
        if (selectedPosition == -1) return

        // clear the current selection
        highlightEvent.value = Pair(selectedPosition, 4)
        selectedPosition = -1
        previousPosition = -1
    }

    override fun onRefresh() {
        // The refresh event is emitted before the reload is requested from the repository.
        refreshEvent.call()
        repository.reloadCategory(mealCategory)
    }

    override fun onOverlayButtonClick() {
        onRefresh()
    }

    /**
     * retry and reload make the same repository call.
     */
    fun retry() {
        repository.loadItemsForCategory(mealCategory)
    }

    fun reload() {
        repository.loadItemsForCategory(mealCategory)
    }

    fun isLoading(): Boolean {
        // Reads the current resource, so this is false when no value has been set yet.
        return repository.itemsLiveData.value?.status == Resource.Status.LOADING
    }

    fun isComplete(): Boolean {
        // Returns the repository's initialLoad flag unchanged.
        return repository.initialLoad
    }
}
