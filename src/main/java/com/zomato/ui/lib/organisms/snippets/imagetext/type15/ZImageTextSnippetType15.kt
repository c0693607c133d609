/*
 * A ConstraintLayout that inflates layout_gold_unlocks into itself and shows an
 * ImageTextSnippetDataType15: a title, two subtitles, a progress bar and an icon image. A private
 * holder finds the child views once after inflation and keeps the last bound data and the click
 * listener. setData forwards non-null data to bind. setInteraction installs the listener that
 * receives the bound data when the snippet is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZProgressBar
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType15 @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType15> {

    private val viewHolder: ImageTextSnippetType15Holder

    init {
        View.inflate(context, R.layout.layout_gold_unlocks, this)
        viewHolder = ImageTextSnippetType15Holder(this)
    }

    /**
     * Null input returns early and leaves the current views as they are.
     */
    override fun setData(data: ImageTextSnippetDataType15?) {
        if (data == null) {
            return
        }

        viewHolder.bind(data)
    }

    fun setInteraction(interaction: InteractionListener) {
        this.viewHolder.interaction = interaction
    }

    interface InteractionListener {
        /**
         * The argument is nullable because a tap before any bind, or after the holder's
         * setData(null), reports null.
         */
        fun onItemClicked(data: ImageTextSnippetDataType15?)
    }

    private class ImageTextSnippetType15Holder constructor(view: View) : DataBindable<ImageTextSnippetDataType15> {

        private val title: ZTextView? = view.findViewById(R.id.title)
        private val icon: ImageView? = view.findViewById(R.id.iconImageView)

        private val subtitle: ZTextView? = view.findViewById(R.id.subtitle)
        private val subtitle2: ZTextView? = view.findViewById(R.id.subtitle2)

        private val progressBar: ZProgressBar? = view.findViewById(R.id.progress)

        var data: ImageTextSnippetDataType15? = null
            private set
        var interaction: ZImageTextSnippetType15.InteractionListener? = null

        private val clickListener: View.OnClickListener

        init {
            // Looks up data and interaction at tap time, so it reports whatever was bound last,
            // including null.
            clickListener = View.OnClickListener {
                interaction?.onItemClicked(data)
            }

            // The listener is attached to the root view passed in, so the whole snippet is the tap
            // target.
            view.setOnClickListener(clickListener)
        }

        override fun setData(data: ImageTextSnippetDataType15?) {
            bind(data)
        }

        fun bind(data: ImageTextSnippetDataType15?) {
            // Data is stored before the null check, so binding null changes what taps report while
            // every view keeps its previous content.
            this.data = data

            data?.run {
                // These are theme attribute ids, not colors: the title uses the primary text color
                // and both subtitles use the secondary one.
                val primaryTextColor = android.R.attr.textColorPrimary
                val secondaryTextColor = android.R.attr.textColorSecondary

                // Each text view is bound even when its field is null, and that null is passed on
                // to TextIconData.Factory.create.
                title?.let {
                    val textData = TextIconData.Factory.create(
                            25,
                            this.getTitle(),
                            null,
                            primaryTextColor
                    )

                    it.bindTextViewData(textData)
                }

                subtitle?.let {
                    val textData = TextIconData.Factory.create(
                            13,
                            this.getSubtitle1(),
                            null,
                            secondaryTextColor
                    )

                    it.bindTextViewData(textData)
                }

                subtitle2?.let {
                    val textData = TextIconData.Factory.create(
                            11,
                            this.getSubtitle2(),
                            null,
                            secondaryTextColor
                    )

                    it.bindTextViewData(textData)
                }
                val progressBarData = getProgressBar()
                if (progressBarData != null) {
                    // The bar is shown and set to totalProgress, and the background color is
                    // applied only when bgColorData is present.
                    val totalProgress = progressBarData.totalProgress
                    progressBar?.visibility = View.VISIBLE
                    progressBar?.setProgress(totalProgress)
                    progressBarData.bgColorData?.let {
                        progressBar?.setBackGroundColor(it)
                    }
                    // Only the first progress color is used, paired with the background color; for
                    // colors [A, B] and background G the gradient is [A, G]. An empty or null list
                    // skips the gradient, and G may be null inside the list.
                    progressBarData.progressColors?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        progressBar?.setGradientColor(listOf(it[0], progressBarData.bgColorData))
                    }
                } else {
                    // Without progress data, the bar is removed from the layout with GONE.
                    progressBar?.visibility = View.GONE
                }


                // The icon is bound even when getImage returns null.
                icon?.let {
                    it.bindImage(this.getImage())
                }
            }

        }
    }
}
