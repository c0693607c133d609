package com.zomato.ui.lib.utils

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.zomato.sushilib.utils.ResourceThemeResolver
import com.zomato.ui.lib.AppResources

class SpannableUtils {
    companion object {
        // Replaces each "$" placeholder in order with the given replacements and styles them with the icon font
        fun formatText(context: Context, text: CharSequence, replacements: Array<String>?, colors: IntArray?, sizes: FloatArray?, uppercase: Boolean,
                       defaultSize: Float, defaultColor: Int): CharSequence {
            var text = text
            // A null replacements array or empty text returns the input untouched, with no styling
            // applied.
            if (replacements == null || TextUtils.isEmpty(text))
                return text

            val original = SpannableString(text)
            val spans = original.getSpans(0, text.length, Any::class.java)

            val sb = StringBuilder(text)
            val starts = IntArray(replacements.size)
            for (i in replacements.indices) {
                // Each search restarts from the front of the already-replaced text, so every
                // recorded start is an offset in the final string. For example, "Rate $ now $"
                // with ["A", "BC"] becomes "Rate A now BC" with starts 5 and 11.
                val ofd = sb.indexOf("\$")
                if (ofd < 0) {
                    // Fewer "$" than replacements returns the original text, without uppercasing
                    // or any spans.
                    return text
                }
                sb.replace(ofd, ofd + "\$".length, replacements[i])
                starts[i] = ofd
            }
            text = if (uppercase) {
                sb.toString().uppercase()
            } else {
                sb.toString()
            }
            val output = SpannableString(text)

            for (i in starts.indices) {
                // If colors or sizes are shorter than replacements, the remaining entries use the
                // defaults.
                val color = if (colors != null && colors.size > i) colors[i] else defaultColor
                val size = if (sizes != null && sizes.size > i) sizes[i] else defaultSize
                try {
                    output.setSpan(CustomTypefaceSpan(ResourceThemeResolver.getThemedFont(context, AppResources.AttrIds.fontFamilyIcon),
                            color,
                            size), starts[i], starts[i] + replacements[i].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Resources.NotFoundException) {
                }

            }

            for (span in spans) {
                // Spans from the input are copied onto the output, their start and end offsets moved
                // by the length change of each replaced "$" before them.
                output.setSpan(span, shiftOffset(original.getSpanStart(span), starts, replacements),
                        shiftOffset(original.getSpanEnd(span), starts, replacements), 0)
            }
            return output
        }

        private fun shiftOffset(offset: Int, starts: IntArray, replacements: Array<String>): Int {
            var shift = 0
            for (i in starts.indices) {
                if (starts[i] - shift < offset) shift += replacements[i].length - 1
            }
            return offset + shift
        }

        // The same, under the names ZImageTextSnippetType24 passes: tokensToStyle replace the "$"
        // placeholders (a null one as ""), each followed by a line break when appendNewLineToTokens;
        // an icon is at most maxIconHeight pixels high, that height also being the size when sizes
        // gives none; textColor colors the text, and the icons that colors leaves out.
        fun formatText(context: Context, text: CharSequence, tokensToStyle: Array<String?>, colors: IntArray?, sizes: FloatArray?,
                       appendNewLineToTokens: Boolean, maxIconHeight: Int, textColor: Int): CharSequence {
            val tokens = tokensToStyle.map { (it ?: "") + if (appendNewLineToTokens) "\n" else "" }.toTypedArray()
            val iconSizes = sizes?.map { minOf(it, maxIconHeight.toFloat()) }?.toFloatArray()
            val output = SpannableString(formatText(context, text, tokens, colors, iconSizes, false, maxIconHeight.toFloat(), textColor))
            // The highest priority is drawn first, so the icons' own colors stay on top of it.
            output.setSpan(ForegroundColorSpan(textColor), 0, output.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE or Spanned.SPAN_PRIORITY)
            return output
        }
    }
}
