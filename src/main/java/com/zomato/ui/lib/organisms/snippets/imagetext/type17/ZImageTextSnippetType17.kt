/*
 * Renders a type-17 snippet as a FrameLayout. At construction it inflates its layout, sets a
 * press-scale animator and gives the main image a rounded, centre-cropped shape with aspect ratio
 * 1.31. The snippet's height is then pinned to that image after the first layout pass. setData
 * binds the image, four texts, an optional tag and an optional right image, and stores the item
 * last. The click listener sends that stored item, or null, to the Interaction callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData

class ZImageTextSnippetType17 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var interaction: Interaction? = null) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType17> {

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_17, this)
        // Fires even before setData has run, in which case the callback gets null.
        setOnClickListener {
            this.interaction?.onDataClicked(data)
        }
        // Scales the whole snippet according to its pressed state, using the scale_animator
        // resource.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        findViewById<ZRoundedImageView>(R.id.image).let {
            it.setCornerRadius(it.resources.getDimension(R.dimen.corner_radius_base))
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.setAspectRatio(1.31f)
        }
        // Once laid out, this snippet takes the height of its image
        findViewById<ZRoundedImageView>(R.id.image).post {
            // Runs only once, after the first layout, so later changes to the image's size do not
            // update this height.
            layoutParams.height = findViewById<ZRoundedImageView>(R.id.image).height
        }
    }

    /**
     * Declared after init, but the listener reads it only at click time, so the null here does not
     * overwrite a bound item.
     */
    private var data: ImageTextSnippetDataType17? = null

    override fun setData(data: ImageTextSnippetDataType17?) {
        // A null argument returns before anything is changed, keeping the previous item for
        // clicks.
        if (data == null) return
        findViewById<ZRoundedImageView>(R.id.image).bindImage(data.image)
        // View.setForeground exists from API 23, so on older devices the image gets no gradient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The gradient appears when the title or subtitle1 has text. For example, an empty
            // title with subtitle1 "x" still gets it, and both empty clears any earlier
            // foreground.
            val drawable: Drawable? = when {
                !(data.title?.text.isNullOrEmpty()) -> {
                    context.getDrawable(R.drawable.gradient_bottom_rounded)
                }
                !(data.subtitle1?.text.isNullOrEmpty()) -> {
                    context.getDrawable(R.drawable.gradient_bottom_rounded)
                }
                else -> {
                    null
                }
            }
            findViewById<ZRoundedImageView>(R.id.image).foreground = drawable
        }
        // Title and subtitle1 are white, to sit over the image gradient; subtitle2 and subtitle3
        // below are grey.
        findViewById<ZTextView>(R.id.title).bindTextViewData(
            TextIconData.Factory.create(
                34,
                zTextData = data.title,
                colorRes = R.color.sushi_white
            )
        )
        findViewById<ZTextView>(R.id.subtitle1).bindTextViewData(
            TextIconData.Factory.create(
                49,
                zTextData = data.subtitle1,
                colorRes = R.color.sushi_white
            )
        )
        findViewById<ZTextView>(R.id.subtitle2).bindTextViewData(
            TextIconData.Factory.create(
                12,
                zTextData = data.subtitle2,
                colorRes = R.color.sushi_grey_300
            )
        )
        findViewById<ZTextView>(R.id.subtitle3).bindTextViewData(
            TextIconData.Factory.create(
                11,
                zTextData = data.subtitle3,
                colorRes = R.color.sushi_grey_300
            )
        )

        val tagData = data.tag
        val tagTitle = tagData?.title
        // The tag shows only when it exists and its title text is not empty. It is then shifted
        // left by sushi_spacing_mini.
        if (tagData != null && !(tagTitle?.text.isNullOrEmpty())) {
            val tagLayout = findViewById<LinearLayout>(R.id.image_tag)
            tagLayout.translationX = -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()

            findViewById<LinearLayout>(R.id.image_tag)?.visibility = View.VISIBLE
            findViewById<ZTextView>(R.id.image_tag_text)?.text = tagTitle?.text ?: ""
        } else {
            val tagLayout = findViewById<LinearLayout>(R.id.image_tag)
            // Resetting the offset and hiding the tag undoes what an earlier bind with a tag set.
            tagLayout.translationX = 0f

            findViewById<LinearLayout>(R.id.image_tag)?.visibility = View.GONE
        }
        val rightImageUrl = data.rightImage?.url
        // The right image is shown only for a non-empty URL and hidden otherwise, so an earlier
        // bind's image does not linger.
        if (!rightImageUrl.isNullOrEmpty()) {
            findViewById<ZRoundedImageView>(R.id.rightImage).visibility = View.VISIBLE
            findViewById<ZRoundedImageView>(R.id.rightImage).bindImage(data.rightImage)
        } else {
            findViewById<ZRoundedImageView>(R.id.rightImage).visibility = View.GONE
        }
        // Stored only after every view is bound.
        this.data = data
    }

    companion object {

    }
}
