/*
 * Builds a card in code that shows a rounded image with a bottom gradient, with a title, a
 * subtitle and a description stacked over its lower edge. The constructor adds the image first and
 * the text column second, so the FrameLayout draws the text on top. setData binds an
 * ImageTextSnippetType7Data into these fixed views and keeps it. A tap on the card passes the kept
 * data to interaction, and that data is null until setData gets non-null input.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType7 @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType7Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetType7Data> {
    private val imageView: ZRoundedImageView = ZRoundedImageView(context)

    private val titleView: ZTextView = ZTextView(context)

    private val subtitleView: ZTextView = ZTextView(context)

    private val descriptionView: ZTextView = ZTextView(context)

    /**
     * Base spacing in pixels, used as the margin on all four sides of the text column.
     */
    private val spacing: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    // Shared by all text views of the content container
    private val textLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams( WRAP_CONTENT, WRAP_CONTENT)

    /**
     * Last non-null data given to setData; the click listener sends it, so a tap before any
     * binding passes null.
     */
    private var data: ImageTextSnippetType7Data? = null

    /**
     * The card fills its parent and handles clicks on its whole area through ClickListener.
     */
    init {
        layoutParams = FrameLayout.LayoutParams( MATCH_PARENT, MATCH_PARENT)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener(ClickListener())
        setupImage()
        setupLayout()
    }
    private fun setupImage() {

        imageView.run {
            layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
            cornerRadius = resources.getDimension(R.dimen.corner_radius_base)
            aspectRatio = 1.46f

            // Below API 23 the gradient foreground is skipped, so the text sits on the plain
            // image.
            if (Build.VERSION.SDK_INT >= 23) {
                foreground = context.getDrawable(R.drawable.gradient_bottom_rounded)
            }
        }
        addView(imageView)
    }
    private fun setupLayout() {
        // The text column wraps its content and sits at the bottom of the card, inset by spacing
        // on each side; the title, subtitle and description are added to it in that order.
        val contentContainer = LinearLayout(context).apply {
            layoutParams =
                    FrameLayout.LayoutParams( WRAP_CONTENT, WRAP_CONTENT).apply {
                        setMargins(spacing, spacing, spacing, spacing)
                        gravity = Gravity.BOTTOM
                    }
            orientation = LinearLayout.VERTICAL
        }
        setTitleView(contentContainer)
        setSubTitle(contentContainer)
        setDescription(contentContainer)
        addView(contentContainer)
    }
    private fun setTitleView(contentContainer: LinearLayout){
        titleView.run {
            setTextColor( ContextCompat.getColor(context, R.color.sushi_white))
            // Text types 25, 11 and 12 here match the types setData passes to bindTextViewData. Change
            // both places together.
            setTextViewType(25)
            // The title keeps to one line and ends in an ellipsis when it is too long; the
            // subtitle below allows two lines, and the description has no line limit set here.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        contentContainer.addView(titleView, textLayoutParams)
    }
    private fun setSubTitle(contentContainer: LinearLayout){
        subtitleView.run {
            setTextColor( ContextCompat.getColor(context, R.color.sushi_white))
            setTextViewType(11)
            maxLines = 2
        }
        contentContainer.addView(subtitleView, textLayoutParams)
    }
    private fun setDescription(contentContainer: LinearLayout){
        descriptionView.run {
            setTextColor( ContextCompat.getColor(context, R.color.sushi_grey_300))
            setTextViewType(12)
            textLayoutParams.gravity = Gravity.BOTTOM
        }
        contentContainer.addView(descriptionView, textLayoutParams)
    }
    /**
     * Null input is ignored, which leaves the previous binding and the kept data as they were.
     * Each text view is rebound with the same text type and color it got at setup.
     */
    override fun setData(d: ImageTextSnippetType7Data?) {
        if( d == null)
            return

        data = d
        imageView.bindImage(data?.image)

        titleView.bindTextViewData(TextIconData.Factory.create(25, data?.title, colorRes = R.color.sushi_white))
        subtitleView.bindTextViewData(TextIconData.Factory.create(11, data?.subtitle1, colorRes = R.color.sushi_white))
        descriptionView.bindTextViewData(TextIconData.Factory.create(12, data?.subtitle2, colorRes = R.color.sushi_grey_300))

    }
    /**
     * Reads data at click time, so it reports whatever setData last kept.
     */
    private inner class ClickListener : OnClickListener {
        override fun onClick(v: View) {
            interaction?.onSnippetClick(data)
        }
    }
}
