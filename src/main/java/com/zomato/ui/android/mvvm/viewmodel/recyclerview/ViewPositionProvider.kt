/*
 * Gives a view's top; ScrollTrackingViewHolder returns its on-screen y coordinate.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

interface ViewPositionProvider {
    fun getTop(): Int
}
