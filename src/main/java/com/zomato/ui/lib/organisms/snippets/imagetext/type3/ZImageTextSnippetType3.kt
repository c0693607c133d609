/*
 * Builds a vertical snippet in code, with no inflated layout: a circular image, a title, a
 * subtitle that starts hidden, and a caption. The four setup calls in init add these children in
 * that order, so the order of the calls sets the on-screen order. setData binds an image and up to
 * three texts onto the children it built. The interaction is a public property, so it can be set
 * or replaced after construction, and the click listener reads both it and the stored data when a
 * click happens.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.support.annotation.StyleRes
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZCircularImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    var interaction: ImageTextSnippetType3Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetType3Data> {

    private var data: ImageTextSnippetType3Data? = null

    private val imageView = ZCircularImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val captionView = ZTextView(context)
    /**
     * Lazy, so the resource is first read while setupImageView runs during init.
     */
    private val imagePadding by lazy {
        resources.getDimensionPixelSize((AppResources.DimenIds.sushi_spacing_macro))
    }
    private val padding by lazy {
        resources.getDimensionPixelSize((AppResources.DimenIds.sushi_spacing_page_side))
    }
    /**
     * This single LayoutParams instance, wrap-content in both directions, is passed to addView for
     * all three text views.
     */
    private val layoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
    )

    init {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, AppResources.AnimatorResources.scale_animator)
        orientation = VERTICAL
        setOnClickListener(ClickListener(this))

        setupImageView()
        setupTitleView()
        setupSubtitleView()
        setupCaptionView()
    }

    private fun setupImageView() {
        val imageLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Sets the gravity of this LinearLayout, not of the image, so that all children are
        // centred horizontally.
        gravity = Gravity.CENTER_HORIZONTAL

        imageView.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            elevation = resources.getDimension(AppResources.DimenIds.elevation_small)
            aspectRatio = 1f
            setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }

        addView(imageView, imageLayoutParams)
    }

    private fun setupTitleView() {
        titleView.apply {
            // Styling set here acts as the default until setData binds data.
            setTextViewType(23)
            setTextColor(context.getColorFromAttr(android.R.attr.textColorPrimary))
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 2
            setPadding(0, padding, 0, 0)
        }

        addView(titleView, layoutParams)
    }

    private fun setupSubtitleView() {
        subtitleView.apply {
            setTextViewType(13)
            setTextColor(context.getColorFromAttr(android.R.attr.textColorPrimary))
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            // Starts hidden. setData only binds text into this view and never changes its
            // visibility itself.
            visibility = View.GONE
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 1
        }

        addView(subtitleView, layoutParams)
    }

    private fun setupCaptionView() {
        captionView.apply {
            setTextViewType(11)
            setTextColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER_HORIZONTAL
            val paddingVertical = resources.getDimensionPixelSize((AppResources.DimenIds.sushi_spacing_macro))
            setPadding(0, paddingVertical, 0, 0)
        }

        addView(captionView, layoutParams)
    }

    /**
     * A null argument is ignored. Each text is bound only when its text is non-null and non-empty;
     * otherwise that view keeps its earlier content. The data is stored last, after every bind has
     * run.
     */
    override fun setData(data: ImageTextSnippetType3Data?) {
        data?.run {
            imageView.bindImage(imageData)
            if (titleData?.text.isNullOrEmpty().not()) {
                titleView.bindTextViewData(TextIconData.Factory.create(23, titleData, attrRes = android.R.attr.textColorPrimary))
            }
            // subtitleData is bound to captionView, which uses the textColorSecondary attribute.
            if (subtitleData?.text.isNullOrEmpty().not()) {
                captionView.bindTextViewData(TextIconData.Factory.create(12, subtitleData, attrRes = android.R.attr.textColorSecondary))
            }

            // optionalTextData goes to subtitleView, the view that starts hidden.
            if (optionalTextData?.text.isNullOrEmpty().not()) {
                subtitleView.bindTextViewData(TextIconData.Factory.create(13, optionalTextData, attrRes = android.R.attr.textColorPrimary))
            }
            this@ZImageTextSnippetType3.data = data
        }
    }

    /**
     * Reads both interaction and data when the click happens, so it picks up changes made after
     * construction. Nothing happens when interaction is null.
     */
    class ClickListener(private val type: ZImageTextSnippetType3) : OnClickListener {
        override fun onClick(v: View?) {
            type.interaction?.onSnippetClick(type.data)
        }
    }
}
