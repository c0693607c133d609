/*
 * Compound text field that inflates a layout holding a hint container, an inner edit text, a
 * right-side action icon, a progress view, an underline and a subtext line, and keeps them in
 * step. Each constructor inflates the layout, reads XML attributes into fields, and then
 * initialize pushes those fields into the child views through the apply methods. An internal text
 * watcher caches the text, forwards or debounces changes to the caller's watcher, and recomputes
 * whether the right action icon shows. An internal focus listener recolors the underline and
 * toggles that icon. Error state, focus and the color lock together decide the underline color.
 */
package com.zomato.ui.android.nitro.editText;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.helpers.interfaces.ResultCallback;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.R;

public class ZEditTextFinal extends RelativeLayout {

    private String hint;
    private String text;
    private boolean hintDisabled;
    private boolean underlineHidden;
    private boolean subtextDisabled;
    private boolean textCenterAligned;
    private boolean searchMode;
    private View.OnClickListener crossClickListener;
    private TextWatcher textWatcher;
    private TextView.OnEditorActionListener editorActionListener;
    private OnFocusChangeListener focusChangeListener;
    /**
     * Child view references, filled by createViews. They stay null when isInEditMode is true, and
     * every method that touches them relies on initialize having run.
     */
    protected EditTextFinalHolder views;

    /** The holder of this field's child views. */
    protected EditTextFinalHolder getZEditTextFinalViewHolder() {
        return views;
    }

    /**
     * Milliseconds that the caller's afterTextChanged waits in debounce mode; each new change
     * restarts the wait.
     */
    final private int debounceDelay = 300;

    // Meta Info
    // Right action: 0 = none, 1 = clear cross, 2 = show password toggle
    protected int rightActionMode = 1;
    /**
     * When true and a caller watcher is set, afterTextChanged is delayed by debounceDelay. The
     * one-argument setTextWatcher resets this to false, so call setDebounce after it or use the
     * two-argument form.
     */
    private boolean debounce=false;
    /**
     * Set by setError with a non-empty message and cleared by an empty one; while true, the
     * underline stays error red whatever the focus.
     */
    private boolean errorState=false;

    // Text actions
    // Input modes 8 to 13 select a special input type, any other value gives plain multi-line text
    private int inputMode = 7;
    private int imeOptions;
    /**
     * 1 makes the field single-line and 0 means leave the line settings alone. Input modes 10 and
     * 11 set it to 0, so password fields skip setMaxLines during initialize.
     */
    private int maxLines = 1;

    /**
     * -1 means no length filter is installed.
     */
    private int maxLength = -1;
    private OnBackActionListener backActionListener;
    /**
     * When true, focus and error changes no longer recolor the underline; setUnderLineColor still
     * applies directly.
     */
    private boolean underlineColorLocked = false;

    public ZEditTextFinal(@NonNull Context context) {
        super(context);
        inflateLayout();
        initialize();
    }

    public ZEditTextFinal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        loadAttributes(context, attrs);
        initialize();
    }

    public ZEditTextFinal(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        loadAttributes(context, attrs);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZEditTextFinal(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        loadAttributes(context, attrs);
        initialize();
    }

    private void inflateLayout() {
        try {
            // Attaches the children directly to this layout; a failure is logged rather than
            // thrown.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_zedit_text_final, this, true);
        } catch (Exception ex) {
            CrashReporter.logThrowable(ex);
        }
    }


    private void initialize() {
        // In the layout editor preview nothing is wired up, so views stays null.
        if (isInEditMode()) return;
        // Must come first, because every later step reads views.
        createViews();
        applyImeOptions();
        setEditTextHint(hint);
        applyText();
        setHintDiabled(hintDisabled);
        applyGravity();
        applyUnderlineVisibility();
        applySubtextVisibility();
        refreshUnderlineColor();

        views.editText.setOnFocusChangeListener(getFocusChangeListener());

        applyInputType();
        applyRightAction();

        // Runs after applyInputType because modes 10 and 11 reset maxLines to 0 there; for
        // example, input mode 11 with the default maxLines of 1 skips setMaxLines.
        if (maxLines != 0) {
            setMaxLines(maxLines);
        }

        if (maxLength != -1) {
            setMaxLength(maxLength);
        }

        // The internal watcher is not attached yet, so the icon state for the initial text is
        // computed here once.
        setRightActionVisiblityAccordingToCount(views.editText.getText().toString());

        // Attached after applyText, so setting the initial text does not run the watcher logic.
        views.editText.addTextChangedListener(getTextWatcher());
        views.editText.setOnEditorActionListener(getEditorActionListener());
    }

    private void createViews() {
        views = new EditTextFinalHolder(this);

        // Forwards the inner edit text's back event to whichever listener is set on this field at
        // that moment, so setOnBackActionListener can be called any time after construction.
        views.editText.setOnBackActionListener(new OnBackActionListener() {
            @Override
            public void onBackAction() {
                if (backActionListener != null) {
                    backActionListener.onBackAction();
                }
            }
        });
    }

    public void setDebounce(boolean debounce) {
        this.debounce = debounce;
    }

    public void setInputMode(int mode)
    {
        inputMode = mode;
        applyInputType();
    }

    private void applyImeOptions() {
        views.editText.setImeOptions(imeOptions);
    }

    public void setEditTextHint(String hint)
    {
        this.hint = hint;
        setHint(hint);
    }

    private void applyText() {
        views.editText.setText(text);
    }

    /**
     * The length is read right after setText, so it already reflects any filter: with maxLength 5,
     * setting "abcdefg" keeps "abcde" and the cursor goes to 5. The selection is posted 50 ms
     * later rather than set at once.
     */
    public void setTextWithSelection(final CharSequence text) {
        setText(text);
        final int length = views.editText.length();
        views.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSelection(length);
            }
        },50);
    }

    private void applyGravity() {
        if(textCenterAligned) {
            views.editText.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            views.editText.setGravity(Gravity.START);
        }
    }

    private void applyUnderlineVisibility() {
        if (underlineHidden) {
            views.divider.setVisibility(View.GONE);
        } else {
            views.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the color for the current focus; used during initialize and after each error
     * change.
     */
    private void refreshUnderlineColor() {
        setUnderlineColorOnFocus(views.editText.hasFocus());
    }

    private void applySubtextVisibility() {
        if (subtextDisabled) {
            views.errorText.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the subtext row's space, so a later message does
            // not change the layout height.
            views.errorText.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    private View.OnFocusChangeListener getFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(view, b);
                }
                setUnderlineColorOnFocus(b);

                if (!searchMode) {
                    if (!b) {
                        views.editTextIcon.setVisibility(GONE);
                    } else if (!TextUtils.isEmpty(getText())) {
                        if (rightActionMode != 0) {
                            views.editTextIcon.setVisibility(VISIBLE);
                        } else {
                            views.editTextIcon.setVisibility(GONE);
                        }
                    }
                }
            }
        };
    }


    /**
     * Every branch reapplies the font faces after setInputType, so the field keeps the same faces
     * whatever the input type.
     */
    private void applyInputType() {
        switch (inputMode) {
            case 8:
                views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                applyFontFaces();
                break;
            case 9:
                views.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                applyFontFaces();
                break;
            case 10:
                views.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                // Password modes set maxLines to 0 so that initialize skips setMaxLines for them.
                maxLines = 0;
                applyFontFaces();
                break;
            case 11:
                views.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                maxLines = 0;
                applyFontFaces();
                break;
            case 12:
                views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                applyFontFaces();
                break;
            case 13:
                views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                applyFontFaces();
                break;

            default:
                views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                applyFontFaces();
                break;
        }
    }

    /**
     * Installs the icon and click action for rightActionMode. Mode 0 only hides the icon, and
     * values outside 0 to 2 change nothing.
     */
    protected void applyRightAction() {
        switch (rightActionMode) {
            case 0:
                views.editTextIcon.setVisibility(View.GONE);
                break;

            case 1:
                showRightAction(R.string.zicon_cross_fill, new ResultCallback() {
                    @Override
                    public void onResult(Object o) {
                        // Clearing goes through the internal watcher, which caches the empty text
                        // and hides the icon before the caller's cross listener runs.
                        clearText();

                        if(crossClickListener!=null){
                            crossClickListener.onClick(views.editTextIcon);
                        }
                    }
                });
                break;

            case 2:
                showRightAction(R.string.iconfont_eye_views, new ResultCallback() {
                    @Override
                    public void onResult(Object o) {
                        // Toggles between the text password type and the visible password type.
                        // Any type other than exactly text password, including the visible one, is
                        // switched to text password, and the cursor goes back to the end each
                        // time. The icon is green while the password is shown and grey while
                        // hidden.
                        if (views.editText.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                            views.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            views.editText.setSelection(views.editText.length());
                            applyFontFaces();
                            views.editTextIcon.setTextColor(ResourceHelper.getColor(R.color.z_color_green));
                        } else {
                            views.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                            views.editText.setSelection(views.editText.length());
                            applyFontFaces();
                            tintRightActionGrey();
                        }
                    }
                });
                break;

            default:
                // none
        }
    }


    /**
     * A value of 1 makes the field single-line and sets the IME action to Done, replacing what
     * applyImeOptions set. Any other value allows multiple lines capped at that count.
     */
    public void setMaxLines(int maxLines) {
        if (maxLines == 1) {
            views.editText.setSingleLine(true);
            views.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            views.editText.setSingleLine(false);
            views.editText.setMaxLines(maxLines);
        }
    }

    private void setMaxLength(int maxLength) {
        InputFilter[] myFilter = new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        };
        // Replaces all existing filters, so anything set earlier through setFilters or
        // setTextAllCaps is dropped.
        views.editText.setFilters(myFilter);
    }

    protected void setRightActionVisiblityAccordingToCount(String charSequence) {
        // The icon shows only when a right action exists, the text is non-empty and the progress
        // view is not visible. For example, mode 1 with text "ab" shows the cross, but the same
        // text while loading keeps it hidden.
        if (hasRightAction() && charSequence != null && !TextUtils.isEmpty(charSequence) && views.progressView.getVisibility() != View.VISIBLE) {
            views.editTextIcon.setVisibility(View.VISIBLE);
        } else {
            views.editTextIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            Handler handler = new Handler(Looper.getMainLooper());
            DelayedTextChangeTask delayedTask = new DelayedTextChangeTask();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(charSequence, i, i1, i2);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(charSequence, i, i1, i2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cached text is updated before forwarding, so getText is current even while
                // the caller's callback is still debounced.
                text = editable.toString();

                if (textWatcher != null) {
                    if(debounce) {
                        // Cancels the pending call and reposts it: three characters typed 100 ms
                        // apart yield a single callback 300 ms after the last one. The same
                        // Editable object is passed, so the callback sees its contents at the time
                        // it runs.
                        handler.removeCallbacks(delayedTask);
                        delayedTask.setPendingText(editable);
                        handler.postDelayed(delayedTask, debounceDelay);
                    } else {
                        textWatcher.afterTextChanged(editable);
                    }
                }
                setRightActionVisiblityAccordingToCount(editable.toString());
            }
        };
    }

    private TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (editorActionListener != null) {
                    editorActionListener.onEditorAction(textView, actionId, event);
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Sets the hint on the container; the CharSequence overload below sets it on the edit text
     * instead, and Java picks this one for String arguments. Null is ignored.
     */
    public void setHint(String hint) {
        if (hint != null) {
            views.editTextContainer.setHint(hint);
        }
    }

    public void setHint(CharSequence hint) {
        if (hint != null) {
            views.editText.setHint(hint);
        }
    }

    private void setUnderlineColorOnFocus(boolean isFocused) {
        // While locked, the color is left as it is. Otherwise the error state wins over focus, and
        // focus picks the divider color over the separator color.
        if(isUnderlineColorLocked()) return;

        if(errorState) {
            views.divider.setBackgroundColor(ResourceHelper.getColor(R.color.z_color_error_red));
        } else {
            views.divider.setBackgroundColor(ResourceHelper.getColor(isFocused ? R.color.z_color_divider : R.color.z_color_separator));
        }
    }

    /**
     * Returns the cached copy kept by the watcher and by setText, and never returns null;
     * getTextFromEditText reads the view itself.
     */
    public String getText() {
        return !TextUtils.isEmpty(text) ? text: "";
    }

    public String getTextFromEditText() {
        return !TextUtils.isEmpty(views.editText.getText()) ? views.editText.getText().toString() : "";
    }

    public String getHint() {
        return !TextUtils.isEmpty(views.editText.getHint()) ? views.editText.getHint().toString() : "";
    }

    // Font faces: 1 = regular, 3 = semibold
    private void applyFontFaces() {
        views.editText.setFontFace(3);
        views.editTextContainer.setFontFace(1);
    }

    /**
     * Extra padding is added only when the right icon or right action text is already visible at
     * this point. setRightDrawable or setRightActionText must therefore run before
     * applyRightAction for the padding to apply. The icon glyph comes from the string resource id
     * and starts grey.
     */
    private void showRightAction(int iconHex, final ResultCallback resultCallback) {

        if (views.rightIcon.getVisibility() == View.VISIBLE || views.rightActionTextView.getVisibility() == View.VISIBLE) {
            views.editTextIcon.setPadding(
                    ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_8),
                    ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_8),
                    ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_8),
                    ResourceHelper.getDimensionOffset(R.dimen.nitro_padding_8)
            );
        }

        views.editTextIcon.setText(ResourceHelper.getString(iconHex));
        tintRightActionGrey();
        views.editTextIcon.setVisibility(View.VISIBLE);
        views.editTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultCallback != null) {
                    resultCallback.onResult(view);
                }
            }
        });
    }

    public void clearText() {
        views.editText.setText("");
    }

    private void tintRightActionGrey() {
        views.editTextIcon.setTextColor(ResourceHelper.getColor(R.color.z_color_grey));
    }

    private boolean hasRightAction() {
        return rightActionMode!=0;
    }

    public void setText(String text) {
        // The text is cached first; applyText then triggers the internal watcher, which stores the
        // same value again and updates the icon.
        this.text = text;
        applyText();
    }

    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
        // Resets debounce, so an earlier setDebounce(true) is lost.
        debounce = false;
    }

    private void loadAttributes(Context context, AttributeSet attrs) {

        // Defaults match the field initializers, so an attribute missing from XML behaves as in
        // the no-attribute constructor.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZEditTextFinal);
        try {
            hint = a.getString(R.styleable.ZEditTextFinal_ztf_hint);
            text = a.getString(R.styleable.ZEditTextFinal_ztf_text);
            rightActionMode = a.getInteger(R.styleable.ZEditTextFinal_ztf_right_action, 1);
            inputMode = a.getInteger(R.styleable.ZEditTextFinal_ztf_input_mode, 7);
            imeOptions = a.getInt(R.styleable.ZEditTextFinal_android_imeOptions, 0);
            hintDisabled = a.getBoolean(R.styleable.ZEditTextFinal_ztf_disable_hint, false);
            underlineHidden = a.getBoolean(R.styleable.ZEditTextFinal_ztf_hide_underline, false);
            subtextDisabled = a.getBoolean(R.styleable.ZEditTextFinal_ztf_disable_subtext, false);
            textCenterAligned = a.getBoolean(R.styleable.ZEditTextFinal_ztf_text_center_align, false);
            maxLines = a.getInt(R.styleable.ZEditTextFinal_ztf_max_lines, 1);
            maxLength = a.getInt(R.styleable.ZEditTextFinal_ztf_max_length, -1);
        } finally {
            a.recycle();
        }
    }

    public void requestEditFocus() {
        views.editText.requestFocus();
    }

    public void clearEditFocus() {
        views.editText.clearFocus();
    }

    public void setHintDiabled(boolean hintDisabled) {
        this.hintDisabled = hintDisabled;
        // The container hint is enabled exactly when hintDisabled is false.
        views.editTextContainer.setHintEnabled(!hintDisabled);
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setOnCrossClickListener(View.OnClickListener crossClickListener) {
        this.crossClickListener = crossClickListener;
    }

    private class DelayedTextChangeTask implements Runnable {
        /**
         * A single instance is reused for every post, so removeCallbacks can cancel the previous
         * one.
         */
        Editable pendingText;
        private void setPendingText(Editable pendingText)
        {
            this.pendingText = pendingText;
        }

        @Override
        public void run() {
            // The watcher may have been cleared while this task was pending
            if (ZEditTextFinal.this.textWatcher != null) {
                ZEditTextFinal.this.textWatcher.afterTextChanged(pendingText);
            }
        }
    }

    public void setRightDrawable(@DrawableRes int rightDrawable) {
        if(rightDrawable != 0) {
            // A zero resource id is ignored, and the icon keeps its current state.
            ImageLoader.load(views.rightIcon, null, "drawable://" + rightDrawable);
            views.rightIcon.setVisibility(VISIBLE);
        }
    }

    public void setRightDrawable(String rightDrawableUrl) {
        if(rightDrawableUrl != null) {
            ImageLoader.load(views.rightIcon, null, rightDrawableUrl);
            views.rightIcon.setVisibility(VISIBLE);
        }
    }

    public void setLoaderVisible(boolean loaderVisible) {
        // Hiding the loader here recomputes the icon from the cached text in both directions,
        // whereas hideLoader can only show it.
        views.progressView.setVisibility(loaderVisible ? VISIBLE : GONE);
        if(!loaderVisible) {
            setRightActionVisiblityAccordingToCount(getText());
        } else {
            views.editTextIcon.setVisibility(GONE);
        }
    }

    public void setTextCenterAligned(boolean textCenterAligned) {
        this.textCenterAligned = textCenterAligned;
        applyGravity();
    }

    public void setFilters(InputFilter[] filters) {
        views.editText.setFilters(filters);
    }

    public void setTextAllCaps() {
        // Appends AllCaps to the current filters, so a length limit set earlier still holds; a
        // later setFilters call drops it.
        InputFilter[] inputFilter = views.editText.getFilters();
        InputFilter[] newFilters = new InputFilter[inputFilter.length+1];
        System.arraycopy(inputFilter, 0, newFilters, 0, inputFilter.length);
        newFilters[inputFilter.length] = new InputFilter.AllCaps();
        views.editText.setFilters(newFilters);
    }

    public void setTextWatcher(TextWatcher textWatcher, boolean debounce) {
        this.textWatcher = textWatcher;
        this.debounce = debounce;
    }

    public void clearTextWatcher() {
        this.textWatcher = null;
        this.debounce = false;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
        // Registered on this layout and also kept for forwarding from the inner edit text's focus
        // changes, so this listener can hear both views.
        super.setOnFocusChangeListener(focusListener);
        this.focusChangeListener = focusListener;
    }

    public void setError(String errorMsg) {
        // With subtext disabled, the message is dropped and neither errorState nor the underline
        // changes.
        if (subtextDisabled) {
            views.errorText.setVisibility(GONE);
        } else {

            if(TextUtils.isEmpty(errorMsg)) {
                errorState = false;
                views.errorText.setVisibility(View.INVISIBLE);
            } else {
                errorState = true;
                views.errorText.setText(errorMsg);
                views.errorText.setVisibility(VISIBLE);
            }
            refreshUnderlineColor();
        }
    }

    public void setMessage(String message) {
        // Shows the message in the subtext line without touching errorState or the underline, and
        // ignores the subtext-disabled flag.
        views.errorText.setText(message);
        views.errorText.setVisibility(VISIBLE);
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        // A null text throws at toString before the view is touched.
        this.text = text.toString();
        views.editText.setText(text, type);
    }

    public void setText(CharSequence text) {
        this.text = text.toString();
        views.editText.setText(text);
    }

    public void setSelection(int index) {
        views.editText.setSelection(index);
    }

    public void setSelection(int start, int stop) {
        views.editText.setSelection(start, stop);
    }

    public void enableEditing() {
        views.editText.setEnabled(true);
    }

    public void disableEditing() {
        views.editText.setEnabled(false);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void setOnBackActionListener(OnBackActionListener backActionListener) {
        this.backActionListener = backActionListener;
    }

    public void disableFocusable() {
        views.editText.setFocusable(false);
    }

    public void enableFocusable() {
        views.editText.setFocusable(true);
    }

    /**
     * Disabling removes both focusability and editing and greys the text; enabling restores them
     * with the normal text color.
     */
    public void setEnabledState(boolean isEnabled) {
        if(isEnabled) {
            enableFocusable();
            enableEditing();
            views.editText.setTextColor(ResourceHelper.getColor(R.color.z_text_color));
        }
        else {
            disableFocusable();
            disableEditing();
            views.editText.setTextColor(ResourceHelper.getColor(R.color.z_color_grey));
        }
    }

    public void setTextColor(int textColor) {
        if (views.editText!=null) {

            views.editText.setTextColor(textColor);
        }
    }

    public void setErrorTextColor(int color) {
        if (views.errorText!=null) {
            views.errorText.setTextColor(color);
        }
    }
    public void setUnderLineColor(int color) {
        if (views.divider!=null) {
            // Sets the color directly, bypassing both the lock and errorState; a later focus or
            // error change recolors it unless the lock is on.
            views.divider.setBackgroundColor(color);
        }
    }

    public int getSelectionEnd() {
        return views.editText.getSelectionEnd();
    }

    public Editable getEditableText() {
        return views.editText.getText();
    }

    public Layout getLayout() {
        return views.editText.getLayout();
    }

    public int getEditTextScrollY() {
        return views.editText.getScrollY();
    }

    public void setRightActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            views.rightActionTextView.setVisibility(VISIBLE);
            views.rightActionTextView.setButtonText(text);
        }
    }

    public void setEllipsizeEnd(boolean isEnd) {
        if (isEnd) {
            // End ellipsizing forces single-line. Passing false only clears the ellipsize and
            // leaves the line setting as it is.
            views.editText.setSingleLine();
            views.editText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            views.editText.setEllipsize(null);
        }
    }

    public void setOnTouchListener(OnTouchListener listener) {
        views.editText.setOnTouchListener(listener);
    }

    public void setLoading(boolean isLoading) {
        if(isLoading) {
            showLoader();
        } else {
            hideLoader();
        }
    }

    public void showLoader() {
        views.editTextIcon.setVisibility(GONE);
        views.progressView.setVisibility(VISIBLE);
    }

    public void hideLoader() {
        views.progressView.setVisibility(GONE);
        // Shows the icon when there is a right action and cached text, but never hides it.
        if(rightActionMode!=0 && !TextUtils.isEmpty(getText()))
        {
            views.editTextIcon.setVisibility(VISIBLE);
        }
    }

    public interface OnBackActionListener
    {
        void onBackAction();
    }

    public boolean isUnderlineColorLocked() {
        return underlineColorLocked;
    }

    public void setDontChangeUnderLineColor(boolean underlineColorLocked) {
        this.underlineColorLocked = underlineColorLocked;
    }

    public void setEditTextFontFace(int fontTypeface) {
        views.editText.setFontFace(fontTypeface);
    }
}
