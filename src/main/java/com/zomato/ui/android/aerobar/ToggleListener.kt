/*
 * Declares two no-argument callbacks for receiving enable and disable events.
 */
package com.zomato.ui.android.aerobar

interface ToggleListener {
    fun onEnable()
    fun onDisable()
}
