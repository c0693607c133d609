/*
 * A RelativeLayout button that inflates one layout holding an icon, title, subtitle, separator,
 * progress spinner and background image. It styles that layout from four settings: type (outline,
 * filled or gradient), size, colour priority and enabled state. Each public setter stores its
 * value in a field and calls refresh, which applies text sizes and layout params first and then
 * rebuilds the background, text colours and visibilities from the fields. The enabled flag is kept
 * apart from the View's own enabled state, so a button can look disabled and still take clicks.
 * Static wrappers call the same setters on a given button, and createGradientForType builds the
 * rounded gradient backgrounds for any priority.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.model.ButtonItem;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.util.CommonUtils;

public class ZUKButton extends RelativeLayout {
    public static final int TYPE_OUTLINE = 1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GOOGLE = 2;
    public static final int TYPE_FACEBOOK = 3;
    public static final int TYPE_SIGNUP = 4;
    /**
     * Both radii are read once per instance. getButtonCornerRadius picks cornerRadiusHalf for
     * TYPE_GOOGLE, TYPE_FACEBOOK and TYPE_SIGNUP, and cornerRadiusSmall for every other type.
     */
    private final int cornerRadiusSmall = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.corner_radius_small);
    private final int cornerRadiusHalf = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_half_height);
    public static final int SIZE_DEFAULT = 0;
    public static final int SIZE_SMALL = 1;
    public static final int SIZE_CONFIRM = 2;
    public static final int SIZE_LOGIN = 3;
    public static final int SIZE_MINI = 4;
    public static final int SIZE_CUSTOM = 5;
    /**
     * Priority values pick the colour pair in createGradientForType and the solid colour in
     * getPrimaryColor. PRIORITY_DISABLED has a gradient but no case in getPrimaryColor, so there
     * it falls to green.
     */
    public static final int PRIORITY_GREEN = 0;
    public static final int PRIORITY_BLUE = 1;
    public static final int PRIORITY_RED = 2;
    public static final int PRIORITY_GREY = 3;
    public static final int PRIORITY_GOLD = 4;
    public static final int PRIORITY_DISABLED = 5;
    public static final int PRIORITY_GRADIENT = 6;
    public static final int PRIORITY_CHAMELEON = 7;
    public static final int PRIORITY_WHITE = 8;
    /**
     * These fields become null when the matching XML attribute is absent. Every reader goes
     * through TextUtils.isEmpty, which treats null as empty and hides the matching view.
     */
    String primaryText = "";
    String subText = "";
    String iconName = "";
    /**
     * When spannableEnabled is true and spannableText is non-null, the spannable replaces
     * primaryText as the title. setButtonPrimaryText clears both to switch back.
     */
    Spannable spannableText;
    boolean spannableEnabled = false;
    private int buttonType = TYPE_DEFAULT;
    private int buttonSize = SIZE_DEFAULT;
    /**
     * -2147483647 marks these three fields as not set. For gradientColor it matches no priority,
     * so getPrimaryColor returns green and createGradientForType returns null, which leaves the
     * background unchanged. Buttons built from XML get 0 (PRIORITY_GREEN) instead.
     */
    private int gradientColor = -2147483647; // 0x80000001;
    private int customWidth = -2147483647; // 0x80000001;
    private int customHeight = -2147483647; // 0x80000001;
    /**
     * Static so the static gradient builders can use it; every instance shares it.
     */
    private static GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    /**
     * initViews replaces this object, so references taken before a setTitle call point at children
     * that have since been removed.
     */
    protected ButtonViews views;
    private Context context;
    /**
     * Holds the look the button should have. The View's own enabled state can differ from it when
     * clickableWhenDisabled is set.
     */
    private boolean enabled = true;
    private boolean clickableWhenDisabled = false;
    /**
     * Zero means no background image. The image is also hidden while the button is disabled.
     */
    private int backgroundImageRes;

    public ZUKButton(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * buttonType is set before initViews so that the first refresh already styles for it.
     */
    public ZUKButton(Context context, int buttonType) {
        super(context);
        this.context = context;
        this.buttonType = buttonType;
        initViews();
    }

    public ZUKButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes must be read before initViews, because the first refresh styles the button
        // from the fields they set.
        readAttributes(context, attrs);
        initViews();
    }

    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
        refresh();
    }

    /**
     * Empty or null titles are ignored. A non-empty title reinflates the whole layout rather than
     * only updating the text, so visibilities changed by setLoading are recomputed on the new
     * children.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            primaryText = title;
            initViews();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The try/finally recycles the TypedArray even if reading an attribute throws.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZUKButton);
        try {
            buttonType = a.getInt(ResourceIds.StyleableIds.ZUKButton_zuk_button_type, TYPE_DEFAULT);
            buttonSize = a.getInt(ResourceIds.StyleableIds.ZUKButton_zuk_button_size, SIZE_DEFAULT);
            primaryText = a.getString(ResourceIds.StyleableIds.ZUKButton_primary_text);
            subText = a.getString(ResourceIds.StyleableIds.ZUKButton_sub_text);
            iconName = a.getString(ResourceIds.StyleableIds.ZUKButton_left_icon);
            enabled = a.getBoolean(ResourceIds.StyleableIds.ZUKButton_zuk_enabled, true);
            // Default 0 is PRIORITY_GREEN, unlike the unset marker that the code-only constructors
            // keep.
            gradientColor = a.getInt(ResourceIds.StyleableIds.ZUKButton_zuk_gradient_color, 0);
            // Width and height keep the unset marker unless given in XML. applyLayoutParams reads
            // them only for SIZE_CUSTOM and SIZE_LOGIN.
            customWidth = a.getDimensionPixelOffset(ResourceIds.StyleableIds.ZUKButton_custom_width, -2147483647);
            customHeight = a.getDimensionPixelOffset(ResourceIds.StyleableIds.ZUKButton_custom_height, -2147483647);
        } finally {
            a.recycle();
        }
    }

    private void initViews() {
        // Remove the old children before inflating the layout again
        removeAllViews();
        // With attachToRoot true, the inflater adds the children to this layout and returns this
        // layout itself, so ButtonViews finds its ids among the fresh children.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.new_zuk_button, this, true);
        views = new ButtonViews(view);
        refresh();
    }

    /**
     * Order matters. Sizes and layout params come first, then styling, which calls setEnabled and
     * afterwards overwrites backgrounds for the outline, filled and gradient cases.
     */
    public void refresh() {
        applyTextSizes();
        applyButtonStyle();
    }

    private void applyTextSizes() {
        // Gravity is reset to centre on every refresh because applyButtonStyle switches filled
        // types to CENTER_VERTICAL. A later change to a non-filled type would otherwise keep that
        // gravity.
        setGravity(Gravity.CENTER);
        // Only the mini, confirm and custom sizes set text sizes. For default and small, the title
        // keeps its current size and caps setting.
        switch (buttonSize) {
            case SIZE_MINI:
                // The unit is pixels because getDimension already converts the resource to pixels.
                views.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.padding_very_small));
                views.titleView.setAllCaps(true);
                break;
            case SIZE_CONFIRM:
                views.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.internal_textview_fifteen));
                break;
            case SIZE_CUSTOM:
                views.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.internal_textview_sixteen));
                views.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimension.internal_textview_eight));
                break;
            case SIZE_DEFAULT:
            case SIZE_SMALL:
            default:
                break;

        }
        // Layout params are applied here as well, so a size change made after attachment takes
        // effect at once.
        applyLayoutParams();
    }

    private void applyButtonStyle() {
        // setEnabled runs first and applies text colours, elevation and a background. The branches
        // below then replace the background and, for the outline type, the title colour.
        setEnabled(enabled);
        final float buttonRadius = getButtonCornerRadius();
        // Repeating the same radius eight times, one value per corner axis, rounds all four
        // corners equally.
        final float[] cornerRadius = new float[]{buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius};

        // Outline Button
        if (buttonType == TYPE_OUTLINE) {
            // An enabled outline button gets a transparent fill with a border in the priority
            // colour. A disabled one gets a divider-coloured stroke and grey text.
            if (enabled) {
                views.titleView.setTextColor(getPrimaryColor());
                ViewUtils.setCornerBorderBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent), cornerRadius, getPrimaryColor(),
                        ResourceHelper.getColor(ResourceIds.Color2.grey_nitro_feedback), ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));
            } else {
                views.titleView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_button_grey));
                ViewUtils.setCornerStrokeBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent), buttonRadius, ResourceHelper.getColor(ResourceIds.Color2.z_color_divider),
                        ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));
            }
        }
        // Login and sign up buttons
        else if (isFilledType()) {
            // Filled types always use cornerRadiusHalf here, which is also what
            // getButtonCornerRadius returns for them, so this matches the background setEnabled
            // drew.
            final float horizontalRadius = cornerRadiusHalf;
            final float[] borderRadius = new float[]{horizontalRadius, horizontalRadius, horizontalRadius, horizontalRadius, horizontalRadius, horizontalRadius, horizontalRadius, horizontalRadius};

            // Filled types lay the icon, separator and start-aligned text out in a row instead of
            // centring them.
            setGravity(Gravity.CENTER_VERTICAL);
            views.iconFont.setPadding(ResourceHelper.getDimensionOffset(ResourceIds.Dimension.login_icon_left_padding), 0, ResourceHelper.getDimensionOffset(ResourceIds.Dimension.padding_big), 0);
            views.verticalLayout.setGravity(Gravity.START);

            // This priority-coloured border is a base that each of the three branches below
            // replaces with its own border colour.
            ViewUtils.setCornerBorderBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent), borderRadius, getPrimaryColor(),
                    ResourceHelper.getColor(ResourceIds.Color2.grey_nitro_feedback), ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));

            views.iconFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionOffset(ResourceIds.Dimension.iconfont_size_sixdp));
            views.separatorView.setVisibility(VISIBLE);

            // Google Button
            if (buttonType == TYPE_GOOGLE) {
                ViewUtils.setCornerBorderBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent),
                        borderRadius, ResourceHelper.getColor(ResourceIds.Color2.color_google),
                        ResourceHelper.getColor(ResourceIds.Color2.grey_nitro_feedback), ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));
                views.separatorView.setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_google_dark));
            }
            // Facebook Button
            else if (buttonType == TYPE_FACEBOOK) {
                setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_facebook));

                ViewUtils.setCornerBorderBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent),
                        borderRadius, ResourceHelper.getColor(ResourceIds.Color2.color_facebook),
                        ResourceHelper.getColor(ResourceIds.Color2.grey_nitro_feedback), ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));
                views.separatorView.setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_facebook_dark));
            }
            // Signup Button
            else if (buttonType == TYPE_SIGNUP) {
                ViewUtils.setCornerBorderBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent), borderRadius,
                        ResourceHelper.getColor(ResourceIds.Color2.color_sign_up),
                        ResourceHelper.getColor(ResourceIds.Color2.grey_nitro_feedback), ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));
                views.separatorView.setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.color_sign_up_dark));
            }
        }
        // Gradient filled button
        else {
            // Every gradient button pads the icon, whether or not an icon is shown.
            views.iconFont.setPadding(ResourceHelper.getDimensionOffset(ResourceIds.Dimension.login_icon_left_padding), 0, ResourceHelper.getDimensionOffset(ResourceIds.Dimension.padding_big), 0);
            // 5 equals PRIORITY_DISABLED, so a disabled button gets the flat disabled fill
            // whatever its priority. When enabled, PRIORITY_WHITE or an unset priority yields
            // null, and the existing background stays.
            if (!enabled) {
                setCustomBackgroundGradient(getGradientDrawable(5));
                setupBackgroundImage(backgroundImageRes);
            } else {
                setCustomBackgroundGradient(getGradientDrawable(gradientColor));
                setupBackgroundImage(backgroundImageRes);
            }
        }

        // A spannable takes precedence over primaryText only while spannableEnabled is set. An
        // empty spannable hides the title even if primaryText has text.
        if (spannableText != null && spannableEnabled) {
            if (!TextUtils.isEmpty(spannableText.toString())) {
                views.titleView.setText(spannableText);
                views.titleView.setVisibility(View.VISIBLE);
            } else {
                views.titleView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(primaryText)) {
            views.titleView.setText(primaryText);
            views.titleView.setVisibility(View.VISIBLE);
        } else {
            views.titleView.setVisibility(View.GONE);
        }
        // Subtitle and icon show only when their text is non-empty; for example,
        // setButtonSubText(null) hides the subtitle.
        if (!TextUtils.isEmpty(subText)) {
            views.subtitleView.setText(subText);
            views.subtitleView.setVisibility(View.VISIBLE);
        } else {
            views.subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(iconName)) {
            // The icon name becomes the IconFont's text.
            views.iconFont.setText(iconName);
            views.iconFont.setVisibility(View.VISIBLE);
        } else {
            views.iconFont.setVisibility(View.GONE);
        }
    }

    /**
     * View foregrounds exist only from API 23, so older devices get no foreground ripple. Filled
     * types use the for_login_button overlay and all others use the plain rounded overlay.
     */
    private void setFilledButtonFeedback(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(ResourceHelper.getDrawable(isFilledType() ? ResourceIds.Drawable2.rounded_feedback_ripple_white_overlay_for_login_button
                    : ResourceIds.Drawable2.rounded_feedback_ripple_white_overlay));
        }
    }

    private void styleDisabledText(TextView textView) {
        if (textView == null) return;
        textView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_button_grey));
        // Disabled text turns grey with a light shadow of blur 2, offset one pixel down.
        textView.setShadowLayer(2.0f, 0.0f, 1.0f, ResourceHelper.getColor(ResourceIds.Color2.color_white_trans_ninety));
    }

    private void styleEnabledText(TextView textView) {
        if (textView == null) return;
        // Outline text takes the priority colour, PRIORITY_GRADIENT text is gold, and every other
        // button gets white text. The shadow left by the disabled style is then cleared.
        if (buttonType == TYPE_OUTLINE) {
            textView.setTextColor(getPrimaryColor());
        } else if (gradientColor == PRIORITY_GRADIENT) {
            textView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_new_gold));
        } else {
            textView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        }
        textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
    }

    /**
     * This overload takes a View, unlike View.setElevation(float). It applies the small elevation
     * only from API 21, the level where elevation exists.
     */
    private void setElevation(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            view.setElevation(ResourceHelper.getDimension(ResourceIds.Dimension.elevation_small));
        }
    }

    /**
     * Used to clear elevation when the button is disabled and to raise TYPE_FACEBOOK and
     * TYPE_GOOGLE buttons.
     */
    private void setViewElevation(View view, float elevationSize) {
        if (CommonUtils.isLollipopOrAbove())
            view.setElevation(elevationSize);
    }

    /**
     * A null drawable, as for PRIORITY_WHITE or an unknown priority, changes nothing. When
     * CommonUtils.isLollipopOrAbove is false, setting a background also removes the touch
     * listener.
     */
    public void setCustomBackgroundGradient(Drawable gradientDrawable) {
        if (gradientDrawable != null) {
            ViewUtils.setViewBackground(this, gradientDrawable);
            if (!CommonUtils.isLollipopOrAbove())
                setOnTouchListener(null);
        }
    }

    public void setBackgroundImageResource(int resourceId) {
        backgroundImageRes = resourceId;
        setupBackgroundImage(backgroundImageRes);
    }

    /**
     * A disabled button always hides the image but keeps the stored id, so a later refresh shows
     * the image again once the button is enabled.
     */
    private void setupBackgroundImage(int resourceId) {
        if (!enabled) {
            resourceId = 0;
        }

        // Looked up on each call so that it finds the image among the currently inflated children.
        ImageView backgroundImage = (ImageView) findViewById(ResourceIds.Id.background_image);

        if (resourceId == 0) {
            backgroundImage.setVisibility(GONE);
        } else {
            backgroundImage.setVisibility(VISIBLE);
            ImageLoader.load(backgroundImage, resourceId, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onStart(@Nullable View view) {
                }

                @Override
                public void onSuccess(@Nullable View view, Bitmap bitmap) {
                }
            });
        }
    }

    /**
     * Gives the solid colour for outline borders, outline text and the base border of filled
     * types. Grey and chameleon share a colour. Any value without a case, including
     * PRIORITY_DISABLED and the unset marker, yields green.
     */
    private int getPrimaryColor() {
        switch (gradientColor) {
            case PRIORITY_GREEN:
            default:
                return ResourceHelper.getColor(ResourceIds.Color2.green_dark_gradient);
            case PRIORITY_RED:
                return ResourceHelper.getColor(ResourceIds.Color2.red_dark_gradient);
            case PRIORITY_BLUE:
                return ResourceHelper.getColor(ResourceIds.Color2.blue_dark_gradient);
            case PRIORITY_GREY:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_grey);
            case PRIORITY_GOLD:
                return ResourceHelper.getColor(ResourceIds.Color2.color_new_gold);
            case PRIORITY_GRADIENT:
                return ResourceHelper.getColor(ResourceIds.Color2.black_dark_gradient);
            case PRIORITY_CHAMELEON:
                return ResourceHelper.getColor(ResourceIds.Color2.z_color_grey);
            case PRIORITY_WHITE:
                return ResourceHelper.getColor(ResourceIds.Color2.color_white);
        }
    }

    /**
     * Passes this button's radius, so filled types get cornerRadiusHalf and all others get
     * cornerRadiusSmall.
     */
    private Drawable getGradientDrawable(int gradientId) {
        return createGradientForType(gradientId, getButtonCornerRadius());
    }

    /**
     * Maps a priority to a two-colour gradient drawable with the given radius. Grey and disabled
     * repeat one colour for a flat fill. PRIORITY_WHITE and any unknown id return null, which
     * callers must handle.
     */
    public static Drawable createGradientForType(int gradientId, int cornerRadius) {
        Drawable gradientDrawable;
        switch (gradientId) {
            case PRIORITY_BLUE:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.blue_light_gradient),
                        ResourceHelper.getColor(ResourceIds.Color2.blue_dark_gradient), cornerRadius);
                break;
            case PRIORITY_GREEN:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.green_light_gradient),
                        ResourceHelper.getColor(ResourceIds.Color2.green_dark_gradient), cornerRadius);
                break;
            case PRIORITY_RED:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.red_light_gradient),
                        ResourceHelper.getColor(ResourceIds.Color2.red_dark_gradient), cornerRadius);
                break;
            case PRIORITY_GOLD:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.gold_light_gradient),
                        ResourceHelper.getColor(ResourceIds.Color2.gold_dark_gradient), cornerRadius);
                break;
            case PRIORITY_GRADIENT:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.black_light_gradient),
                        ResourceHelper.getColor(ResourceIds.Color2.black_dark_gradient), cornerRadius);
                break;
            case PRIORITY_GREY:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.z_color_grey),
                        ResourceHelper.getColor(ResourceIds.Color2.z_color_grey), cornerRadius);
                break;
            case PRIORITY_CHAMELEON:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.z_color_purple_light),
                        ResourceHelper.getColor(ResourceIds.Color2.purple_dark_gradient), cornerRadius);
                break;
            case PRIORITY_DISABLED:
                gradientDrawable = createGradientDrawable(ResourceHelper.getColor(ResourceIds.Color2.sushi_color_disabled2),
                        ResourceHelper.getColor(ResourceIds.Color2.sushi_color_disabled2), cornerRadius);
                break;
            case PRIORITY_WHITE:
            default:
                gradientDrawable = null;
        }
        return gradientDrawable;
    }

    private int getButtonCornerRadius() {
        return isFilledType() ? cornerRadiusHalf : cornerRadiusSmall;
    }

    /**
     * Only these three types count as filled. TYPE_DEFAULT and any other non-outline number take
     * the gradient branch in applyButtonStyle.
     */
    private boolean isFilledType() {
        return buttonType == TYPE_FACEBOOK || buttonType == TYPE_GOOGLE || buttonType == TYPE_SIGNUP;
    }

    /**
     * When CommonUtils.isLollipopOrAbove is true, the gradient is wrapped in a ripple using the
     * white feedback colour. Otherwise a shape-based ripple is built from the end colour and the
     * same radius.
     */
    private static Drawable createGradientDrawable(int colorStart, int colorEnd, int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable(gradientOrientation, new int[]{colorStart, colorEnd});
        float radius = cornerRadius;
        gradientDrawable.setCornerRadius(radius);
        if (CommonUtils.isLollipopOrAbove())
            return ViewUtils.createRippleDrawable(ResourceHelper.getColor(ResourceIds.Color2.white_feedback_color), gradientDrawable);
        else
            return ViewUtils.createRippleDrawableWithShape(colorEnd, gradientDrawable, radius);
    }

    /**
     * Takes a priority value, not an ARGB colour, just as setGradientColor does. A real colour int
     * matches no case, so the primary colour is green and the gradient is null.
     */
    public void setButtonColor(int color) {
        gradientColor = color;
        refresh();
    }

    /**
     * refresh restyles the existing children without reinflating them.
     */
    public void setButtonType(int type) {
        buttonType = type;
        refresh();
    }

    public void setButtonSize(int size) {
        buttonSize = size;
        refresh();
    }

    /**
     * Clearing the spannable makes this plain text the title again.
     */
    public void setButtonPrimaryText(String text) {
        primaryText = text;
        spannableEnabled = false;
        spannableText = null;
        refresh();
    }

    public void setButtonSubText(String text) {
        subText = text;
        refresh();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled button stays clickable when clickableWhenDisabled is set
        super.setEnabled(enabled || clickableWhenDisabled);

        // The look follows the requested state even when the View stays enabled. For example,
        // enabled false with clickableWhenDisabled true leaves the View enabled but styled grey.
        this.enabled = enabled;

        // Reads views, which initViews creates.
        final float buttonCornerRadius = getButtonCornerRadius();
        // A disabled button gets grey text and no elevation, plus either a stroke outline or the
        // flat disabled gradient.
        if (!this.enabled) {
            styleDisabledText(views.titleView);
            styleDisabledText(views.subtitleView);
            setViewElevation(this, 0);

            if (buttonType == TYPE_OUTLINE) {
                ViewUtils.setCornerStrokeBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent),
                        buttonCornerRadius, ResourceHelper.getColor(ResourceIds.Color2.z_color_divider), ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));
            } else {
                setCustomBackgroundGradient(getGradientDrawable(PRIORITY_DISABLED));
            }
        } else {
            final float[] cornerRadius = new float[]{buttonCornerRadius, buttonCornerRadius, buttonCornerRadius, buttonCornerRadius, buttonCornerRadius,
                    buttonCornerRadius, buttonCornerRadius, buttonCornerRadius};
            styleEnabledText(views.titleView);
            styleEnabledText(views.subtitleView);

            if (buttonType == TYPE_OUTLINE) {
                ViewUtils.setCornerBorderBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_transparent),
                        cornerRadius, getPrimaryColor(), ResourceHelper.getColor(ResourceIds.Color2.grey_nitro_feedback),
                        ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zuk_button_side));
            } else {
                // Non-outline buttons get the small elevation and the priority gradient. A null
                // gradient keeps the current background.
                setElevation(this);
                setCustomBackgroundGradient(getGradientDrawable(gradientColor));
            }
            if (buttonType == TYPE_FACEBOOK || buttonType == TYPE_GOOGLE) {
                setViewElevation(this, ResourceHelper.getDimensionOffset(ResourceIds.Dimension.elevation_small));
            }
            // The foreground ripple is added only on the enabled path.
            setFilledButtonFeedback(this);
        }
    }

    /**
     * Applies the View's enabled state at once from the stored look, without restyling. For
     * example, a disabled button becomes clickable immediately.
     */
    public void setClickableIfDisabled(boolean clickableWhenDisabled) {
        this.clickableWhenDisabled = clickableWhenDisabled;
        super.setEnabled(enabled || clickableWhenDisabled);
    }

    /**
     * While loading, the spinner replaces the text column and icon, and clicks stop. When loading
     * ends, the title is shown even with no text, while the icon and subtitle return only if their
     * text is non-empty.
     */
    public void setLoading(boolean loading) {
        views.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        views.verticalLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        views.titleView.setVisibility(loading ? View.GONE : View.VISIBLE);
        views.iconFont.setVisibility(loading ? View.GONE : (TextUtils.isEmpty(iconName) ? View.GONE : View.VISIBLE));

        if (!TextUtils.isEmpty(subText)) {
            views.subtitleView.setVisibility(loading ? View.GONE : View.VISIBLE);
        } else {
            views.subtitleView.setVisibility(View.GONE);
        }

        // Only clickability changes here; the enabled state and styling stay as they were.
        super.setClickable(!loading);
    }

    /**
     * Returns early when there are no layout params yet, such as in the constructors before the
     * view has a parent. onAttachedToWindow applies them later.
     */
    protected void applyLayoutParams() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        switch (buttonSize) {
            case SIZE_CUSTOM:
                // For the custom size, width changes only when set, and height falls back to the
                // confirm height. For example, customWidth set and customHeight unset gives that
                // width with the confirm height.
                if (customWidth != -2147483647) {
                    layoutParams.width = customWidth;
                }
                if (customHeight != -2147483647) {
                    layoutParams.height = customHeight;
                } else {
                    layoutParams.height = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.new_zbutton_height_confirm);
                }
                break;

            case SIZE_LOGIN:
                // The login size changes nothing unless both custom width and height are set.
                if (customWidth != -2147483647 && customHeight != -2147483647) {
                    layoutParams.height = customHeight;
                    layoutParams.width = customWidth;
                }
                break;

            case SIZE_MINI:
                layoutParams.width = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zbutton_minimum_width_mini);
                layoutParams.height = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.zbutton_minimum_height_mini);
                break;

            case SIZE_SMALL:
                layoutParams.width = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.new_zbutton_small_width);
                layoutParams.height = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.new_zbutton_height_default);
                break;

            case SIZE_CONFIRM:
                layoutParams.height = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.new_zbutton_height_confirm);
                break;

            // The default and confirm sizes set only the height and leave the width as it was. Any
            // other size value leaves the params untouched but still sets them again.
            case SIZE_DEFAULT:
                layoutParams.height = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.new_zbutton_height_default);
                break;

        }
        // Setting the params again requests a new layout, so the sizes take effect.
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A parent has set layout params by the time of attachment, so sizes skipped during
        // construction are applied now.
        applyLayoutParams();
    }

    /**
     * The spannable replaces primaryText until setButtonPrimaryText is called. A null spannable
     * falls back to primaryText.
     */
    public void setSpannable(Spannable spannableText) {
        spannableEnabled = true;
        this.spannableText = spannableText;
        refresh();
    }

    /**
     * A null or empty name hides the icon.
     */
    public void setIcon(String iconName) {
        this.iconName = iconName;
        refresh();
    }

    /**
     * Holds the children of the current inflation. findViewById returns null for an absent id, and
     * the casts rely on the view classes in the layout.
     */
    protected class ButtonViews {

        LinearLayout verticalLayout;
        IconFont iconFont;
        TextView titleView;
        TextView subtitleView;
        ZProgressView progressView;
        View separatorView;
        View mainLayout;

        public ButtonViews(View view) {
            this.verticalLayout = (LinearLayout) view.findViewById(ResourceIds.Id.vertical_button_layout);
            this.iconFont = (IconFont) view.findViewById(ResourceIds.Id.left_iconfont);
            this.titleView = (TextView) view.findViewById(ResourceIds.Id.title_textview);
            this.subtitleView = (TextView) view.findViewById(ResourceIds.Id.subtitle_textview);
            this.progressView = (ZProgressView) view.findViewById(ResourceIds.Id.zprogressview);
            this.separatorView = view.findViewById(ResourceIds.Id.vertical_separator);
            this.mainLayout = view.findViewById(ResourceIds.Id.main_layout);
        }
    }

    /**
     * Empty or null text is ignored, so the existing title stays.
     */
    public static void setPrimaryText(ZUKButton zukButton, String text) {
        if (!TextUtils.isEmpty(text)) {
            zukButton.setButtonPrimaryText(text);
            zukButton.refresh();
        }
    }

    /**
     * Unlike setPrimaryText, this applies empty or null text, which hides the subtitle.
     */
    public static void setSubText(ZUKButton zukButton, String text) {
        zukButton.setButtonSubText(text);
    }

    public static void setZukButtonSize(ZUKButton zukButton, int size) {
        zukButton.setButtonSize(size);
    }

    public static void setZukButtonType(ZUKButton zukButton, int type) {
        zukButton.setButtonType(type);
    }

    public static void setZukButtonGradientColor(ZUKButton zukButton, int color) {
        zukButton.setGradientColor(color);
    }

    /**
     * Writes the item's values straight into the fields and refreshes instead of calling each
     * setter. A null item is ignored.
     */
    public static void setZUKButtonData(ZUKButton zukButton, ButtonItem buttonItem) {

        if(buttonItem==null)
            return;

        // An empty title keeps the current one. The subtitle is always overwritten, so a null
        // subtitle hides it.
        if (!TextUtils.isEmpty(buttonItem.getTitle())) {
            zukButton.primaryText = buttonItem.getTitle();
        }
        zukButton.subText = buttonItem.getSubtitle();
        zukButton.enabled = buttonItem.isEnabled();
        // isExpanded drives clickableWhenDisabled. refresh then calls setEnabled, which applies it
        // to the View's enabled state.
        zukButton.clickableWhenDisabled = buttonItem.isExpanded();
        // The priority lands in gradientColor and chooses the text, border and gradient colours.
        zukButton.gradientColor = buttonItem.getPriority();
        zukButton.refresh();
    }
}
