/*
 * Shows text cut to a set number of characters, then a delimiter and a bold, clickable tail.
 * Tapping the tail swaps in the full text and then notifies an optional listener. Defaults for the
 * tail text and delimiter come from string resources, and XML attributes override them in the
 * constructor. Only setTruncatedText applies truncation; plain setText shows text unchanged. The
 * tail span reads tailColor when it draws, not when it is created.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Typeface
import android.support.annotation.StyleRes
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.lib.R

class ZTruncatedTextView : ZTextView {

    var tailText: String = ""
        set(tailText) {
            field = tailText
        }

    var tailColor: Int = 0
        set(tailColor) {
            field = tailColor
        }

    var delimiter: String = ""
        set(delimiter) {
            field = delimiter
        }

    /**
     * Number of leading characters kept before the delimiter and tail are appended.
     */
    var truncateLength: Int = 80
        set(truncateLength) {
            field = truncateLength
        }

    /**
     * When false, setTruncatedText shows the whole text with no tail.
     */
    var truncate: Boolean = true
        set(truncate) {
            field = truncate
        }

    /**
     * Invoked after a tap on the tail has already restored the full text.
     */
    var tailClickListener: View.OnClickListener? = null
        set(tailClickListener) {
            field = tailClickListener
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, @StyleRes defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Resource defaults are set first, so attributes that are absent keep them.
        tailText = getContext().getString(R.string.expandable_tail_text)
        delimiter = getContext().getString(R.string.expandable_text_delimiter)
        truncateLength = 80
        truncate = true
        val parsedAttributes = getContext()?.theme?.obtainStyledAttributes(attrs, R.styleable.ZTruncatedTextView, defStyleAttr, defStyleRes)
        if (parsedAttributes != null) {
            tailText = parsedAttributes.getString(R.styleable.ZTruncatedTextView_tailText) ?: tailText
            delimiter = parsedAttributes.getString(R.styleable.ZTruncatedTextView_delimiter) ?: delimiter
            // With no tailColor attribute, the tail takes the view's current text colour.
            tailColor = parsedAttributes.getColor(R.styleable.ZTruncatedTextView_tailColor, currentTextColor)
            truncateLength = parsedAttributes.getInt(R.styleable.ZTruncatedTextView_truncateLength, truncateLength)
            truncate = parsedAttributes.getBoolean(R.styleable.ZTruncatedTextView_truncate, truncate)
            parsedAttributes.recycle()
        }
    }

    /**
     * Example: with truncateLength 80 and a 100-character text, the result is characters 0 to 79,
     * then the delimiter, then tailText. Empty input returns early and leaves the previous text in
     * place.
     */
    fun setTruncatedText(text: CharSequence) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        // With truncate off, or text of exactly truncateLength chars or fewer, the text is shown
        // as-is, with no tail.
        if (!truncate || text.length <= truncateLength) {
            setText(text)
            return
        }

        // A caller may have set these to empty, so they are refilled from the same resources the
        // constructor uses.
        if (TextUtils.isEmpty(delimiter)) {
            delimiter = getContext().getString(R.string.expandable_text_delimiter)
        }

        if (TextUtils.isEmpty(tailText)) {
            tailText = getContext().getString(R.string.expandable_tail_text)
        }


        // Without a link movement method, taps never reach the ClickableSpan's onClick.
        movementMethod = LinkMovementMethod.getInstance()
        val result: Spannable = SpannableString(TextUtils.concat(text.subSequence(0, truncateLength), delimiter, tailText))

        // The tail occupies the last tailText.length characters, so both spans cover the tail only
        // and not the delimiter.
        result.setSpan(createTailSpan(text), result.length - tailText.length, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(StyleSpan(Typeface.BOLD), result.length - tailText.length, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        setText(result)
    }

    private fun createTailSpan(fullText: CharSequence): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                    // A plain text assignment replaces the spanned result with the full text,
                    // which removes the tail.
                    text = fullText
                if (tailClickListener != null) {
                    tailClickListener?.onClick(widget)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline and colours the tail with tailColor.
                ds.isUnderlineText = false
                ds.color = tailColor
            }
        }
    }

}
