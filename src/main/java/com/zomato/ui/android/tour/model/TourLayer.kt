/*
 * Names the two tour layers, background and button, with no data.
 */
package com.zomato.ui.android.tour.model

enum class TourLayer {
    BACKGROUND,
    BUTTON
}
