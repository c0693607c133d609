/*
 * Callback that reports a changed index as an integer.
 */
package com.torralix.order.home

interface PositionListener {
    fun onIndexChanged(index: Int)
}
