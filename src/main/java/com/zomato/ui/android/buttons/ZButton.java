/*
 * Styles an Android Button from a type, a size, a font face and colors, which come either from XML
 * attributes or from constructor arguments. Each constructor sets type and size, runs
 * readAttributes when an AttributeSet is given, and then calls applyStyle. applyStyle sets the
 * font, text color, caps, fixed text, a colored background through setRippleBackgroundWithColor,
 * and the text size and minimum width. onMeasure then forces the height and horizontal padding for
 * the current size. The setters for type, caps, font face and custom color each store a value and
 * restyle, so a full applyStyle call resets the background to the color of the current type.
 */
package com.zomato.ui.android.buttons;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;
import com.zomato.ui.android.font.FontLoader.FontStyle;
import com.zomato.ui.android.internal.debounce.TouchFeedbackListener;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.util.CommonUtils;

public class ZButton extends Button {

    private static final ButtonType defaultType = ButtonType.SUBMIT;
    private static final ButtonSize defaultSize = ButtonSize.LARGE;
    /**
     * Static, so every ZButton shares it: applyStyle writes it for CUSTOM_COLOR_WITH_ICON buttons
     * of size DEFAULT or LARGE, and setupIconButton on any instance reads whatever value was
     * stored there last.
     */
    private static int iconSize;

    private ButtonType type;
    private ButtonSize size;
    /**
     * Used for resource and animator lookups in applyStyle and setupIconButton; every constructor
     * sets it first because applyStyle runs right after.
     */
    private Context context;

    private FontFace fontFace = FontFace.BOLD;
    private FontStyle typeface;


    /**
     * Must name a LayerDrawable whose first layer is a GradientDrawable, since
     * setRippleBackgroundWithColor casts both; readAttributes switches it to zbutton_background
     * when zbutton_disable_rounding is true.
     */
    private int backgroundResId = ResourceIds.Drawable2.zbutton_background_rounded_base;
    private int customColor;
    /**
     * customColor is assigned only in readAttributes or setButtonCustomColor; constructors without
     * an AttributeSet leave it at the int default 0. customTextColor starts at the default text color.
     */
    private int customTextColor = getResources().getColor(ResourceIds.Color2.color_zbutton_text);
    private boolean allCaps = false;
    private boolean kerning = true;
    private boolean disableRounding = false;

    public ZButton(Context context) {
        super(context);

        this.context = context;

        type = defaultType;
        size = defaultSize;

        applyStyle();
    }

    public ZButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        type = defaultType;
        size = defaultSize;

        // Attributes must be read before applyStyle, which styles from the type, size, colors and
        // flags that readAttributes sets.
        readAttributes(attrs, context);
        applyStyle();

    }

    public ZButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        type = defaultType;
        size = defaultSize;

        readAttributes(attrs, context);
        applyStyle();

    }

    /**
     * The programmatic constructors skip readAttributes, so customColor stays 0 and fontFace, caps
     * and kerning keep their field defaults.
     */
    public ZButton(Context context, ButtonType t) {
        super(context);

        this.context = context;

        type = t;

        size = defaultSize;

        applyStyle();
    }

    public ZButton(Context context, ButtonType t, ButtonSize s) {
        super(context);
        this.context = context;
        type = t;
        size = s;

        applyStyle();
    }


    //this a public method that will help  where ever we need to set custom color on runtime
    public int getButtonCustomColor() {
        return customColor;
    }

    /**
     * Repaints only the background, using the given color when enabled or the result of
     * ViewUtils.darkenColor with 0.6f when disabled; type is unchanged, so a later applyStyle on a
     * SUBMIT or ORDER_ONLINE button replaces this color with the type's own.
     */
    public void setButtonCustomColor(int color) {
        customColor = color;

        if (isEnabled()) {
            setRippleBackgroundWithColor(customColor);
        } else {
            setRippleBackgroundWithColor(ViewUtils.darkenColor(customColor, 0.6f));
        }
    }

    /**
     * Takes the enabled look from the argument instead of isEnabled(); the view's enabled state
     * itself is left as it is.
     */
    public void setButtonCustomColor(int color, boolean isEnabled) {
        customColor = color;
        if (isEnabled) {
            setRippleBackgroundWithColor(customColor);
        } else {
            setRippleBackgroundWithColor(ViewUtils.darkenColor(customColor, 0.6f));
        }
    }

    public enum ButtonType {
        SUBMIT,
        ORDER_ONLINE,
        CUSTOM_COLOR,
        CUSTOM_COLOR_WITH_ICON
    }

    public enum ButtonSize {
        DEFAULT,
        MINI,
        LARGE,
        LARGEST,
        LARGE_WITH_MINI_TEXT
    }

    /**
     * Copies the ZButton styleable attributes into fields; the TypedArray is recycled at the end,
     * so every read has to happen before that.
     */
    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZButton);

        int t = a.getInt(ResourceIds.StyleableIds.ZButton_zbutton_type, 0);
        customTextColor =  ZButton.this.getResources().getColor(ResourceIds.Color2.color_zbutton_text);

        allCaps = a.getBoolean(ResourceIds.StyleableIds.ZButton_zbutton_text_caps, false);
        disableRounding = a.getBoolean(ResourceIds.StyleableIds.ZButton_zbutton_disable_rounding, false);
        // This green fallback holds for SUBMIT and ORDER_ONLINE; the two custom types below read
        // the same attribute again with a grey fallback.
        customColor = a.getColor(ResourceIds.StyleableIds.ZButton_zbutton_custom_color, context.getResources().getColor(ResourceIds.Color2.color_green));
        kerning = a.getBoolean(ResourceIds.StyleableIds.ZButton_kerning_post_lollipop, true);
        readFontFace(a);
        if(disableRounding)
        {
            backgroundResId = ResourceIds.Drawable2.zbutton_background;
        }
        else
        {
            backgroundResId = ResourceIds.Drawable2.zbutton_background_rounded_base;
        }
        // Values outside 0 to 3 leave type at the default SUBMIT set by the constructor.
        switch (t) {
            case 0:
                type = ButtonType.SUBMIT;
                break;
            case 1:
                type = ButtonType.ORDER_ONLINE;
                break;
            case 2:
                type = ButtonType.CUSTOM_COLOR;
                // With no zbutton_custom_color in XML, a custom-colored button gets grey instead
                // of the green read above, and its text color comes from zbutton_custom_text_color
                // when that attribute is present.
                customColor = a.getColor(ResourceIds.StyleableIds.ZButton_zbutton_custom_color, getResources().getColor(ResourceIds.Color2.color_text_grey));
                customTextColor = a.getColor(ResourceIds.StyleableIds.ZButton_zbutton_custom_text_color, getResources().getColor(ResourceIds.Color2.color_zbutton_text));
                break;
            case 3:
                type = ButtonType.CUSTOM_COLOR_WITH_ICON;
                customColor = a.getColor(ResourceIds.StyleableIds.ZButton_zbutton_custom_color, getResources().getColor(ResourceIds.Color2.color_text_grey));
                customTextColor = a.getColor(ResourceIds.StyleableIds.ZButton_zbutton_custom_text_color, getResources().getColor(ResourceIds.Color2.color_zbutton_text));

                break;
        }

        // t is reused for the size attribute. Its default 0 maps to defaultSize, which is LARGE,
        // so XML never yields ButtonSize.DEFAULT, and values above 4 keep the LARGE set by the
        // constructor.
        t = a.getInt(ResourceIds.StyleableIds.ZButton_zbutton_size, 0);

        switch (t) {
            case 0:
                size = defaultSize;
                break;
            case 1:
                size = ButtonSize.MINI;
                break;
            case 2:
                size = ButtonSize.LARGE;
                break;
            case 3:
                size = ButtonSize.LARGEST;
                break;
            case 4:
                size = ButtonSize.LARGE_WITH_MINI_TEXT;
                break;
        }

        a.recycle();
    }

    private void readFontFace(TypedArray a) {
        // Falls back to -1 when the attribute is absent; index 0 gives REGULAR, and every other
        // value, -1 included, gives BOLD.
        int fontFaceIndex = a.getInt(ResourceIds.StyleableIds.ZButton_zbutton_fontface, -1);

        switch (fontFaceIndex) {
            case 0:
                fontFace = FontFace.REGULAR;
                break;
            case 1:
                fontFace = FontFace.BOLD;
                break;
            default:
                fontFace = FontFace.BOLD;
        }
    }

    /**
     * Maps fontFace to a FontLoader style. A null fontFace makes the switch throw
     * NullPointerException, which applyStyle catches and logs, and the styling after that point is
     * skipped.
     */
    private void updateTypeface() {
        switch (fontFace) {
            case BOLD:
                typeface = FontLoader.FontStyle.Bold;
                break;
            case REGULAR:
                typeface = FontLoader.FontStyle.Regular;
                break;
        }
    }

    /**
     * Rebuilds the whole look from the current fields, so it can be called again after any field
     * changes.
     */
    public void applyStyle() {
        try {
            updateTypeface();

            // set custom font
            try {
                setTypeface(FontLoader.getTypeface(getContext(), typeface));
            } catch (Exception ex) {
                CrashReporter.logThrowable(ex);
            }

            setTextColor(customTextColor);

            // The custom_statelist animator is loaded only on API 22 and above.
            if (android.os.Build.VERSION.SDK_INT >= 22) {
                setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, ResourceIds.Drawable2.custom_statelist));
            }

            setAllCaps(allCaps);
            if (allCaps) {
                // Letter spacing from textview_sectionheader_kern applies only to caps text, when
                // kerning is on and the API level is 21 or above, where setLetterSpacing exists.
                if (kerning && Build.VERSION.SDK_INT >= 21) {
                    TypedValue kern = new TypedValue();
                    this.getResources().getValue(ResourceIds.Dimension.textview_sectionheader_kern, kern, true);
                    setLetterSpacing(kern.getFloat());
                }
            } else {
                setAllCaps(false);
            }

            // Only SUBMIT and ORDER_ONLINE get fixed string text, which replaces any text from XML
            // or set earlier; the custom types keep their current text.
            switch (type) {
                case SUBMIT:
                    setText(getResources().getString(ResourceIds.StringResources.zbutton_submit));
                    break;

                case ORDER_ONLINE:
                    setText(getResources().getString(ResourceIds.StringResources.zbutton_order_online));
                    break;
            }

            // The enabled state is read only at this point, so calling setEnabled later does not
            // repaint until applyStyle or setButtonCustomColor runs again.
            if (isEnabled()) {
                switch (type) {
                    case SUBMIT:
                        setRippleBackgroundWithColor(getResources().getColor(ResourceIds.Color2.color_zbutton_submit));
                        break;

                    case ORDER_ONLINE:
                        setRippleBackgroundWithColor(getResources().getColor(ResourceIds.Color2.color_zbutton_order));
                        break;

                    case CUSTOM_COLOR:
                        setRippleBackgroundWithColor(customColor);
                        break;
                    case CUSTOM_COLOR_WITH_ICON:
                        setRippleBackgroundWithColor(customColor);
                        break;
                }
            } else {
                switch (type) {
                    case SUBMIT:
                        setRippleBackgroundWithColor(getResources().getColor(ResourceIds.Color2.color_zbutton_submit_disabled));
                        break;

                    case ORDER_ONLINE:
                        setRippleBackgroundWithColor(getResources().getColor(ResourceIds.Color2.color_zbutton_order_disabled));
                        break;

                    case CUSTOM_COLOR:
                        setRippleBackgroundWithColor(ViewUtils.darkenColor(customColor, 0.6f));
                        break;
                    case CUSTOM_COLOR_WITH_ICON:
                        setRippleBackgroundWithColor(ViewUtils.darkenColor(customColor, 0.6f));
                        break;
                }
            }

            // Sets the text size in pixels and, for every size except MINI, the minimum width.
            // DEFAULT, LARGE, LARGEST and MINI all use the same caps dimension, while
            // LARGE_WITH_MINI_TEXT has its own mini dimensions.
            switch (size) {
                case DEFAULT:
                case LARGE:
                    setMinimumWidth((int) getResources().getDimension(ResourceIds.Dimension.zbutton_minimum_width_large));
                    if (allCaps) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_large_caps));
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_large));
                    }
                    if (type == ButtonType.CUSTOM_COLOR_WITH_ICON) {
                        // Stores the icon font size in the shared static for later setupIconButton
                        // calls.
                        iconSize = context.getResources().getDimensionPixelOffset(ResourceIds.Dimension.iconfont_size);
                    }
                    break;

                case LARGEST:
                    setMinimumWidth((int) getResources().getDimension(ResourceIds.Dimension.zbutton_minimum_width_large));
                    if (allCaps) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_large_caps));
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_largest));
                    }
                    break;

                case MINI:
                    if (allCaps) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_large_caps));
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_large));
                    }
                    break;
                case LARGE_WITH_MINI_TEXT:
                    setMinimumWidth((int) getResources().getDimension(ResourceIds.Dimension.zbutton_minimum_width_large));
                    if (allCaps) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_mini_caps));
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.zbutton_text_mini));
                    }
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
        // Runs even when styling failed, so the drawable state is refreshed for whatever
        // background was set.
        refreshDrawableState();
    }

    public ButtonType getZButtonType() {
        return type;
    }

    public void setZButtonType(ButtonType t) {
        // Restyles only when the type actually changes; passing the current type does nothing.
        if (type != t) {
            type = t;
            applyStyle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the width that Button measured but replaces the height with the dimension for the
        // current size, and MINI and LARGE share zbutton_height_medium. Left and right padding get
        // the same value, and top and bottom get 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        switch (size) {
            case DEFAULT:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimension.zbutton_height_default));
                setPadding((int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0, (int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0);
                break;

            case LARGE:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimension.zbutton_height_medium));
                setPadding((int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0, (int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0);
                break;

            case LARGEST:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimension.zbutton_height_largest));
                setPadding((int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0, (int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0);
                break;

            case MINI:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimension.zbutton_height_medium));
                setPadding((int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0, (int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0);
                break;
            case LARGE_WITH_MINI_TEXT:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimension.zbutton_height_large));
                setPadding((int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0, (int) getResources().getDimension(ResourceIds.Dimension.zbutton_padding_left_default), 0);
                break;
        }
    }

    private FontStyle getButtonTypeFace() {
        return typeface;
    }

    @SuppressWarnings("deprecation")
    private void setRippleBackgroundWithColor(int mColor) {
        // Works on a mutated copy so that coloring layer 0 does not change other users of the same
        // drawable resource.
        LayerDrawable baseDrawable = (LayerDrawable) getResources().getDrawable(backgroundResId).mutate();
        GradientDrawable active = (GradientDrawable) baseDrawable.getDrawable(0);
        active.setColor(mColor);

        if (CommonUtils.isLollipopOrAbove()) {
            setBackground(baseDrawable);
        } else {
            // Below Lollipop, a second mutated copy colored through darkenColorWithAlpha with 0.8f
            // and 0.8f becomes the second layer of a TransitionDrawable.
            LayerDrawable pressDrawable = (LayerDrawable) getResources().getDrawable(backgroundResId).mutate();
            GradientDrawable press = (GradientDrawable) pressDrawable.getDrawable(0);
            press.setColor(ViewUtils.darkenColorWithAlpha(mColor, 0.8f, 0.8f));
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{baseDrawable, pressDrawable});

            // setBackground exists only from API 16 onward, so older versions use the deprecated
            // setBackgroundDrawable.
            if (ViewUtils.sdkVersion < 16) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }

            // Replaces any touch listener that was set on this button before.
            setOnTouchListener(new TouchFeedbackListener(0.985f, 0L, true));

        }
    }

    /**
     * Below Lollipop this also clears the touch listener, which removes the TouchFeedbackListener
     * added by setRippleBackgroundWithColor along with any other listener; a later applyStyle or
     * setButtonCustomColor replaces this drawable.
     */
    public void setCustomBackgroundDrawable(Drawable d) {
        ViewUtils.setViewBackground(this, d);
        if (!CommonUtils.isLollipopOrAbove())
            setOnTouchListener(null);
    }

    /**
     * Both case setters restyle fully, so the text size moves between the caps and non-caps
     * dimensions, and the type's text and background are set again.
     */
    public void setButtonTextLowerCase() {
        allCaps = false;
        applyStyle();
    }

    public void setButtonTextUpperCase() {
        allCaps = true;
        applyStyle();
    }

    //Increase or decrease button text size
    private void setCustomTextSize(final float textSize) {
        // Size is in pixels, set apart from the size-based values that applyStyle writes.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setZButtonFontFace(FontFace fontFace) {
        this.fontFace = fontFace;
        applyStyle();
    }

    /**
     * A negative textSize falls back to the shared iconSize, or to the icon font size while that is
     * still unset. Other types ignore the call entirely.
     */
    public void setupIconButton(String iconText, String text, int iconColor, int textSize, boolean textWithIcon) {
        if (textSize < 0) {
            // Example: with textSize -1 and iconSize 0, iconfont_size is read from resources; once
            // an icon button has stored iconSize, that value is used instead.
            textSize = iconSize != 0 ? iconSize : context.getResources().getDimensionPixelOffset(ResourceIds.Dimension.iconfont_size);
        }
        switch (type) {
            case CUSTOM_COLOR_WITH_ICON:
                // ViewUtils.buildClickableIconText combines the icon, its color and the label; the
                // textWithIcon flag is passed through unchanged.
                setText(ViewUtils.buildClickableIconText(context.getApplicationContext(), iconText, textSize, iconColor, 0.0f, text, textWithIcon, true));
                break;
        }
    }

    /**
     * readFontFace maps attribute index 0 to REGULAR and every other index to BOLD, which is also
     * the field default.
     */
    public enum FontFace {
        REGULAR,
        BOLD
    }
}
