/*
 * Draws a filter icon as an IconFont text view on a rounded grey background with equal padding on
 * all sides. The icon colour shows whether a filter is applied: green when it is, dark grey when
 * not. Any click listener handed to the button runs through DelayedClickListener's callback rather
 * than being called directly.
 */
package com.zomato.ui.android.buttons

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.IconFonts.IconFont
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.internal.debounce.DelayedClickListener

class FilterButton : IconFont {

    private var filterApplied: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        text = ResourceHelper.getString(ResourceIds.StringResources.icon_filters)
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimensionOffset(ResourceIds.Dimens.iconfont_size_big).toFloat())
        // The flag still holds its initializer value false here, so a new button starts dark grey.
        setFilterApplied(filterApplied)
        setBackgroundResource(ResourceIds.Drawable2.rounded_grey_drawable)
        val padding = ResourceHelper.getDimensionOffset(
                ResourceIds.Dimens.nitro_vertical_padding_10)
        setPadding(padding, padding, padding, padding)
        // State list animators exist only from Lollipop on, so older devices get no scale
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
                    ResourceIds.Animators.scale_animator)
        }
    }

    /**
     * Only stores the flag and recolours the text; background, padding and icon keep what the
     * constructor set.
     */
    fun setFilterApplied(filterApplied: Boolean) {
        this.filterApplied = filterApplied
        if (this.filterApplied) {
            this.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.sushi_color_green))
        } else {
            this.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.sushi_color_dark_grey))
        }
    }

    /**
     * Even a null listener is wrapped, so a DelayedClickListener is always installed and its
     * callback then does nothing.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(DelayedClickListener(ClickListenerWrapper(l)))
    }

    private class ClickListenerWrapper(private val listener: View.OnClickListener?) : DelayedClickListener.DelayedClickCallback {
        override fun onDelayedClick(view: View?) {
            listener?.onClick(view)
        }
    }

}
