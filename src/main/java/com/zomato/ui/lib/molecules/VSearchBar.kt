/*
 * A search bar view that inflates an edit text with a clear icon and reports typing to a
 * TextChangeListener with a debounce. Every text change goes from the TextWatcher into
 * scheduleTextChange, which calls onCleared, cancels any pending post on the shared Handler, then
 * either posts onSearchTextChanged after debounceDelay or calls onTextEmptied at once. Detaching
 * cancels pending posts, removes the watcher and parks the listener; attaching restores both. All
 * child lookups go through findViewCached, a lazily built id-to-view map.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.os.Handler
import android.support.annotation.StyleRes
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.utils.StringUtils
import com.zomato.ui.lib.utils.getColorFromAttr
import java.util.HashMap

class VSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, @StyleRes defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle, defStyleRes), CornerRadiusView {
    private val textWatcher: TextWatcher
    private var isCrossHidden = false
    private var textChangeListener: TextChangeListener? = null
    /**
     * Holds the listener while the view is detached so onAttachedToWindow can restore it.
     */
    private var detachedTextChangeListener: TextChangeListener? = null
    private var hint: String? = null
    /**
     * Created on first use by findViewCached; keys are view ids.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Bound to the looper of the thread that constructs the view; every debounced post goes here,
     * so removing all its callbacks cancels them all.
     */
    private val handler: Handler = Handler()
    /**
     * Delay in milliseconds before onSearchTextChanged fires; setNoTimeDelay sets it to 0.
     */
    private var debounceDelay: Long = 300

    init {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Programmatic setText calls, including the clear icon's, also come through here.
                scheduleTextChange(s?.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        val array = context.theme.obtainStyledAttributes(attrs, AppResources.StyleableIds.VSearchBar, defStyle, defStyleRes)
        // A missing hint attribute becomes an empty hint.
        val hintStr = array.getString(AppResources.StyleableIds.VSearchBar_vsb_hint) ?: ""
        array.recycle()
        LayoutInflater.from(context).inflate(AppResources.Layout2.layout_vsearch_bar, this, true)
        (findViewCached(AppResources.Ids.edittext) as EditText).addTextChangedListener(textWatcher)
        setHint(hintStr)
        setBackgroundColor(getColorFromAttr(context, android.R.attr.colorBackground))
        elevation = resources.getDimension(AppResources.DimenIds.sushi_spacing_nano)
        cornerRadius = resources.getDimension(AppResources.DimenIds.corner_radius_base)
        (findViewCached(AppResources.Ids.iconCross) as ZIconFontTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (findViewCached(AppResources.Ids.edittext) as EditText).setText("")
            }
        })
    }

    override fun getCornerRadius(): Float = CornerRadiusView.CornerRadiusViewHelper.getCornerRadius(this)

    override fun setCornerRadius(cornerRadius: Float) {
        CornerRadiusView.CornerRadiusViewHelper.setCornerRadius(this, cornerRadius)
    }

    /**
     * Typing "p", "pi", "piz" less than 300 ms apart gives three onCleared calls, but only "piz"
     * reaches onSearchTextChanged, 300 ms after the last keystroke.
     */
    private fun scheduleTextChange(text: String?) {
        textChangeListener?.onCleared()
        // A null token removes every pending callback and message on this handler, not just the
        // last one.
        handler.removeCallbacksAndMessages(null)
        // An empty string becomes null, so null and empty text both take the emptied branch.
        val sanitizedText = text?.takeIf { it.isNotEmpty() }
        if (sanitizedText != null) {
            // Debounced: the listener only hears the text once typing pauses
            handler.postDelayed({ textChangeListener?.onSearchTextChanged(sanitizedText) }, debounceDelay)
            updateClearIcon()
        } else {
            // Not debounced: the emptied event is delivered at once.
            textChangeListener?.onTextEmptied()
            updateClearIcon()
        }
    }

    fun setHint(hint: String) {
        this.hint = hint
        (findViewCached(AppResources.Ids.edittext) as EditText).hint = this.hint ?: ""
    }

    fun setInputFieldText(text: CharSequence) {
        with(findViewCached(AppResources.Ids.edittext) as EditText) {
            setText(text)
            // Moves the cursor to the end of the new text.
            setSelection(length())
        }
    }

    fun setEditTextFocus(hasFocus: Boolean) {
        with(findViewCached(AppResources.Ids.edittext) as EditText) {
            if (hasFocus) {
                requestFocus()
            } else {
                clearFocus()
            }
        }
    }

    /**
     * If this is called while detached, the new listener is kept on attach and the parked one is
     * dropped.
     */
    fun setOnTextChangeListener(listener: TextChangeListener) {
        textChangeListener = listener
    }

    /**
     * The field stops taking input or focus; a tap forwards the edit text to clickListener, and a
     * null listener makes taps do nothing.
     */
    fun setDisabledWithClickListener(clickListener: View.OnClickListener? = null) {
        (findViewCached(AppResources.Ids.edittext) as EditText).inputType = InputType.TYPE_NULL
        (findViewCached(AppResources.Ids.edittext) as EditText).isFocusable = false
        (findViewCached(AppResources.Ids.edittext) as EditText).isCursorVisible = false
        (findViewCached(AppResources.Ids.edittext) as EditText).setOnClickListener {
            clickListener?.onClick(findViewCached(AppResources.Ids.edittext))
        }
    }

    private fun updateClearIcon() {
        (findViewCached(AppResources.Ids.iconCross) as ZIconFontTextView).visibility = if (isCrossHidden || TextUtils.isEmpty(getText())) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Cancels a pending debounced call so the listener is not hit after detach. The watcher and
     * listener are restored on a later attach, so text changes are reported again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        (findViewCached(AppResources.Ids.edittext) as EditText).removeTextChangedListener(textWatcher)
        // Parks the listener so a later attach can restore it.
        detachedTextChangeListener = textChangeListener
        textChangeListener = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val editText = findViewCached(AppResources.Ids.edittext) as EditText
        // init already added the watcher, so removing it first keeps a single registration and
        // stops each change from being reported twice.
        editText.removeTextChangedListener(textWatcher)
        editText.addTextChangedListener(textWatcher)
        // A listener set while detached takes priority over the parked one.
        if (textChangeListener == null) {
            textChangeListener = detachedTextChangeListener
        }
        detachedTextChangeListener = null
    }

    fun setNoTimeDelay() {
        // Even with zero delay the event is still posted, so it arrives on a later loop pass
        // rather than during the text change.
        this.debounceDelay = 0L
    }

    /**
     * Any IME option value is passed straight through, not just the done action.
     */
    fun setImeOptions(actionDone: Int) {
        (findViewCached(AppResources.Ids.edittext) as EditText).imeOptions = actionDone
    }

    fun getText(): String {
        val text = (findViewCached(AppResources.Ids.edittext) as EditText).text
        // Returns the edit text content after StringUtils.sanitize, which also decides whether the
        // clear icon is shown.
        return StringUtils.sanitize(text?.toString())
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        (findViewCached(AppResources.Ids.edittext) as EditText).setOnEditorActionListener(listener)
    }

    /**
     * On each change onCleared comes first, followed by either onTextEmptied at once or
     * onSearchTextChanged after the debounce.
     */
    interface TextChangeListener {
        fun onCleared()
        fun onSearchTextChanged(s: String)
        fun onTextEmptied()
    }

    /**
     * A null lookup result is stored, but it is looked up again on the next call because the
     * stored value fails the null check.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
