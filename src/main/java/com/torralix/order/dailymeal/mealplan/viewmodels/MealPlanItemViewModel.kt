/*
 * Backs one meal row in the plan list. bindItem stores an ItemState (a DailyMealItemRow, a
 * selection flag and a numeric status) and calls notifyChange. The bound layout then reads each
 * getter, which derives text, image, visibility and background from the current state. Clicks on
 * the row and on its reorder control are forwarded with that state to the optional
 * ItemActionListener.
 */
package com.torralix.order.dailymeal.mealplan.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.lib.utils.rv.data.RenderData

class MealPlanItemViewModel(val listener: ItemActionListener?) : ItemViewModel2<Any?>() {

    var item: ItemState? = null
        private set

    interface ItemActionListener {
        fun onItemClicked(item: ItemState?)
        fun onReorderClicked(item: ItemState?)
    }

    companion object {

        /**
         * Loaded once and shared by every row view model.
         */
        private val dashedDrawable: Drawable = ResourceHelper.getDrawable(R.drawable.round_grey_stroke_rect_dashed)
        private val whiteDrawable: Drawable = ResourceHelper.getDrawable(R.color.sushi_color_white)

        class ItemState(var model: DailyMealItemRow, val selected: Boolean) : RenderData {
            // 100 while loading, 300 on error
            var status: Int = 100
        }
    }

    override fun setItem(o: Any?) {
        bindItem(o as ItemState?)
    }

    fun bindItem(item: ItemState?) {
        if (item == null) return
        this.item = item
        notifyChange()
    }

    val title: String
        get() = item?.model?.itemName ?: ""

    val description: String
        get() =  item?.model?.itemImageUrl ?: ""

    /**
     * Status 100 shows the loading indicator and 300 the error view; any other value hides both.
     */
    val loadingVisibility: Int
        get() = if (item?.status == 100) View.VISIBLE else View.GONE

    val errorVisibility: Int
        get() = if (item?.status == 300) View.VISIBLE else View.GONE

    val imageUrl: String
        get() {
            return item?.model?.let { if (it.available) "drawable://${R.drawable.meal_available_icon}" else "drawable://${R.drawable.meal_unavailable_icon}" } ?: ""
        }

    val clickListener: View.OnClickListener
        get() = View.OnClickListener { listener?.onItemClicked(item) }

    val cuisine
        get() = item?.model?.category ?: ""

    val rating
        get() = item?.model?.price ?: 0.0

    /**
     * Elvis binds tighter than !=, so a missing price counts as 0.0: a null or 0.0 price gives
     * GONE, and 120.0 gives VISIBLE.
     */
    val ratingVisibility
        get() = if (item?.model?.price ?: 0.0 != 0.0) View.VISIBLE else View.GONE

    val price
        get() = item?.model?.tag ?: ""

    /**
     * Reads "by null" when category (the chef) is null; chefVisibility hides it then.
     */
    val chefLabel
        get() = "by ${item?.model?.category}"

    val chefVisibility
        get() = if (item?.model?.category.isNullOrBlank()) View.GONE else View.VISIBLE

    val tag
        get() = item?.model?.tag ?: ""

    val footer
        get() = item?.model?.note ?: ""

    val dividerVisibility
        get() = if (item!!.selected) View.INVISIBLE else View.VISIBLE

    /**
     * Error rows get the white background; all others, loading included, get the dashed outline.
     */
    val background: Drawable
        get() = if (item?.status == 300) whiteDrawable else dashedDrawable

    val reorderListener: View.OnClickListener
        get() = View.OnClickListener { listener?.onReorderClicked(item) }
}
