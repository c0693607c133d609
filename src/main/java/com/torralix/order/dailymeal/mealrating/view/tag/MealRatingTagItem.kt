/*
 * A selectable rating tag: a fixed title, an optional id, and a selected flag that is flipped in
 * place.
 */
package com.torralix.order.dailymeal.mealrating.view.tag

import com.torralix.order.recyclerview.RVViewType

class MealRatingTagItem(val title: String,
                        var selected: Boolean,
                        val id: String?) : RVViewType {
    override fun getViewType(): Int = 43758
}
