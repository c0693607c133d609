/*
 * Contract with one callback for being shown and one for being hidden.
 */
package com.zomato.ui.lib.atom

interface VisibilityListener {
    fun onShow()
    fun onHide()
}
