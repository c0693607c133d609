package com.zomato.ui.android.EditTexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.font.FontLoader;

/**
 * The type Z edit text title.
 */
public class ZEditTextTitle extends LinearLayout {
    /**
     * The Edit text.
     */
    ZEditText editText;

    /**
     * The Title view.
     */
    ZTextView titleView;
    private FontLoader.FontStyle typeFace = FontLoader.FontStyle.Regular;
    private String title;
    /**
     * The NEXT default only holds for views built from code. readAttributes overwrites imeOptions
     * with 0 when the attribute is absent.
     */
    private int defaultImeOptions = EditorInfo.IME_ACTION_NEXT;
    private int imeOptions = defaultImeOptions;
    private String hint;

    /**
     * Instantiates a new Z edit text title.
     *
     * @param context the context
     */
    public ZEditTextTitle(Context context) {
        super(context);
        init();
    }

    /**
     * Instantiates a new Z edit text title.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ZEditTextTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init(), which applies hint, title and imeOptions.
        readAttributes(attrs, context);
        init();
    }

    /**
     * Instantiates a new Z edit text title.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public ZEditTextTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        init();
    }

    private void init() {
        // When inflated from XML, the parent's layout params are applied after the constructor and
        // replace these.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.zedittext_title, this, true);
        // The casts require the layout's views with these ids to be a ZEditText and a ZTextView.
        editText = (ZEditText) (findViewById(ResourceIds.id.edit_text));
        titleView = (ZTextView) (findViewById(ResourceIds.id.edit_text_title));

        editText.setHintTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_edittext_hint));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.dimen.edittexts_edittext_standard_size));
        editText.setTypeface(FontLoader.getTypeface(getContext(), typeFace));
        editText.setErrorColor(ResourceHelper.getColor(ResourceIds.Color2.color_edittext_error));
        // This fixed input type is replaced entirely by any later call to setInputType.
        editText.setInputType(1 << 19);
        editText.setImeOptions(imeOptions);

        // A null hint or title leaves the text defined in the layout.
        if (hint != null) {
            editText.setHint(hint);
        }

        if (title != null) {
            titleView.setText(title);
        }

    }

    private void readAttributes(AttributeSet attributeSet, Context context) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.styleable.ZEditTextTitle);

        hint = a.getString(ResourceIds.styleable.ZEditTextTitle_android_hint);
        title = a.getString(ResourceIds.styleable.ZEditTextTitle_editTextTitle);
        imeOptions = a.getInt(ResourceIds.styleable.ZEditTextTitle_android_imeOptions, 0);

        a.recycle();
    }

    /**
     * Gets text.
     *
     * @return the text
     */
    public String getText() {
        return String.valueOf(editText.getText());
    }

    /**
     * Sets text.
     *
     * @param text the text
     */
    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Sets text color.
     *
     * @param color the color
     */
    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * Sets hint text.
     *
     * @param hint the hint
     */
    public void setHintText(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * Sets hint text color.
     *
     * @param colorId the color id
     */
    public void setHintTextColor(int colorId) {
        // The value goes straight to setHintTextColor(int), which takes a color value, not a
        // resource id.
        editText.setHintTextColor(colorId);
    }

    /**
     * Sets max lines.
     *
     * @param maxLines the max lines
     */
    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    /**
     * Sets min lines.
     *
     * @param minLines the min lines
     */
    public void setMinLines(int minLines) {
        editText.setMinLines(minLines);
    }

    /**
     * Sets input type.
     *
     * @param input the input
     */
    public void setInputType(int input) {
        editText.setInputType(input);
    }

    /**
     * Sets focusable.
     *
     * @param focusable the focusable
     */
    @Override
    public void setFocusable(boolean focusable) {
        // Only the inner edit text changes; this layout's own focusable flag is left as it was.
        editText.setFocusable(focusable);
    }

    /**
     * Sets error.
     *
     * @param error the error
     */
    public void setError(String error) {
        editText.setError(error);
    }

    /**
     * Sets title.
     *
     * @param str the str
     */
    public void setTitle(String str) {
        titleView.setText(str);
    }

    /**
     * Sets title color.
     *
     * @param colorId the color id
     */
    public void setTitleColor(int colorId) {
        // The value goes straight to setTextColor(int), which takes a color value, not a resource
        // id.
        titleView.setTextColor(colorId);
    }


    /**
     * Sets transformation method.
     *
     * @param transformationMethod the transformation method
     */
    public void setTransformationMethod(TransformationMethod transformationMethod) {
        editText.setTransformationMethod(transformationMethod);
    }


    /**
     * Returns the Title of EditText as A String Object without
     * any leading or trailing spaces
     *
     * @return the title text of the edit text without leading or trailing spaces
     */
    public String getTitle() {
        return titleView.getText().toString().trim();
    }

    /**
     * This Methods Append a * for Mandatory Field even if there
     * already it
     */
    public void setMandatory() {
        // Each call appends another star, with no check for one already there. Example: " Name "
        // becomes "Name*", and a second call gives "Name**". toString() drops any spans on the
        // title.
        SpannableStringBuilder mandatorySpannableStringBuilder = new SpannableStringBuilder();
        mandatorySpannableStringBuilder.append(titleView.getText().toString().trim());
        mandatorySpannableStringBuilder.append("*");
        titleView.setText(mandatorySpannableStringBuilder.toString());

    }


}
