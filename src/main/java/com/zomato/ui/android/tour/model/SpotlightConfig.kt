/*
 * Holds the colors, text sizes, stroke, circle radius and fade durations for a spotlight tour.
 * Colors and sizes default to resources read through ResourceHelper when an instance is built.
 * Each duration default is a base number of milliseconds times animFactor.
 */
package com.zomato.ui.android.tour.model

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.R

data class SpotlightConfig(
        val canSkip: Boolean = true,
        val maskColor: Int = ResourceHelper.getColor(R.color.mask_color),
        val lineColor: Int = ResourceHelper.getColor(R.color.sushi_color_white),
        val titleColor: Int = ResourceHelper.getColor(R.color.sushi_color_white),
        val subtitleColor: Int = ResourceHelper.getColor(R.color.sushi_color_white),
        val nextButtonColor: Int = ResourceHelper.getColor(R.color.sushi_color_white),
        val animFactor: Long = 1,
        val introFadeDuration: Long = 350 * animFactor,
        val baseFadeDuration: Long = 200 * animFactor,
        val detailsFadeAnimDuration: Long = baseFadeDuration,
        val skipButtonFadeAnimDuration: Long = baseFadeDuration + (100 * animFactor),

        val lineAnimDuration: Long = baseFadeDuration,
        val titleSize: Float = ResourceHelper.getDimensionSize(R.dimen.tour_title_size).toFloat(),
        val subtitleSize: Float = ResourceHelper.getDimensionSize(R.dimen.tour_subtitle_size).toFloat(),
        val nextButtonSize: Float = ResourceHelper.getDimensionSize(R.dimen.tour_next_button_size).toFloat(),
        val lineStroke: Int = ResourceHelper.getDimensionSize(R.dimen.tour_line_stroke).toInt(),
        val circleRadius: Float = ResourceHelper.getDimensionSize(R.dimen.tour_circle_radius).toFloat(),
        val statusBarHeight: Int = 0
)
