/*
 * Runs a two-step rating prompt inside one row, driven by the item's rating field. At 0 the row
 * shows the dialog's title and both button texts. A primary click moves it to 1, a secondary click
 * moves it to 2, and notifyChange makes the layout read every getter again. At 1 the text comes
 * from the dialog's no section and at 2 from its yes section. Only state 2 shows the view tied to
 * visibility, and later clicks go to the listener.
 */
package com.torralix.order.orderstatus.rv.items.rating

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class RatingItemViewModel(private val listener: RatingItemListener? = null) : ItemViewModel<RatingItem>() {

    val subtitle: String?
        get() = getTitle()

    val iconUrl: String?
        get() = item?.appRatingDetails?.yes?.iconUrl

    val visibility: Int
        get() = if (item?.rating == 2) View.VISIBLE else View.GONE

    val subtitleText: String?
        get() = resolveSubtitle()

    val actionText: String?
        get() = resolveActionText()

    /**
     * With no item, or once a choice is made, the click goes straight to onPrimaryAction.
     */
    fun onPrimaryClicked() {
        if (item != null && item!!.rating == 0) {
            item!!.rating = 1
            notifyChange()
        } else {
            listener?.onPrimaryAction()
        }
    }

    /**
     * At 1 this click reports onSecondaryAction; at 2, or with no item, it calls onDismiss.
     */
    fun onSecondaryClicked() {
        if (item != null && item!!.rating == 0) {
            item!!.rating = 2
            notifyChange()
        } else if (item != null && item!!.rating == 1) {
            listener?.onSecondaryAction()
        } else {
            listener?.onDismiss()
        }
    }

    private fun getTitle(): String? {
        return when (item?.rating) {
            0 -> item?.appRatingDetails?.title
            1 -> item?.appRatingDetails?.no?.title
            else -> item?.appRatingDetails?.yes?.title
        }
    }

    private fun resolveSubtitle(): String? {
        return when (item?.rating) {
            0 -> item?.appRatingDetails?.noButtonText
            1 -> item?.appRatingDetails?.no?.subtitle
            else -> item?.appRatingDetails?.yes?.subtitle
        }
    }

    private fun resolveActionText(): String? {
        return when (item?.rating) {
            0 -> item?.appRatingDetails?.yesButtonText
            1 -> item?.appRatingDetails?.no?.actionText
            else -> item?.appRatingDetails?.yes?.actionText
        }
    }

    interface RatingItemListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onDismiss()
    }
}
