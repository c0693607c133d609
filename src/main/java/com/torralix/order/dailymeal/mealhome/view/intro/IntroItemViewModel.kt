/*
 * Exposes a DailyMealIntroData as read-only strings for the intro card's data binding. Each getter
 * reads through the current item and returns an empty string when the item or field is null.
 * Setting an item calls notifyChange, so the binding reads every getter again. A CTA click sends
 * the link's text and in-app URL to the listener.
 */
package com.torralix.order.dailymeal.mealhome.view.intro

import com.torralix.order.dailymeal.callbacks.StringPairCallback
import com.torralix.order.dailymeal.mealhome.repo.model.DailyMealIntroData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.lib.utils.decodeHexEntity

class IntroItemViewModel : ItemViewModel2<Any?>() {
    private var item: IntroItemModel? = null
    private var listener: StringPairCallback? = null

    /**
     * Casts the incoming row. Null clears the card, and any other type throws ClassCastException.
     */
    override fun setItem(item: Any?) {
        bindModel(item as IntroItemModel?)
    }

    fun bindModel(item: IntroItemModel?) {
        this.item = item;
        // Without this call, bound views keep showing the previous item's text.
        notifyChange()
    }

    fun setListener(listener: StringPairCallback?) {
        this.listener = listener
    }

    val heading: String get() {
        return item?.model?.title ?: ""
    }

    val subheading: String get() {
        return item?.model?.subTitle ?: ""
    }

    val body: String get() {
        return item?.model?.description ?: ""
    }

    val note: String get() {
        return item?.model?.iconUrl ?: ""
    }

    val footer: String get() {
        return item?.model?.imageUrl ?: ""
    }

    val cta: String get() {
        return item?.model?.link?.text ?: ""
    }

    val firstItemTitle: String get() {
        // Features are read by fixed position, 0 to 2, for the three title and price pairs.
        return item?.model?.features?.get(0)?.title ?: ""
    }

    val firstItemPrice: String get() {
        // The icon is passed through decodeHexEntity before display. A null icon gives an empty
        // string.
        return item?.model?.features?.get(0)?.icon?.let { decodeHexEntity(it) } ?: ""
    }

    val secondItemTitle: String get() {
        return item?.model?.features?.get(1)?.title ?: ""
    }

    val secondItemPrice: String get() {
        return item?.model?.features?.get(1)?.icon?.let { decodeHexEntity(it) } ?: ""
    }

    val thirdItemTitle: String get() {
        return item?.model?.features?.get(2)?.title ?: ""
    }

    val thirdItemPrice: String get() {
        return item?.model?.features?.get(2)?.icon?.let { decodeHexEntity(it) } ?: ""
    }

    /**
     * Sends empty strings when the link is absent. A null listener makes the click do nothing.
     */
    fun onCtaClicked() {
        val title = item?.model?.link?.text ?: ""
        val link = item?.model?.link?.inAppUrl ?: ""
        listener?.onResult(title, link)
    }

    companion object Factory {
        /**
         * Wraps the data so the adapter can route it by view type to IntroItemHolder.
         */
        class IntroItemModel(val model: DailyMealIntroData) : RVViewType {
            // view type handled by MealPlanAdapter
            override fun getViewType() = 43775
        }
    }
}
