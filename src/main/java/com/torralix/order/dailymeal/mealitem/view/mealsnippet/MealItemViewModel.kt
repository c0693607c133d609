/*
 * Turns a bound MealItemEntry into ready-to-show values for the meal card layout. The holder's
 * view model gets the entry through setItem and bindItem, and notifyChange makes the binding read
 * every getter again. Each getter works its value out from the entry's model on every read. A null
 * anywhere in the chain falls back to an empty string, a default icon, colour or visibility. Taps
 * go through notifyItemClick to the listener set at creation, along with the entry's current
 * state.
 */
package com.torralix.order.dailymeal.mealitem.view.mealsnippet

import android.graphics.drawable.Drawable
import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.mealitem.repo.PaymentType
import com.torralix.order.dailymeal.mealitem.repo.model.MealItem
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel.MealItemViewModelCompanion.MealItemEntry
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.android.styling.ViewUtils

class MealItemViewModel : ItemViewModel2<Any?>() {

    interface ItemClickListener {
        fun onItemClick(position: Int, state: Int, model: Any?)
    }

    companion object MealItemViewModelCompanion {

        // Drawable URIs for the veg / non-veg marker and the vendor logo fallback
        val activeIcon = "drawable://${R.drawable.meal_available_icon}"
        val inactiveIcon = "drawable://${R.drawable.meal_unavailable_icon}"
        val fallbackIcon = "drawable://${R.drawable.meal_fallback_icon}"

        /**
         * The model and fullWidth are fixed, but the state can change. It defaults to 4, which
         * strokeDrawable maps to the grey stroke, and setting it to 3 highlights the card.
         */
        class MealItemEntry(
            val model: MealItem,
            private var state: Int = 4,
            val fullWidth: Boolean = false
        ) : RVViewType {

            /**
             * This must match the 43948 case in MealItemAdapter.newHolder, or the entry gets no
             * MealItemViewHolder.
             */
            override fun getViewType(): Int {
                return 43948
            }

            fun getState(): Int {
                return state
            }

            fun setState(state: Int) {
                this.state = state
            }
        }
    }

    private var item: MealItemEntry? = null
    private var listener: ItemClickListener? = null

    override fun setItem(o: Any?) {
        // A non-null argument of any other type throws a ClassCastException. Null clears the item,
        // which blanks every getter.
        bindItem(o as MealItemEntry?)
    }

    fun bindItem(item: MealItemEntry?) {
        this.item = item
        notifyChange()
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    val title: String
        get() = if (item?.model?.attributes?.name != null) item?.model?.attributes?.name!! else ""

    val rating: Double
        get() = item?.model?.attributes?.rating       ?: 0.0

    val ratingVisibility: Int
        get() = if ((item?.model?.attributes?.rating ?: 0.0) == 0.0) View.GONE else View.VISIBLE

    val statusText: String
        get() = if (item?.model?.attributes?.vendor?.name != null) item?.model?.attributes?.vendor?.name!! else ""

    /**
     * Gives the adjustment title if there is one, otherwise the price, otherwise an empty string.
     */
    val subtitle: String
        get() = if (item?.model?.attributes?.adjustment?.title != null) item?.model?.attributes?.adjustment?.title!! else item?.model?.attributes?.price ?: ""

    val placeholder: String
        get() = ""

    /**
     * Non-empty only when an adjustment exists. A price of "120" gives "(120)", and a null price
     * gives "()".
     */
    val bracketedSubtitle: String
        get() = if (item?.model?.attributes == null || item?.model?.attributes?.adjustment == null) {
            ""
        } else {
            "(${item?.model?.attributes?.price ?: ""})"
        }

    /**
     * Compares adjustmentType with the PaymentType codes. A null or unmatched type falls through
     * to grey.
     */
    val statusColor: Int
        get() =when (item?.model?.attributes?.adjustment?.adjustmentType){
            PaymentType.PAYMENT.code ->  ResourceHelper.getColor(R.color.sushi_red_500)
            PaymentType.NO_PAYMENT.code ->  ResourceHelper.getColor(R.color.sushi_orange_400)
            PaymentType.REFUND.code ->  ResourceHelper.getColor(R.color.sushi_green_500)
            else -> ResourceHelper.getColor(R.color.sushi_grey_900)
        }

    val statusDescription: String
        get() =if (item?.model?.attributes?.vendor?.subTitle != null) item?.model?.attributes?.vendor?.subTitle!! else ""

    val statusImage: String
        get() = if (item?.model?.attributes?.vendor?.imageUrl != null) item?.model?.attributes?.vendor?.imageUrl!! else fallbackIcon

    val tag: String
        get() {
            return if (item?.model?.attributes?.description != null) item?.model?.attributes?.description!! else ""
        }

    /**
     * A null isVeg counts as true, so only an explicit false shows inactiveIcon.
     */
    val checkIcon: String
        get() = if (item?.model?.attributes?.isVeg ?: true) activeIcon else inactiveIcon

    /**
     * Adds the "by " prefix. An empty subTitle still gives "by ", while descriptionVisibility
     * hides that row.
     */
    val byline: String
        get() = if (item?.model?.attributes?.subTitle != null) "by " + item?.model?.attributes?.subTitle!! else ""

    val statusVisibility: Int
        get() = if (item?.model?.attributes?.vendor != null) View.VISIBLE else View.GONE

    /**
     * Multiplies before dividing, so integer division truncates only once. For example, 1080 × 320
     * / 360 = 960.
     */
    val cardWidth: Int
        get() = ViewUtils.getScreenWidth() * 320 / 360

    /**
     * A full-width card loses one mini spacing on each side of cardWidth. Any other card loses
     * mini plus macro spacing on each side of the whole screen width.
     */
    val contentWidth: Int
        get() = if (item?.fullWidth == true) {
            cardWidth - 2 *  ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_mini)
        } else {
            ViewUtils.getScreenWidth() - 2 * ( ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_mini) + ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_macro))
        }

    /**
     * Truncated to an int, so a content width of 944 gives 944 × 0.33 = 311.52, which becomes 311.
     */
    val imageWidth: Int
        get() = (contentWidth * 0.33).toInt()

    val descriptionVisibility: Int
        get() = if (item?.model?.attributes?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

    val detail: String
        get() = if (item?.model?.attributes?.imageUrl != null) item?.model?.attributes?.imageUrl!! else ""


    val textRight: String
        get() = item?.model?.attributes?.vendor?.name ?: ""

    val textBottom: String
        get() = item?.model?.attributes?.vendor?.subTitle ?: ""

    /**
     * The adjustment's title when there is one (the bracketed subtitle then shows the price), else
     * the price.
     */
    val textBottomRight: String
        get() = item?.model?.attributes?.adjustment?.title ?: item?.model?.attributes?.price ?: ""

    /**
     * The vendor's logo; none hides the view.
     */
    val logo: String?
        get() = item?.model?.attributes?.vendor?.imageUrl

    val imageBottom: String
        get() = item?.model?.attributes?.imageUrl ?: ""

    fun notifyItemClick() {
        // With no listener the tap is dropped silently.
        if (listener == null) return

        // The state falls back to 4 and the model to null when no entry is bound.
        listener!!.onItemClick(position, item?.getState() ?: 4, item?.model)
    }

    // Stroke by item state: 3 highlights the card, every other state keeps the grey stroke
    val strokeDrawable: Drawable
        get() = when (item?.getState()) {
            4 -> greyStrokeDrawable
            3 -> blueStrokeDrawable
            -1 -> defaultStrokeDrawable
            else -> defaultStrokeDrawable
        }

    /**
     * Each of these getters loads its drawable through ResourceHelper on every read rather than
     * holding it in a field.
     */
    private val greyStrokeDrawable: Drawable
        get() = ResourceHelper.getDrawable(R.drawable.rounded_grey_stroke_rect_rad_8)

    private val blueStrokeDrawable: Drawable
        get() = ResourceHelper.getDrawable(R.drawable.rounded_blue_stroke_rect_rad_8)

    /**
     * Uses the same resource as greyStrokeDrawable, so the -1 and unknown states look like state
     * 4.
     */
    private val defaultStrokeDrawable: Drawable
        get() = ResourceHelper.getDrawable(R.drawable.rounded_grey_stroke_rect_rad_8)

    /**
     * Uses the same test that picks the blue stroke.
     */
    val isHighlighted: Boolean
        get() = item?.getState() == 3
}
