/*
 * Declares two no-argument callbacks that implementers receive on show and on hide.
 */
package com.zomato.ui.android.aerobar

interface ShowHideListener {
    fun onShow()
    fun onHide()
}
