/*
 * A checkbox-like row showing an icon-font glyph and a text label on a white clickable background.
 * The XML constructors read android:text before init inflates the layout, so the label appears at
 * creation. The checked state changes only through setIsChecked, which updates the glyph and its
 * colour. This class adds no click handling that toggles the state.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.R;
import com.zomato.ui.android.TextViews.ZTextView;

public class ZCheckbox extends RelativeLayout {

    /**
     * Starts false, so a new checkbox shows the unselected glyph.
     */
    boolean checked;
    String text;
    ZTextView textView;
    IconFont iconView;

    public ZCheckbox(Context context) {
        super(context);
        init(context);
    }

    public ZCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
        init(context);
    }

    public ZCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, context);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.customview_zcheckbox, this);
        textView = (ZTextView) findViewById(R.id.checkbox_text);
        iconView = (IconFont) findViewById(R.id.checkbox_icon);
        // Called after the views are found, because updateIcon writes to iconView.
        updateIcon();
        textView.setText(text);
        setBackgroundColor(getResources().getColor(R.color.color_white));
        setClickable(true);
    }

    private void updateIcon() {
        // The checked state shows the selected glyph in the submit colour. The unchecked state
        // shows the unselected glyph in grey.
        if (checked) {
            iconView.setText(getResources().getString(R.string.iconfont_selected_checkbox));
            iconView.setTextColor(getResources().getColor(R.color.color_zbutton_submit));
        } else {
            iconView.setText(getResources().getString(R.string.iconfont_unselected_checkbox));
            iconView.setTextColor(getResources().getColor(R.color.color_text_grey));
        }
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
        updateIcon();
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps the field and the visible label in step, so getText returns what is shown.
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    private void readAttributes(AttributeSet attributeSet, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ZCheckbox);
        // Missing text leaves the field null, and that null is passed to the label in init.
        text = typedArray.getString(R.styleable.ZCheckbox_android_text);
        typedArray.recycle();
    }
}
