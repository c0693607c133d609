/*
 * Renders an ImageTextSnippetDataType11 as a pressable card. The constructor inflates the layout
 * and adds a scale state animator and a click listener. setData then fills the title text, the
 * image and the tag button's text and colors, and stores the data. At tap time the click listener
 * reads that stored data and passes it to interaction, so a tap before any non-null setData
 * reports null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type11

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.imageloading.ImageLoader
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

/**
 * interaction has no default, so it is required in every generated overload.
 */
class ZImageTextSnippetType11 @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val interaction: ImageTextSnippetInteraction?
) : FrameLayout(context, attributeSet, defStyleAttr), DataBindable<ImageTextSnippetDataType11> {

    private var data: ImageTextSnippetDataType11? = null

    init {
        inflate(context, AppResources.Layout.layout_image_text_snippet_type_11, this)
        setOnClickListener(InteractionClickListener(this))
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, AppResources.AnimatorResources.scale_animator)
    }

    override fun setData(data: ImageTextSnippetDataType11?) {
        if (data != null) {
            findViewById<ZTextView>(AppResources.Ids.title).bindTextViewData(TextIconData.create(24, data.logo))
            // Rating and tagButton are each bound only when present; a missing one is skipped.
            data.rating?.let { ImageLoader.loadImageWithProgress(findViewById<ZRoundedImageView>(AppResources.Ids.image), null, it.url, 0) }
            data.tagButton?.let { findViewById<ZTextView>(AppResources.Ids.button).bindTextViewData(TextIconData.create(34, it.title)) }

            // tagButton?.let yields null when there is no tag, and the plain .let then sees that
            // null and skips styling. A background color is applied only when the tag's bgColor
            // resolves, and a bordered drawable only when borderColor resolves too.
            data.tagButton?.let { getColorFromData(context, it.bgColor) }.let { bgColor ->
                if (bgColor != null) {
                    findViewById<ZTextView>(AppResources.Ids.button).setBackgroundColor(bgColor)
                    data.tagButton?.let { getColorFromData(context, it.borderColor) }.let { borderColor ->
                        if (borderColor != null) {
                            // This drawable replaces the flat color set just above.
                            applyButtonBackground(bgColor, resources.getDimensionPixelOffset(AppResources.DimenIds.sushi_corner_radius).toFloat(), borderColor)
                        }
                    }
                }
            }
            // The data is stored only for non-null input; a null call leaves both the views and
            // the previous data in place.
            this.data = data
        }
    }

    /**
     * setStroke takes width, color, dash width and dash gap, so the border is pico wide and
     * dashed, with micro dashes and nano gaps. A radius of zero or less leaves the corners square.
     */
    private fun applyButtonBackground(bgColor: Int, cornerRadius: Float, borderColor: Int) {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            if (cornerRadius > 0) {
                this.cornerRadius = cornerRadius
            }
            setStroke(
                    resources.getDimensionPixelOffset(AppResources.DimenIds.sushi_spacing_pico),
                    borderColor,
                    resources.getDimensionPixelOffset(AppResources.DimenIds.sushi_spacing_micro).toFloat(),
                    resources.getDimensionPixelOffset(AppResources.DimenIds.sushi_spacing_nano).toFloat()
            )
            findViewById<ZTextView>(AppResources.Ids.button).background = this
        }
    }


    /**
     * Holds the view and reads interaction and data only on click, so it sends whatever was last
     * bound; with no interaction the tap does nothing.
     */
    private class InteractionClickListener(private val type : ZImageTextSnippetType11) : View.OnClickListener {
        override fun onClick(p0: View?) {
            type.interaction?.onSnippetClicked(type.data)
        }
    }

}
