/*
 * Binds a RestaurantCardData onto a restaurant card layout and routes taps back to a callback.
 * ResCardView is a thin wrapper: it passes data and the callback to ResCardHolder, which looks up
 * its child views once, by id. On each bind, every optional view is shown only when the data, or
 * one of the holder interfaces the data may implement, supplies content for it, and is hidden
 * otherwise. The root click listener is set again both after bind and after the callback changes,
 * so the two calls can come in either order. One SpannableStringBuilder is shared across binds and
 * is cleared at the start of each one.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.imageloading.ImageLoader
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.TextItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.snippets.callbacks.ActionCallback
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseCallback
import com.zomato.ui.lib.organisms.snippets.callbacks.RescardCallback
import com.zomato.ui.lib.utils.StringUtils
import com.zomato.ui.lib.utils.bindTextData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.parseButtonType
import com.zomato.ui.lib.utils.parseColorOrDefault
import com.zomato.ui.lib.utils.parseSizeType
import com.zomato.ui.lib.utils.setChildrenAlphaExcept
import com.zomato.ui.lib.utils.setCornerRadiusBackground

open class ResCardView(view: View) {

    private val holder = ResCardHolder(view)

    fun bind(data: RestaurantCardData?) {
        holder.bind(data)
    }

    fun setInteraction(callback: BaseCallback?) {
        // The safe cast turns any callback that is not a RescardCallback into null, which leaves
        // the root unclickable; the buttons still need the same object to also be an
        // ActionCallback.
        holder.interaction = callback as? RescardCallback
    }

    protected open class ResCardHolder(view: View) {
        /**
         * Written only by bind and read by the root click listener, so a click reports whatever
         * was bound last.
         */
        var data: RestaurantCardData? = null
            private set
        var interaction: BaseCallback? = null
            set(value) {
                // Storing the value before bindClickListener runs lets root clickability follow
                // the new callback without a rebind.
                field = value
                bindClickListener()
            }

        private val root: View = view
        /**
         * Any of these lookups can be null when the layout lacks the id, which is why bind reaches
         * each view through a safe call.
         */
        private val infoTitle = view.findViewById<ZTextView>(AppResources.Ids.info_title)
        private val title = view.findViewById<ZTextView>(AppResources.Ids.title)
        private val subtitle = view.findViewById<ZTextView>(AppResources.Ids.subtitle)
        private val subtitle2 = view.findViewById<ZTextView>(AppResources.Ids.subtitle2)
        private val horizontalSubtitles = view.findViewById<ZTextView>(AppResources.Ids.horizontal_subtitles)
        private val verticalSubtitle = view.findViewById<ZTextView>(AppResources.Ids.vertical_subtitle)
        private val bottomSubtitle = view.findViewById<ZTextView>(AppResources.Ids.bottom_subtitle)
        private val rightInfoTitle =
            view.findViewById<ZTextView>(AppResources.Ids.right_info_title)

        private val image = view.findViewById<ImageView>(AppResources.Ids.image)
        private val imageContainer = view.findViewById<FrameLayout>(AppResources.Ids.imageContainer)
        private val ratingTag = view.findViewById<ZTag>(AppResources.Ids.rating_tag)
        private val imageTagText =
            view.findViewById<ZTextView>(AppResources.Ids.image_tag_text)
        private val imageTag = view.findViewById<View>(AppResources.Ids.image_tag)

        private val actionButton1 =
            view.findViewById<ZButton>(AppResources.Ids.action_button_1)
        private val actionButton2 =
            view.findViewById<ZButton>(AppResources.Ids.action_button_2)

        private val adTag = view.findViewById<ZTag>(AppResources.Ids.adTag)

        /**
         * Shared buffer for the vertical subtitle text; appendSubtitles only ever appends to it.
         */
        private val spannable = SpannableStringBuilder()

        fun bind(data: RestaurantCardData?) {
            // Clearing first keeps lines from the previous card from piling up in front of the new
            // ones.
            spannable.clear()

            // Featured cards dim every child except the info title
            if (data?.isFeatured == true) {
                setChildrenAlphaExcept(root as? ViewGroup, 0.3f, null, infoTitle)
            } else {
                // Alpha is reset on every non-featured bind, because the 0.3 set for a featured
                // card would otherwise stay on this view.
                setChildrenAlphaExcept(root as? ViewGroup, 1f, null, infoTitle)
            }

            // Stored before the null check, so null data clears the reference; with null data only
            // alpha and this field change, and the child views keep their earlier content.
            this.data = data
            data?.let {

                // bindTextData is called without a check here and on the next view, so infoTitle
                // and title are never hidden by this method; they take their text from subtitle
                // and logo.
                infoTitle?.bindTextData(it.subtitle)

                title?.bindTextData(it.logo)
                // takeIf yields null for a missing cover or empty text, so the Elvis branch hides
                // the view; otherwise it is shown and bound.
                subtitle?.let { subtitle ->
                    it.cover?.takeIf { !it.text.isNullOrEmpty() }
                        ?.run {
                            subtitle.visibility = View.VISIBLE
                            subtitle.bindTextData(this)
                        }
                        ?: run {
                            subtitle.visibility = View.GONE
                        }
                }

                // Only data implementing TitleHolder can fill subtitle2; for any other card it is
                // always hidden.
                subtitle2?.let { subtitle2 ->
                    (it as? TitleHolder)?.title?.takeIf { !it.text.isNullOrEmpty() }
                        ?.run {
                            subtitle2.visibility = View.VISIBLE
                            subtitle2.bindTextData(this)
                        }
                        ?: run {
                            subtitle2.visibility = View.GONE
                        }
                }

                horizontalSubtitles?.let { horizontalSubtitles ->
                    (it as? SectionsHolder)?.sections?.takeIf { it.isNotEmpty() }
                        ?.run {
                            horizontalSubtitles.visibility = View.VISIBLE
                            // Sections with texts "Pizza" and "Pasta" become "Pizza | Pasta", each
                            // text first passed through StringUtils.normalize.
                            horizontalSubtitles.text =
                                this.joinToString(" | ") { StringUtils.normalize(it.text) }
                        }
                        ?: run {
                            horizontalSubtitles.visibility = View.GONE
                        }
                }


                verticalSubtitle?.let { verticalSubtitle ->
                    (it as? ActionsHolder)?.actions?.takeIf {
                        it.isNotEmpty()
                    }?.run {
                        verticalSubtitle.visibility = View.VISIBLE
                        // Fills the shared spannable in place; the view then gets that same
                        // builder as its text.
                        appendSubtitles(this)
                        verticalSubtitle.text = spannable
                    }
                        ?: run {
                            verticalSubtitle.visibility = View.GONE
                        }
                }

                bottomSubtitle?.let { bottomSubtitle ->
                    (it as? HeaderHolder)?.header?.takeIf {
                        !it.text.isNullOrEmpty()
                    }?.run {
                        bottomSubtitle.visibility = View.VISIBLE
                        bottomSubtitle.bindTextData(this)
                    }
                        ?: run {
                            bottomSubtitle.visibility = View.GONE
                        }
                }

                // bindImage sets scale type and background from the rating's bgColorHex before the
                // URL is loaded, with ic_bg passed twice as the fallback drawables.
                image.bindImage(it.rating)
                ImageLoader.loadUrl(
                    image,
                    null,
                    it.rating?.url,
                    0,
                    null,
                    AppResources.Drawables.ic_bg,
                    AppResources.Drawables.ic_bg
                )

                // Applied on every bind whatever the data holds, using the transparent and grey
                // 100 colours with the corner radius and pico spacing dimensions.
                imageContainer?.setCornerRadiusBackground(
                    ContextCompat.getColor(imageContainer.context, AppResources.ColorIds.color_transparent),
                    imageContainer.context.getDimensionPixelOffset(AppResources.DimenIds.sushi_corner_radius),
                    ContextCompat.getColor(imageContainer.context, AppResources.ColorIds.sushi_grey_100),
                    imageContainer.context.getDimensionPixelOffset(
                        AppResources.DimenIds.sushi_spacing_pico
                    )
                )

                // A null info hides the tag; otherwise its data is set.
                ratingTag?.let { ratingTag ->
                    it.info?.run {
                        ratingTag.visibility = View.VISIBLE
                        ratingTag.setTagData(this)
                    }
                        ?: run {
                            ratingTag.visibility = View.GONE
                        }
                }

                rightInfoTitle?.let { rightInfoTitle ->
                    (it as? FooterHolder)?.footer?.run {
                        rightInfoTitle.visibility = View.VISIBLE
                        rightInfoTitle.bindTextData(this)
                    }
                        ?: run {
                            rightInfoTitle.visibility = View.GONE
                        }
                }

                // Set after the tag data on every bind, even when the tag is hidden.
                ratingTag?.textFontWeight = 600

                // The nested takeIf comes down to one check that meta.title.text is non-empty;
                // only then is the tag shown with that text.
                imageTag?.let { tag ->
                    (data as? MetaHolder)?.meta?.takeIf { it.takeIf { !it.title?.text.isNullOrEmpty() } != null }
                        ?.run {
                            tag.visibility = View.VISIBLE
                            imageTagText?.text = this.title?.text ?: ""
                        }
                        ?: run {
                            tag.visibility = View.GONE
                        }
                }

                // data is non-null inside this let, so the safe call always resolves to
                // isPromoted.
                adTag?.visibility = if (data?.isPromoted == true) View.VISIBLE else View.GONE

                bindButtons(data)

                // Runs after this.data is set, so clickability is worked out from the new data's
                // action.
                bindClickListener()
            }
        }

        /**
         * Actions A, B and C, each with subtitles, give "A\nB\nC"; an action whose
         * horizontalSubtitles is null adds nothing.
         */
        private fun appendSubtitles(actions: List<VerticalSubtitleListingData>) {
            actions.forEachIndexed { index, it ->
                it.horizontalSubtitles?.run {
                    spannable.append(formatTags(this))
                    if (index != actions.size - 1) {
                        spannable.append("\n")
                    }
                }
            }
        }

        private fun bindButtons(data: RestaurantCardData?) {
            // With neither button in the layout there is nothing to bind or hide.
            if (actionButton1 == null && actionButton2 == null) {
                return
            }

            (data as? ItemsHolder)?.items?.takeIf { it.isNotEmpty() }
                ?.run {
                    // The caller has already made sure the list is non-empty, so index 0 is there;
                    // with one item, button 1 is shown and button 2 is hidden.
                    bindFirstButton(this)

                    bindSecondButton(this)
                } ?: run {
                actionButton1?.visibility = View.GONE
                actionButton2?.visibility = View.GONE
            }
        }

        private fun bindSecondButton(buttons: List<TextItemData>) {
            if (buttons.size > 1) {
                // The colour comes from bgColor, falling back to sushi_red_400; if that lookup
                // gives null and the button is absent, the inner return leaves the method early.
                val buttonColor =
                    actionButton2?.context?.getColorFromData(buttons[1].bgColor) ?: ContextCompat
                        .getColor(actionButton2?.context ?: return, AppResources.ColorIds.sushi_red_400)

                actionButton2?.let { actionButton ->
                    actionButton.bindButton(
                        buttons[1].text,
                        buttonColor,
                        buttons[1].type,
                        buttons[1].size
                    )

                    // interaction is read when the click happens, so a later setInteraction takes
                    // effect without a rebind; clicks do nothing unless it is an ActionCallback.
                    actionButton.setOnClickListener(View.OnClickListener {
                        if (interaction is ActionCallback) {
                            (interaction as ActionCallback).onSecondaryAction(buttons[1].clickAction)
                        }
                    })
                }
            } else {
                actionButton2?.visibility = View.GONE
            }
        }

        private fun bindFirstButton(buttons: List<TextItemData>) {
            // Same colour fallback and early return as the second button, but there is no size
            // check because bindButtons only calls this for a non-empty list.
            val buttonColor =
                actionButton1?.context?.getColorFromData(buttons[0].bgColor) ?: ContextCompat
                    .getColor(actionButton1?.context ?: return, AppResources.ColorIds.sushi_red_400)

            actionButton1?.let { actionButton ->
                actionButton.bindButton(
                    buttons[0].text,
                    buttonColor,
                    buttons[0].type,
                    buttons[0].size
                )

                actionButton.setOnClickListener(View.OnClickListener {
                    if (interaction is ActionCallback) {
                        (interaction as ActionCallback).onPrimaryAction(buttons[0].clickAction)
                    }
                })
            }
        }

        private fun ZButton.bindButton(
            text: String?,
            buttonColor: Int,
            type: String?,
            size: String?
        ) {
            this.text = text
            this.buttonColor = buttonColor
            // Forcing VISIBLE undoes a GONE left by an earlier bind that had no items.
            this.visibility = View.VISIBLE
            this.buttonType = type.parseButtonType()
            this.buttonDimension = size.parseSizeType()
        }

        private fun bindClickListener() {
            // Each call replaces the previous listener; data and interaction are read when the
            // click happens.
            root.setOnClickListener {
                        if (interaction is RescardCallback) {
                            (interaction as RescardCallback).onItemClick(data)
                        }
                    }
            // setOnClickListener makes a View clickable, so this line must come after it; the root
            // stays clickable only when a callback exists and the data has an action.
            root.isClickable = interaction != null && data?.action != null
        }

        /**
         * Entries ("Open", red), ("", blue) and ("2 km", no colour) give "Open  2 km  ": empty
         * texts are dropped, each kept text gets two trailing spaces, and only coloured entries
         * get a span.
         */
        private fun formatTags(horizontalSubtitles: List<ZTextData>): CharSequence {
            var formatText = SpannableStringBuilder("")

            horizontalSubtitles
                .filter { !it.text.isNullOrEmpty() }
                .forEach { zTextData ->
                    val text = SpannableStringBuilder(zTextData.text)
                    // An entry with no colour gets no span and keeps the view's own colour; a
                    // colour that getColorFromData can't resolve falls back to the secondary text
                    // colour.
                    zTextData.color?.let { color ->
                        val colorValue =
                            root.context.getColorFromData(color)
                                ?: root.context.getSecondaryTextColor()

                        text.setSpan(
                            ForegroundColorSpan(colorValue),
                            0,
                            text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // append returns the same builder, so the reassignment keeps the same object.
                    formatText = formatText.append(text).append("  ")

                }

            return formatText
        }
    }

    companion object {
        /**
         * A null or empty bgColorHex gives CENTER_CROP on a transparent background; otherwise
         * CENTER_INSIDE on the parsed colour, with transparent passed as the default to
         * parseColorOrDefault.
         */
        fun ImageView?.bindImage(data: UrlImageData?) {
            this?.run {
                if (data?.bgColorHex.isNullOrEmpty()) {
                    this.scaleType = ImageView.ScaleType.CENTER_CROP
                    setBackgroundColor(ContextCompat.getColor(context, AppResources.ColorIds.color_transparent))
                } else {
                    this.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setBackgroundColor(
                        data?.bgColorHex.parseColorOrDefault(
                            ContextCompat.getColor(context, AppResources.ColorIds.color_transparent)
                        )
                    )
                }
            }
        }
    }
}
