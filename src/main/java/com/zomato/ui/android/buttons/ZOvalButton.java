/*
 * Renders a button holding an optional icon-font glyph and a label, optionally with an emoji
 * before or after it, in an outlined EMPTY or solid FILLED style tinted by customColor. Attributes
 * are read first; initViews then inflates the layout, sets icon and label, installs the background
 * resource for the type and recolors its two GradientDrawable layers. setOvalButtonType and
 * setOvalButtonCustomColor repeat that recoloring sequence, so the three copies must change
 * together. setOvalButtonCustomColor works on the current background, which must still be the
 * drawable installed earlier. The int -2147483647 marks the icon and emoji as absent.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.styling.ViewUtils;

/**
 * Oval shaped button
 *
 */

public class ZOvalButton extends RelativeLayout {

    /**
     * Drives stroke and fill: it colors outline, text and icon in EMPTY and the fill in FILLED,
     * where text and icon turn white.
     */
    private int customColor = -2147483647;
    private String label = "";
    private int iconResId = -2147483647;
    RelativeLayout layout;
    IconFont icon;
    ZTextView text;
    /**
     * Stays EMPTY for the context-only constructor, which reads no attributes.
     */
    private OvalButtonType type = OvalButtonType.EMPTY;
    private int typeIndex = 0;

    /**
     * Emoji code point from the emoji_symbol attribute; emojiIndentation 0 places it before the
     * label and any other value after.
     */
    private int emojiSymbol = -2147483647;
    private int emojiIndentation = 0;

    public ZOvalButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZOvalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZOvalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZOvalButton);
        // customColor falls back to color_green when the attribute is absent.
        this.customColor = a.getColor(ResourceIds.StyleableIds.ZOvalButton_zovalbutton_custom_color, context.getResources().getColor(ResourceIds.Color2.color_green));
        this.iconResId = a.getResourceId(ResourceIds.StyleableIds.ZOvalButton_zovalbutton_button_icon_src, -2147483647);
        this.label = a.getString(ResourceIds.StyleableIds.ZOvalButton_zovalbutton_text);
        // A missing text attribute yields null; it becomes empty so that joining it with the emoji
        // cannot produce the text "null".
        if (this.label == null) {
            this.label = "";
        }
        this.typeIndex = a.getInt(ResourceIds.StyleableIds.ZOvalButton_zovalbutton_type, 0);

        this.emojiSymbol = a.getInt(ResourceIds.StyleableIds.ZOvalButton_emoji_symbol, -2147483647);

        this.emojiIndentation = a.getInt(ResourceIds.StyleableIds.ZOvalButton_emoji_intendation, 0);

        // Index values other than 0 and 1 leave type at its default.
        switch (typeIndex) {
            case 0:
                type = OvalButtonType.EMPTY;
                break;
            case 1:
                type = OvalButtonType.FILLED;
                break;
        }
        a.recycle();
    }

    /**
     * Installs a fresh resource for the new type and then recolors it, so any earlier background
     * is replaced; text and icon must already exist.
     */
    public void setOvalButtonType(OvalButtonType type) {
        this.type = type;
        switch (this.type) {
            case EMPTY:
                Drawable emptyDrawable = getResources().getDrawable(ResourceIds.Drawable2.oval_button_empty_type);
                // Below API 16 only the deprecated setBackgroundDrawable exists.
                if(ViewUtils.sdkVersion < 16){
                    setBackgroundDrawable(emptyDrawable);
                } else {
                    setBackground(emptyDrawable);
                }
                text.setTextColor(customColor);
                icon.setTextColor(customColor);
                break;
            case FILLED:
                Drawable filledDrawable = getResources().getDrawable(ResourceIds.Drawable2.oval_button_filled_type);
                if(ViewUtils.sdkVersion < 16){
                    setBackgroundDrawable(filledDrawable);
                } else {
                    setBackground(filledDrawable);
                }
                text.setTextColor(getResources().getColor(ResourceIds.Color2.color_white));
                icon.setTextColor(getResources().getColor(ResourceIds.Color2.color_white));
                break;
        }
        GradientDrawable rippleColor;
        GradientDrawable drawableBackground;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both resources must be a RippleDrawable from Lollipop on, and a StateListDrawable
            // before, with GradientDrawable children at indexes 0 and 1; otherwise the casts
            // throw.
            RippleDrawable rippleDrawable = (RippleDrawable) getBackground();
            rippleColor = (GradientDrawable) rippleDrawable.getDrawable(0);
            drawableBackground = (GradientDrawable) rippleDrawable.getDrawable(1);
        } else {
            StateListDrawable stateListDrawable = (StateListDrawable) getBackground();
            // Before Lollipop the children are read through the container's constant state, which
            // holds the entries in their defined order.
            StateListDrawable.DrawableContainerState drawableContainerState = (StateListDrawable.DrawableContainerState) stateListDrawable.getConstantState();
            Drawable[] children = drawableContainerState.getChildren();
            rippleColor = (GradientDrawable) children[0];
            drawableBackground = (GradientDrawable) children[1];
        }
        // mutate() gives the layer its own state, so the stroke and color do not leak into other
        // drawables loaded from the same resource.
        rippleColor.mutate();
        // The stroke width is the dpi_1 dimension truncated to whole pixels and is colored
        // customColor in both types.
        rippleColor.setStroke((int) getResources().getDimension(ResourceIds.Dimen.dpi_1), customColor);
        // Layer 0 fills with customColor when FILLED and light grey when EMPTY; layer 1 below
        // fills with customColor or white.
        if (type == OvalButtonType.FILLED) {
            rippleColor.setColor(customColor);
        } else {
            rippleColor.setColor(getResources().getColor(ResourceIds.Color2.color_light_grey));
        }
        drawableBackground.mutate();
        drawableBackground.setStroke((int) getResources().getDimension(ResourceIds.Dimen.dpi_1), customColor);
        if (type == OvalButtonType.FILLED) {
            drawableBackground.setColor(customColor);
        } else {
            drawableBackground.setColor(getResources().getColor(ResourceIds.Color2.color_white));
        }
    }

    /**
     * Only recolors the current background without reloading it, so the background must still be
     * the one installed by initViews or setOvalButtonType.
     */
    public void setOvalButtonCustomColor(int color) {
        this.customColor = color;
        switch (type) {
            case EMPTY:
                text.setTextColor(customColor);
                icon.setTextColor(customColor);
                break;
            case FILLED:
                text.setTextColor(getResources().getColor(ResourceIds.Color2.color_white));
                icon.setTextColor(getResources().getColor(ResourceIds.Color2.color_white));
                break;
        }
        GradientDrawable rippleColor;
        GradientDrawable drawableBackground;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RippleDrawable rippleDrawable = (RippleDrawable) getBackground();
            rippleColor = (GradientDrawable) rippleDrawable.getDrawable(0);
            drawableBackground = (GradientDrawable) rippleDrawable.getDrawable(1);
        } else {
            StateListDrawable stateListDrawable = (StateListDrawable) getBackground();
            StateListDrawable.DrawableContainerState drawableContainerState = (StateListDrawable.DrawableContainerState) stateListDrawable.getConstantState();
            Drawable[] children = drawableContainerState.getChildren();
            rippleColor = (GradientDrawable) children[0];
            drawableBackground = (GradientDrawable) children[1];
        }
        rippleColor.mutate();
        rippleColor.setStroke((int) getResources().getDimension(ResourceIds.Dimen.dpi_1), customColor);
        if (type == OvalButtonType.FILLED) {
            rippleColor.setColor(customColor);
        } else {
            rippleColor.setColor(getResources().getColor(ResourceIds.Color2.color_light_grey));
        }
        drawableBackground.mutate();
        drawableBackground.setStroke((int) getResources().getDimension(ResourceIds.Dimen.dpi_1), customColor);
        if (type == OvalButtonType.FILLED) {
            drawableBackground.setColor(customColor);
        } else {
            drawableBackground.setColor(getResources().getColor(ResourceIds.Color2.color_white));
        }
    }

    /**
     * Sets the text as given; the emoji that initViews added is not added again, so the new text
     * replaces it too.
     */
    public void setOvalButtonText(String text) {
        this.label = text;
        this.text.setText(label);
        refreshDrawableState();
    }

    /**
     * Everything runs in a try that catches Throwable and only prints it, so a failed cast or bad
     * code point leaves the view half built without the caller seeing it.
     */
    private void initViews(Context context) {
        try {
            // Clearing the children first keeps layout, icon and text pointing at the views of
            // this inflation.
            removeAllViews();
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(context).inflate(ResourceIds.Layout.oval_button, this, true);
            layout = (RelativeLayout) findViewById(ResourceIds.Id.oval_button_layout);
            icon = (IconFont) findViewById(ResourceIds.Id.oval_button_icon);
            text = (ZTextView) findViewById(ResourceIds.Id.oval_button_text);

            // A missing icon attribute keeps the sentinel and hides the icon; otherwise iconResId
            // is a string resource id shown as the glyph text.
            if (iconResId != -2147483647) {
                icon.setVisibility(VISIBLE);
                icon.setText(iconResId);
            } else {
                icon.setVisibility(GONE);
            }


            // Example: label "Order" with emojiIndentation 0 becomes emoji + " Order", and with 1
            // becomes "Order " + emoji; label itself is overwritten with the combined text.
            if(emojiSymbol != -2147483647) {
                if(emojiIndentation == 0) {
                    label = emojiFromCodePoint(emojiSymbol) + " " + label;
                } else {
                    label = label  + " " + emojiFromCodePoint(emojiSymbol);
                }
            }

            text.setText(label);
            switch (type) {
                case EMPTY:
                    Drawable emptyDrawable = getResources().getDrawable(ResourceIds.Drawable2.oval_button_empty_type);
                    if(ViewUtils.sdkVersion < 16){
                        setBackgroundDrawable(emptyDrawable);
                    } else {
                        setBackground(emptyDrawable);
                    }
                    text.setTextColor(customColor);
                    icon.setTextColor(customColor);
                    break;
                case FILLED:
                    Drawable filledDrawable = getResources().getDrawable(ResourceIds.Drawable2.oval_button_filled_type);
                    if(ViewUtils.sdkVersion < 16){
                        setBackgroundDrawable(filledDrawable);
                    } else {
                        setBackground(filledDrawable);
                    }
                    text.setTextColor(getResources().getColor(ResourceIds.Color2.color_white));
                    icon.setTextColor(getResources().getColor(ResourceIds.Color2.color_white));
                    break;
            }
            GradientDrawable rippleColor;
            GradientDrawable drawableBackground;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                RippleDrawable rippleDrawable = (RippleDrawable) getBackground();
                rippleColor = (GradientDrawable) rippleDrawable.getDrawable(0);
                drawableBackground = (GradientDrawable) rippleDrawable.getDrawable(1);
            } else {
                StateListDrawable stateListDrawable = (StateListDrawable) getBackground();
                StateListDrawable.DrawableContainerState drawableContainerState = (StateListDrawable.DrawableContainerState) stateListDrawable.getConstantState();
                Drawable[] children = drawableContainerState.getChildren();
                rippleColor = (GradientDrawable) children[0];
                drawableBackground = (GradientDrawable) children[1];
            }
            rippleColor.mutate();
            rippleColor.setStroke((int)getResources().getDimension(ResourceIds.Dimen.dpi_1),customColor);
            if(type == OvalButtonType.FILLED) {
                rippleColor.setColor(customColor);
            } else {
                rippleColor.setColor(getResources().getColor(ResourceIds.Color2.color_light_grey));
            }
            drawableBackground.mutate();
            drawableBackground.setStroke((int)getResources().getDimension(ResourceIds.Dimen.dpi_1),customColor);
            if(type == OvalButtonType.FILLED) {
                drawableBackground.setColor(customColor);
            } else {
                drawableBackground.setColor(getResources().getColor(ResourceIds.Color2.color_white));
            }
            refreshDrawableState();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Character.toChars gives one char up to 0xFFFF and a surrogate pair above, so 0x1F600 yields
     * a two-char string; an invalid code point throws IllegalArgumentException.
     */
    public static String emojiFromCodePoint(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * EMPTY has a white fill with a customColor outline and FILLED a customColor fill;
     * readAttributes maps type indexes 0 and 1 to them.
     */
    public enum OvalButtonType {EMPTY, FILLED}

}
