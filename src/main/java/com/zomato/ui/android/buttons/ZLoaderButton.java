/*
 * Builds a full-width button with bold main text, an optional subtext and a trailing arrow icon,
 * whose background color, text color, rounding and height come from XML attributes. Construction
 * reads attributes and then, outside the layout editor, runs initViews. initViews inflates the
 * layout, fills the text views, applies the enabled state and colors, and sets minimum width,
 * height and padding by size. Background colors go through setRippleBackgroundWithColor, which
 * recolors the first layer of the chosen layer-list resource and uses a darker shade when
 * disabled. The int -2147483647 marks a color as unset in customTextColor, bgColor and
 * setBackground(int).
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.internal.debounce.TouchFeedbackListener;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.font.FontLoader;

@SuppressWarnings("unused")
public class ZLoaderButton extends RelativeLayout {

    /**
     * initViews sizes MINI, LARGE and LARGEST; a DEFAULT size would get no minimum width, height
     * or padding from it.
     */
    public enum LoaderButtonSize { DEFAULT, MINI, LARGE, LARGEST };

    private static final LoaderButtonSize DEFAULT_SIZE = LoaderButtonSize.LARGEST;

    private LoaderButtonSize size = DEFAULT_SIZE;

    private final FontLoader.FontStyle fontStyle = FontLoader.FontStyle.Bold;

    private ZTextView textView;
    private ZTextView subtextView;
    private IconFont nextIcon;
    private RelativeLayout rootLayout;

    private String text = "";
    private String subtext = "";
    private Drawable background;
    /**
     * Layer-list resource whose layer 0 must be a GradientDrawable; readAttributes picks it from
     * disableRounding.
     */
    private int backgroundRes = ResourceIds.Drawable2.zbutton_background_rounded_base;
    private boolean disableRounding = true;
    /**
     * Sentinel -2147483647 means no custom text color; initViews applies the color only when it
     * differs.
     */
    private int customTextColor = -2147483647;

    private boolean enabled = true;

    private boolean showNextArrow = true;
    /**
     * Base fill color; the disabled shade is derived from it on each call, so the stored value
     * itself is never darkened.
     */
    private int bgColor = -2147483647;

    /**
     * When true, setText and setSubtext change text without making hidden views visible.
     */
    private boolean suppressVisibility = false;

    /**
     * Skips readAttributes, so every field keeps its initializer, including bgColor and
     * customTextColor at the sentinel.
     */
    public ZLoaderButton(Context context) {
        super(context);
        // In the layout editor preview the children are never inflated, so setters that touch them
        // would fail there.
        if(!isInEditMode()){
            initViews(context);
        }
    }

    public ZLoaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, which uses text, colors, size and
        // backgroundRes.
        readAttributes(attrs, context);
        if(!isInEditMode()){
            initViews(context);
        }
    }

    public ZLoaderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        if(!isInEditMode()){
            initViews(context);
        }
    }

    public ZLoaderButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        if(!isInEditMode()){
            initViews(context);
        }
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZLoaderButton);
        this.text = a.getString(ResourceIds.StyleableIds.ZLoaderButton_text);
        this.subtext = a.getString(ResourceIds.StyleableIds.ZLoaderButton_subtext);
        this.enabled = a.getBoolean(ResourceIds.StyleableIds.ZLoaderButton_enabled, true);
        this.showNextArrow = a.getBoolean(ResourceIds.StyleableIds.ZLoaderButton_show_next_arrow, true);
        // Both color reads supply resource defaults (color_green and color_zbutton_text), so once
        // attributes are read these fields leave the sentinel.
        this.bgColor = a.getColor(ResourceIds.StyleableIds.ZLoaderButton_bg_color, context.getResources().getColor(ResourceIds.Color2.color_green));
        this.disableRounding = a.getBoolean(ResourceIds.StyleableIds.ZLoaderButton_disable_rounding, true);
        this.customTextColor = a.getColor(ResourceIds.StyleableIds.ZLoaderButton_custom_text_color,  getResources().getColor(ResourceIds.Color2.color_zbutton_text));
        // Rounding is on only when disable_rounding is explicitly false; the default true picks
        // the square zbutton_background.
        if(disableRounding) {
            backgroundRes = ResourceIds.Drawable2.zbutton_background;
        } else {
            backgroundRes = ResourceIds.Drawable2.zbutton_background_rounded_base;
        }
        // Index 0 maps to DEFAULT_SIZE, which is LARGEST, so 0 and 3 give the same size; other
        // values keep the current size.
        int typeIndex = a.getInt(ResourceIds.StyleableIds.ZLoaderButton_size, 0);
        switch (typeIndex) {
            case 0:
                size = DEFAULT_SIZE;
                break;
            case 1:
                size = LoaderButtonSize.MINI;
                break;
            case 2:
                size = LoaderButtonSize.LARGE;
                break;
            case 3:
                size = LoaderButtonSize.LARGEST;
                break;
        }
        a.recycle();
    }

    /**
     * Does not call removeAllViews, so each call adds another inflated copy of the layout into
     * this view.
     */
    public void initViews(Context context) {
        // Inflate the button layout
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(ResourceIds.Layout.zloader_button, this, true);
        rootLayout = (RelativeLayout) findViewById(ResourceIds.Id.layout_root);

        textView = (ZTextView) findViewById(ResourceIds.Id.tv_text);
        // The bold typeface is applied regardless of attributes, since fontStyle is final.
        textView.setTypeface(FontLoader.getTypeface(getContext(), fontStyle));
        // Null or empty text leaves whatever text the layout defines.
        if(text != null && !text.isEmpty()) {
            textView.setText(text);
        }
        subtextView = (ZTextView) findViewById(ResourceIds.Id.tv_subtext);

        // The subtext view is made visible only for non-empty subtext; otherwise it keeps its
        // visibility from the layout.
        if(subtext != null && !subtext.isEmpty()) {
            subtextView.setVisibility(VISIBLE);
            subtextView.setText(subtext);
        }
        nextIcon = (IconFont)findViewById(ResourceIds.Id.icon_next);

        // setEnable sets the background here from bgColor and backgroundRes, before the text color
        // is applied.
        setEnable(enabled);

        if(customTextColor != -2147483647) {
            setButtonTextColor(customTextColor);
        }
        if(!showNextArrow) {
            nextIcon.setVisibility(GONE);
        }

        switch(size){
            case MINI:
                // LARGE and LARGEST share the large minimum width and differ only in height below.
                setMinimumWidth((int) getResources().getDimension(ResourceIds.Dimen.zbutton_minimum_width_mini));
                break;
            case LARGE:
                setMinimumWidth((int) getResources().getDimension(ResourceIds.Dimen.zbutton_minimum_width_large));
                break;
            case LARGEST:
                setMinimumWidth((int) getResources().getDimension(ResourceIds.Dimen.zbutton_minimum_width_large));
                break;
        }

        switch(size){
            case MINI:
                // The height is written into rootLayout's existing layout params, and left and
                // right padding both use zbutton_padding_left_default with no vertical padding.
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimen.zbutton_height_mini));
                rootLayout.getLayoutParams().height = (int) getResources().getDimension(ResourceIds.Dimen.zbutton_height_mini);
                rootLayout.setPadding((int)getResources().getDimension(ResourceIds.Dimen.zbutton_padding_left_default),0,(int)getResources().getDimension(ResourceIds.Dimen.zbutton_padding_left_default),0);
                break;
            case LARGE:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimen.zbutton_height_large));
                rootLayout.getLayoutParams().height = (int) getResources().getDimension(ResourceIds.Dimen.zbutton_height_large);
                rootLayout.setPadding((int)getResources().getDimension(ResourceIds.Dimen.zbutton_padding_left_default),0,(int)getResources().getDimension(ResourceIds.Dimen.zbutton_padding_left_default),0);
                break;
            case LARGEST:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(ResourceIds.Dimen.zbutton_height_largest));
                rootLayout.getLayoutParams().height = (int) getResources().getDimension(ResourceIds.Dimen.zbutton_height_largest);
                rootLayout.setPadding((int)getResources().getDimension(ResourceIds.Dimen.zbutton_padding_left_default),0,(int)getResources().getDimension(ResourceIds.Dimen.zbutton_padding_left_default),0);
                break;
        }

        refreshDrawableState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Null or empty input is ignored and the previous text stays; a non-empty value also makes the
     * text view visible unless suppressVisibility is set.
     */
    public void setText(String text) {
        if(text != null && !text.isEmpty()) {
            if (!suppressVisibility && textView.getVisibility() != VISIBLE) {
                textView.setVisibility(VISIBLE);
            }
            textView.setText(text);
        }
    }

    /**
     * Unlike setText, null or empty input hides the subtext view with GONE.
     */
    public void setSubtext(String subtext) {
        if(subtext != null && !subtext.isEmpty()) {
            if (!suppressVisibility && subtextView.getVisibility() != VISIBLE) {
                subtextView.setVisibility(VISIBLE);
            }
            subtextView.setText(subtext);
        }
        else {
            subtextView.setVisibility(GONE);
        }
    }

    /**
     * bgColor is left unchanged, so enabling again restores the base shade; the disabled shade is
     * ViewUtils.darkenColor(bgColor, 0.6f).
     */
    public void setEnable(boolean enable) {
        if(enable) {
            setRippleBackgroundWithColor(bgColor);
            setEnabled(true);
        } else {
            setRippleBackgroundWithColor(ViewUtils.darkenColor(bgColor,0.6f));
            setEnabled(false);
        }
    }

    /**
     * Stores the new base color and redraws with the shade for the current enabled state, so it
     * works before or after setEnable.
     */
    public void setButtonCustomColor(int color) {
        bgColor = color;
        if(isEnabled()) {
            setRippleBackgroundWithColor(bgColor);
        } else {
            setRippleBackgroundWithColor(ViewUtils.darkenColor(bgColor,0.6f));
        }

    }

    /**
     * The views must already be inflated by initViews, since they are used without null checks.
     */
    public void setButtonTextColor(int color){
        customTextColor = color;
        textView.setTextColor(color);
        subtextView.setTextColor(color);
        nextIcon.setTextColor(color);
    }

    @SuppressWarnings("deprecation")
    private void setRippleBackgroundWithColor(int bgColor) {
        // A fresh drawable is loaded on each call and mutated, so coloring layer 0 does not change
        // other drawables loaded from backgroundRes.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(backgroundRes).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
        gradientDrawable.setColor(bgColor);

        // From Lollipop the recolored layer list is set directly, with no separate pressed
        // variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(layerDrawable);
        } else {
            // Before Lollipop a second copy, colored with darkenColorWithAlpha(bgColor, 0.8f,
            // 0.8f), joins the first in a TransitionDrawable, and each call replaces any touch
            // listener set earlier with a new TouchFeedbackListener.
            final LayerDrawable layerDrawableOther = (LayerDrawable) getResources().getDrawable(backgroundRes).mutate();
            GradientDrawable gradientDrawableOther = (GradientDrawable) layerDrawableOther.getDrawable(0);
            gradientDrawableOther.setColor(ViewUtils.darkenColorWithAlpha(bgColor,0.8f,0.8f));
            final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{layerDrawable, layerDrawableOther});
            setOnTouchListener(new TouchFeedbackListener(.985f, 0, true));
            // Below API 16 View.setBackground does not exist, so the deprecated setter is used.
            if(ViewUtils.sdkVersion < 16){
                setBackgroundDrawable(transitionDrawable);
            } else {
                setBackground(transitionDrawable);
            }
        }
    }

    /**
     * A later setEnable or setButtonCustomColor replaces this background.
     */
    public void setCustomBackgroundDrawable(Drawable drawable) {
        ViewUtils.setViewBackground(this, drawable);
    }

    /**
     * Overloads View.setBackground with an int rather than overriding it; the sentinel selects the
     * color_button resource color.
     */
    public void setBackground(int btnColor) {
        ColorDrawable colorDrawable;
        if(btnColor == -2147483647) {
            colorDrawable = new ColorDrawable(getResources().getColor(ResourceIds.Color2.color_button));
        }else {
            colorDrawable = new ColorDrawable(btnColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A ColorStateList with one empty state set matches every state, so the ripple always
            // uses white_feedback_color.
            final ColorStateList pressedState = new ColorStateList(new int[][]{new int[0]}, new int[]{getResources().getColor(ResourceIds.Color2.white_feedback_color)});
            background = new RippleDrawable(pressedState, colorDrawable, null);
        } else {
            // The pressed entry is added first because StateListDrawable uses the first matching
            // entry, and the empty state set matches any state.
            background = new StateListDrawable();
            ((StateListDrawable) background).addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getResources().getColor(ResourceIds.Color2.white_feedback_color)));
            ((StateListDrawable) background).addState(new int[0], colorDrawable);
        }
        // The drawable is also kept in background; the next setEnable or setButtonCustomColor
        // overwrites it.
        setBackgroundDrawable(background);
    }
}
