/*
 * Shows an ImageTextSnippetDataType28 inside a FrameLayout built from an inflated layout. setData
 * stores the data and then binds the background image, the background colour, the right icon, the
 * title, the description and the action button. Each optional part is hidden when its field is
 * null. A click passes the most recently stored data to the Interaction given at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type28

import android.animation.AnimatorInflater
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.data.tag.ZImageData
import com.zomato.ui.lib.utils.bindImageWithBackground
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.parseButtonType
import com.zomato.ui.lib.utils.parseSizeType
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType28 @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, interaction: Interaction? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType28> {

    private var data: ImageTextSnippetDataType28? = null

    /**
     * The layout is inflated before setData runs, because every findViewById call there expects
     * these child views to exist already.
     */
    init {
        View.inflate(context, AppResources.Layout2.layout_image_text_snippet_type_28, this)
        setOnClickListener(ClickListener(this, interaction))
        // The scale animator reacts to view state changes such as pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, AppResources.AnimatorResources.scale_animator)
    }

    /**
     * A null argument is ignored, so the previously stored data and the bound views stay
     * unchanged.
     */
    override fun setData(data: ImageTextSnippetDataType28?) {
        data?.let {
            // The data is stored before binding, so a click reports the same object the views
            // show.
            this.data = data
            val bgImageView = findViewById<ZRoundedImageView>(AppResources.Ids.backgroundImage)
            // The transparent colour is used as the image's background colour.
            bgImageView.bindImageWithBackground(ZImageData.FACTORY.create(it.bgImageData, colorRes = AppResources.ColorIds.color_transparent))
            val bgColor = context.getColorFromData(it.bgColorData)

            // When the data gives no colour, or getColorFromData returns null, the background
            // falls back to sushi_blue_700.
            setBackgroundColor(bgColor ?: ContextCompat.getColor(context, AppResources.ColorIds.sushi_blue_700))

            // Each optional view is set back to VISIBLE when its field is present. Without this, a
            // view hidden by an earlier setData call would stay hidden after new data arrives.
            if (it.rightImageData == null) {
                findViewById<ZRoundedImageView>(AppResources.Ids.iconImage).visibility = View.GONE
            } else {
                findViewById<ZRoundedImageView>(AppResources.Ids.iconImage).visibility = View.VISIBLE
                findViewById<ZRoundedImageView>(AppResources.Ids.iconImage).bindImageWithBackground(ZImageData.FACTORY.create(it.rightImageData, colorRes = AppResources.ColorIds.color_transparent))
            }

            if (it.titleData == null) {
                findViewById<ZTextView>(AppResources.Ids.titleView).visibility = View.GONE
            } else {
                findViewById<ZTextView>(AppResources.Ids.titleView).visibility = View.VISIBLE
                findViewById<ZTextView>(AppResources.Ids.titleView).bindTextViewData(
                    TextIconData.Factory.create(
                        36,
                        it.titleData,
                        colorRes = AppResources.ColorIds.sushi_white
                    ))
            }

            if (it.subtitleData == null) {
                findViewById<ZTextView>(AppResources.Ids.description).visibility = View.GONE
            } else {
                findViewById<ZTextView>(AppResources.Ids.description).visibility = View.VISIBLE
                findViewById<ZTextView>(AppResources.Ids.description).bindTextViewData(
                    TextIconData.Factory.create(13,
                        it.subtitleData,
                        colorRes = AppResources.ColorIds.sushi_white))
            }

            // The button's size and type are parsed from the size and type fields of the action
            // item, and its label is taken from the item's text.
            if (it.actionItemData == null) {
                findViewById<ZButton>(AppResources.Ids.actionButton).visibility = View.GONE
            } else {
                findViewById<ZButton>(AppResources.Ids.actionButton).visibility = View.VISIBLE
                findViewById<ZButton>(AppResources.Ids.actionButton)?.run {
                    setButtonDimension(parseSizeType(it.actionItemData?.size))
                    setButtonType(parseButtonType(it.actionItemData?.type))
                    setText(it.actionItemData?.text)
                }
            }
        }
    }

    interface Interaction {
        fun onSnippetClick(data: ImageTextSnippetDataType28?)
    }

    /**
     * Reads type.data when the click happens rather than when the listener is created, so it
     * passes the latest bound data, or null if setData has not yet received non-null data. Nothing
     * happens when interaction is null.
     */
    class ClickListener(private val type: ZImageTextSnippetType28, private val interaction: Interaction?) : OnClickListener {
        override fun onClick(v: View) {
            interaction?.onSnippetClick(type.data)
        }
    }
}
