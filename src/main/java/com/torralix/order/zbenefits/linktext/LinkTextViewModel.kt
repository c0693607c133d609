/*
 * Exposes a LinkTextItem to the layout as a styled subtitle, an image URL, a one-entry analytics
 * map and span-click handling. Every property is recomputed from the current item on each read. A
 * span click reaches the listener as onLinkSelected only when it matches the item's analytics
 * value.
 */
package com.torralix.order.zbenefits.linktext

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import com.torralix.order.R
import com.torralix.order.zbenefits.createTypefaceSpan
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.font.FontLoader
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

class LinkTextViewModel(private val listener: LinkClickListener? = null) : ItemViewModel<LinkTextItem>(),
    NitroTextView.SpanClickListener {

    // Text with the first occurrence of highlightText set in semibold
    val subtitle: CharSequence?
        get() {
            val spannableStringBuilder: SpannableString

            // An empty highlight returns the raw text, while a null highlight falls through and
            // yields an unstyled SpannableString.
            if (item?.highlightText?.isEmpty() == true)
                return item?.text

            spannableStringBuilder = SpannableString(item?.text)

            item?.highlightText?.run {
                val fromIndex = item?.text?.indexOf(this) ?: 0
                // indexOf gives -1 when the highlight is absent, so no span is set; for example,
                // text "Save 20 now" with highlight "20" gives start 5 and end 7.
                if (fromIndex >= 0) {
                    val charSequence = this
                    val fStart = fromIndex
                    val fEnd = fromIndex + charSequence.length
                    val font = FontLoader.getTypeface(FontLoader.FontStyle.Semibold)
                    val color = ResourceHelper.getColor(R.color.z_text_color)
                    val typefaceSpan = createTypefaceSpan(
                        font,
                        color
                    )
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the
                    // semibold style.
                    spannableStringBuilder.setSpan(
                        typefaceSpan,
                        fStart,
                        fEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannableStringBuilder
        }

    val imageUrl: String?
        get() = item?.imageUrl

    val analyticsMap: HashMap<String, String>?
        get() {
            // Without a key there is no map; with a key, a missing analyticsValue still produces
            // an entry.
            val analyticsKey = item?.analyticsKey ?: return null
            return hashMapOf(analyticsKey to (item?.analyticsValue ?: ""))
        }

    // Only a click on the span matching analyticsValue is forwarded
    override fun onSpanClick(span: String?) {
        // The emptiness check also rules out a null span, which the span!! on the next line relies
        // on.
        if (!TextUtils.isEmpty(span) && span.equals(item?.analyticsValue)) {
            listener?.onLinkSelected(span!!)
        }
    }

    interface LinkClickListener {
        fun onLinkSelected(link: String)
    }
}
