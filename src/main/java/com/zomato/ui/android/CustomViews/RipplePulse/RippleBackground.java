/*
 * Draws a pulsing ripple behind this layout's children. The layout reads size, color, count,
 * timing and style from XML attributes, builds one Paint, and adds that many circle views centered
 * in itself. Each circle gets three endlessly repeating animators (grow on X, grow on Y, fade out)
 * that start at staggered delays, and all of them sit in one AnimatorSet. Attaching to a window
 * starts that set once; detaching cancels it. The constructors must fill the attribute fields
 * before init, since init sizes and counts the circles from them.
 */
package com.zomato.ui.android.CustomViews.RipplePulse;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.zomato.ui.android.ResourceIds;

import java.util.ArrayList;

/**
 * The type Ripple background.
 */
public class RippleBackground extends RelativeLayout {

    /**
     * One Paint object handed to every circle, so its color and style apply to all of them.
     */
    private Paint paint;

    private int rippleAmount;
    private int duration;
    private int color;
    private int type;
    private float strokeWidth;
    private float radius;
    private float scale;
    private ArrayList<RippleView> ripples;
    private int rippleDelay;
    private boolean started = false;
    private RelativeLayout.LayoutParams layoutParams;
    private ArrayList<Animator> animators;
    private AnimatorSet animatorSet;

    /**
     * Instantiates a new Ripple background.
     *
     * @param context the context
     */
    public RippleBackground(Context context) {
        // Without attributes, rippleAmount stays 0, so init adds no circles and the animator set
        // is empty.
        super(context);
        ripples = new ArrayList<>();
        init();
    }

    /**
     * Instantiates a new Ripple background.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripples = new ArrayList<>();
        readAttributes(context, attrs);
        init();
    }

    /**
     * Instantiates a new Ripple background.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ripples = new ArrayList<>();
        readAttributes(context, attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // In the layout editor the fields stay at zero, which again yields no circles.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Please provide attributes..");
        }

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.RippleBackground);
        color = a.getColor(ResourceIds.styleable.RippleBackground_rb_color, getResources().getColor(ResourceIds.Color2.z_color_blue));
        strokeWidth = a.getDimension(ResourceIds.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(ResourceIds.dimen.padding_tiny));
        radius = a.getDimension(ResourceIds.styleable.RippleBackground_rb_radius, getResources().getDimension(ResourceIds.dimen.zbutton_minimum_width_large));
        // Defaults when an attribute is absent: 3000 ms per pulse, 6 circles, growth to 6 times
        // the start size, and type 0 (filled).
        duration = a.getInt(ResourceIds.styleable.RippleBackground_rb_duration, 3000);
        rippleAmount = a.getInt(ResourceIds.styleable.RippleBackground_rb_rippleAmount, 6);
        scale = a.getFloat(ResourceIds.styleable.RippleBackground_rb_scale, 6.0f);
        type = a.getInt(ResourceIds.styleable.RippleBackground_rb_type, 0);
        a.recycle();
    }

    /**
     * Animation depends on duration and rippleAmount.
     */
    private void init() {
        // Integer division; with no ripples the delay is 0. Example: 3000 / 6 = 500 ms between
        // ripple starts; 3000 / 7 = 428, with the remainder dropped.
        rippleDelay = rippleAmount > 0 ? duration / rippleAmount : 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        // Type 0 draws filled discs and zeroes the stroke width so it adds nothing to the size
        // below; any other type draws rings.
        if (type == 0) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(color);

        // Each circle is a square of twice radius plus stroke, truncated to int; e.g. radius 40 px
        // and stroke 4 px give 88 x 88 px.
        layoutParams = new LayoutParams((int) ((radius + strokeWidth) * 2), (int) ((radius + strokeWidth) * 2));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        createAnimators();
    }

    private void createAnimators() {
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animators = new ArrayList<>();
        for (int i = 0; i < rippleAmount; i++) {
            RippleView rippleView = new RippleView(getContext(), paint, strokeWidth);
            addView(rippleView, layoutParams);
            ripples.add(rippleView);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Circle i waits i * rippleDelay before its first cycle; with the defaults (delay 500
            // ms) the six start at 0, 500, ..., 2500 ms, after which their restarts stay evenly
            // spaced across each 3000 ms cycle.
            scaleXAnimator.setStartDelay(i * rippleDelay);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            // Fading from opaque to transparent over the same duration makes each circle vanish as
            // it reaches full scale.
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }
        // All animators start together and are staggered only by their own start delays.
        animatorSet.playTogether(animators);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag stops a repeated attach from restarting a running set; detaching clears it, so
        // the next attach starts the pulses over from the first delay.
        if (!started) {
            animatorSet.start();
            started = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (started) {
            animatorSet.cancel();
            started = false;
        }
        super.onDetachedFromWindow();
    }
}
