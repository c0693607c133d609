/*
 * Static helpers for Android views: colour maths, background drawables with touch feedback,
 * icon-font toggles, soft-keyboard control, sizing and text spans. Most background helpers build
 * one or two GradientDrawable shapes and pick the feedback by API level. On API 21 and up they use
 * a RippleDrawable or a ripple foreground, and below that a StateListDrawable from
 * createStateListDrawable. Every background ends up on the view through setViewBackground. Nothing
 * here keeps per-view state, so each call replaces whatever background, text or colour the view
 * had before.
 */
package com.zomato.ui.android.styling;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Property;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.animations.AnimationHelper;
import com.zomato.ui.android.internal.debounce.TouchFeedbackListener;
import com.zomato.ui.android.font.FontLoader;
import com.zomato.zdatakit.util.CommonUtils;

public class ViewUtils {
    public static int currentMode;
    public static LogLevel logLevel = LogLevel.Verbose;
    public static int previousMode;
    public static String boldFontFilename = "BOLD_FONT_FILENAME";
    public static String regularFontFilename = "REGULAR_FONT_FILENAME";

    /**
     * Read once when the class loads; some helpers compare against this copy while others read
     * Build.VERSION.SDK_INT or CommonUtils directly, with the same result at run time.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Pixel size comes from ResourceHelper's display metrics, so no Context is needed here, unlike
     * dpToPx below.
     */
    public static int getScreenWidth() {
        return ResourceHelper.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ResourceHelper.getDisplayMetrics().heightPixels;
    }

    /**
     * Validity is decided only by whether Color.parseColor throws: "#FF0000" and a named colour
     * such as "red" pass, while a five-digit hex string or null is caught and reported as false.
     */
    public static boolean isValidColor(String s) {
        try {
            Color.parseColor(s);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Scales only the HSV value (brightness) and keeps hue, saturation and the original alpha. A
     * factor of 0.5 on opaque pure red gives an opaque red at about half brightness.
     */
    public static int darkenColor(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Styles the first layer of the square_background layer drawable with the fill, corner radius
     * and stroke. The else branch also builds a pressed copy darkened to 80% brightness,
     * crossfades the two through a TransitionDrawable and drives it with a TouchFeedbackListener
     * using pressedScale and 80 ms.
     */
    public static void setRippleBackground(View view, int color, float pressedScale, boolean translucentPressed, Context context, float cornerRadius, int strokeWidth, int strokeColor) {
        LayerDrawable drawable = (LayerDrawable) context.getResources().getDrawable(ResourceIds.Drawable2.square_background);
        GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getDrawable(0);
        gradientDrawable1.setCornerRadius(cornerRadius);
        gradientDrawable1.setColor(color);
        gradientDrawable1.setStroke(strokeWidth, strokeColor);
        if (Build.VERSION.SDK_INT > 100) {
            setViewBackground(view, drawable);
        } else {
            LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(ResourceIds.Drawable2.square_background);
            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
            // The pressed alpha replaces the colour's own alpha: translucentPressed gives
            // (int)(255 * 0.35) = 89, otherwise 255.
            int pressedColor = darkenColorWithAlpha(color, 0.8f, translucentPressed ? 0.35f : 1.0f);
            gradientDrawable.setColor(pressedColor);
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            gradientDrawable.setCornerRadius(cornerRadius);

            TransitionDrawable transitiondrawable = new TransitionDrawable(new Drawable[]{drawable, layerDrawable});
            view.setOnTouchListener(new TouchFeedbackListener(pressedScale, 80L, true));
            setViewBackground(view, transitiondrawable);
        }
    }

    /**
     * Unlike darkenColor, the input alpha is thrown away and rebuilt from the float, truncated.
     * For example, alpha 0.5 gives (int) 127.5 = 127 and alpha 1.0 gives 255.
     */
    public static int darkenColorWithAlpha(int color, float factor, float alpha) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * factor;
        return Color.HSVToColor((int) (255F * alpha), hsv);
    }

    /**
     * Every background helper in this class routes through here: setBackground on Lollipop and
     * above, the deprecated setBackgroundDrawable below.
     */
    public static void setViewBackground(View view, Drawable drawable) {
        if (CommonUtils.isLollipopOrAbove())
            view.setBackground(drawable);
        else
            view.setBackgroundDrawable(drawable);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is multiplied by the display density and then
     * rounded. At density 2.625, 16 dp gives 42.0, which rounds to 42, and 10 dp gives 26.25,
     * which rounds to 26.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The current glyph decides the new one. Only an exact match with the unfilled bookmark glyph
     * switches to filled red; any other text, including an unexpected glyph, falls to unfilled in
     * the default colour. customOverlay picks disabled grey over white as that default.
     */
    public static void toggleBookmarkIcon(Context context, IconFont iconFont, boolean customOverlay) {
        int defaultColor, activeColor;
        if (customOverlay) {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_disabled_grey);
        } else {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_white);
        }
        if (iconFont.getText().equals(context.getResources().getString(ResourceIds.StringResources.iconfont_navbar_bookmark_thick))) {
            iconFont.setText(context.getResources().getString(ResourceIds.StringResources.iconfont_navbar_bookmark_filled_thick));
            activeColor = context.getResources().getColor(ResourceIds.Color2.color_red);
            iconFont.setTextColor(activeColor);
        } else {
            iconFont.setText(context.getResources().getString(ResourceIds.StringResources.iconfont_navbar_bookmark_thick));
            iconFont.setTextColor(defaultColor);
        }
    }

    /**
     * Same glyphs and colours as toggleBookmarkIcon, but the state comes from isBookmarked, so
     * calling it twice with the same value changes nothing.
     */
    public static void setBookmarkIcon(boolean isBookmarked, Context context, IconFont iconFont, boolean customOverlay) {
        int defaultColor, activeColor;
        if (customOverlay) {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_disabled_grey);
        } else {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_white);
        }
        if (isBookmarked) {
            iconFont.setText(context.getResources().getString(ResourceIds.StringResources.iconfont_navbar_bookmark_filled_thick));
            activeColor = context.getResources().getColor(ResourceIds.Color2.color_red);
            iconFont.setTextColor(activeColor);
        } else {
            iconFont.setText(context.getResources().getString(ResourceIds.StringResources.iconfont_navbar_bookmark_thick));
            iconFont.setTextColor(defaultColor);
        }
    }

    /**
     * Returns quietly on a null view or context. The click animation starts before the glyph swap.
     * The test is against the filled glyph, so any text that is not the filled thumb becomes
     * filled, which is the opposite default to toggleBookmarkIcon.
     */
    public static void toggleThumbsUpIcon(Context context, IconFont iconFont, boolean customOverlay) {
        if(iconFont == null || context == null) return;

        int defaultColor;
        if (customOverlay) {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_iconfont_unset);
        } else {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_white);
        }

        String small_thumbs_filled = context.getResources().getString(ResourceIds.StringResources.thumb_up_filled);
        String small_thumbs_empty = context.getResources().getString(ResourceIds.StringResources.thumb_up_empty);


        AnimationHelper.getInstance(null).animateClick(iconFont);
        if (iconFont.getText().equals(small_thumbs_filled)) {
            iconFont.setText(small_thumbs_empty);
            iconFont.setTextColor(defaultColor);
        } else {
            iconFont.setText(small_thumbs_filled);
            iconFont.setTextColor(context.getResources().getColor(ResourceIds.Color2.color_iconfont_red));
        }
    }

    /**
     * customOverlay is a boxed Boolean and the if below unboxes it, so it must be non-null or a
     * NullPointerException is thrown after the null checks.
     */
    public static void setThumbsUpIcon(boolean isThumbsUp, Context context, IconFont iconFont, Boolean customOverlay) {
        if(iconFont == null || context == null) return;

        int defaultColor, activeColor;
        if (customOverlay) {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_iconfont_unset);
        } else {
            defaultColor = context.getResources().getColor(ResourceIds.Color2.color_white);
        }

        if (isThumbsUp) {
            iconFont.setText(context.getResources().getString(ResourceIds.StringResources.thumb_up_filled));
            activeColor = context.getResources().getColor(ResourceIds.Color2.color_iconfont_red);
            iconFont.setTextColor(activeColor);
        } else {
            iconFont.setText(context.getResources().getString(ResourceIds.StringResources.thumb_up_empty));
            iconFont.setTextColor(defaultColor);
        }
    }

    /**
     * Builds a new ARGB_8888 bitmap the size of the input and clears it to transparent. It draws
     * an anti-aliased rounded rectangle as a mask, then draws the source with SRC_IN so only
     * pixels inside the mask survive. The input bitmap is left as it is.
     */
    public static Bitmap roundCornerBitmap(Bitmap imgBitmap, float radius) {
        Bitmap bitmapOut;
        if (imgBitmap != null) {
            try {
                bitmapOut = Bitmap.createBitmap(imgBitmap.getWidth(), imgBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmapOut);
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, imgBitmap.getWidth(), imgBitmap.getHeight());
                final RectF rectF = new RectF(rect);

                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                canvas.drawRoundRect(rectF, radius, radius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(imgBitmap, rect, rect, paint);
                return bitmapOut;
            } catch (OutOfMemoryError e) {
                CrashReporter.logThrowable(e);
                return imgBitmap;
            } catch (Exception e) {
                CrashReporter.logThrowable(e);
                return imgBitmap;
            }
        }

        return imgBitmap;
    }

    /**
     * The FontSpan styles the whole title with the regular typeface, white and the primary text
     * size. Only an AppCompatActivity whose support action bar exists is changed; any other
     * activity gets no title or background update.
     */
    public static void setActionBarTitle(String title, Activity activity) {

        SpannableString s = new SpannableString(title);
        s.setSpan(new FontSpan(FontLoader.getTypeface(activity.getApplicationContext(), FontLoader.FontStyle.Regular), activity.getResources().getColor(ResourceIds.Color2.color_white), activity.getResources().getDimension(ResourceIds.Dimens.textview_primarytext)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (activity instanceof AppCompatActivity) {
            ActionBar mActionBar = ((AppCompatActivity) activity).getSupportActionBar();

            if (mActionBar != null) {
                mActionBar.setBackgroundDrawable(activity.getResources().getDrawable(ResourceIds.Color2.color_primary));
                // On the devices CommonUtils.isLgJellyBean matches, the title is set as a plain
                // string, so the FontSpan styling is dropped there.
                if (CommonUtils.isLgJellyBean())
                    mActionBar.setTitle(s.toString());
                else
                    mActionBar.setTitle(s);
            }
        }
    }

    /**
     * Focus is requested first so the keyboard that appears is bound to searchText.
     * toggleSoftInput toggles, so calling this while the keyboard is already forced open can hide
     * it; failures are only logged.
     */
    public static void showKeyboard(Activity activity, EditText searchText) {
        try {
            searchText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception ex) {
            CrashReporter.logThrowable(ex);
        }
    }

    /**
     * Does nothing unless the activity has a focused view attached to a window, because the hide
     * request needs that view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputMethodManager2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager2.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            CrashReporter.logThrowable(ex);
        }
    }

    /**
     * Looks up the framework dimension by name; getIdentifier returns 0 when it is absent, and in
     * that case the height is reported as 0.
     */
    public static int getStatusBarHeight() {
        int identifier = ResourceHelper.getResourceId("status_bar_height", "dimen", "android");
        return identifier > 0 ? ResourceHelper.getDimensionSize(identifier) : 0;
    }

    /**
     * Same lookup as getStatusBarHeight, but through the given Context's resources instead of
     * ResourceHelper.
     */
    public static int getStatusBarHeightPixels(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The ClickableSpan is used only for its drawing hook; onClick does nothing. The span covers
     * just index 0 to 1, so only the first character of icon gets the icon font, size, colour and
     * baseline shift. A null or blank icon returns an empty builder even when text is present.
     */
    public static SpannableStringBuilder buildClickableIconText(final Context context, final String icon, final int textSize, final int color, final float baseLineShiftScale, String text, boolean prepend, boolean pad) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (icon != null && icon.trim().length() > 0) {
            SpannableString spannableString = new SpannableString(icon);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // set to false to remove underline
                    ds.setTypeface(FontLoader.getTypeface(context.getApplicationContext(), FontLoader.FontStyle.IconFont));
                    if (textSize > 0) {
                        ds.setTextSize(textSize);
                    }
                    ds.setColor(color);
                    // Shifts the glyph down by a share of the font descent: with a descent of 8 px
                    // and a scale of 0.5 the baseline moves by 4 px. A scale of 0 or less leaves
                    // it in place.
                    if (baseLineShiftScale > 0) {
                        ds.baselineShift += (int) (ds.descent() * baseLineShiftScale);
                    }

                }
            }, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Joins icon and text with one space, or two when pad is set. Icon "X" with text
            // "Menu" gives "X Menu" when prepending, and "Menu  X" when appending with padding.
            String padding = " ";
            if (pad) {
                padding = "  ";
            }
            if (prepend) {
                builder.append(spannableString);
                if (!TextUtils.isEmpty(text)) {
                    builder.append(padding + text);
                }
            } else {
                if (!TextUtils.isEmpty(text)) {
                    builder.append(text + padding);
                }
                builder.append(spannableString);
            }
        }
        return builder;
    }

    /**
     * cornerRadius must hold the eight values GradientDrawable.setCornerRadii expects, an x and y
     * radius for each corner starting top-left and going clockwise. No pressed state is added.
     */
    public static void setRoundedBackground(View view, int fillColor, float[] cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(fillColor);
        shape.setCornerRadii(cornerRadius);
        setViewBackground(view, shape);
    }

    /**
     * The border is dashed, with dash length and gap taken from the nitro_vertical_padding_4 and
     * nitro_vertical_padding_2 dimensions, and borderSize is truncated to whole pixels.
     * highlightedFillColor and shapePressed only matter below API 21.
     */
    public static void setStatefulBorderBackground(View view, int fillColor, float cornerRadius, int borderColor, int highlightedFillColor, float borderSize) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(fillColor);
        if (cornerRadius > 0)
            shape.setCornerRadius(cornerRadius);
        shape.setStroke((int) borderSize, borderColor, ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_4), ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_2));

        GradientDrawable shapePressed = new GradientDrawable();
        shapePressed.setShape(GradientDrawable.RECTANGLE);
        shapePressed.setColor(highlightedFillColor);
        if (cornerRadius > 0)
            shapePressed.setCornerRadius(cornerRadius);
        shapePressed.setStroke((int) borderSize, borderColor, ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_4), ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_2));

        // On API 21 and 22 the view gets only the plain shape with no pressed feedback. From
        // Marshmallow the ripple goes on as a foreground, since View.setForeground is only
        // available there.
        if (sdkVersion >= 21) {
            setViewBackground(view, shape);
            if (sdkVersion >= Build.VERSION_CODES.M) {
                view.setForeground(ResourceHelper.getDrawable(ResourceIds.Drawable2.feedback_ripple_white_overlay));
            }
        } else {
            setViewBackground(view, createStateListDrawable(highlightedFillColor, shape, shapePressed));
        }
    }

    /**
     * Same construction as setStatefulBorderBackground, except that the dashed stroke width is
     * fixed to the half_dp dimension and coloured with strokeColor.
     */
    public static void setStatefulBackground(View view, int fillColor, float cornerRadius, int strokeColor, int highlightedFillColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(fillColor);
        if (cornerRadius > 0)
            shape.setCornerRadius(cornerRadius);
        shape.setStroke(ResourceHelper.getDimensionOffset(ResourceIds.Dimens.half_dp), strokeColor, ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_4), ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_2));

        GradientDrawable shapePressed = new GradientDrawable();
        shapePressed.setShape(GradientDrawable.RECTANGLE);
        shapePressed.setColor(highlightedFillColor);
        if (cornerRadius > 0)
            shapePressed.setCornerRadius(cornerRadius);
        shapePressed.setStroke(ResourceHelper.getDimensionOffset(ResourceIds.Dimens.half_dp), strokeColor, ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_4), ResourceHelper.getDimensionOffset(ResourceIds.Dimens.nitro_vertical_padding_2));

        if (sdkVersion >= 21) {
            setViewBackground(view, shape);
            if (sdkVersion >= Build.VERSION_CODES.M) {
                view.setForeground(ResourceHelper.getDrawable(ResourceIds.Drawable2.feedback_ripple_white_overlay));
            }
        } else {
            setViewBackground(view, createStateListDrawable(highlightedFillColor, shape, shapePressed));
        }
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the empty default must be
     * added last or it would hide the pressed, focused and activated entries. Only the pressed
     * entry keeps the corners and stroke; focused and activated use a plain rectangular
     * ColorDrawable.
     */
    private static Drawable createStateListDrawable(int highlightedFillColor, GradientDrawable shape, GradientDrawable shapePressed) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shapePressed);
        states.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(highlightedFillColor));
        states.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(highlightedFillColor));
        states.addState(new int[]{}, shape);
        return states;
    }

    /**
     * GradientDrawable applies a corner radius only to rectangles, so cornerRadius has no visible
     * effect on this oval.
     */
    public static void setOvalBackground(View view, int fillColor, float cornerRadius, int borderSize, int borderColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(cornerRadius);
        shape.setStroke(borderSize, borderColor); // border color and width
        shape.setColor(fillColor); // core color
        setViewBackground(view, shape);
    }

    /**
     * The background actually applied is the one built by createSolidDrawable with the same fill
     * and radius.
     */
    public static void setSolidBackground(View view, int fillColor, float cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(fillColor);
        if (cornerRadius > 0)
            shape.setCornerRadius(cornerRadius);

        setViewBackground(view, createSolidDrawable(fillColor, cornerRadius));
    }

    /**
     * A radius of 0 or less is skipped, leaving square corners.
     */
    public static Drawable createSolidDrawable(int fillColor, float cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(fillColor);
        if (cornerRadius > 0)
            shape.setCornerRadius(cornerRadius);
        return shape;
    }

    /**
     * Expands one radius into the eight-entry x/y array setCornerBackground needs, giving four
     * equal circular corners.
     */
    public static void setUniformCornerBackground(View view, int fillColor, float cornerRadius, int feedbackColor) {
        float[] cornerR = {cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        setCornerBackground(view, fillColor, cornerR, feedbackColor);
    }

    /**
     * From API 21 the ripple's mask uses the same radii as the shape, so the feedbackColor ripple
     * stays inside the rounded corners; shapePressed is only used by the state list below API 21.
     */
    public static void setCornerBackground(View view, int fillColor, float[] cornerRadius, int feedbackColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(fillColor);
        shape.setCornerRadii(cornerRadius);

        GradientDrawable shapePressed = new GradientDrawable();
        shapePressed.setShape(GradientDrawable.RECTANGLE);
        shapePressed.setColor(feedbackColor);
        shapePressed.setCornerRadii(cornerRadius);

        if (sdkVersion >= 21) {
            setViewBackground(view, createRippleDrawableWithShape(feedbackColor, shape, cornerRadius, cornerRadius));
        } else {
            setViewBackground(view, createStateListDrawable(feedbackColor, shape, shapePressed));
        }
    }


    /**
     * Passing null radii gives a RoundRectShape with no rounded corners, so the ripple mask is the
     * content's full rectangle.
     */
    @TargetApi(21)
    public static Drawable createRippleDrawable(int feedbackColor, Drawable content) {
        return createRippleDrawableWithShape(feedbackColor, content, null, null);
    }


    /** The ripple over the content, masked to a rectangle with corners of the given radius. */
    @TargetApi(21)
    public static Drawable createRippleDrawableWithShape(int feedbackColor, Drawable content, float radius) {
        // RoundRectShape takes eight-entry arrays, so the single radius is copied to every x and y
        // slot; the same array serves as the inner radii, which only matter when an inset
        // rectangle is given.
        float[] radii = new float[8];
        java.util.Arrays.fill(radii, radius);
        return createRippleDrawableWithShape(feedbackColor, content, radii, radii);
    }

    /**
     * The mask's corners come from outerRadius; radius is passed as the inner radii alongside a
     * null inset. The ripple is drawn in feedbackColor over content and clipped to the mask.
     */
    @TargetApi(21)
    public static Drawable createRippleDrawableWithShape(int feedbackColor, Drawable content, float[] radius, float[] outerRadius) {
        ColorStateList feedback = ColorStateList.valueOf(feedbackColor);
        RoundRectShape rectShape = new RoundRectShape(outerRadius, null, radius); //second param is inset rect
        ShapeDrawable mask = new ShapeDrawable(rectShape);
        return new RippleDrawable(feedback, content, mask);
    }

    /**
     * Reports a fixed outline rectangle anchored at the view's top-left corner, using the size
     * given at construction rather than the view's current size, so it must be replaced if the
     * view is resized.
     */
    @TargetApi(21)
    public static class OutlineRectProvider extends ViewOutlineProvider {
        int outlineWidth;
        int outlineHeight;

        public OutlineRectProvider(int outlineWidth, int outlineHeight) {
            super();
            this.outlineWidth = outlineWidth;
            this.outlineHeight = outlineHeight;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, outlineWidth, outlineHeight);
        }
    }

    /**
     * The bubble_padding_side dimension is passed as the border width to setBorderBackground.
     */
    public static void setBubbleBackground(View view, @ColorInt int solidColor, float cornerRadius, @ColorInt int borderColor) {
        int padding = ResourceHelper.getDimensionOffset(ResourceIds.Dimens.bubble_padding_side);
        setBorderBackground(view, solidColor, cornerRadius, borderColor, padding);
    }

    /**
     * Corners are rounded only when cornerRadius is positive. The stroke is solid at borderWidth
     * pixels, and no touch feedback is added.
     */
    public static void setBorderBackground(View view, @ColorInt int solidColor, float cornerRadius,
                                           @ColorInt int borderColor, int borderWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(solidColor);
        if (cornerRadius > 0)
            shape.setCornerRadius(cornerRadius);
        shape.setStroke(borderWidth, borderColor);

        setViewBackground(view, shape);
    }

    /**
     * The stroke is drawn in both the normal and pressed shapes, so the border stays visible while
     * pressed. From Lollipop the rippleColor ripple is masked by the same corner radii.
     */
    public static void setCornerBorderBackground(View view, int solidColor, float[] cornerRadius,
                                                 int strokeColor, int rippleColor, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(solidColor);
        shape.setCornerRadii(cornerRadius);
        shape.setStroke(strokeWidth, strokeColor);

        GradientDrawable shapePressed = new GradientDrawable();
        shapePressed.setShape(GradientDrawable.RECTANGLE);
        shapePressed.setColor(rippleColor);
        shapePressed.setCornerRadii(cornerRadius);
        shapePressed.setStroke(strokeWidth, strokeColor);

        if (CommonUtils.isLollipopOrAbove()) {
            setViewBackground(view, createRippleDrawableWithShape(rippleColor, shape, cornerRadius, cornerRadius));
        } else {
            setViewBackground(view, createStateListDrawable(rippleColor, shape, shapePressed));
        }
    }

    /** A rounded shape of the solid colour with a stroke, and no touch feedback. */
    public static void setCornerStrokeBackground(View view, int solidColor, float cornerRadius, int strokeColor, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(solidColor);
        shape.setCornerRadius(cornerRadius);
        shape.setStroke(strokeWidth, strokeColor);
        setViewBackground(view, shape);
    }

    /**
     * Array-radius version with feedback: a ripple masked by the same radii from Lollipop,
     * otherwise a state list whose pressed shape keeps the stroke.
     */
    public static void setCornerStrokeBackground(View view, int solidColor, float[] cornerRadius,
                                                 int strokeColor, int rippleColor, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(solidColor);
        shape.setCornerRadii(cornerRadius);
        shape.setStroke(strokeWidth, strokeColor);

        GradientDrawable shapePressed = new GradientDrawable();
        shapePressed.setShape(GradientDrawable.RECTANGLE);
        shapePressed.setColor(rippleColor);
        shapePressed.setCornerRadii(cornerRadius);
        shapePressed.setStroke(strokeWidth, strokeColor);

        if (CommonUtils.isLollipopOrAbove()) {
            setViewBackground(view, createRippleDrawableWithShape(rippleColor, shape, cornerRadius, cornerRadius));
        } else {
            setViewBackground(view, createStateListDrawable(rippleColor, shape, shapePressed));
        }
    }

    /**
     * The pressed entry is a two-stop gradient of the same colour, which draws as a solid fill
     * but, unlike ColorDrawable, can take a corner radius. The given shape is used as the default,
     * unpressed state.
     */
    public static StateListDrawable createStateSelector(int color, @Nullable GradientDrawable shape,
                                                        float cornerRadius) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (shape != null) {
            GradientDrawable shapePressed =
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{color,
                                    color});
            if (cornerRadius > 0)
                shapePressed.setCornerRadius(cornerRadius);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, shapePressed);
        } else {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        }
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(color));
        stateListDrawable.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(color));
        stateListDrawable.addState(new int[]{}, shape);
        return stateListDrawable;
    }

    /**
     * Writes the layout params only when the height really changes, so an unchanged height does
     * not cause a relayout. A null view or a view without layout params is left alone.
     */
    public static void setViewHeight(View v, int height) {
        if (v == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams != null && layoutParams.height != height) {
            layoutParams.height = height;
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * Treats the gap between the view's bottom and the bottom of the visible window frame as the
     * keyboard height, open above 128 dp. At density 3 the limit is 384 px, so a bottom of 2000
     * against a frame bottom of 1200 gives 800 and reports open.
     */
    public static boolean isKeyboardOpen(final View view) {
        View bounding = view;
        Rect rectangle = new Rect();
        bounding.getWindowVisibleDisplayFrame(rectangle);
        DisplayMetrics displayMetrics = bounding.getResources().getDisplayMetrics();
        int heightDifference = bounding.getBottom() -
                rectangle.bottom;
        return heightDifference > (128f * displayMetrics.density);
    }

    /**
     * Recurses into nested groups and sets alpha only on leaf views; the groups themselves keep
     * their own alpha, so the value is not multiplied by nesting. An empty group does nothing.
     */
    public static void setChildrenAlpha(ViewGroup viewGroup, float alpha) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (!(child instanceof ViewGroup)) {
                child.setAlpha(alpha);
            } else {
                setChildrenAlpha((ViewGroup) child, alpha);
            }
        }
    }

    public static void animateTextColor(TextView view, int color) {
        // TextView has no int textColor property that ObjectAnimator can set by reflection, so
        // this Property reads the current colour as the start value and writes each animated value
        // back with setTextColor.
        Property<TextView, Integer> property =
                new Property<TextView, Integer>(int.class, "textColor") {
                    @Override
                    public Integer get(TextView object) {
                        return object.getCurrentTextColor();
                    }

                    @Override
                    public void set(TextView object, Integer value) {
                        object.setTextColor(value);
                    }
                };

        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(view, property, color);
        colorAnimator.setDuration(333);
        // ArgbEvaluator blends each channel separately; interpolating the packed int directly
        // would pass through unrelated colours between the start and end.
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setInterpolator(new DecelerateInterpolator(2f));
        colorAnimator.start();
    }

    /**
     * Both typeface setters fetch the font from FontLoader on each call, so they can be used on a
     * view at any time.
     */
    public static void setBoldTypeface(TextView textView, Context context) {
        textView.setTypeface(FontLoader.getTypeface(context,
                FontLoader.FontStyle.Bold));
    }

    public static void setRegularTypeface(TextView textView, Context context) {
        textView.setTypeface(FontLoader.getTypeface(context,
                FontLoader.FontStyle.Regular));
    }

    /**
     * Returns false below API 17, where layout direction is unavailable, and for a null context,
     * instead of throwing.
     */
    @TargetApi(17)
    public static boolean isRtl(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context != null
                && context.getApplicationContext() != null
                && context.getApplicationContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Uses measured size, so before the view has been measured the rectangle has zero width and
     * height at its window position.
     */
    public static RectF getViewBoundsInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        RectF rect = new RectF(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
        return rect;
    }

    /**
     * When the view has no layout params, new ones are made with the current height, which is 0
     * before the first layout. The float width is truncated, not rounded.
     */
    public static void setViewWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) width, view.getHeight());
        } else {
            params.width = (int) width;
        }
        view.setLayoutParams(params);
    }

    /**
     * Only null or "" hides the view; a string of spaces still counts as non-empty and gives
     * VISIBLE.
     */
    public static int getVisibilityForEmpty(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence))
            return View.GONE;
        else
            return View.VISIBLE;
    }

    public enum LogLevel {
        Verbose,
        Non_Verbose

    }

    /**
     * The hit rect is read in a posted runnable so that it reflects a finished layout. Visibility
     * is checked both when posting and when running, so a view that is GONE at either point gets
     * no delegate. With padding 20, a hit rect of (10, 10, 50, 50) grows to (-10, -10, 70, 70).
     */
    public static void expandTouchArea(View view, View parentView, int increasePadding) {
        final View targetView = view;
        final int padding = targetView.getVisibility() == View.GONE ? 0 : increasePadding;
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                targetView.getHitRect(bounds);
                bounds.top -= padding;
                bounds.bottom += padding;
                bounds.left -= padding;
                bounds.right += padding;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, targetView);
                // The delegate goes on the view's direct parent, not on parentView, which is only
                // used for posting. A parent holds a single TouchDelegate, so expanding a second
                // child of the same parent replaces the first.
                if (targetView.getVisibility() != View.GONE && targetView.getParent() instanceof View)
                    ((View) targetView.getParent()).setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * A count of 0 gives "" unless shouldShowZeroValue is set, and 1 gives belowValue. Counts from
     * 2 to 4 give twoToFiveValue. Everything else, including 0 with the flag set, negatives and 5
     * or more, gives tenPlusValue, so 3 picks twoToFiveValue and 7 picks tenPlusValue.
     */
    public static String pluralize(String belowValue, String twoToFiveValue, String tenPlusValue, int count, boolean shouldShowZeroValue) {
        String pluralName;
        if (count == 0 && !shouldShowZeroValue) {
            pluralName = "";
        } else if (count == 1) {
            pluralName = belowValue;
        } else {
            if (count >= 2 && count <= 4) {
                pluralName = twoToFiveValue;
            } else {
                pluralName = tenPlusValue;
            }
        }
        return pluralName;
    }
}
