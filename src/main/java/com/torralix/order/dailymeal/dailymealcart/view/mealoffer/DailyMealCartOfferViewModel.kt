/*
 * Exposes an offer's days, meal validity and meals title as strings for data binding, each falling
 * back to "" while no item or model is set. getTitle and getDuration return the same values as
 * getNoOfMealsText and getNoOfDaysText.
 */
package com.torralix.order.dailymeal.dailymealcart.view.mealoffer

import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.OfferAttributes
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class DailyMealCartOfferViewModel : ItemViewModel2<DailyMealCartOfferViewModel.Companion.CartTitleItem>() {

    private var cartItem: CartTitleItem? = null

    /**
     * notifyChange makes bound views read every getter again after the item changes.
     */
    override fun setItem(data: CartTitleItem?) {
        this.cartItem = data
        notifyChange()
    }

    fun getNoOfDaysText(): String = cartItem?.model?.days ?: ""

    fun getMealValidityText(): String = cartItem?.model?.mealValidity ?: ""

    fun getNoOfMealsText(): String = cartItem?.model?.mealsTitle ?: ""

    fun getTitle(): String = cartItem?.model?.mealsTitle ?: ""

    fun getDuration(): String = cartItem?.model?.days ?: ""

    companion object {
        class CartTitleItem(val model: OfferAttributes) : RVViewType {
            override fun getViewType(): Int = 43951
        }
    }
}
