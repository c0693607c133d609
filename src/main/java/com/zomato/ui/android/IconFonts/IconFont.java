/*
 * Renders text in an icon typeface from FontLoader, with optional pressed-state darkening and a
 * text shadow switched on by XML attributes. Every constructor except the context-only one reads
 * attributes first and then calls init. That order matters because init consults the feedback and
 * shadow flags. init loads the typeface, turns on anti-aliasing, records the current text colour,
 * installs the touch listener and applies the shadow. In the layout editor the constructors return
 * early, so none of this runs. Subclasses can extend init but must call super.
 */
package com.zomato.ui.android.IconFonts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.font.FontLoader;

public class IconFont extends TextView {

    /**
     * The style is fixed at construction, and getTypeFace only returns it, so every instance asks
     * FontLoader for the same icon typeface.
     */
    private FontLoader.FontStyle iconFontType = FontLoader.FontStyle.IconFont;
    /**
     * feedbackEnabled is only consulted once, inside init, so it cannot be switched after
     * construction. shadowEnabled can be changed later through setShadowOnIconfont.
     */
    private boolean feedbackEnabled, shadowEnabled;
    /**
     * Captured once in init and restored by the touch listener, so a colour set later with
     * setTextColor is overwritten by this value on the first release or cancel.
     */
    private int defaultTextColor;

    public IconFont(Context context) {
        super(context);
        // The editor preview skips attribute reading and font loading, so previews show the plain
        // TextView.
        if (isInEditMode()) {
            return;
        }
        init();
    }

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        readAttributes(attrs);
        init();
    }

    public IconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        readAttributes(attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (isInEditMode()) {
            return;
        }
        readAttributes(attrs);
        init();
    }

    private void readAttributes(AttributeSet attrs) {
        // The TypedArray must be recycled after both flags are read; both default to false when
        // the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.IconFont);
        feedbackEnabled = a.getBoolean(ResourceIds.Styleable.IconFont_iconfont_enable_feedback, false);
        shadowEnabled = a.getBoolean(ResourceIds.Styleable.IconFont_iconfont_enable_shadow, false);
        a.recycle();
    }

    protected void init() {
        try {
            // A failure to load the typeface is only logged, and the view keeps its inherited
            // typeface instead of crashing inflation.
            setTypeface(FontLoader.getTypeface(getContext(), getTypeFace()));
        } catch (Throwable e) {
            CrashReporter.logThrowable(e);
        }
        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.ANTI_ALIAS_FLAG);
        defaultTextColor = getCurrentTextColor();
        setupTouchFeedback();
        updateShadow();
    }

    private FontLoader.FontStyle getTypeFace() {
        return iconFontType;
    }

    private void updateShadow() {
        try{
            if (shadowEnabled) {
                // Both branches use the same radius 2 and offset (1,1); the disabled case paints
                // the shadow with a transparent colour rather than removing the layer.
                setShadowLayer(2, 1, 1, getResources().getColor(ResourceIds.Color.text_shadow));
            } else {
                setShadowLayer(2, 1, 1, getResources().getColor(ResourceIds.Color.color_transparent));
            }
        }catch (Exception e){
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * Stores the flag and reapplies the shadow immediately, so no separate refresh call is needed.
     */
    public void setShadowOnIconfont(boolean shadow) {
        this.shadowEnabled = shadow;
        updateShadow();
    }

    public boolean getShadowOnIconFont() {
        return this.shadowEnabled;
    }

    private void setupTouchFeedback() {
        try{
            if (feedbackEnabled) {
                setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A null view consumes the event without changing colour.
                        if (null == v)
                            return true;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // On press the colour is darkened through ViewUtils with alpha 1.0
                                // and factor 0.7, starting from the recorded default colour, not
                                // the current one.
                                setTextColor(ViewUtils.darkenColorWithAlpha(defaultTextColor, 1.0f, 0.7f));
                                break;
                            case MotionEvent.ACTION_UP:
                                setTextColor(defaultTextColor);
                                // The listener returns true for every event, so TextView's own
                                // touch handling never runs; this explicit performClick is what
                                // fires click listeners on release.
                                v.performClick();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            // Any move event restores the colour, so the dark tint lasts only
                            // until the finger moves, but a later UP still triggers a click.
                            case MotionEvent.ACTION_MOVE:
                                setTextColor(defaultTextColor);
                                break;

                        }
                        return true;
                    }
                });
            }
        }catch (Exception e){
            CrashReporter.logThrowable(e);
        }
    }
}
