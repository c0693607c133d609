/*
 * Draws a row or column of plain dot views, one per page, with one dot marked as selected by its
 * own drawable and animator. Every constructor reads styled attributes into an IndicatorConfig, or
 * uses the defaults when there are none. applyConfig turns that config into pixel sizes, two
 * drawables, four animators, and the layout's orientation and gravity. updateIndicator then
 * appends the dots, and selectDot later moves the selected state from the child at lastPosition to
 * the child at the requested position.
 */
package com.zomato.ui.android.ZViewPager.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;

/**
 * Circle indicator, configurable by attributes or Java code.
 */
class BaseCircleIndicator extends LinearLayout {

    /**
     * Margin in pixels put on both sides of each dot along the layout axis, so neighbouring dots
     * are 2 × spacing apart; it stays -1 until applyConfig runs.
     */
    protected int spacing = -1;
    protected int dotWidth = -1;
    protected int dotHeight = -1;

    /**
     * When resize is true, updateIndicator recomputes currentDotSize from the screen width, and
     * addDot uses it as each dot's width instead of dotWidth.
     */
    protected boolean resize = false;
    protected int currentDotSize = -1;

    protected int selectedDrawable;
    protected int unselectedDrawable;

    protected Animator selectedAnimator;
    protected Animator unselectedAnimator;
    /**
     * These zero-duration copies are used when dots are first built, so each dot shows its
     * starting state at once instead of animating into it.
     */
    protected Animator instantSelectedAnimator;
    protected Animator instantUnselectedAnimator;

    /**
     * Index of the dot that selectDot unselects; a negative value means there is none, and this
     * class only reads the field.
     */
    protected int lastPosition = -1;

    public BaseCircleIndicator(Context context) {
        super(context);
        // A null attribute set makes loadConfig return the defaults without reading any resources.
        readAttributes(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Loads the configuration from the given {@link AttributeSet} and applies it.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Load attributes
        IndicatorConfig config = loadConfig(context, attrs);
        applyConfig(config);
    }

    /**
     * Method loads indicator configuration from AttributeSet or returns default
     * instance if AttributeSet is null.
     */
    private IndicatorConfig loadConfig(Context context, AttributeSet attrs) {
        IndicatorConfig config = new IndicatorConfig();
        if (attrs == null)
            return config; // default configuration

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.BaseCircleIndicator);
        // The -1 defaults for sizes, orientation and gravity mean "not set", and applyConfig turns
        // them into 5dp, horizontal and centre.
        config.width = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.BaseCircleIndicator_ci_width, -1);
        config.height = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.BaseCircleIndicator_ci_height, -1);
        config.margin = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.BaseCircleIndicator_ci_margin, -1);

        config.animator = typedArray.getResourceId(ResourceIds.StyleableIds.BaseCircleIndicator_ci_animator, ResourceIds.AnimatorIds.scale_with_alpha);
        config.animatorReverse = typedArray.getResourceId(ResourceIds.StyleableIds.BaseCircleIndicator_ci_animator_reverse, 0);
        config.drawable = typedArray.getResourceId(ResourceIds.StyleableIds.BaseCircleIndicator_ci_drawable, ResourceIds.Drawable2.red_radius);
        // Falls back to the selected drawable read just above, so both states share one drawable
        // unless ci_drawable_unselected is given.
        config.drawableUnselected = typedArray.getResourceId(ResourceIds.StyleableIds.BaseCircleIndicator_ci_drawable_unselected, config.drawable);

        config.orientation = typedArray.getInt(ResourceIds.StyleableIds.BaseCircleIndicator_ci_orientation, -1);
        config.gravity = typedArray.getInt(ResourceIds.StyleableIds.BaseCircleIndicator_ci_gravity, -1);

        config.resize = typedArray.getBoolean(ResourceIds.StyleableIds.BaseCircleIndicator_ci_resize, false);

        // TypedArray objects are pooled, so recycle must come after the last read.
        typedArray.recycle();

        return config;
    }

    /**
     * Apply configuration to internal indicator objects from
     * {@link IndicatorConfig}.
     */
    public void applyConfig(IndicatorConfig config) {
        final Resources resources = getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();

        // 5dp in pixels, rounded
        final int defaultSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, metrics) + 0.5f);

        // Any negative size falls back to defaultSize; at density 1.5, 5dp is 7.5 px, and adding
        // 0.5 before truncating gives 8 px.
        dotWidth = config.width < 0 ? defaultSize : config.width;
        dotHeight = config.height < 0 ? defaultSize : config.height;
        spacing = config.margin < 0 ? defaultSize : config.margin;

        resize = config.resize;

        selectedAnimator = createAnimator(config);
        instantSelectedAnimator = createAnimator(config);
        // With a duration of 0, start jumps straight to the animator's end values.
        instantSelectedAnimator.setDuration(0);

        // createReverseAnimator either loads the separate reverse animator or replays the forward
        // one through ReverseInterpolator.
        unselectedAnimator = createReverseAnimator(config);
        instantUnselectedAnimator = createReverseAnimator(config);
        instantUnselectedAnimator.setDuration(0);

        // A resource id of 0 counts as unset; the selected drawable then falls back to red_radius,
        // and the unselected one falls back to config.drawable.
        selectedDrawable = config.drawable == 0 ? ResourceIds.Drawable2.red_radius : config.drawable;
        unselectedDrawable = config.drawableUnselected == 0 ? config.drawable
                : config.drawableUnselected;

        // Only the value 1 gives VERTICAL; any other value, including the -1 set by loadConfig,
        // gives HORIZONTAL.
        final int orientation = config.orientation == 1 ? VERTICAL : HORIZONTAL;
        this.setOrientation(orientation);
        // A negative gravity, the unset value from loadConfig, becomes CENTER.
        final int gravity = config.gravity >= 0 ? config.gravity : Gravity.CENTER;
        this.setGravity(gravity);
    }

    /**
     * Create and load animator for indicator's filled state.
     */
    protected Animator createAnimator(IndicatorConfig config) {
        // Each call inflates a new Animator, so the normal and instant animators are separate
        // objects that can target different dots.
        return AnimatorInflater.loadAnimator(getContext(), config.animator);
    }

    /**
     * Create and load animator for indicator's unfilled state.
     */
    protected Animator createReverseAnimator(IndicatorConfig config) {
        Animator animator;
        // When no reverse animator is set, the forward one is reused, and ReverseInterpolator maps
        // progress p to |1 - p|, so it runs from the end state back to the start; at p = 0.25 the
        // animated value is 75% of the way.
        if (config.animatorReverse == 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), config.animator);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), config.animatorReverse);
        }
        return animator;
    }

    /**
     * Create and configure new internal indicators.
     */
    protected void updateIndicator(int count, final int currentPosition) {
        // Dots are added after any existing children, so a second call without removing views
        // doubles the dots.
        final int orientation = getOrientation();

        // The size is computed once before the loop, so every dot in this pass gets the same
        // currentDotSize.
        if (resize) resizeDots(count);

        // A currentPosition outside 0..count-1 leaves every dot unselected.
        for (int i = 0; i < count; i++) {
            if (currentPosition == i) {
                addDot(orientation, selectedDrawable, instantSelectedAnimator);
            } else {
                addDot(orientation, unselectedDrawable, instantUnselectedAnimator);
            }
        }
    }

    private void resizeDots(int count) {
        final int screenWidth = getScreenWidth();
        final int fitSize = computeDotsCount(screenWidth);

        // Dots shrink only when count reaches the number that fits. For example, screenWidth 1000,
        // spacing 10, dotWidth 30 and dotHeight 10 give fitSize = 1010 / 50 = 20. Then 25 dots
        // give newDotSize = 1010 / 25 - 20 = 20, which is above the minimum of 10. If fitSize is
        // 0, dotWidth is used.
        if (fitSize > 0 && count >= fitSize) {
            final int newDotSize = (screenWidth + spacing) / count - spacing * 2;
            // The lower bound is 5 px when dots are taller than wide, and dotHeight otherwise.
            final int minDotSize = dotHeight > dotWidth ? 5 : dotHeight;
            currentDotSize = Math.max(minDotSize, newDotSize);
        } else {
            currentDotSize = dotWidth;
        }
    }

    private int getScreenWidth() {
        // The casts need layout params of type MarginLayoutParams, so resizing works only once the
        // view has been given such params; the start and end margins are then subtracted from the
        // full screen width.
        int horizontalPadding = ((MarginLayoutParams)getLayoutParams()).getMarginStart();
        int horizontalMargin = ((MarginLayoutParams)getLayoutParams()).getMarginEnd();
        final int screenWidth = ViewUtils.getScreenWidth() - (horizontalPadding + horizontalMargin);
        return screenWidth;
    }

    private int computeDotsCount(int screenWidth) {
        // Integer division drops any partial dot.
        return (screenWidth + spacing) / (dotWidth + spacing * 2);
    }

    /**
     * Simple helper method for adding new indicator.
     */
    protected void addDot(int orientation, @DrawableRes int drawable, Animator animator) {
        // One animator is shared by every dot in the same state, so a run still in progress is
        // finished before the animator is retargeted.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View dot = new View(getContext());
        dot.setBackgroundResource(drawable);
        // Width is currentDotSize when resizing and dotWidth otherwise; height is always
        // dotHeight.
        addView(dot, resize ? currentDotSize : dotWidth, dotHeight);

        // The cast holds because addView with a width and height gives the child the
        // LinearLayout's own LayoutParams.
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        // Margins go only on the axis the dots run along, so each end of the row or column also
        // gets one spacing.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = spacing;
            lp.rightMargin = spacing;
        } else {
            lp.topMargin = spacing;
            lp.bottomMargin = spacing;
        }
        dot.setLayoutParams(lp);

        animator.setTarget(dot);
        animator.start();
    }

    /**
     * Change selected/unselected indicator state.
     */
    protected void selectDot(int currentPosition) {

        // Both running animations are finished first, so the previous dots are left in their final
        // state before the animators move to new targets.
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }

        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }

        View currentDot;

        // getChildAt returns null for an index out of range, so a missing dot is skipped instead
        // of failing.
        if (lastPosition >= 0 && (currentDot = getChildAt(lastPosition)) != null) {
            currentDot.setBackgroundResource(unselectedDrawable);
            unselectedAnimator.setTarget(currentDot);
            unselectedAnimator.start();
        }

        if ((currentDot = getChildAt(currentPosition)) != null) {
            currentDot.setBackgroundResource(selectedDrawable);
            selectedAnimator.setTarget(currentDot);
            selectedAnimator.start();
        }

    }


    /**
     * The same interpolation, but makes a reverse order.
     */
    protected class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }

}
