/*
 * Builds a vertical card in code: an elevated frame holding a rounded, center-cropped image, then
 * a title and a subtitle text view. The init block creates these views once and installs one click
 * listener, which forwards the item last passed to setData to interaction. setData rebinds the
 * image and both texts and then stores the item, so a click before the first bind reports null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import android.animation.AnimatorInflater
import android.content.Context
import android.support.annotation.StyleRes
import android.util.AttributeSet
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
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType18 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    var interaction: ImageTextInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType18> {

    private var data: ImageTextSnippetDataType18? = null
    private val imageView: ZRoundedImageView = ZRoundedImageView(context)
    private val titleView: ZTextView = ZTextView(context)
    private val subtitleView: ZTextView = ZTextView(context)
    /**
     * Used as the horizontal margin of the image frame, the top padding of the title and the
     * bottom padding of the subtitle.
     */
    private val spacing: Int = resources.getDimensionPixelSize(AppResources.DimenIds.sushi_spacing_mini)

    init {
        orientation = VERTICAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, AppResources.AnimatorResources.scale_animator)
        // The lambda reads data when the click happens, so it reports the most recently bound
        // item; with no interaction set, the click does nothing.
        setOnClickListener { interaction?.onClick(data) }

        setupImage()
        setupTexts()
    }

    private fun setupImage() {
        val frame = FrameLayout(context)
        // Start and end margins of spacing inset the image frame horizontally, while the texts
        // below span the full width.
        val frameLp = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        frameLp.marginStart = spacing
        frameLp.marginEnd = spacing

        val lp = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageView.apply {
            setAspectRatio(0.75f)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(resources.getDimension(AppResources.DimenIds.corner_radius_base))
            // Elevation is set on the wrapping frame rather than on the image view itself.
            frame.elevation = frame.resources.getDimension(AppResources.DimenIds.elevation_medium)
            frame.addView(imageView, lp)
        }
        addView(frame, frameLp)
    }

    private fun setupTexts() {
        val lp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        titleView.apply {
            // setData passes the same type 14 and primary color attribute again when it binds the
            // title.
            setTextViewType(14)
            setTextColor(getColorFromAttr(context, android.R.attr.textColorPrimary))
            setPadding(0, spacing, 0, 0)
        }
        addView(titleView, lp)

        subtitleView.apply {
            setTextColor(getColorFromAttr(context, android.R.attr.textColorSecondary))
            setTextViewType(12)
            setPadding(0, 0, 0, spacing)
        }
        addView(subtitleView, lp)
    }

    override fun setData(item: ImageTextSnippetDataType18?) {
        // A null item is not rejected; its null fields go straight to the factories, with
        // colorBackground as the image background attribute.
        imageView.bindImageWithBackground(ZImageData.FACTORY.create(item?.imageData, android.R.attr.colorBackground))
        titleView.bindTextViewData(TextIconData.Factory.create(14, item?.titleData, null, android.R.attr.textColorPrimary))
        subtitleView.bindTextViewData(TextIconData.Factory.create(
                12, item?.subtitleData, null, android.R.attr.textColorSecondary))
        // Stored only after the views are bound, so the click listener sees the item that is now
        // on screen.
        data = item
    }

    companion object
}
