/*
 * Holds the state of one meal item picking session. Network results for items and categories are
 * published through LiveData. Picks are written to the local MealItemStore on the supplied
 * executor and announced through actionLiveData. Factory.create builds each repository and keeps
 * the latest one in a static field. loadItemsForCategory and loadCategories set LiveData values
 * directly, so they must be called on the main thread. addMealItem, removeMealItem and the
 * category restore run on the executor and use postValue. MealItemStore.init must have run before
 * any store access.
 */
package com.torralix.order.dailymeal.mealitem.repo

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.torralix.order.dailymeal.mealitem.repo.model.MealCategoryResponse
import com.torralix.order.dailymeal.mealitem.repo.model.MealItem
import com.torralix.order.dailymeal.mealitem.repo.model.MealItemResponse
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.torralix.order.dailymeal.mealitem.repo.model.db.MealItemChangeType
import com.zomato.commons.analytics.ResultListener
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.network.Resource
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class MealItemRepository private constructor(val mealPlanId: String?, val slotId: String?, val count: Int?, val categoryFilter: String?,
                                             private val itemFetcher: MealItemFetcher, private val executor: Executor) {

    val itemsLiveData = MutableLiveData<Resource<MealItemResponse>>()
    val actionLiveData = SingleLiveEvent<Pair<MealItemChangeType, MealItem>>()
    val categoriesLiveData = MutableLiveData<Resource<MealCategoryResponse>>()
    /**
     * Written from the executor in restoreSelectedCategory and read from other threads, hence
     * volatile. It stays empty until a stored row is found.
     */
    @Volatile
    var selectedCategory = ""
    /**
     * Only reloadCategory writes this, resetting it to 1.
     */
    var page = 1
        private set
    /**
     * Becomes false after the first successful item or category response, even one with a null
     * body. Errors leave it unchanged.
     */
    var initialLoad = true
        private set

    //singleton
    companion object Factory {
        private var instance: MealItemRepository? = null

        fun create(mealPlanId: String?, slotId: String?, count: Int?, categoryFilter: String?, itemFetcher: MealItemFetcher, executor: Executor): MealItemRepository {
            // Every call builds a fresh repository and replaces the stored instance. Nothing here
            // hands back an earlier one.
            instance = MealItemRepository(mealPlanId, slotId, count, categoryFilter, itemFetcher, executor)
            return instance!!
        }
    }

    fun reloadCategory(category: String) {
        page = 1
        loadItemsForCategory(category)
    }

    fun addMealItem(payload: MealItem) {
        executor.execute {
            // A null id throws on the executor thread before anything is stored or posted.
            val id = payload.id!!
            val imageUrl = payload.attributes?.imageUrl ?: ""
            val name = payload.attributes?.name ?: ""
            val desc = payload.attributes?.description ?: ""
            val isVeg = payload.attributes?.isVeg ?: false
            val adjName = payload.attributes?.vendor?.name ?: ""
            val price = payload.attributes?.price ?: ""

            var adjustment: String = payload.attributes?.adjustment?.title ?: ""
            var rating: Double = payload.attributes?.rating ?: 0.0

            // Missing attributes fall back to empty strings, false or 0.0, and a null count gives
            // slot index 0.
            val menuItem = DailyMealItemRow(itemId = id, itemImageUrl = imageUrl, itemName = name, description = desc, available = isVeg, category = adjName,
                    tag = price, note = adjustment, price = rating, slotIndex = count ?: 0, slotDate = "",
                    slotTitle = "", slotId = slotId ?: "")
            // With no meal plan id (null or empty), the store is emptied first, so afterwards it
            // holds only this one item.
            if (TextUtils.isEmpty(mealPlanId)) {
                MealItemStore.getInstance().clearMenuItems()
            }
            MealItemStore.getInstance().insertMenuItem(menuItem = menuItem)
            actionLiveData.postValue(Pair(MealItemChangeType.ADDITION, payload))
        }
    }

    fun removeMealItem(payload: MealItem) {
        executor.execute {
            MealItemStore.getInstance().deleteMenuItem(payload.id!!)
            actionLiveData.postValue(Pair(MealItemChangeType.REMOVAL, payload))
        }
    }

    fun loadItemsForCategory(category: String) {
        // The restore runs asynchronously and is not awaited, so selectedCategory may still hold
        // its old value when the fetch result arrives.
        if (!TextUtils.isEmpty(mealPlanId)) {
            restoreSelectedCategory(category = mealPlanId!!)
        }
        itemsLiveData.value = Resource.loading()
        // An empty filter or plan id is sent as null. The plan id also serves as the date argument
        // of the fetch.
        itemFetcher.fetchMealItems(category, if (TextUtils.isEmpty(categoryFilter)) null else categoryFilter, if (!TextUtils.isEmpty(mealPlanId)) mealPlanId else null,
                object : ResultListener<MealItemResponse> {
                    override fun onSuccess(response: MealItemResponse?) {
                        // A null response leaves itemsLiveData in the loading state.
                        response?.let { itemsLiveData.value = (Resource.success(response)) }
                        initialLoad = false
                    }

                    override fun onError(throwable: Throwable?) {
                        itemsLiveData.value = Resource.error()
                    }
                })
    }

    private fun restoreSelectedCategory(category: String) {
        executor.execute {
            val menuItem = MealItemStore.getInstance().getMenuItemForDate(category)
            selectedCategory = menuItem?.itemId ?: ""
        }

    }

    fun loadCategories() {
        categoriesLiveData.value = Resource.loading()
        itemFetcher.fetchMealItemCategories(if (TextUtils.isEmpty(categoryFilter)) null else categoryFilter, if (!TextUtils.isEmpty(mealPlanId)) mealPlanId else null,
                object : ResultListener<MealCategoryResponse> {
                    override fun onSuccess(response: MealCategoryResponse?) {
                        response?.let { categoriesLiveData.value = (Resource.success(response)) }
                        initialLoad = false
                    }

                    override fun onError(throwable: Throwable?) {
                        categoriesLiveData.value = Resource.error()
                    }
                })
    }
}
