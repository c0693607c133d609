/*
 * Wraps the MaterialEditText widget with fixed styling. readTypeAttributes copies the label mode,
 * hint color, underline and clear-button flags from XML into fields. setup then pushes colors,
 * sizes, icons, a cursor drawable, the font and those flags into the widget. setup runs after the
 * superclass constructor, so for the properties it sets, such as text color and size, its values
 * replace whatever the superclass took from XML. The context-only constructor passes null to
 * setup, which skips the icons and uses field defaults.
 */
package com.zomato.ui.android.EditTexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.font.FontLoader;

import java.lang.reflect.Field;

/**
 * The type Z edit text.
 */
public class ZEditText extends MaterialEditText {

    private FontLoader.FontStyle typeFace = FontLoader.FontStyle.Regular;
    private FloatingLabelType floatingLabelType = FloatingLabelType.DEFAULT;
    /**
     * -2147483647 marks the hint color as not given, which makes setup fall back to
     * color_edittext_hint.
     */
    private int hintColor = -2147483647;
    private boolean hideUnderline = false;
    private boolean disableClearButton = false;

    /**
     * Instantiates a new Z edit text.
     *
     * @param context the context
     */
    public ZEditText(Context context) {
        super(context);
        // No attributes here, so the flags keep their initial values and setIcons returns at once.
        setup(null);
    }

    /**
     * Instantiates a new Z edit text.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before setup, which only reads the fields filled here.
        readTypeAttributes(context, attrs);
        setup(attrs);
    }

    /**
     * Instantiates a new Z edit text.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public ZEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTypeAttributes(context, attrs);
        setup(attrs);
    }


    private void setup(AttributeSet attributeSet) {
        // Base, primary and error colors come from fixed resources; no attribute in this class
        // changes them.
        setBaseColor(getResources().getColor(ResourceIds.Color2.color_edittext_hint));
        setPrimaryColor(getResources().getColor(ResourceIds.Color2.color_disabled_grey));
        setFloatingLabelPadding(getResources().getDimensionPixelOffset(ResourceIds.dimen.padding_bit_small));
        setErrorColor(getResources().getColor(ResourceIds.Color2.color_edittext_error));
        setIcons(attributeSet);
        setCursorDrawable();

        // The label size is cast to int, dropping fractional pixels, while the text size below
        // keeps the float value in PX.
        setFloatingLabelTextSize((int) getResources().getDimension(ResourceIds.dimen.edittexts_edittext_standard_size));
        setFloatingLabelTextColor(getResources().getColor(ResourceIds.Color2.color_edittext_hint));
        setTextColor(getResources().getColor(ResourceIds.Color2.color_edittext_text));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.dimen.edittexts_edittext_standard_size));

        setHideUnderline(hideUnderline);

        // The clear button is on unless zedittext_disableClearButton is true.
        if (disableClearButton) {
            setShowClearButton(false);
        } else {
            setShowClearButton(true);
        }

        try {
            // A font that fails to load is logged, leaving the current typeface in place.
            setTypeface(FontLoader.getTypeface(getContext(), typeFace));
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }

        // DEFAULT and FLOATING_LABEL_HIGHLIGHT both pass 2, so an unset type behaves like
        // highlight; NONE passes 0 and NORMAL passes 1.
        switch (floatingLabelType) {
            case DEFAULT:
                setFloatingLabel(2);
                break;

            case FLOATING_LABEL_NONE:
                setFloatingLabel(0);
                break;

            case FLOATING_LABEL_NORMAL:
                setFloatingLabel(1);
                break;

            case FLOATING_LABEL_HIGHLIGHT:
                setFloatingLabel(2);
                break;

            default:
                break;
        }

        if (hintColor != -2147483647) {
            setMetHintTextColor(hintColor);
        } else {
            setMetHintTextColor(getResources().getColor(ResourceIds.Color2.color_edittext_hint));
        }
    }

    private void readTypeAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.styleable.ZEditText);
        int floatingLabelTypeInt = a.getInt(ResourceIds.styleable.ZEditText_zedittext_type, 0);

        // Attribute values 0 to 3 map to the enum in declaration order; any other value falls back
        // to DEFAULT.
        switch (floatingLabelTypeInt) {
            case 0:
                floatingLabelType = FloatingLabelType.DEFAULT;
                break;

            case 1:
                floatingLabelType = FloatingLabelType.FLOATING_LABEL_NONE;
                break;

            case 2:
                floatingLabelType = FloatingLabelType.FLOATING_LABEL_NORMAL;
                break;

            case 3:
                floatingLabelType = FloatingLabelType.FLOATING_LABEL_HIGHLIGHT;
                break;

            default:
                floatingLabelType = FloatingLabelType.DEFAULT;
                break;
        }

        hintColor = a.getColor(ResourceIds.styleable.ZEditText_zedittext_textColorHint, -2147483647);
        hideUnderline = a.getBoolean(ResourceIds.styleable.ZEditText_zedittext_hideUnderline, false);
        disableClearButton = a.getBoolean(ResourceIds.styleable.ZEditText_zedittext_disableClearButton, false);
        a.recycle();
    }

    /**
     * Reads the MaterialEditText left and right icon attributes and passes their resource ids on,
     * or -1 when one is absent.
     */
    void setIcons(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray a = null;
        // Any failure while reading is logged rather than thrown, and the finally block recycles
        // the array whenever it was obtained.
        try {
            a = getContext().obtainStyledAttributes(
                    attributeSet, ResourceIds.styleable.MaterialEditText);

            int leftIcon = a.getResourceId(ResourceIds.styleable.MaterialEditText_met_iconLeft, -1);
            int rightIcon = a.getResourceId(ResourceIds.styleable.MaterialEditText_met_iconRight, -1);
            setIconLeft(leftIcon);
            setIconRight(rightIcon);
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Sets the cursor drawable through reflection on TextView's private field.
     */
    void setCursorDrawable() {
        try {
            // Writes the cursor resource id into TextView's private field by name; if the field
            // cannot be found or set, the exception is logged and the default cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, ResourceIds.Drawable2.cursor);
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * Sets custom background drawable.
     *
     * @param drawable the drawable
     */
    public void setCustomBackgroundDrawable(Drawable drawable) {
        ViewUtils.setViewBackground(this, drawable);
    }

    /**
     * The enum Floating label type.
     */
    public enum FloatingLabelType {
        /**
         * Default floating label type.
         */
        DEFAULT,
        /**
         * Floating label none floating label type.
         */
        FLOATING_LABEL_NONE,
        /**
         * Floating label normal floating label type.
         */
        FLOATING_LABEL_NORMAL,
        /**
         * Floating label highlight floating label type.
         */
        FLOATING_LABEL_HIGHLIGHT

    }
}
