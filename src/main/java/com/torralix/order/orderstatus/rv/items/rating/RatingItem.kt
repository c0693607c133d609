package com.torralix.order.orderstatus.rv.items.rating

import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.model.ConfirmationDialog

class RatingItem(val appRatingDetails: ConfirmationDialog) : RVViewType {

    // 0 until a button is pressed; 1 after the primary one, 2 after the secondary one
    var rating = 0

    /**
     * Distinct from ActionItem's 43727 and DetailItem's 43739 holder() values.
     */
    override fun getViewType(): Int = 43759
}
