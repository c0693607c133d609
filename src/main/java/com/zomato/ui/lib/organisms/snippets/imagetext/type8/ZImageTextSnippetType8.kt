/*
 * Shows a vertical snippet card inflated from layout_image_text_snippet_type_8: an image with an
 * optional tag and rating, then a title, a subtitle and optional text. Child views are looked up
 * lazily by id, so each lookup happens on first use and must come after the inflate in init.
 * setData binds an ImageTextSnippetType8Data, shows or hides the tag and rating, and picks the
 * background color before it keeps the data. A tap on the card hands that data to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import android.animation.AnimatorInflater
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType8 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType8Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataBindable<ImageTextSnippetType8Data> {

    companion object

    /**
     * Set at the end of each non-null setData; it is null before the first one, and that null is
     * what a tap then reports.
     */
    private var boundData: ImageTextSnippetType8Data? = null

    private val imageContainer by lazy { findViewById<ZRoundedImageView>(R.id.imageContainer) }
    private val titleTextView by lazy { findViewById<ZTextView>(R.id.titleTextView) }
    private val subtitleTextView by lazy { findViewById<ZTextView>(R.id.subtitleTextView) }
    private val optionalTextView by lazy { findViewById<ZTextView>(R.id.optionalTextView) }
    private val tag_layout by lazy { findViewById<View>(R.id.tag_layout) }
    private val image_tag_text by lazy { findViewById<TextView>(R.id.image_tag_text) }
    private val ratingTag by lazy { findViewById<ZTag>(R.id.ratingTag) }

    init {
        orientation = LinearLayout.VERTICAL
        // Inflates into this layout. The views used below (imageContainer, tag_layout,
        // ratingTag…) are found only after this call.
        View.inflate(context, R.layout.layout_image_text_snippet_type_8, this)

        imageContainer.aspectRatio = 1.15f
        setOnClickListener(ClickListener())
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // Keeps this layout from clipping children that draw past their bounds.
        setClipChildren(false)
    }

    override fun setData(d: ImageTextSnippetType8Data?) {
        if (d == null)
            return

        imageContainer.bindImage(d.image)
        titleTextView.bindTextViewData(TextIconData.Factory.create(35, d.title))
        subtitleTextView.bindTextViewData(TextIconData.Factory.create(22, d.subtitle, attrRes = android.R.attr.textColorSecondary))
        optionalTextView.bindTextViewData(TextIconData.Factory.create(22, d.optionalText, attrRes = android.R.attr.textColorSecondary))

        // An empty or missing tag text hides the tag. The translation is reset to 0 first, so a
        // view that was bound earlier with a tag does not keep its shift.
        if (d.leftTag?.text.isNullOrEmpty()) {
            tag_layout.translationX = 0f
            tag_layout?.visibility = View.GONE
        } else {
            // When there is text, the tag is pulled left by sushi_spacing_mini pixels; if that
            // dimension were 8 px, translationX would become -8f.
            tag_layout.translationX =
                    -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()
            tag_layout?.visibility = View.VISIBLE
            image_tag_text?.text = d.leftTag?.text
        }

        if (d.rating != null) {
            ratingTag.visibility = View.VISIBLE
            ratingTag.setTagData(d.rating)
        } else
            ratingTag.visibility = View.GONE

        // A bgColor that getColorFromData cannot resolve falls back to transparent, while a
        // missing bgColor gives the z_color_background color.
        if (d.bgColor != null) {
            setBackgroundColor(imageContainer.context.getColorFromData(d.bgColor)
                    ?: ContextCompat.getColor(imageContainer.context, R.color.color_transparent))
        } else {
            setBackgroundColor(ContextCompat.getColor(
                    imageContainer.context,
                    R.color.z_color_background
            ))
        }
        boundData = d
    }

    private inner class ClickListener : OnClickListener {
        override fun onClick(v: View) {
            interaction?.onSnippetClick(boundData)
        }
    }
}
