/*
 * Android view for a type-1 restaurant card: it inflates its layout into itself, wraps itself in a
 * ResCardView helper, and forwards both the click callback and the SimpleRestaurantCardType1 data
 * to that helper.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseCallback
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardView
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

/**
 * Restaurant card of type 1
 */
class ZRestaurantCardType1 : ConstraintLayout, DataBindable<SimpleRestaurantCardType1> {
  val helper: ResCardView

  /**
   * Passes null attributes, which reaches the overloaded constructor with defStyle 0.
   */
  constructor(context: Context) : this(context, null)

  @JvmOverloads
  constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int = 0)
      : super(ctx, attrs, defStyle) {
    // The layout is inflated before the helper is built, so the child views already exist when
    // ResCardView receives this view.
    inflate(context, R.layout.layout_res_card_type_1, this)
    helper = ResCardView(this)
    // The state list animator from scale_animator is attached to this view, so it animates on view
    // state changes such as press.
    val stateListAnimator = AnimatorInflater.loadStateListAnimator(
      context,
      R.animator.scale_animator
    )
    setStateListAnimator(stateListAnimator)
  }

  fun setInteraction(restaurantInteraction: BaseCallback) {
    helper.setInteraction(restaurantInteraction)
  }

  /**
   * Null data goes to helper.bind unchanged.
   */
  override fun setData(data: SimpleRestaurantCardType1?) {
    helper.bind(data)
  }

}
