/*
 * Exposes one ButtonItem to a data-bound button view and tracks whether that view is visible. Each
 * getter reads the item held by VisibilityTracker and returns null until an item is set. setItem
 * goes through bind, which also resets visibility. setVisible stores the flag and raises a change
 * for the visibility property. notifyClick forwards the item only when an item is set and the
 * listener implements ButtonActionListener.
 */
package com.zomato.ui.android.buttons.viewmodel

import android.view.View
import com.zomato.commons.logging.DebugLogger
import com.zomato.ui.android.PropertyIds
import com.zomato.ui.android.buttons.model.ButtonItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.VisibilityTracker

class ButtonViewModel(listener: ButtonViewModel.ButtonActionListener?) : VisibilityTracker<ButtonItem>(listener) {

    /**
     * Starts true and is set back to true on each bind, so a view model reused for a new item does
     * not stay hidden.
     */
    private var visible = true

    interface ButtonActionListener : VisibilityTracker.VisibilityListener {
        fun onButtonClick(item: ButtonItem)
    }

    /**
     * INVISIBLE rather than GONE, so a hidden button keeps its space in the layout.
     */
    val visibility: Int
        get() = if (visible) View.VISIBLE else View.INVISIBLE

    val title: String?
        get() = item?.let { item ->
            (item as ButtonItem).buttonTitle
        }

    val subtitle: String?
        get() = item?.let { (it as ButtonItem).subtitle }

    val priority: Int?
        get() {
            return item?.let { (it as ButtonItem).priority }
        }

    val enabled: Boolean?
        get() {
            return item?.let { (it as ButtonItem).enabled }
        }

    val expanded: Boolean?
        get() {
            return item?.let { (it as ButtonItem).expanded }
        }

    /** The expanded flag, as ZUKButton.setZUKButtonData applies it. */
    val clickableIfDisabled: Boolean?
        get() = expanded

    /** The priority, which ZUKButton.setZUKButtonData also takes as the gradient colour. */
    val gradientColor: Int?
        get() = priority

    override fun setItem(o: ButtonItem) {
        bind(o as ButtonItem)
    }

    fun bind(buttonItem: ButtonItem) {
        visible = true
        super.setItem(buttonItem)
    }

    override fun isVisible(): Boolean = visible

    override fun setVisible(value: Boolean) {
        DebugLogger.logInfo("rvtest", "item visibility = $value")
        visible = value
        notifyPropertyChanged(PropertyIds.visibility)
    }

    fun notifyClick() {
        val item: ButtonItem? = item?.let {
            it as ButtonItem

        }
        item?.let {
            val listener = getListener() as? ButtonActionListener
            listener?.onButtonClick(it)
        }
    }
}
