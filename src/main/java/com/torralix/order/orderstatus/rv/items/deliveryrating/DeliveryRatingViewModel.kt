/*
 * Exposes a delivery-rating item's fields to the layout and, as its own rating listener, marks the
 * item rated before passing the chosen rating on.
 */
package com.torralix.order.orderstatus.rv.items.deliveryrating

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.rating.DeliveryRating

class DeliveryRatingViewModel(private val ratingListener:DeliveryRating.RatingListener?=null) : ItemViewModel<DeliveryRatingItem>(), DeliveryRating.RatingListener {

    /**
     * Null when no item is bound; otherwise the item's rating, which defaults to 0.
     */
    fun getRating() = item?.rating

    fun getDescription() = item?.description
    fun getTitle() = item?.title
    fun getSubtitle() = item?.subtitle

    override fun onRatingSelected(rating: Int) {
        item?.setRated(true);
        ratingListener?.onRatingSelected(rating);
    }
}
