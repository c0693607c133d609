/*
 * Builds a vertical card in code, with an image at a fixed aspect ratio on top and a padded column
 * of three single-line text views below it for the title and two subtitles. All child views are
 * created once in init, so setData only rebinds content and never adds views. setData stores the
 * item so the click listener can pass it to the interaction callback. The card also gets a grey
 * background, rounded corners and a press-scale animator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils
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
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType23 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ImageTextInteraction? = null
) : LinearLayout(context, attrs, defStyle), CornerRadiusView, DataBindable<ImageTextSnippetDataType23> {

    /**
     * Last item passed to setData. It stays null until the first non-null bind, so a click before
     * that reports null.
     */
    private var data: ImageTextSnippetDataType23? = null

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val descriptionView = ZTextView(context)
    private val baseSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    // Shared by all three text views of the text column
    private val textLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // Reads data and interaction at click time, so a later setData call or a newly assigned
        // interaction takes effect without registering the listener again.
        setOnClickListener { interaction?.onItemClicked(this.data) }
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_100))
        setCornerRadius(resources.getDimension(R.dimen.corner_radius_base))
        orientation = VERTICAL
        // The image is added before the text column, so in the vertical layout it sits on top.
        setupImage()
        setupLayout()
    }

    private fun setupImage() {
        image.apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setAspectRatio(1.26f)
        }
        addView(image)
    }

    private fun setupLayout() {
        val ll = LinearLayout(context)
        val llParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = context.getDimensionPixelOffset(
            R.dimen.sushi_spacing_macro)
        // The bottom margin spaces the column from the card edge, because the padding below leaves
        // the bottom side at zero.
        llParams.setMargins(0, 0, 0, baseSpacing)
        llParams.gravity = Gravity.BOTTOM
        ll.layoutParams = llParams
        ll.orientation = VERTICAL
        ll.setPadding(padding, padding, padding, 0)

        setTitleView(ll)
        setSubTitle(ll)
        setDescription(ll)
        addView(ll)
    }

    private fun setTitleView(ll: LinearLayout) {
        titleView.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
            setTextViewType(24)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        ll.addView(titleView, textLayoutParams)
    }

    private fun setSubTitle(ll: LinearLayout) {
        subtitleView.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_700))
            setTextViewType(21)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        // textLayoutParams is the same object the title view was added with, so this top margin
        // also applies to the title.
        textLayoutParams.setMargins(0, context.getDimensionPixelOffset(
            R.dimen.sushi_spacing_micro), 0, 0)
        ll.addView(subtitleView, textLayoutParams)
    }

    private fun setDescription(ll: LinearLayout) {
        descriptionView.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_700))
            setTextViewType(22)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        // Gravity and margin set here land on the shared params, so all three text views end up
        // with the same bottom gravity and the same micro top margin.
        textLayoutParams.gravity = Gravity.BOTTOM
        textLayoutParams.setMargins(0, context.getDimensionPixelOffset(
            R.dimen.sushi_spacing_micro), 0, 0)
        ll.addView(descriptionView, textLayoutParams)
    }

    override fun setData(data: ImageTextSnippetDataType23?) {
        // A null bind is ignored, so the views and the stored data keep showing the previous item.
        if (data == null) return
        this.data = data

        image.bindImage(data.imageData)
        // subtitleData feeds the middle view and subtitle2Data the description view, matching the
        // order the views were added in setupLayout.
        titleView.bindTextViewData(
            TextIconData.create(35, data.titleData, colorRes = R.color.sushi_black)
        )
        subtitleView.bindTextViewData(TextIconData.create(22, data.subtitleData, colorRes = R.color.sushi_grey_700))
        descriptionView.bindTextViewData(TextIconData.create(22, data.subtitle2Data, colorRes = R.color.sushi_grey_700))
    }
}
