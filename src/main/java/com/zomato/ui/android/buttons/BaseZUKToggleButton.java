/*
 * A framed toggle that shows one text label and swaps its text, text color and background between
 * a checked and an unchecked look. The attribute constructors read sizes, texts, colors and the
 * initial state from XML before initView inflates the layout, so every later refresh uses those
 * values. The context-only constructor skips that step and leaves colors and text size at zero and
 * both texts null. A click runs toggle, which flips checkedState and calls refreshState, and then
 * tells the optional ToggleClickListener; setSelectedState and the text setters change what is
 * shown without animating or notifying that listener.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;

public class BaseZUKToggleButton extends FrameLayout {
    /**
     * Drives everything shown: refreshState and refreshText pick the text, text color and
     * background from it, and isSelected reports it instead of View's own selected flag.
     */
    protected boolean checkedState = false;
    protected IconFont textView;
    protected int unselectedColor;
    protected int selectedColor;
    protected String uncheckedText;
    protected String checkedText;
    protected int textSize;
    /**
     * When true, toggle leaves checkedState alone, but a click still reaches the
     * ToggleClickListener.
     */
    protected boolean disableToggle;
    private View contentView;
    /**
     * Zero means unset; onAttachedToWindow applies the size only when toggleHeight and toggleWidth
     * are both nonzero.
     */
    private int toggleHeight = 0;
    private int toggleWidth = 0;

    public BaseZUKToggleButton(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BaseZUKToggleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public BaseZUKToggleButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.BaseZUKToggleButton);
        toggleHeight = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.BaseZUKToggleButton_toggle_height, 0);
        toggleWidth = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.BaseZUKToggleButton_toggle_width, 0);
        uncheckedText = typedArray.getString(ResourceIds.StyleableIds.BaseZUKToggleButton_unchecked_toggle_text);
        checkedText = typedArray.getString(ResourceIds.StyleableIds.BaseZUKToggleButton_checked_toggle_text);
        // An unset or empty checked text falls back to the unchecked one, so a button declared
        // with only the unchecked text "Add" shows "Add" in both states.
        if (TextUtils.isEmpty(checkedText)) {
            checkedText = uncheckedText;
        }
        selectedColor = typedArray.getColor(ResourceIds.StyleableIds.BaseZUKToggleButton_selected_toggle_color,
                ResourceHelper.getColor(ResourceIds.Color2.z_color_green));
        unselectedColor = typedArray.getColor(ResourceIds.StyleableIds.BaseZUKToggleButton_unselected_toggle_color,
                ResourceHelper.getColor(ResourceIds.Color2.color_white));
        checkedState = typedArray.getBoolean(ResourceIds.StyleableIds.BaseZUKToggleButton_checked_state, false);
        // Read in pixels, which matches the COMPLEX_UNIT_PX unit used in initView.
        textSize = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.BaseZUKToggleButton_toggle_text_size, ResourceHelper.getDimensionOffset(ResourceIds.Dimen.toggle_text_size));

        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A size given in only one dimension is ignored; when both are set, the layout params from
        // the parent are overwritten with the two pixel values.
        if (toggleHeight != 0 && toggleWidth != 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = toggleHeight;
            params.width = toggleWidth;
            setLayoutParams(params);
        }

    }

    private void initView(Context context) {
        removeAllViews();
        // With attachToRoot true, inflate returns this view itself, so contentView is the toggle
        // and the lookup below searches its own children.
        contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.zuk_toggle_layout, this, true);
        textView = (IconFont) contentView.findViewById(ResourceIds.Id.button_textview);
        ViewUtils.setBoldTypeface(textView, getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A listener set later with setOnClickListener on this view would replace this one and
        // stop clicks from toggling.
        setOnClickListener(getButtonClickListener());
        // Applies the starting state read from XML without a transition.
        refreshState();
    }

    protected void applyUncheckedStyle() {
        // The unchecked background is filled with unselectedColor and takes selectedColor as its
        // second color; subclasses may override this style.
        ViewUtils.setBubbleBackground(this,
                unselectedColor,
                ResourceHelper.getDimension(ResourceIds.Dimen.corner_radius_tiny),
                selectedColor);
    }

    protected void applyCheckedStyle() {
        // The checked background is filled with selectedColor, while refreshState draws the text
        // in unselectedColor, inverting the unchecked colors.
        ViewUtils.setUniformCornerBackground(this,
                selectedColor,
                ResourceHelper.getDimension(ResourceIds.Dimen.corner_radius_tiny),
                ResourceHelper.getColor(ResourceIds.Color2.white_feedback_color));
    }

    private View.OnClickListener getButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling runs before the callback, so onToggle sees the new isSelected value, or
                // the unchanged one when toggling is disabled.
                toggle();
                if (clickListener != null)
                    clickListener.onToggle(BaseZUKToggleButton.this);
            }
        };
    }

    private ToggleClickListener clickListener;

    public boolean toggle() {
        if (!disableToggle) {
            checkedState = !checkedState;
            // The transition starts before the state changes so that the text and background swap
            // animates.
            TransitionManager.beginDelayedTransition(this);
            refreshState();
        }
        // Returns true whether or not the state changed.
        return true;
    }

    private void refreshState() {
        // Checked text uses unselectedColor over a selectedColor background; unchecked text uses
        // selectedColor.
        textView.setTextColor(checkedState ? unselectedColor : selectedColor);
        refreshText();
        if (checkedState) {
            applyCheckedStyle();
        } else {
            applyUncheckedStyle();
        }
    }

    public void setText(String text) {
        // Setting both texts keeps the label the same after toggling.
        this.checkedText = text;
        this.uncheckedText = text;
        refreshText();
    }

    public void setSelectedText(String checkedText) {
        this.checkedText = checkedText;
        refreshText();
    }

    public void setUnSelectedText(String uncheckedText) {
        this.uncheckedText = uncheckedText;
        refreshText();
    }

    public void setSelectedState(boolean state) {
        // Sets the state without a transition or a ToggleClickListener call, and disableToggle
        // does not block it.
        this.checkedState = state;
        refreshState();
    }

    public void setToggleButtonClickListener(ToggleClickListener toggleClickListener) {
        this.clickListener = toggleClickListener;
    }

    protected void refreshText() {
        textView.setText(checkedState ? checkedText : uncheckedText);
    }

    @Override
    public boolean isSelected() {
        return checkedState;
    }

    public boolean getDisableToggle() {
        return disableToggle;
    }

    public void setDisableToggle(boolean disableToggle) {
        this.disableToggle = disableToggle;
    }

    public interface ToggleClickListener {
        void onToggle(BaseZUKToggleButton button);
    }
}
