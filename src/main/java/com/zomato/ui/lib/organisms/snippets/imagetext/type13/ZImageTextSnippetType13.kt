/*
 * A ConstraintLayout that inflates its own child layout and shows an ImageTextSnippetDataType13 in
 * it. Construction inflates the layout into this view, then hands the view to a private holder
 * that looks up the child views once and keeps the bound data and listener. setData passes
 * non-null data to the holder's bind, which lays out the text differently depending on whether an
 * image is present. setInteraction stores the listener that the holder calls when the subtitle
 * button is tapped. The holder must be created after inflation, since its lookups search the
 * inflated children.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType13 @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType13> {

    private val viewHolder: ImageTextSnippetType13Holder

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_13, this)
        viewHolder = ImageTextSnippetType13Holder(this)
    }

    /**
     * A null argument returns early, so the views keep whatever was bound last.
     */
    override fun setData(data: ImageTextSnippetDataType13?) {
        if (data == null) {
            return
        }

        viewHolder.bind(data)
    }

    fun setInteraction(interaction: InteractionListener) {
        this.viewHolder.interaction = interaction
    }

    interface InteractionListener {
        fun onItemClicked(data: ImageTextSnippetDataType13)
    }

    /**
     * Every view lookup is nullable, so each view is reached through safe calls, and an id that
     * findViewById can't find just skips that part of the binding.
     */
    private class ImageTextSnippetType13Holder constructor(view: View) : DataBindable<ImageTextSnippetDataType13> {

        private val title: ZTextView? = view.findViewById(R.id.title)
        private val image: ImageView? = view.findViewById(R.id.image)
        private val tag: ZTag? = view.findViewById(R.id.tag)
        /**
         * The view with id subtitle is a ZButton, and it shows subtitle1 as a button.
         */
        private val button: ZButton? = view.findViewById(R.id.subtitle)
        private val textContainer: ViewGroup? = view.findViewById(R.id.text_container)

        var data: ImageTextSnippetDataType13? = null
            private set
        var interaction: ZImageTextSnippetType13.InteractionListener? = null

        private val clickListener: View.OnClickListener

        init {
            // Reads data and interaction when the tap happens, not when the listener is made, so
            // later bind or setInteraction calls take effect; nothing is reported while either one
            // is null.
            clickListener = View.OnClickListener {
                data?.let {
                    interaction?.onItemClicked(it)
                }
            }

            // The listener is attached only to the button, not to the snippet's root view.
            button?.setOnClickListener(clickListener)
        }

        override fun setData(data: ImageTextSnippetDataType13?) {
            bind(data)
        }

        fun bind(data: ImageTextSnippetDataType13?) {
            this.data = data

            val hasImage = data?.getImage() != null
            // Exactly one of the two colors is a real value. With an image, the text color is the
            // white color resource and the title color is Int.MIN_VALUE. Without one, the text
            // color is Int.MIN_VALUE and the title color is the theme's primary text color
            // attribute.
            val textColor = if (hasImage) R.color.sushi_white else Int.MIN_VALUE
            val titleTextColor = if (hasImage) Int.MIN_VALUE else android.R.attr.textColorPrimary

            textContainer?.run {

                // Padding is set on every bind, including to 0, so a view reused after an image
                // snippet doesn't keep the inset. With an image, the sides and bottom get the page
                // side spacing and the top gets the alone spacing.
                val paddingSide = if (hasImage) getDimensionPixelOffset(context, R.dimen.sushi_spacing_page_side) else 0
                val paddingTop = if (hasImage) getDimensionPixelOffset(context, R.dimen.sushi_spacing_alone) else 0
                val paddingBottom = paddingSide
                setPadding(paddingSide, paddingTop, paddingSide, paddingBottom)
            }

            val titleTextData = TextIconData.Factory.create(
                    13,
                    data?.getTitle(),
                    null,
                    titleTextColor,
                    textColor,
                    maxLines = 8
            )

            title.bindTextViewData(titleTextData)

            val button1Data = data?.getSubtitle1()
            // When subtitle1 is null the button is not changed here, so its text, color and icons
            // stay as they were last set.
            if (button1Data != null) {

                // Falls back to the red 500 color resource when the data color gives null; if the
                // button is missing, both sides are null and no color is applied.
                val color = button?.context?.getColorFromData(button1Data.color)
                        ?: button?.context?.let { ContextCompat.getColor(it, R.color.sushi_red_500) }

                color?.let {
                    button?.setButtonColor(it)
                }


                button?.run {
                    // The icon codes come from the prefix and suffix icons, and a missing icon
                    // passes null.
                    setDrawableStart(this, button1Data.prefixIcon?.code)
                    setDrawableEnd(this, button1Data.suffixIcon?.code)
                    text = button1Data.text
                }
            }

            val tagData = data?.getTag()
            // The tag is hidden with GONE rather than left empty, so it takes no layout space when
            // absent.
            if (tagData != null) {
                tag?.visibility = View.VISIBLE
                tag?.setTagData(tagData)
            } else {
                tag?.visibility = View.GONE
            }

            image?.run {
                if (hasImage) {
                    visibility = View.VISIBLE
                    bindImage(data?.getImage())

                    // On API 23 and up, the bottom gradient foreground is drawn over the image
                    // only when a title exists, and it is cleared otherwise so a reused view drops
                    // it. Below API 23 the foreground is left untouched.
                    if (data?.getTitle() == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            foreground = null
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            foreground = ContextCompat.getDrawable(context, R.drawable.gradient_bottom_rounded)
                        }
                    }


                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
