/*
 * Builds a vertical card in code: a FrameLayout holding a stack image, the main image laid over it
 * and the subtitle overlaid at the bottom, then a two-line title below. The views are created once
 * in the initializer, which must run setupImageStack before setupTitle so the image block comes
 * first in the vertical order. setData only rebinds image and text into those views. It also keeps
 * the item, and the click listener hands that stored item to interaction, so a click reports
 * whatever was bound last, or null before any bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import android.animation.AnimatorInflater
import android.content.Context
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.data.tag.ZImageData
import com.zomato.ui.lib.utils.bindImageWithBackground
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.setCornerRadiiBackground
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType21 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    var interaction: InteractionListener? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType21> {

    /**
     * Pixel size used for the stack image's side margins and the title's top padding; two thirds
     * of it becomes the subtitle's vertical padding.
     */
    private val spacing = resources.getDimensionPixelSize(AppResources.DimenIds.sushi_spacing_mini)
    private val cornerRadius = resources.getDimensionPixelSize(AppResources.DimenIds.sushi_corner_radius).toFloat()
    /**
     * Last item passed to setData, read by the click listener; null until the first bind.
     */
    private var data: ImageTextSnippetDataType21? = null
    private val image: ZRoundedImageView = ZRoundedImageView(context)
    private val stackImage: ZRoundedImageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)


    interface InteractionListener {
        fun onItemClick(item: ImageTextSnippetDataType21?)
    }

    init {
        orientation = VERTICAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, AppResources.AnimatorResources.scale_animator)
        // Reads data and interaction when the click happens rather than now, so both can be set
        // after construction.
        setOnClickListener { interaction?.onItemClick(data) }
        setupImageStack()
        setupTitle()
    }

    // Stacked card look: a background image behind the main image, with the subtitle overlaid at the bottom.
    private fun setupImageStack() {
        val frameLayout = FrameLayout(context)
        FrameLayout(context)
        var layoutparams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutparams.marginStart = spacing
        layoutparams.marginEnd = spacing
        stackImage.background = ContextCompat.getDrawable(stackImage.context, AppResources.Drawables.ic_image_stack_top)
        stackImage.aspectRatio = 1f
        frameLayout.addView(stackImage, layoutparams)

        // Added after stackImage, so the FrameLayout draws it on top. Its top margin pushes it
        // down while the stack image starts at the top, which leaves a strip of the stack image
        // visible above it.
        layoutparams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutparams.topMargin = resources.getDimensionPixelSize(AppResources.DimenIds.z_spacing_10)
        image.aspectRatio = 0.88f
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.cornerRadius = image.resources.getDimension(AppResources.DimenIds.corner_radius_base)
        frameLayout.elevation = frameLayout.resources.getDimension(AppResources.DimenIds.elevation_medium)
        frameLayout.addView(image, layoutparams)

        // WRAP_CONTENT height with bottom gravity keeps the subtitle as a strip across the lower
        // edge of the images; it draws above them because it is added last.
        layoutparams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutparams.gravity = Gravity.BOTTOM
        subtitleView.gravity = Gravity.CENTER
        // Truncates spacing/1.5 to whole pixels: a spacing of 8 gives 5 px above and 5 px below.
        subtitleView.setPadding(0, (spacing / 1.5f).toInt(), 0, (spacing / 1.5f).toInt())
        setCornerRadiiBackground(
            subtitleView,
            resources.getColor(AppResources.ColorIds.color_black_alpha_fifty),
            floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
            0, 0
        )
        frameLayout.addView(subtitleView, layoutparams)
        addView(frameLayout)
    }

    private fun setupTitle() {
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        titleView.setTextViewType(14)
        titleView.maxLines = 2
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setTextColor(titleView.context.getColorFromAttr(android.R.attr.textColorPrimary))
        titleView.setPadding(0, spacing, 0, 0)
        addView(titleView, layoutParams)
    }

    /**
     * Every bind goes through item?., so a null item still calls the binders with null image and
     * text instead of returning early. The item is stored only after binding.
     */
    override fun setData(item: ImageTextSnippetDataType21?) {
        bindImageWithBackground(
            image, ZImageData.FACTORY.create(
                item?.image, android.R.attr.colorBackground
            )
        )
        bindTextViewData(
            titleView, TextIconData.Factory.create(
                size = 14,
                zTextData = item?.title, attrRes = android.R.attr.textColorPrimary
            )
        )

        bindTextViewData(
            subtitleView, TextIconData.Factory.create(
                size = 12,
                zTextData = item?.subtitle, attrRes = android.R.attr.textColorSecondary
            )
        )

        data = item
    }
}
