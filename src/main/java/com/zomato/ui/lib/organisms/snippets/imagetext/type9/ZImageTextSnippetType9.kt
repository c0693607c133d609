/*
 * Builds a vertical card view that shows a cropped image above a centered title and reports taps
 * to an interaction callback. The init block styles the card, sets up the click listener, and then
 * adds the image and the title in that order, so the image sits on top. setData binds an
 * ImageTextSnippetDataType9 into the two child views and keeps it in boundData. The click listener
 * later hands that kept object to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import android.animation.AnimatorInflater
import android.content.Context
import android.support.annotation.StyleRes
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType9 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    var interaction: ImageTextType9Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes),
    CornerRadiusView, DataBindable<ImageTextSnippetDataType9?> {
    private val imageView: ZRoundedImageView = ZRoundedImageView(context)
    private val titleView: ZTextView = ZTextView(context)
    /**
     * Holds the last non-null data given to setData and is what a click reports. It stays null
     * until the first non-null bind.
     */
    private var boundData: ImageTextSnippetDataType9? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(getColorFromAttr(context, android.R.attr.colorBackground))
        elevation = resources.getDimension(R.dimen.elevation_medium)
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        cornerRadius = resources.getDimension(R.dimen.corner_radius_base)

        // boundData is read at click time, so a tap before any setData reports null. If
        // interaction is null, the tap does nothing.
        setOnClickListener {
            interaction?.onSnippetClick(boundData)
        }

        setupImageView()
        setupTextView()
    }

    private fun setupImageView() {
        imageView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Uses the companion's fixed ratio of 1.14f.
        imageView.setAspectRatio(aspectRatio)
        addView(imageView)
    }

    private fun setupTextView() {
        // Type 13 matches the size 13 that setData passes when it binds the title.
        titleView.setTextViewType(13)
        titleView.setTextColor(getColorFromAttr(titleView.context, android.R.attr.textColorPrimary))
        titleView.gravity = Gravity.CENTER
        // A height of 0 with weight 1 makes the title take the vertical space left below the
        // image.
        val layoutParams: LayoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1f
        )
        layoutParams.marginStart = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        layoutParams.marginEnd = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        layoutParams.topMargin = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between_small)
        layoutParams.bottomMargin = titleView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between_small)
        titleView.layoutParams = layoutParams
        addView(titleView)
    }

    override fun setData(data: ImageTextSnippetDataType9?) {
        // A null bind returns early and leaves the previous image, title and boundData in place.
        if (data == null)
            return
        titleView.bindTextViewData(
            titleTextData = TextIconData.Factory.create(
                    size = 13,
                    zTextData = data.titleData,
                    attrRes = android.R.attr.textColorPrimary
                ))

        imageView.bindImage(imageUrlData = data.imageData)

        // Saved only after both views are bound, so clicks report the data currently on screen.
        boundData = data
    }

    companion object {
        private const val aspectRatio = 1.14f
    }
}
