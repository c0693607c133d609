/*
 * Builds an image card in code from three children: a rounded image, a full-size gradient view,
 * and a white title pinned to the bottom. They are added in that order, so each later child draws
 * above the earlier ones. setData binds the image and title and keeps the data object. The click
 * listener set up in init hands that stored object to the optional interaction, so a tap before
 * any non-null setData reports null, and a tap with a null interaction reports nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType1 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), CornerRadiusView, DataBindable<ImageTextSnippetDataType1>{
    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private var data : ImageTextSnippetDataType1? = null

    init {
        // animator
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
                AppResources.AnimatorResources.scale_animator)

        // The listener is an inner class that reads data and interaction at click time, so it sees
        // whatever was bound or assigned last.
        setOnClickListener(ClickListener())

        imageView = ZRoundedImageView(context)
        titleView = ZTextView(context)
        setupImage()
        setupTitle()
    }


    private fun setupImage() {
        imageView.apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            cornerRadius = resources.getDimension(AppResources.DimenIds.corner_radius_base)
            aspectRatio = 1.25f
            addView(this)
        }

        // Added after the image, so the gradient draws over the image and behind the title that
        // setupTitle adds next.
        addView(View(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            background = ContextCompat.getDrawable(context, AppResources.DrawableIds.gradient_bottom_rounded)
        })
    }

    private fun setupTitle() {
        addView(titleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })

        titleView.apply {
            // setData passes the same text type, 24, to TextIconData.create, so the two values
            // must change together.
            setTextViewType(24)
            setTextColor(ContextCompat.getColor(context,
                    AppResources.ColorIds.sushi_white))

            val dimen = resources.getDimensionPixelSize(AppResources.DimenIds.sushi_spacing_macro)
            // Padding goes on the left, right and bottom only, so the text sits one spacing unit
            // above the card's bottom edge with nothing added above it.
            setPadding(dimen, 0, dimen, dimen)
        }

    }

    override fun setData(data: ImageTextSnippetDataType1?) {
        // A null call leaves the previous image, title and stored data in place.
        if(data == null) return
        imageView.bindImage(data.imageData)
        titleView.bindTextViewData(TextIconData.create(24,
                data.titleData, colorRes = AppResources.ColorIds.sushi_white))

        this.data = data
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            interaction?.onItemClick(data)
        }
    }


}
