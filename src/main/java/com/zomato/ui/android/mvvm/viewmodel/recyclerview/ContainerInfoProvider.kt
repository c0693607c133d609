/*
 * Supplies the scroll direction and offset that VisibilityTracker.trackScroll compares with an
 * item's top.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

interface ContainerInfoProvider {
    fun getDirection(): ScrollDirection
    fun getOffset(): Int

    enum class ScrollDirection {
        TOP, BOTTOM
    }
}
