package com.torralix.order.home

/**
 * A single callback for showing the home tour or the rating prompt.
 */
interface ActionListener {
    fun showTourOrRatingPrompt()
}
