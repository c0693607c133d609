/*
 * A clickable label with an optional title, subtitle, icon glyph and proceed indicator over a
 * light or dark background drawable. The XML constructors read these values, then init inflates
 * the layout and shows only the parts that have values. The one-argument constructor leaves every
 * text null, so only the background is shown. The background resource is chosen from
 * backgroundType and applied with the setter that suits the platform version.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.styling.ViewUtils;

public class ZCustomLabel extends RelativeLayout {

    /**
     * These defaults are used when the XML type attribute is missing or holds a value other than 0
     * or 1.
     */
    private static final BackgroundType defaultBackground = BackgroundType.LIGHT;
    private static final ForegroundType defaultForeground = ForegroundType.DARK;

    public enum ForegroundType {LIGHT, DARK}

    public enum BackgroundType {LIGHT, DARK}

    private int lightBackgroundRes = R.drawable.customlabel_zcustomlabel_background_light;
    private int darkBackgroundRes = R.drawable.customlabel_zcustomlabel_background_dark;

    /**
     * Starts as LIGHT, so the one-argument constructor gets the light background.
     */
    private BackgroundType backgroundType = BackgroundType.LIGHT;
    private ForegroundType foregroundType;
    private String mainTitle;
    private String subTitle;
    private String iconString;
    private boolean showProceed;

    private TextView titleView;
    private TextView subtitleView;
    private TextView iconView;
    private TextView proceedView;

    public ZCustomLabel(Context context) {
        super(context);
        init();
    }

    public ZCustomLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
        init();
    }

    public ZCustomLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        init();
    }

    private void readAttributes(final AttributeSet attrs, final Context context) {

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ZCustomLabel);

        mainTitle = a.getString(R.styleable.ZCustomLabel_main_title);

        subTitle = a.getString(R.styleable.ZCustomLabel_sub_title);

        iconString = a.getString(R.styleable.ZCustomLabel_font_icon_string);

        showProceed = a.getBoolean(R.styleable.ZCustomLabel_show_proceed, false);

        // Reads -1 when the attribute is absent, which selects the default. 0 selects LIGHT and 1
        // selects DARK.
        int backgroundType = a.getInt(R.styleable.ZCustomLabel_background_type, -1);

        if (backgroundType == 0) {
            this.backgroundType = BackgroundType.LIGHT;
        } else if (backgroundType == 1) {
            this.backgroundType = BackgroundType.DARK;
        } else {
            this.backgroundType = defaultBackground;
        }

        // Uses the same mapping for the foreground: -1 or any other value gives DARK, 0 gives
        // LIGHT and 1 gives DARK.
        int foregroundType = a.getInteger(R.styleable.ZCustomLabel_foreground_type, -1);

        if (foregroundType == 0) {
            this.foregroundType = ForegroundType.LIGHT;
        } else if (foregroundType == 1) {
            this.foregroundType = ForegroundType.DARK;
        } else {
            this.foregroundType = defaultForeground;
        }
        a.recycle();

    }

    public void init() {
        // Clearing existing children first means a second call to init replaces the inflated
        // layout instead of adding another copy.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.customview_customlabel,
                this,
                true);
        titleView = (TextView) findViewById(R.id.customview_customlabel_title);
        subtitleView = (TextView) findViewById(R.id.customview_customlabel_subtext);
        iconView = (TextView) findViewById(R.id.customview_customlabel_icon);
        proceedView = (TextView) findViewById(R.id.customview_customlabel_proceed);

        // Each text part is hidden only when its value is null, so an empty string still shows a
        // visible, empty view.
        if (mainTitle == null) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(mainTitle);
        }

        if (subTitle == null) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subTitle);
        }

        if (iconString == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setText(iconString);
        }

        // The proceed view appears only when show_proceed is true, which is off by default.
        proceedView.setVisibility(showProceed ? VISIBLE : GONE);

        applyBackground();

        setClickable(true);

    }

    private void applyBackground() {
        // Starts with the dark resource, and the switch then overwrites it for either enum value.
        int bg = darkBackgroundRes;
        switch (backgroundType) {
            case LIGHT:
                bg = lightBackgroundRes;
                break;

            case DARK:
                bg = darkBackgroundRes;
                break;
        }

        Drawable backgroundDrawable = getResources().getDrawable(bg);

        // setBackground exists only from JELLY_BEAN onward, so older versions use
        // setBackgroundDrawable.
        if (ViewUtils.sdkVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(backgroundDrawable);
        } else {
            setBackground(backgroundDrawable);
        }
    }
}
