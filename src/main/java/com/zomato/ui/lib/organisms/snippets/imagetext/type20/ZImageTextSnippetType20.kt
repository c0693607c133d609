/*
 * Inflates a ConstraintLayout snippet holding an image, a play icon, a title, a subtitle and a
 * description, and binds an ImageTextSnippetDataType20 into it. The constructor inflates the
 * layout, sets the tap listener and the state animator, and styles the play icon once. setData
 * then looks up each child by id on every call and binds the image and the three texts. A tap
 * passes the stored item to actionListener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type20

import android.animation.AnimatorInflater
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.data.tag.ZImageData
import com.zomato.ui.lib.utils.bindImageWithBackground
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable
import com.zomato.ui.lib.utils.setOvalBackground

class ZImageTextSnippetType20 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    actionListener: SnippetActionListener? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<ImageTextSnippetDataType20> {

    /**
     * Last non-null item given to setData; a tap before any bind sends null.
     */
    private var data: ImageTextSnippetDataType20? = null

    interface SnippetActionListener {
        fun onItemClick(data: ImageTextSnippetDataType20?)
    }

    init {
        // Inflates the layout with this view as its parent, so the ids below resolve among its
        // children.
        View.inflate(context, R.layout.layout_image_text_snippet_type_20, this)

        // actionListener is only a constructor parameter captured by this closure, so it cannot be
        // changed after construction.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                actionListener?.onItemClick(data)
            }
        })

        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.scale_animator
            )

        // Gives the play button an oval background built from two colour resources and a small
        // stroke width.
        val playIconView = findViewById<ZIconFontTextView>(R.id.playButton)
            playIconView.setOvalBackground(
                resources.getColor(R.color.color_black_alpha_forty_four),
                resources.getColor(R.color.sushi_white),
                resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
            )
    }

    override fun setData(data: ImageTextSnippetDataType20?) {
        // A null item skips all binding and keeps the previously stored data.
        data?.let {
            this.data = it

            // Each view is looked up again on every bind. A missing id gives null, and the call on
            // it would throw.
            val imageView = findViewById<ZRoundedImageView>(R.id.image)
            // The image is bound with the theme's windowBackground attribute as its background.
            imageView.bindImageWithBackground(
                ZImageData.create(
                    this.data?.image,
                    android.R.attr.windowBackground
                )
            )

            val titleTextView = findViewById<ZTextView>(R.id.titleTextView)
            // Title colour comes from the theme's textColorPrimary attribute, while the subtitle
            // and description use the fixed grey 700 resource.
            titleTextView.bindTextViewData(
                TextIconData.Factory.create(
                    24,
                    this.data?.title,
                    attrRes = android.R.attr.textColorPrimary
                )
            )

            val subtitleTextView = findViewById<ZTextView>(R.id.subtitleTextView)
            subtitleTextView.bindTextViewData(
                TextIconData.Factory.create(
                    13,
                    this.data?.subtitle,
                    colorRes = R.color.sushi_grey_700
                )
            )

            val descriptionTextView = findViewById<ZTextView>(R.id.descriptionTextView)
            descriptionTextView.bindTextViewData(
                TextIconData.Factory.create(
                    23,
                    this.data?.description,
                    colorRes = R.color.sushi_grey_700
                )
            )
        }
    }

    companion object
}
