/*
 * Builds in code a vertical, tappable card with a fixed-size circular image above a two-line
 * title, and binds an ImageTextSnippetDataType2 into it. The init block runs layout, image and
 * title setup in that order, so the image is the first child and the title the second. setData
 * pushes the image and title into those views and then stores the item. The click listener passes
 * that stored item to the interaction listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

import android.animation.AnimatorInflater
import android.content.Context
import android.support.annotation.StyleRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable
import com.zomato.ui.lib.utils.setCornerRadiusBackground

class ZImageTextSnippetType2 @JvmOverloads constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0,
                                        @StyleRes defStyleRes: Int = 0,
                                        var interaction : SnippetInteractionListener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) , DataBindable<ImageTextSnippetDataType2> {

    private val imageView = ZCircularImageView(context)
    private val titleView = ZTextView(context)
    private val imageSize: Int = resources.getDimensionPixelSize(R.dimen.size_36)
    /**
     * Last item bound. It stays null until setData gets a non-null item, so a tap before that
     * passes null to the listener.
     */
    private var data: ImageTextSnippetDataType2? = null

    init {
        setupLayout()
        setupImage()
        setupTitle()
    }

    private fun setupLayout() {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val marginSpacingBetween = resources.getDimensionPixelSize(R.dimen.sushi_spacing_between)
        val marginSpacingMacro = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

        setPadding(
            marginSpacingBetween, marginSpacingMacro, marginSpacingBetween, marginSpacingMacro)

        // Loads a state-driven animator from R.animator.scale_animator, so the card animates as
        // its view state changes.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.animator.scale_animator)

        // Reads data when the tap happens, not at setup, so the listener gets the most recently
        // bound item. interaction is a public var and may be replaced or be null.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                interaction?.onInteract(data)
            }
        })

        // Passes a transparent colour, the base corner radius, a grey colour and a thin width to
        // setCornerRadiusBackground to draw the card background.
        setCornerRadiusBackground(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            resources.getDimension(R.dimen.corner_radius_base),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            resources.getDimensionPixelSize(R.dimen.dimen_point_five))
    }

    private fun setupImage() {
        val imageParams = LayoutParams(imageSize, imageSize)
        // This replaces the CENTER gravity set in setupLayout with CENTER_HORIZONTAL. Children
        // stay centred across the width but stack from the top.
        gravity = Gravity.CENTER_HORIZONTAL
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // A square size together with aspect ratio 1 keeps the image at imageSize by imageSize.
        imageView.aspectRatio = 1f
        addView(imageView, imageParams)
    }

    private fun setupTitle() {
        val titleParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleView.setPadding(0, resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro), 0, 0)
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        // Fixes the title height at exactly two lines, so the card height does not change with the
        // length of the text.
        titleView.setLines(2)
        titleView.includeFontPadding = false
        addView(titleView, titleParams)
    }

    override fun setData(data: ImageTextSnippetDataType2?) {
        // A null item leaves the views and the stored data as they were.
        if (data == null) return
        imageView.bindImage(data.imageData)
        titleView.bindTextViewData(
            TextIconData.Factory.create(
                21,
                data.titleData,
                colorRes = R.color.sushi_grey_800
            )
        )
        // Stored only after both views are bound.
        this.data = data
    }

}
