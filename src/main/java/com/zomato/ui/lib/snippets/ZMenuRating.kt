/*
 * Shows a rating as a row of five star images inflated from a layout, and redraws each star as
 * full, half or empty whenever setRating is called.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.lib.AppResources

class ZMenuRating @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, @StyleRes val defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val stars: ArrayList<ImageView> = ArrayList(5)
    /**
     * Loop bound for setRating: index runs 1 until 6, so from 1 to 5, which is one index per entry
     * of stars.
     */
    private val starCount: Int = 6

    init {
        val view = LayoutInflater.from(context).inflate(AppResources.Layout2.menu_rating, this)
        stars.add(view.findViewById(AppResources.Ids.one))      // 0
        stars.add(view.findViewById(AppResources.Ids.two))      // 1
        stars.add(view.findViewById(AppResources.Ids.three))    // 2
        stars.add(view.findViewById(AppResources.Ids.four))     // 3
        stars.add(view.findViewById(AppResources.Ids.five))     // 4
    }

    /**
     * Star n is full when n <= rating, half only when rating equals n - 0.5, and empty otherwise.
     * For 3.5, stars 1 to 3 are full, star 4 is half and star 5 is empty, while 3.2 gives no half
     * star.
     */
    fun setRating(rating: Double) {
        for (index in 1 until starCount) {
            val changedRating = index.toDouble()
            if (changedRating <= rating) {
                stars[index - 1].setImageDrawable(getStarDrawable(AppResources.Drawables.star_active))
            } else {
                // The comparison is exact double equality, so only ratings ending in .5 draw a
                // half star.
                if (changedRating > rating && changedRating - 0.5 == rating) {
                    stars[index - 1].setImageDrawable(getStarDrawable(AppResources.Drawables.half_star))
                } else if (changedRating > rating) {
                    stars[index - 1].setImageDrawable(getStarDrawable(AppResources.Drawables.disabled_star))
                }
            }
        }
    }

    private fun getStarDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

}
