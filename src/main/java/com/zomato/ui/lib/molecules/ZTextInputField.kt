/*
 * Text input field that adds helpers on top of the inherited editText. The init block makes the
 * end drawable act as a clear button: it reports the sanitized current text to an optional
 * CrossClickListener and then empties the field. Taps on the start drawable are ignored.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.zomato.sushilib.molecules.inputfields.SushiTextInputField
import com.zomato.ui.lib.utils.StringUtils

class ZTextInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SushiTextInputField(context, attrs, defStyle) {
    private var crossClickListener: CrossClickListener? = null

    init {
        setEdgeDrawableClickListener(object : SushiTextInputField.EdgeDrawableClickListener {
            override fun onStartDrawableClick() {
            }

            override fun onEndDrawableClick() {
                // The text is read before it is cleared, so the listener receives the value the
                // field held.
                crossClickListener?.let {
                    val text = StringUtils.sanitize(editText.text?.toString())
                    crossClickListener?.onCrossClicked(text)
                }
                // The field is cleared even when no listener is set, and any watchers added
                // through setTextWatcher see the change.
                editText.setText("")
            }
        })
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Adds to the existing watchers rather than replacing them, so repeated calls stack.
        editText.addTextChangedListener(textWatcher)
    }

    fun setTextWithSelection(text: String?) {
        // Null leaves the current text unchanged; otherwise the cursor moves to the end.
        text?.let {
            editText.setText(it)
            editText.setSelection(it.length)
        }
    }

    fun setMaxLines(maxLines: Int) {
        // A value of 1 uses single-line mode; any other value turns single-line off and caps the
        // line count.
        if (maxLines == 1) {
            editText.setSingleLine(true)
        } else {
            editText.setSingleLine(false)
            editText.maxLines = maxLines
        }
    }

    fun setCrossClickListener(crossClickListener: CrossClickListener?) {
        this.crossClickListener = crossClickListener
    }

    fun setEditTextFocusListener(focusChangeListener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = focusChangeListener
    }

    fun getInputText(): CharSequence {
        // Returns an empty string when the edit text has no text.
        return editText.text ?: ""
    }

    fun setEditTextColor(color: Int) {
        editText.setTextColor(color)
    }


    interface CrossClickListener {
        fun onCrossClicked(text: String)
    }
}
