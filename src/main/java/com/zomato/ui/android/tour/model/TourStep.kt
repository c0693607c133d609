/*
 * Holds one tour step: target, title, subtitle, and a mutable color.
 */
package com.zomato.ui.android.tour.model

import com.zomato.ui.android.tour.target.SpotlightTarget

class TourStep(val target: SpotlightTarget,
               val title: String,
               val subtitle: String,
               var color: Int)
