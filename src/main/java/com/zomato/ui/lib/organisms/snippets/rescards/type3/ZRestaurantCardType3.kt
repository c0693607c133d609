/*
 * Android view for a type-3 restaurant card that adds an icon text view to the shared ResCardView
 * binding. The helper binds the common card fields and click callback, and the view itself writes
 * the data's icon string into the icon view.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.organisms.snippets.callbacks.RescardCallback
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardView
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

/**
 * Restaurant card of type 3, with an icon
 *
 */
class ZRestaurantCardType3 : ConstraintLayout, DataBindable<SimpleRestaurantCardType3> {
  /**
   * Nullable because findViewById returns null when the inflated layout has no R.id.icon; setData
   * then skips the icon.
   */
  val iconView: ZIconFontTextView?
  val helper: ResCardView

  constructor(context: Context) : this(context, null)

  @JvmOverloads
  constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(ctx, attrs, defStyle) {
    inflate(context, R.layout.layout_res_card_type_3, this)
    iconView = findViewById<ZIconFontTextView>(R.id.icon)
    // Created after inflation so the helper receives the fully built hierarchy.
    helper = ResCardView(this)
    val stateListAnimator = AnimatorInflater.loadStateListAnimator(
        context,
        R.animator.scale_animator
    )
    setStateListAnimator(stateListAnimator)
  }

  /**
   * A null interaction is ignored, so any interaction already set on the helper stays in place.
   */
  fun setInteraction(interaction: RescardCallback?) {
    if (interaction != null) {
      helper.setInteraction(interaction)
    }
  }

  override fun setData(data: SimpleRestaurantCardType3?) {
    helper.bind(data)
    // With null data the icon text is set to null, which clears any icon from an earlier bind.
    iconView?.text = data?.icon
  }

}
