/*
 * Styles a plain EditText from XML. readAttributes turns the attributes into a style, two colors
 * and a bold flag, and init then applies the matching font, text size, colors and minimum height.
 * Constructors with attributes must call readAttributes before init, because init only reads these
 * fields. The context-only constructor skips reading and gets the standard style with fallback
 * colors.
 */
package com.zomato.ui.android.EditTexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;

/**
 * The type Edit text standard.
 */
public class EditTextStandard extends EditText {

    /**
     * The Default style.
     */
    public final static TextStyle defaultStyle = TextStyle.STANDARD;
    /**
     * The Default text size.
     */
    public static final int defaultTextSize = ResourceIds.dimen.edittexts_edittext_standard_size;
    private FontLoader.FontStyle typeFace = FontLoader.FontStyle.Regular;
    /**
     * -2147483647 marks a color as not given; init compares against it to pick the fallback color
     * resource.
     */
    private int customTextColor = -2147483647;
    private int customHintColor = -2147483647;
    private boolean forceBold;
    private TextStyle style = defaultStyle;
    private int minHeight;

    /**
     * Instantiates a new Edit text standard.
     *
     * @param context the context
     */
    public EditTextStandard(Context context) {
        super(context);
        init(context);
    }

    /**
     * Instantiates a new Edit text standard.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public EditTextStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init(context);
    }

    /**
     * Instantiates a new Edit text standard.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public EditTextStandard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init(context);
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, ResourceIds.styleable.EditTextStandard);
        customTextColor = a.getColor(ResourceIds.styleable.EditTextStandard_edittextstandard_custom_text_color, -2147483647);
        customHintColor = a.getColor(ResourceIds.styleable.EditTextStandard_edittextstandard_custom_hint_color, -2147483647);
        // Attribute values 0 to 3 map to STANDARD, PRIMARY, CUSTOM and PRIMARY_SIZE; any other
        // value leaves style at its field default, STANDARD.
        int styleIndex = a.getInt(ResourceIds.styleable.EditTextStandard_editextstandard_type, 0);
        switch (styleIndex) {
            case 0:
                style = TextStyle.STANDARD;
                break;
            case 1:
                style = TextStyle.PRIMARY;
                break;
            case 2:
                style = TextStyle.CUSTOM;
                break;
            case 3:
                style = TextStyle.PRIMARY_SIZE;
                break;
            default:
                break;
        }
        forceBold = a.getBoolean(ResourceIds.styleable.EditTextStandard_edittextstandard_force_bold, false);
        a.recycle();
    }

    private void init(Context context) {
        // In the layout editor no font, size, color or height is applied.
        if (isInEditMode()) {
            return;
        }

        // These are dimension resource ids, not sizes; CUSTOM keeps the initial id but never uses
        // it.
        int defaultViewTextSize = defaultTextSize;
        switch (style) {

            case STANDARD:
                defaultViewTextSize = ResourceIds.dimen.edittexts_edittext_standard_size;
                break;
            case PRIMARY:
                defaultViewTextSize = ResourceIds.dimen.edittexts_edittext_primary_size;
                break;
            case PRIMARY_SIZE:
                defaultViewTextSize = ResourceIds.dimen.textview_primarytext;
                break;
            default:
                break;
        }

        // Bold only when force_bold is set; otherwise Regular, whatever typeFace held before.
        typeFace = (forceBold ? FontLoader.FontStyle.Bold : FontLoader.FontStyle.Regular);
        // A failure to load the font is logged and the view keeps its current typeface.
        try {
            setTypeface(FontLoader.getTypeface(getContext(), getTypeFace()));
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);

        // CUSTOM skips this, so the text size from XML or the theme stays as it is.
        if (!style.equals(TextStyle.CUSTOM)) {
            // getDimension already returns pixels, so passing PX keeps the value from being scaled
            // a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(defaultViewTextSize));
        }

        // Example: a custom text color in XML replaces the sentinel and is used; without one,
        // color_edittext_text is applied. The hint color follows the same rule.
        if (customTextColor != -2147483647) {
            setTextColor(customTextColor);
        } else {
            setTextColor(getResources().getColor(ResourceIds.Color2.color_edittext_text));
        }
        if (customHintColor != -2147483647) {
            setHintTextColor(customHintColor);
        } else {
            setHintTextColor(getResources().getColor(ResourceIds.Color2.color_edittext_hint));
        }
        // Fractional pixels are dropped by the int cast.
        minHeight = (int) (getResources().getDimension(ResourceIds.dimen.edittexts_editext_min_height));
        setMinimumHeight(minHeight);
    }

    /**
     * Gets type face.
     *
     * @return the type face
     */
    private FontLoader.FontStyle getTypeFace() {
        return typeFace;
    }

    /**
     * The enum Text style.
     */
    public enum TextStyle {
        /**
         * Primary text style.
         */
        PRIMARY,
        /**
         * Standard text style.
         */
        STANDARD,
        /**
         * Custom text style.
         */
        CUSTOM,
        /**
         * Primary size text style.
         */
        PRIMARY_SIZE
    }
}
