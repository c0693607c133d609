/*
 * Inflates a layout for a type-22 snippet, then looks up and styles its image, info badge, title
 * and play button once in the initializer. setData fills each part from an
 * ImageTextSnippetDataType22 and hides any view whose field is null. It also stores the item so
 * the click listener can pass it to interaction. The layout must provide every id looked up here,
 * including subtitleTextView and logo, which setData fetches on each call.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.data.tag.ZImageData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindImageWithBackground
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.setOvalBackground
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType22 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        var interaction: InteractionListener? = null) :
        LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType22> {

    /**
     * Radius for the info badge's rounded outline, taken from sushi_spacing_nano as whole pixels.
     */
    private val cornerRadius = resources.getDimensionPixelSize(AppResources.DimenIds.sushi_spacing_nano)
    private var data: ImageTextSnippetDataType22? = null

    private lateinit var image: ZRoundedImageView
    private lateinit var infoView: ZTextView
    private lateinit var titleView: ZTextView
    private lateinit var playButton: ZIconFontTextView

    init{
        // Passing this as root attaches the inflated views to this LinearLayout, and the
        // findViewById calls below depend on that.
        View.inflate(context, AppResources.Layout2.layout_image_text_snippet_type_22, this)
        setOnClickListener { interaction?.onItemClick(data) }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, AppResources.AnimatorResources.scale_animator)
        image = findViewById(AppResources.Ids.image)
        image.aspectRatio = 3f/4f

        infoView = findViewById(AppResources.Ids.infoTextView)
        // Rounds the corners of the info badge.
        infoView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // Returns with nothing set when no view is given. Otherwise the rounded rectangle
                // is computed from the view's current width and height each time this is called.
                view ?: return
                outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
                view.clipToOutline = true
            }
        }

        titleView = findViewById(AppResources.Ids.titleTextView)
        playButton = findViewById(AppResources.Ids.playButton)
        // Gives the play button an oval background built from these two colors and the small
        // stroke width.
        setOvalBackground(playButton, resources.getColor(AppResources.ColorIds.color_black_alpha_forty_four),
                resources.getColor(AppResources.ColorIds.sushi_white), resources
                .getDimensionPixelOffset(AppResources.DimenIds.sushi_stoke_width_small))
    }

    /**
     * A null item returns at once and leaves the views and the stored item from the previous bind
     * in place, so a click still reports that older item.
     */
    override fun setData(c: ImageTextSnippetDataType22?) {
        if (c == null)
            return
        bindImage(image, c.image)
        playButton.visibility = if (c.showPlay == 1) View.VISIBLE else View.GONE

        // Each optional part follows the same pattern: bind and show it when the field is present,
        // otherwise set it GONE so it takes no space in the layout.
        if (c.info != null) {
            bindTextViewData(infoView,
                    TextIconData.Factory.create(
                            size = 23,
                            zTextData = c.info,
                            colorRes = AppResources.ColorIds.sushi_white))

            infoView.setBackgroundColor(resources.getColor(AppResources.ColorIds.sushi_red_600))
            infoView.visibility = View.VISIBLE
        } else {
            infoView.visibility = View.GONE
        }

        if (c.title != null) {
            bindTextViewData(titleView,
                    TextIconData.Factory.create(
                            size = 14,
                            zTextData = c.title,
                            attrRes = android.R.attr.textColorPrimary))
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // Unlike the views cached in init, subtitle and logo are looked up by id on every bind.
        val subtitleView: ZTextView = findViewById(AppResources.Ids.subtitleTextView)
        if (c.subtitle != null) {
            bindTextViewData(subtitleView,
                    TextIconData.Factory.create(
                            size = 12,
                            zTextData = c.subtitle,
                            attrRes = android.R.attr.textColorSecondary))

            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }

        val logoView: ZRoundedImageView = findViewById(AppResources.Ids.logo)
        if (c.logo != null) {

            // colorRes is transparent here, whereas type 21 passes the theme's colorBackground for
            // its main image.
            bindImageWithBackground(logoView,
                    ZImageData.FACTORY.create(c.logo,
                            colorRes = AppResources.ColorIds.color_transparent,
                            option = 5))

            logoView.visibility = View.VISIBLE
        } else {
            logoView.visibility = View.GONE
        }
        // Stored only after every view is bound, so the click listener gets this item once the
        // bind finishes.
        data = c
    }

    companion object{
    }
}
