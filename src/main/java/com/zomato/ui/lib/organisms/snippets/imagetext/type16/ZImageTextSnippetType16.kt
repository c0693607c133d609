/*
 * Renders a type-16 snippet as a ConstraintLayout that inflates its own layout when constructed.
 * On setData it fills a title, a red subtitle and an image from the data object, then paints a
 * yellow rounded background with a border. The bound item is kept so the click listener set in
 * init can hand it to the optional Interaction. Before any data is bound, clicks do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.setCornerRadiusBackground

class ZImageTextSnippetType16 @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val interaction: Interaction? = null) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType16> {

    /**
     * A null argument returns at once, leaving the earlier item and the views unchanged.
     */
    override fun setData(data: ImageTextSnippetDataType16?) {
        if (data == null) return
        // Stored before binding, so later clicks report this item.
        this.data = data
        findViewById<ZTextView>(R.id.title)?.let {
            it.bindTextViewData(
                TextIconData.Factory.create(
                    22,
                    zTextData = data.title,
                    colorRes = R.color.sushi_grey_900
                )
            )
        }
        // The subtitle goes into the view with id textButton, in red.
        findViewById<ZTextView>(R.id.textButton)?.let {
            it.bindTextViewData(
                TextIconData.Factory.create(
                    21,
                    zTextData = data.subtitle1,
                    colorRes = R.color.sushi_red_400
                )
            )
        }

        findViewById<ImageView>(R.id.imageView)?.let {
            it.bindImage(data.image)
        }
        // The background is rebuilt from resources on every bind: a yellow fill, a corner radius,
        // and a darker yellow border whose width comes from dimen_point_five.
        val bgColor = ContextCompat.getColor(context, R.color.sushi_yellow_100)
        val radius = context.resources.getDimension(R.dimen.sushi_corner_radius)
        val borderColor = ContextCompat.getColor(context, R.color.sushi_yellow_400)
        val borderWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
        setCornerRadiusBackground(
            bgColor = bgColor,
            radius = radius,
            borderColor = borderColor,
            borderWidth = borderWidth
        )
    }

    init {
        // Inflates into this view itself, so the findViewById calls in setData search the inflated
        // children.
        View.inflate(context, R.layout.layout_image_text_snippet_type_16, this)
        setOnClickListener {
            if (data != null) {
                interaction?.onDataClicked(data!!)
            }
        }
    }

    /**
     * Initialisers run in declaration order, so this null runs after init. The listener only reads
     * it when a click happens, but a setData call placed inside init would have its item
     * overwritten here.
     */
    private var data: ImageTextSnippetDataType16? = null

    interface Interaction {
        fun onDataClicked(data: ImageTextSnippetDataType16)
    }
}
