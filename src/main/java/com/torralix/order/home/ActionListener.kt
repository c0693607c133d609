package com.torralix.order.home

/**
 * A single callback for starting visibility observation.
 */
interface ActionListener {
    fun observeVisibility()
}
