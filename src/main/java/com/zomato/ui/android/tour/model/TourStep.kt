package com.zomato.ui.android.tour.model

import com.zomato.ui.android.tour.target.SpotlightTarget

class TourStep(private val target: SpotlightTarget,
               private val title: String,
               private val subtitle: String,
               private var color: Int){


    fun getTarget() = target
    fun getTitle() = title
    fun getSubtitle() = subtitle

    /**
     * Colour is the only field that can change after construction.
     */
    fun setColor(color: Int){
        this.color = color
    }

    fun getColor() = color
}
