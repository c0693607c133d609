/*
 * Renders an ImageTextSnippetData as a card inside a FrameLayout. It first inflates its layout,
 * then a private view holder looks up the child views and binds each field into them. Data comes
 * in through setData and callbacks go out through an Interaction set with setInteraction. The
 * holder keeps the last bound data and the listener, so a click reports whatever is current when
 * its handler runs. Optional rows are shown or hidden on each bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.SpannableUtils
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getItemAt
import com.zomato.ui.lib.utils.setCornerRadiusBackground
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType24 @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetData> {

    /**
     * This block must stay above the viewHolder property: Kotlin runs initializers in declaration
     * order, and the holder looks up child views that exist only after this inflate.
     */
    init {
        inflate(context, R.layout.layout_infinity_home_banner, this)
    }

    private val viewHolder: SnippetViewHolder = SnippetViewHolder(this)

    /**
     * onSnippetClicked receives null if the card is tapped before any data has been bound.
     */
    interface Interaction {
        fun onSnippetClicked(data: ImageTextSnippetData?)
        fun onDismissClicked(data: ImageTextSnippetData?)
    }

    /**
     * A null value leaves the content that was bound before on screen.
     */
    override fun setData(data: ImageTextSnippetData?) {
        if (data == null) return
        viewHolder.setData(data)
    }

    fun setInteraction(interaction: Interaction?) {
        viewHolder.setInteraction(interaction)
    }

    /**
     * Only root is declared non-null, so a layout without R.id.container fails when the holder is
     * built. Every other view is nullable and is used through ?.
     */
    private class SnippetViewHolder(itemView: View) : DataBindable<ImageTextSnippetData?> {
        val root: View = itemView.findViewById(R.id.container)
        private val image: ZRoundedImageView? = itemView.findViewById(R.id.image)
        private val title: ZTextView? = itemView.findViewById(R.id.title)
        private val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
        private val subtitle2: ZTextView? = itemView.findViewById(R.id.subtitle2)
        private val subtitle3: ZTextView? = itemView.findViewById(R.id.subtitle3)
        private val dismissButton: ZTextView? = itemView.findViewById(R.id.if_dismiss)
        private val bottomSubtitle1: ZTextView? = itemView.findViewById(R.id.bottom_subtitle1)
        private val bottomSubtitle2: ZTextView? = itemView.findViewById(R.id.bottom_subtitle2)
        private val bottomSubtitle3: ZTextView? = itemView.findViewById(R.id.bottom_subtitle3)
        private val separator: View? = itemView.findViewById(R.id.separator2)
        private var interaction: Interaction? = null
        private var data: ImageTextSnippetData? = null

        init {
            val context = root.context
            setCornerRadiusBackground(
                root,
                context.resources?.getColor(R.color.z_color_background) ?: 0,
                context.resources.getDimension(R.dimen.corner_radius_base),
                context.resources?.getColor(R.color.sushi_grey_300) ?: 0,
                context.resources.getDimensionPixelSize(R.dimen.dimen_point_five)
            )
            // The callback runs 200 ms after the tap and reads interaction and data at that
            // moment, so a rebind within that window reports the newer data.
            root.setOnClickListener {
                root.postDelayed({
                    interaction?.onSnippetClicked(data)
                }, 200)
            }
        }

        fun setInteraction(interaction: Interaction?) {
            this.interaction = interaction
        }

        /**
         * Stores data first so that later taps see it, then updates each row.
         */
        override fun setData(data: ImageTextSnippetData?) {
            this.data = data
            data?.let { dataItem ->
                if (dataItem.imageData?.url.isNullOrBlank().not()) {
                    image?.visibility = View.VISIBLE
                    image?.let { bindImage(it, dataItem.imageData) }
                } else {
                    image?.visibility = View.GONE
                }

                title?.let { bindTextViewData(it, TextIconData.Factory.create(13, dataItem.titleData)) }

                // The text is prefixed before formatting so that the icon start token styled by
                // formatText sits ahead of it. The token size and the maximum icon height both use
                // sushi_spacing_base, and the result is trimmed before it is set.
                subtitle?.let { subtitleView ->
                    val textIconData = TextIconData.Factory.create(14, dataItem.subtitleData)
                    val context = subtitleView.context
                    subtitleView.setTextOrHide(
                        SpannableUtils.formatText(
                            context = context,
                            text = "$  ${textIconData.text}",
                            tokensToStyle = arrayOf(textIconData.iconStartText),
                            colors = intArrayOf(textIconData.getIconStartColor(context)),
                            sizes = floatArrayOf(subtitleView.resources.getDimensionPixelOffset(
                                R.dimen.sushi_spacing_base
                            ).toFloat()),
                            appendNewLineToTokens = false,
                            maxIconHeight = subtitleView.resources.getDimensionPixelOffset(
                                R.dimen.sushi_spacing_base
                            ),
                            textColor = textIconData.getTextColor(context)
                        ).trim()
                    )
                    // The view type changes only when the text data has a color; otherwise the
                    // view keeps its current type.
                    textIconData.color?.let {
                        subtitleView.setTextViewType(it)
                    }
                }

                dataItem.subtitleData2?.let { subtitleData2 ->
                    subtitle2?.let { bindTextViewData(it, TextIconData.Factory.create(13, subtitleData2)) }
                } ?: run {
                    subtitle2?.visibility = View.GONE
                }

                dataItem.subtitleData3?.let { subtitleData3 ->
                    subtitle3?.let { bindTextViewData(it, TextIconData.Factory.create(13, subtitleData3)) }
                    // The separator is visible only when the subtitle3 text is not blank, and it
                    // is also hidden when subtitleData3 is absent.
                    separator?.visibility = if (subtitleData3.text.isNullOrBlank().not()) View.VISIBLE else View.GONE
                } ?: run {
                    subtitle3?.visibility = View.GONE
                    separator?.visibility = View.GONE
                }

                // Each of the three fixed slots is filled from the list item at its index and is
                // hidden when getItemAt yields null. Entries past index 2 are never shown.
                dataItem.bottomSubtitles?.getItemAt(0)?.let {
                    bindTextViewData(bottomSubtitle1, TextIconData.Factory.create(14, it))
                    bottomSubtitle1?.visibility = View.VISIBLE
                } ?: run {
                    bottomSubtitle1?.visibility = View.GONE
                }
                dataItem.bottomSubtitles?.getItemAt(1)?.let {
                    bindTextViewData(bottomSubtitle2, TextIconData.Factory.create(14, it))
                    bottomSubtitle2?.visibility = View.VISIBLE
                } ?: run {
                    bottomSubtitle2?.visibility = View.GONE
                }
                dataItem.bottomSubtitles?.getItemAt(2)?.let {
                    bindTextViewData(bottomSubtitle3, TextIconData.Factory.create(14, it))
                    bottomSubtitle3?.visibility = View.VISIBLE
                } ?: run {
                    bottomSubtitle3?.visibility = View.GONE
                }

                // Only an explicit true shows the dismiss button; null or false hides it. Each
                // bind sets a new listener that holds this item.
                if (dataItem.shouldShowDismiss == true) {
                    dismissButton?.visibility = View.VISIBLE
                    dismissButton?.setOnClickListener(DismissClickListener(dataItem, this))
                } else dismissButton?.visibility = View.GONE
            }

            // This runs after the click listener set in init, so the card stays clickable only
            // when a click action exists.
            root.isClickable = data?.actionItemData != null
        }

        /**
         * The class is nested rather than inner, so it is given the holder explicitly. It reads
         * interaction at click time, while its data is fixed at bind time.
         */
        class DismissClickListener(
            private val data: ImageTextSnippetData,
            private val holder: SnippetViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                holder.interaction?.onDismissClicked(data)
            }
        }
    }
}
