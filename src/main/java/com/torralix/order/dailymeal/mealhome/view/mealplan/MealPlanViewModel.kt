/*
 * Supplies the data-bound meal plan row with its texts, counts, visibility and click actions.
 * setItem or setItemData stores the wrapped MealPlanData and signals a change. The getters then
 * read that stored item, falling back to an empty string, zero or View.GONE while no item or
 * attribute block is present. The two click handlers pass a deep link string to the listener set
 * by the holder factory, and do nothing when none was given.
 */
package com.torralix.order.dailymeal.mealhome.view.mealplan

import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.torralix.order.dailymeal.mealhome.repo.model.MealPlanData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class MealPlanViewModel : ItemViewModel2<Any?>() {

    private var item: MealPlanItem? = null

    private var listener: StringCallback? = null

    /**
     * Null is accepted here, but any non-null value that is not a MealPlanItem makes the cast
     * throw ClassCastException.
     */
    override fun setItem(item: Any?) {
        setItemData(item as MealPlanItem?)
    }

    fun setItemData(item: MealPlanItem?) {
        this.item = item
        notifyChange()
    }

    fun setListener(viewModelListener: StringCallback?) {
        listener = viewModelListener
    }

    companion object MealPlanItemHolder {
        /**
         * Wraps one MealPlanData so the row can be matched to this snippet by the id that
         * getViewType returns.
         */
        class MealPlanItem(val model: MealPlanData) : RVViewType {
            // view type id of the meal plan snippet
            override fun getViewType(): Int {
                return 43946
            }
        }
    }

    fun getTitle(): String {
        return item?.model?.title ?: ""
    }

    fun getSubtitle(): String {
        return item?.model?.description ?: ""
    }

    fun getDescription(): String {
        return item?.model?.iconUrl ?: ""
    }

    fun getExpiryText(): String {
        return item?.model?.mealPlanAttributes?.title ?: ""
    }

    fun getActiveMeal(): String {
        return item?.model?.mealPlanAttributes?.title ?: ""
    }

    fun getNextMeal(): String {
        return item?.model?.iconUrl ?: ""
    }

    fun getNextMealImage(): String {
        return item?.model?.mealPlanAttributes?.iconUrl ?: ""
    }

    fun getRenewText(): String {
        return ResourceHelper.getString(R.string.renew_now)
    }

    /**
     * Together with getMaxCount this gives consumed against subscribed meals, for example 3 of 10;
     * both read 0 when the attribute block is missing.
     */
    fun getCount(): Int {
        return item?.model?.mealPlanAttributes?.mealsConsumed ?: 0
    }

    fun getMaxCount(): Int {
        return item?.model?.mealPlanAttributes?.mealsSubscribed ?: 0
    }

    fun getActionLabel(): String {
        return item?.model?.mealPlanAttributes?.iconUrl ?: ""
    }

    fun getVisibility(): Int {
        // The elvis return hides this view when the item, the attribute block or the
        // isRenewAvailable flag is missing; only an explicit true shows it.
        val renewAvailable = item?.model?.mealPlanAttributes?.isRenewAvailable ?: return View.GONE
        return if (renewAvailable)
            View.VISIBLE
        else
            View.GONE
    }

    fun getSectionVisibility(): Int {
        // Hides the whole plan section whenever mealPlanAttributes is null, independent of the
        // renew flag.
        return if (item?.model?.mealPlanAttributes != null)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * With no listener set the click is ignored; a missing item or link still reaches the listener
     * as an empty string.
     */
    fun onViewDetailsClicked() {
        listener?.let {
            it.onResult(item?.model?.deepLinkUrl ?: "")
        }
    }

    /**
     * Uses the attribute block's own deep link, not the plan's top-level one that
     * onViewDetailsClicked sends.
     */
    fun onRenewClicked() {
        listener?.let {
            it.onResult(item?.model?.mealPlanAttributes?.deepLinkUrl ?: "")
        }
    }
}
