/*
 * A tappable row that pairs a checkbox or radio button with a title, an optional subtitle, an
 * optional image and a separator, all filled from a CheckLabelItem. The type, set by the
 * constructor or read from XML attributes, picks one of four layouts, and initLayout inflates it
 * and then applies text, separator, background and padding. A click on the row asks the
 * CheckChangeListener whether to toggle, then flips the state button. The stateListener registered
 * on that button copies the new state into this view and the data item, recolors the text and
 * notifies the listener.
 */
package com.zomato.ui.android.ButtonsNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.CheckBoxNew.ZCheckBox;
import com.zomato.ui.android.RadioButton.ZRadioButton;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZStateButton;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.interfaces.CheckableProvider;
import com.zomato.ui.android.interfaces.SelectableItem;
import com.zomato.ui.android.interfaces.SeparatorProvider;
import com.zomato.ui.android.Helpers.SpanClickMovementMethod;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

/**
 * The XML constructor stores a CheckLabelData through an unchecked cast to T, so a row built from
 * XML holds that class whatever T is declared as.
 */
public class ZCheckLabel<T extends ZCheckLabel.CheckLabelItem> extends RelativeLayout {
    public interface CheckLabelItem extends CheckableProvider, SeparatorProvider, SelectableItem {}

    /**
     * A fixed-value item whose getImageUrl returns null, so setImage always returns early for it.
     */
    public static class CheckLabelData implements CheckLabelItem {
        private boolean checked = false;
        private boolean showSeparator = false;
        private CharSequence title;
        private CharSequence subtitle;

        public CheckLabelData(String title, String subtitle, boolean checked, boolean showSeparator) {
            this.title = title;
            this.subtitle = subtitle;
            this.checked = checked;
            this.showSeparator = showSeparator;
        }

        @Override
        public boolean isChecked() {
            return this.checked;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public CharSequence getSubtitle() {
            return subtitle;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean shouldShowSeparator() {
            return showSeparator;
        }

        @Override
        public String getImageUrl() {
            return null;
        }
    }

    /**
     * shouldToggle is asked before a row click changes state, and returning false leaves the row
     * as it is; onChecked or onUnchecked is called from every button state callback.
     */
    public interface CheckChangeListener<T extends CheckLabelItem> {

        void onChecked(ZCheckLabel<T> box);

        void onUnchecked(ZCheckLabel<T> box);

        boolean shouldToggle(ZCheckLabel<T> box);
    }

    private CheckChangeListener<T> checkListener;

    // 1: checkbox + text, 2: radio + text, 3: checkbox + cost, 4: radio + cost
    private int type = 1;
    /**
     * Only 8 and 9 pick a title text style; 8 also makes the unchecked text z_text_color, and any
     * other value makes it grey.
     */
    private int titleType = 8;
    /**
     * Mirrors the button state and is written only in setFlagState, so isChecked reflects the last
     * button callback.
     */
    private boolean checked;
    private T data;
    private ZCheckBox checkBox;
    private ZRadioButton radioButton;
    private NitroTextView titleView;
    private NitroTextView subtitleView;
    private ImageView imageView;
    private NitroZSeparator separatorView;

    /**
     * type must be assigned before initLayout, because it picks the layout; setT then binds the
     * data to the views that now exist.
     */
    public ZCheckLabel(Context context, int type, T data) {
        super(context);
        this.type = type;
        initLayout(context);
        setT(data);
    }

    /**
     * Attributes are loaded first so that type and a non-null data item both exist before
     * inflation and before data.isChecked() is read.
     */
    public ZCheckLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initLayout(context);
        setChecked(data.isChecked());
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZCheckLabel);
        type = ta.getInt(ResourceIds.StyleableIds.ZCheckLabel_zcl_type, 1);
        String title = ta.getString(ResourceIds.StyleableIds.ZCheckLabel_zcl_title);
        String subtitle = ta.getString(ResourceIds.StyleableIds.ZCheckLabel_zcl_subtitle);
        boolean checkedStatus = ta.getBoolean(ResourceIds.StyleableIds.ZCheckLabel_checked, false);
        boolean showSeparator = ta.getBoolean(ResourceIds.StyleableIds.ZCheckLabel_zcl_separator, false);
        data = (T) new CheckLabelData(title, subtitle, checkedStatus, showSeparator);
        titleType = ta.getInt(ResourceIds.StyleableIds.ZCheckLabel_zcl_title_type, 8);
        ta.recycle();
    }

    private void initLayout(Context context) {
        // Clearing the children lets a repeated call replace the layout instead of stacking a
        // second one.
        removeAllViews();
        // A type outside 1 to 4 inflates nothing and leaves the view references null.
        switch (type) {
            case 1:
                inflateCheckboxText(context);
                break;
            case 2:
                inflateRadioButtonText(context);
                break;
            case 3:
                inflateCheckboxCost(context);
                break;
            case 4:
                inflateRadioButtonCost(context);
                break;
        }
        // title text style depends on the zcl_title_type attribute
        switch (titleType) {
            case 8:
                titleView.setTextViewType(4);
                break;
            case 9:
                titleView.setTextViewType(17);
                break;
        }
        // In the code constructor data is still null here, so these calls return early and setT
        // fills the row afterwards.
        updateText();
        updateSeparator();
        setBackgroundResource(ResourceIds.Drawable.universal_ripple_effect);
        updatePadding();
    }

    private void updatePadding() {
        int measuredStart = getPaddingStart();
        int measuredEnd = getPaddingEnd();
        int top = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.default_padding_top);
        // With a separator shown, the bottom padding is 0 so the separator sits on the row's lower
        // edge; otherwise the default bottom padding applies.
        int bottom = (data != null && data.shouldShowSeparator()) ? 0 : ResourceHelper.getDimensionOffset(ResourceIds.Dimension.default_padding_bottom);
        setPadding(measuredStart, top, measuredEnd, bottom);
    }

    private void updateSeparator() {
        if (data == null || separatorView == null) {
            return;
        }
        boolean showSeparator = data.shouldShowSeparator();
        separatorView.setVisibility(showSeparator ? VISIBLE : GONE);
    }

    private void inflateRadioButtonText(Context context) {
        inflate(context, ResourceIds.Layout.layout_radio_button_text, this);
        radioButton = findViewById(ResourceIds.Id.radio_button);
        radioButton.setOnCheckedChangeListener(stateListener);
        bindViews();
    }

    private void inflateCheckboxText(Context context) {
        inflate(context, ResourceIds.Layout.layout_checkbox_text, this);
        checkBox = findViewById(ResourceIds.Id.checkbox);
        checkBox.setOnCheckedChangeListener(stateListener);
        imageView = findViewById(ResourceIds.Id.image);
        bindViews();
    }

    private void inflateRadioButtonCost(Context context) {
        inflate(context, ResourceIds.Layout.layout_radio_button_cost, this);
        radioButton = findViewById(ResourceIds.Id.radio_button);
        radioButton.setOnCheckedChangeListener(stateListener);
        bindViews();
    }

    private void inflateCheckboxCost(Context context) {
        inflate(context, ResourceIds.Layout.layout_checkbox_cost, this);
        checkBox = findViewById(ResourceIds.Id.checkbox);
        checkBox.setOnCheckedChangeListener(stateListener);
        checkBox.setOnClickListener(null);
        bindViews();
    }

    /**
     * Shared by all four layouts. subtitle and separator may be missing from a layout, which is
     * why updateText and updateSeparator check them for null.
     */
    private void bindViews() {
        titleView = findViewById(ResourceIds.Id.title);
        subtitleView = (NitroTextView) findViewById(ResourceIds.Id.subtitle);
        separatorView = (NitroZSeparator) findViewById(ResourceIds.Id.separator);

        // The whole row, not just the button, is the click target.
        setOnClickListener(clickListener);
    }

    /**
     * Checked text is green. Unchecked text is z_text_color when titleType is 8 and grey
     * otherwise. The subtitle is recolored only in the cost layouts (types 3 and 4), so there it
     * follows the title.
     */
    private void setTextState(boolean checked) {
        int textColor;
        if (checked) {
            textColor = ResourceHelper.getColor(ResourceIds.Color.color_green);
        } else {
            if (titleType == 8)
                textColor = ResourceHelper.getColor(ResourceIds.Color.z_text_color);
            else
                textColor = ResourceHelper.getColor(ResourceIds.Color.color_text_view_grey);
        }
        ViewUtils.animateTextColor(titleView, textColor);
        if (type == 4 || type == 3) {
            ViewUtils.animateTextColor(subtitleView, textColor);
        }
    }

    private void updateText() {
        if (data == null || titleView == null) {
            return;
        }
        // An empty title clears the text. A non-empty one is set as spannable with
        // SpanClickMovementMethod so spans inside it can take touches. Setting a movement method
        // makes a TextView clickable, so clickable and long-clickable are reset to false to let
        // other taps reach the row.
        if (TextUtils.isEmpty(data.getTitle())) titleView.setText("");
        else {
            titleView.setText(data.getTitle(), TextView.BufferType.SPANNABLE);
            titleView.setMovementMethod(SpanClickMovementMethod.getInstance());
            titleView.setClickable(false);
            titleView.setLongClickable(false);
        }
        if (subtitleView == null) {
            return;
        }
        // An empty subtitle hides the view, so the layout collapses to the title alone.
        if (TextUtils.isEmpty(data.getSubtitle())) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(data.getSubtitle());
        }
    }

    private ZStateButton.CheckedChangeListener stateListener = new ZStateButton.CheckedChangeListener() {
        @Override
        public void onCheckedChanged(ZStateButton button, boolean checked) {
            // The flag and data are updated before the listener runs, so a listener that reads
            // isChecked() or getT() sees the new state.
            setFlagState(checked);
            setTextState(checked);
            if (checkListener != null) {
                if (checked) checkListener.onChecked(ZCheckLabel.this);
                else checkListener.onUnchecked(ZCheckLabel.this);
            }
        }
    };

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener every click toggles.
            boolean shouldToggle = checkListener != null ? checkListener.shouldToggle(ZCheckLabel.this) : true;
            if (shouldToggle) setState(!isChecked());
        }
    };

    /**
     * Types 1 and 3 drive the checkbox and types 2 and 4 the radio button; any other type leaves
     * button null and does nothing.
     */
    private void setState(boolean b) {
        ZStateButton button = null;
        switch (type) {
            case 1:
                button = checkBox;
                break;
            case 2:
                button = radioButton;
                break;
            case 3:
                button = checkBox;
                break;
            case 4:
                button = radioButton;
                break;
        }
        if (button != null) button.setChecked(b);
    }

    /**
     * Keeps getT().isChecked() in step with the view, so the data item can be read back as the
     * selection.
     */
    private void setFlagState(boolean checked) {
        this.checked = checked;
        data.setChecked(checked);
    }

    /**
     * Goes through the button rather than the field, so a programmatic change takes the same
     * stateListener path as a click: flag, text color and listener.
     */
    public void setChecked(boolean checked) {
        setState(checked);
    }

    private void setImage(final String imageUrl) {
        // Only the checkbox-text layout binds imageView, so the other layouts return here.
        if (TextUtils.isEmpty(imageUrl) || imageView == null) return;

        // Posted so the title has been laid out and getHeight returns its real height, which
        // becomes the image height. The load is posted again so it runs after the new layout
        // params have been applied.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(VISIBLE);
                ViewGroup.LayoutParams parms = imageView.getLayoutParams();
                parms.height = titleView.getHeight();
                imageView.setLayoutParams(parms);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(imageView, null, imageUrl);
                    }
                });
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public T getT() {
        return data;
    }

    /**
     * A null item is stored but leaves the current views unchanged.
     */
    public void setT(T data) {
        this.data = data;
        if (data != null) {
            updateText();
            updateSeparator();
            updatePadding();
            // Routed through setChecked, so binding a new item can call the check listener.
            setChecked(data.isChecked());
            setImage(data.getImageUrl());
        }
    }

    public int getType() {
        return type;
    }

    public void setOnCheckChangeListener(CheckChangeListener<T> listener) {
        this.checkListener = listener;
    }
}
