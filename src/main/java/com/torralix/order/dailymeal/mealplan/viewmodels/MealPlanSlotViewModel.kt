/*
 * Drives a meal-plan screen: one list adapter shows a header banner, a title row, a carousel of
 * slot options and one row per meal slot. Picking a carousel option passes that option's dates to
 * loadMealItems. On a single background thread it matches each date against rows held in
 * MealItemStore and rebuilds mealModels and itemSelections. Row changes go back to the main thread
 * through mainHandler, and hasMealsLiveData tells the screen whether every built slot is filled.
 * syncSelections, clearItem and saveSlot share the same thread, so store reads and writes run in
 * the order they were requested.
 */
package com.torralix.order.dailymeal.mealplan.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.torralix.order.dailymeal.mealplan.models.BannerTypeOneModel
import com.torralix.order.dailymeal.mealplan.binders.AddMealPlanItemBinder
import com.torralix.order.dailymeal.mealplan.binders.BannerTypeOneItemBinder
import com.torralix.order.dailymeal.mealplan.binders.SlotTabItemBinder
import com.torralix.order.dailymeal.mealplan.binders.TextItemBinder
import com.torralix.order.dailymeal.mealplan.repo.MealPlanRepository
import com.torralix.order.dailymeal.mealplan.repo.response.CreateMealModel
import com.torralix.order.dailymeal.mealplan.repo.response.CreateMealResponse
import com.torralix.order.dailymeal.mealplan.view.MealPlanSlotListener
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel.Companion.BannerItem
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel.Companion.ItemState
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel.Companion.SelectorItemData
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel.Companion.TextItemData
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.util.ObservableViewModel
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.styling.ViewUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.HorizontalListRenderer
import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer
import com.zomato.ui.lib.utils.rv.data.ItemListData
import com.zomato.ui.lib.utils.rv.data.RenderData
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Row-level events (open a slot's menu, deselect a row, status changes and row refreshes) go out
 * through interaction rather than LiveData.
 */
class MealPlanSlotViewModel(var interaction: MealPlanSlotViewModel.Interaction) : ObservableViewModel() {

    /**
     * Lazy so that the adapter and its renderers, whose listeners capture this instance, are built
     * on first access and not during construction.
     */
    private val adapterLazy: Lazy<UniversalAdapter> = lazy { createAdapter() }
    val adapter by adapterLazy

    private val repository = MealPlanRepository()

    /**
     * One worker thread, so store reads and writes from loadMealItems, syncSelections, clearItem
     * and saveSlot run one at a time and in submission order.
     */
    private val mealExecutor = Executors.newSingleThreadExecutor()

    /**
     * Used to move adapter changes from the worker thread onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Carousel index of the current option; -1 until one is picked, and setItemState ignores -1.
     */
    var mPosition = -1

    /**
     * Holds the option that was current before the latest pick, so onSelected can restore its
     * state.
     */
    var mSelectedPosition = -1

    /**
     * The slots built by the last loadMealItems run, in date order; getMealsForSlot and
     * updateHasMeals read them.
     */
    private val mealModels : ArrayList<CreateMealModel> = ArrayList()

    /**
     * Posts true only when the map below has a 1 for as many slots as mealModels holds, and that
     * count is above zero.
     */
    val hasMealsLiveData = SingleLiveEvent<Boolean>()

    /**
     * Receives the built slot count from saveSlot.
     */
    val countLiveData = SingleLiveEvent<Int>()

    /**
     * Maps slotId to 1 when a stored row exists for that slot and 0 when none does; insertion
     * order follows the date order of the last load.
     */
    private val itemSelections : LinkedHashMap<String, Int> = LinkedHashMap()

    /**
     * interact with viewmodel's data
     */

    fun getMealPlanLiveData() : LiveData<Resource<CreateMealResponse>> {
        return repository.fetchMealPlan()
    }

    companion object {

        /**
         * Lives in the companion object, so every instance of this class reads and writes the same
         * value.
         */
        private var state = 100

        class Factory(private val interaction: Interaction) : ViewModelProvider.NewInstanceFactory() {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns a new instance whatever modelClass is asked for; the unchecked cast only
                // holds when the caller asks for this class.
                return MealPlanSlotViewModel(interaction) as T
            }
        }
    }

    /**
     * Shows the bound view only while the shared state is 100; any other value hides it.
     */
    val visibility: Int
        get() = if (state == 100) View.VISIBLE else View.GONE

    fun setState(newState: Int) {
        state = newState
        // notify bindings of the visibility change
        notifyPropertyChanged(159)
    }

    /**
     * bind views in fragment with viewmodel and adapter
     */
    private fun createAdapter(): UniversalAdapter = UniversalAdapter(createItems())

    /**
     * Builds the renderers that decide how each adapter item type is drawn; the banner and text
     * listeners do nothing on click.
     */
    private fun createItems(): List<TrackingRenderer<*, *>> =
            listOf(
                    BannerTypeOneItemBinder(object : MealPlanBannerViewModel.BannerClickListener {
                        override fun onBannerClicked(deepLink: String) {
                        }
                    }),
                    TextItemBinder(object : MealPlanTextViewModel.ItemClickListener {
                        override fun onItemClick(item: TextItemData?) {
                        }
                    }),
                    AddMealPlanItemBinder(object : MealPlanItemViewModel.ItemActionListener {
                        // A row with status 300 sends its model to onItemDeselected; any other row
                        // needs a slotId, and its slotIndex must be non-null, since the !! would
                        // throw.
                        override fun onItemClicked(item: MealPlanItemViewModel.Companion.ItemState?) {
                            // a confirmed item is deselected, any other item opens the menu
                            if (item != null && item.status == 300) {
                                item.model?.let {
                                    interaction.onItemDeselected(it)
                                }
                            } else {
                                // if we don't have mealID, don't open the menu
                                if (item != null) {
                                    item.model?.slotId?.let {
                                        interaction.onItemSelected(item.model?.slotIndex!!, it, item.model?.slotTitle)
                                    }
                                }
                            }
                        }

                        // Same branching as onItemClicked, so a reorder tap on a row acts just
                        // like a plain tap.
                        override fun onReorderClicked(item: MealPlanItemViewModel.Companion.ItemState?) {
                            if (item != null && item.status == 300) {
                                item.model?.let {
                                    interaction.onItemDeselected(it)
                                }
                            } else {
                                // if we don't have mealID, don't open the menu
                                if (item != null) {
                                    item.model?.slotId?.let {
                                        interaction.onItemSelected(item.model?.slotIndex!!, it, item.model?.slotTitle)
                                    }
                                }
                            }
                        }
                    }),
                    HorizontalListRenderer(listOf(
                            SlotTabItemBinder(object : MealPlanSelectorViewModel.SelectionListener {

                                // dateIndex bounds how many of the option's dates loadMealItems
                                // reads; itemList holds that option's dates.
                                override fun onSelected(tabIndex: Int, dateIndex: Int, dateState : Int, itemList : List<DailyMealItemRow>?) {
                                    // Remembers the option being left before mPosition moves to
                                    // the new one.
                                    mSelectedPosition = mPosition
                                    // When the new option's dateState is 100, the new tab gets 200
                                    // and the old tab goes back to 100. On the very first pick the
                                    // old position is -1, so only the new tab changes.
                                    if (dateState == 100) {
                                        setItemState(tabIndex, 200)
                                        setItemState(mSelectedPosition, 100)
                                    }
                                    mPosition = tabIndex
                                    // Runs even when dateState is not 100, so the rows are rebuilt
                                    // on every pick.
                                    loadMealItems(itemList, dateIndex)
                                }
                            })
                    ))
            )

    /**
     * methods called when views are engaged
     */

    fun loadMealItems(itemList : List<DailyMealItemRow>?, dateIndex : Int) {
        var confirmedCount = 0
        // A null list returns early and changes nothing: no rows are removed and the old models
        // stay.
        if (itemList == null) return

        // Calls share one single-thread executor, so work from separate calls runs in order.
        // mealModels and itemSelections are cleared on that thread before it fills them, and the
        // old rows are removed on the main thread before the rows it posts.
        mealExecutor.execute {
            // Posted before the new rows are built, so the old slot rows go first on the main
            // thread.
            mainHandler.post { removeTrailingItems() }
            mealModels.clear()
            itemSelections.clear()
            itemList.forEachIndexed { index, item ->
                if (index < dateIndex) {
                    // Only the first dateIndex entries are read; with dateIndex 3 and five dates,
                    // indices 0 to 2 become slots, and the pass stops at index 3.
                    val cachedItem = MealItemStore.getInstance().getMenuItemForDate(item.slotId)
                    if (cachedItem != null) {
                        // A stored row whose slotId differs from the date's slotId is deleted from
                        // the store and adds no slot model and no selection entry.
                        if (cachedItem.slotId == item.slotId) {
                            cachedItem.slotDate = item.slotDate
                            cachedItem.slotIndex = index
                            // item present in db, check if date matches
                            interaction.onItemStatusChanged(cachedItem, 300, dateIndex == index + 1)
                            // The callback just above runs on the worker thread, and its last
                            // argument is true only for index dateIndex - 1, the last slot built.
                            val mealModel = CreateMealModel()
                            mealModel.title = cachedItem.slotDate
                            mealModel.subTitle = cachedItem.slotTitle
                            mealModel.index = index
                            mealModel.mealId = cachedItem.slotId
                            mealModels.add(mealModel)
                            // A stored row marks the slot as filled and counts toward
                            // hasMealsLiveData.
                            itemSelections[cachedItem.slotId!!] = 1
                            confirmedCount++
                        } else {
                            MealItemStore.getInstance().deleteMenuItem(cachedItem.slotId!!)
                        }
                    } else {
                        // The date's own row is reported with status 100 and recorded as 0,
                        // meaning no stored row exists.
                        item.slotIndex = index
                        // no item present in db, mark as unpicked
                        interaction.onItemStatusChanged(item, 100, dateIndex == index + 1)
                        val mealModel = CreateMealModel()
                        mealModel.title = item.slotDate
                        mealModel.subTitle = item.slotTitle
                        mealModel.index = index
                        mealModel.mealId = item.slotId
                        mealModels.add(mealModel)
                        itemSelections[item.slotId!!] = 0
                    }
                } else {
                    // Reaching dateIndex ends the whole task, not just this item, after posting
                    // the fill state.
                    updateHasMeals()
                    return@execute
                }
            }
            // Reached only when every entry was below dateIndex.
            updateHasMeals()
        }
    }

    /**
     * fetch locally stored menu items corresponding to current meal plan and update the state of carousel items
     */
    fun syncSelections() {
        // Reads the adapter on the calling thread, before the work moves to the worker thread.
        val slotIds = adapter.items.filterIsInstance<ItemState>().map { it.model.slotId }
        mealExecutor.execute {
            val menuItems = MealItemStore.getInstance().getAllMenuItems()
            val cachedItems = HashMap<String?, DailyMealItemRow?>()
            if (menuItems.isNotEmpty()) {
                // Looks up each slot row by slotId only when the store holds at least one row;
                // otherwise the map stays empty.
                slotIds.forEach { cachedItems[it] = MealItemStore.getInstance().getMenuItemForDate(it) }
            }
            mainHandler.post {
            // An empty store resets every row to 100 instead of looking rows up.
            if (menuItems.isEmpty()) {
                resetSelections()
                return@post
            }
            adapter.items.forEachIndexed { index, item ->
                if (item is ItemState) {
                    // check for item in db with same ID
                    val cachedItem = cachedItems[item.model.slotId]
                    // if found, mark as selected and store in map
                    if (cachedItem != null) {
                        cachedItem.slotDate = item.model.slotDate
                        // The stored row replaces the row's model, carrying over the date from the
                        // row it replaces.
                        item.model = cachedItem
                        item.status = 300
                        // onItemRemoved receives the adapter index of a row whose status has just
                        // been set, in both branches.
                        interaction.onItemRemoved(index)
                        itemSelections[cachedItem.slotId] = 1
                    } else {
                        item.status = 100
                        interaction.onItemRemoved(index)
                        itemSelections[item.model.slotId] = 0
                    }
                }
                // Runs once for each adapter item, not once per pass, so hasMealsLiveData can be
                // posted several times.
                updateHasMeals()
            }
            }
        }
    }

    // Called when no local meal items are available:
    // all items are marked as unpicked and selections are reset
    private fun resetSelections() {
        // Runs on the main thread, called from the task that syncSelections posts.
        adapter.items.forEachIndexed { index, item ->
            if (item is ItemState) {
                // mark as unpicked and store
                item.status = 100
                interaction.onItemRemoved(index)
                itemSelections[item.model.slotId!!] = 0
            }
            // Like syncSelections, this posts once for each adapter item.
            updateHasMeals()
        }
    }

    private fun clearItem(slotId: String) {
        // Queued behind any pending load or sync, so a delete never overtakes earlier work.
        mealExecutor.execute {
            MealItemStore.getInstance().deleteMenuItem(slotId)
        }
    }

    private fun updateHasMeals() {
        // postValue lets this run on the worker thread as well as on the main thread. For example,
        // 3 models with 3 entries at 1 gives true, while no models gives false.
        hasMealsLiveData.postValue(mealModels.size == countSelected() && mealModels.size > 0)

    }

    private fun removeTrailingItems() {
        // only remove if a meal item exists
        val index = adapter.items.indexOfFirst { it is ItemState }
        if (index != -1) {
            // Removes everything from the first slot row to the end; with 8 items and the first
            // slot row at index 3, it removes 5 items.
            adapter.removeItemRange(index, adapter.itemCount - index)
        }
    }

    fun showMealPlan(createMealResponse: CreateMealResponse) {
        // Rebuilds from scratch, so any earlier slot rows and carousel are dropped.
        adapter.clearItems()

        val headerData = BannerTypeOneModel(ZTextData(createMealResponse.header?.title),
                ZTextData(createMealResponse.header?.subTitle, ColorData("grey", "800")), "", createMealResponse.header?.iconUrl, "")

        adapter.addItem(BannerItem(headerData))

        adapter.addItem(TextItemData(TextIconData.Factory.create(23, ZTextData(createMealResponse.mealData?.title, ColorData("grey", "700"))), elevation = 0.2f, enabled = true))

        // Screen width minus the base and macro spacing on both sides, split evenly between the
        // slot options. A 1080 px screen with 16 and 8 px spacing and 3 options gives (1080 - 48)
        // / 3 = 344. The fallback of 1 covers a missing or empty option list.
        val carouselWidth = ((ViewUtils.getScreenWidth()
                - (ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_base)
                + ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_macro)) * 2) / (createMealResponse.mealData?.slotOptions?.size?.takeIf { it > 0 } ?: 1))
        // One selector per slot option; every selector gets the full slots list as its dates and
        // the same width.
        val dataList = ArrayList<RenderData>().apply {
            createMealResponse.mealData?.slotOptions?.forEach {
                // A missing title becomes "" and a missing slotValue becomes 0.
                add(SelectorItemData(title = it.title ?: "", value = it.slotValue
                        ?: 0, dates = createMealResponse.mealData?.slots ?: Collections.emptyList(), width = carouselWidth))
            }
        }
        adapter.addItem(ItemListData(dataList))
    }

    private fun setItemState(selected: Int, status: Int) {
        // -1 means no option was picked yet, so nothing changes.
        if (selected == -1) return
        val index = findHeaderPosition()
        // return if header does not exists
        if (index == -1) return

        // The carousel is the first ItemListData; if it is missing or of another type, the call
        // does nothing.
        val headerItem = adapter.getItemOrNull(index) as? ItemListData ?: return
        (headerItem.items?.let { ListUtils.getAt(it, selected) } as? SelectorItemData)?.run {
            state = status

            // update specific carousel item
            adapter.notifyItemChanged(index, HorizontalListRenderer.Payload.ItemUpdatePayload(selected, this))
        }
    }

    /**
     * find index of header in recycler view
     */
    private fun findHeaderPosition(): Int = adapter.items.indexOfFirst { it is ItemListData }

    fun getMealsForSlot(slotId: String) : ArrayList<CreateMealModel> {
        val filteredMeals = ArrayList<CreateMealModel>()
        var startOfSlot = false

        // Walks the slots in date order: nothing before the matching slot is taken, then the match
        // itself, then each later slot whose entry is 0. For models A(1), B(0), C(1), D(0) and
        // slotId B, the result is [B, D]. An unknown slotId gives an empty list.
        mealModels.forEach {
            val itemStatus = itemSelections[it.mealId]
            // This check runs before the match check, so the matching slot is not added twice on
            // its own turn.
            if (itemStatus == 0 && startOfSlot) {
                filteredMeals.add(it)
            }
            // Compares without regard to letter case.
            if (slotId.equals(it.mealId, true)) {
                startOfSlot = true
                filteredMeals.add(it)
            }
        }
        return filteredMeals
    }

    /**
     * Counts map entries at 1; since keys are slotIds, two slots with the same slotId count once.
     */
    private fun countSelected() : Int {
        var selected = 0

        itemSelections.forEach { (_, u) ->
            if (u == 1) selected += 1
        }

        return selected
    }

    /**
     * Every stored row gets the built slot count as its slotIndex, but only when the store holds
     * rows and their count differs from the number of built slots. countLiveData receives the
     * number of built slots, not the number selected.
     */
    fun saveSlot() {
        // Queued on the worker thread, so it sees mealModels as left by any load submitted before
        // it.
        mealExecutor.execute {
            val menuItems = MealItemStore.getInstance().getAllMenuItems()
            if (!ListUtils.isNullOrEmpty(menuItems)) {
                if (menuItems.size != mealModels.size) {
                    MealItemStore.getInstance().updateSlotIndex(mealModels.size)
                }
            }
            AnalyticsTracker.trackSambaMealPlanContinueClicked()
            countLiveData.postValue(mealModels.size)
        }
    }

    override fun onCleared() {
        // Tasks already queued still run, but any execute call after this point is rejected by the
        // executor.
        mealExecutor.shutdown()
        super.onCleared()
    }

    fun createSlotListener(addedItem : DailyMealItemRow): MealPlanSlotListener {
        return object : MealPlanSlotListener {
            /**
             * Deletes the stored row by itemId, then resets to 100 every slot row whose slotId
             * matches the added row.
             */
            override fun onPlanReset() {
                clearItem(addedItem.itemId)
                adapter.items.forEachIndexed { index, item ->
                    if (item is ItemState) {
                        if (item.model.slotId == addedItem.slotId) {
                            item.status = 100
                            interaction.onItemRemoved(index)
                            itemSelections[addedItem.slotId!!] = 0
                            updateHasMeals()
                        }
                    }
                }
            }

            override fun onPlanChanged() {
                // Reopens the menu for the added row's slot, using the index, slotId and title
                // stored on that row.
                interaction.onItemSelected(addedItem.slotIndex, addedItem.slotId, addedItem.slotTitle)
            }
        }
    }

    /**
     * Callbacks may arrive on the worker thread: onItemStatusChanged is always called from
     * loadMealItems' background task, not from the main thread.
     */
    interface Interaction {
        fun onItemSelected(position: Int, slotId: String, slotTitle: String?)
        fun onItemRemoved(position: Int)
        fun onItemDeselected(item: DailyMealItemRow)
        /**
         * areItemsFilled is true only for the last slot built in a loadMealItems pass.
         */
        fun onItemStatusChanged(item : DailyMealItemRow, itemState: Int, areItemsFilled : Boolean)
    }
}
