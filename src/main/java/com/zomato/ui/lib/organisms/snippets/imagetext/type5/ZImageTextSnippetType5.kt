/*
 * Builds an image card in code: a rounded, centre-cropped image fills this FrameLayout, with a
 * vertical column of title and description pinned to its bottom edge. The init block wires the
 * click listener and the press animation, then adds the image before the text column so the text
 * draws on top of it. setData binds the image and both texts, toggles a bottom gradient behind
 * them, and stores the data that the click listener passes to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType5 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        var interaction: ImageTextSnippetType5Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType5> {

    companion object

    /**
     * Holds the last non-null data passed to setData. It stays null until then, so a tap before
     * any bind reports null.
     */
    private var snippetData: ImageTextSnippetDataType5? = null
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val descriptionView = ZTextView(context)
    /**
     * This is declared above init because property initialisers and init blocks run in source
     * order, and setupTextContainer reads it for the margins.
     */
    private val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)


    init {
        // The lambda reads interaction and snippetData at tap time, so either one may be set after
        // construction.
        setOnClickListener { interaction?.onSnippetClicked(snippetData) }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)


        setupImage()
        setupTextContainer()
    }

    private fun setupImage() {
        image.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.cornerRadius = image.resources.getDimension(R.dimen.corner_radius_base)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.aspectRatio = 0.84f
        addView(image)
    }

    private fun setupTextContainer() {
        // Spans the full width with the same margin on every side, and bottom gravity keeps the
        // column at the card's lower edge over the image.
        val textContainer = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(spacing, spacing, spacing, spacing)
                gravity = Gravity.BOTTOM
            }
            orientation = LinearLayout.VERTICAL
        }

        setTitleView(textContainer)
        setDescription(textContainer)
        addView(textContainer)
    }

    /**
     * Colour and text type here match what setData later passes to TextIconData.create for the
     * title, so the view looks the same before and after binding.
     */
    private fun setTitleView(textContainer: LinearLayout) {
        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.sushi_white))
        titleView.setTextViewType(25)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textContainer.addView(titleView, params)
    }

    private fun setDescription(textContainer: LinearLayout) {
        descriptionView.setTextColor(ContextCompat.getColor(descriptionView.context, R.color.sushi_grey_300))
        descriptionView.setTextViewType(12)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textContainer.addView(descriptionView, params)
    }

    override fun setData(data: ImageTextSnippetDataType5?) {
        // A null argument leaves the current image, texts and stored data in place.
        if (data == null) return

        bindImage(image, data.image)

        // Foreground is set only on API 23 and above; below that it is left untouched. The else
        // branch removes a gradient left by an earlier bind when neither text is present.
        if ((data.title != null || data.subtitle1 != null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            image.foreground = context.getDrawable(R.drawable.gradient_bottom_rounded)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            image.foreground = null
        }

        val titleTextData: TextIconData? = TextIconData.create(25, data.title, colorRes = R.color.sushi_white)
        titleView.bindTextViewData(titleTextData)

        val nameTextData: TextIconData? = TextIconData.create(12, data.subtitle1, colorRes = R.color.sushi_grey_300)
        descriptionView.bindTextViewData(nameTextData)

        snippetData = data
    }
}
