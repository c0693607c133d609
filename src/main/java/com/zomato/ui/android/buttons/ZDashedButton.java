/*
 * Wraps the zuk_dashed_layout layout, which holds a title and a subtitle, in a FrameLayout, with
 * their texts read from XML attributes. The constructors read the attributes first so that
 * initViews can put them into the inflated views. initViews then colors both texts green, chooses
 * a ripple color by API level and builds the background through setButtonUi. A click on
 * main_layout swaps the subtitle to the toggled text, notifies the listener and makes the subtitle
 * non-clickable.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.ViewListener;

public class ZDashedButton extends FrameLayout {
    TextView titleView;
    TextView subtitleView;
    String subtitleText;
    String primaryText;
    String toggledSubText;
    private View rootView;
    private ViewListener buttonListener;
    private int rippleColor;

    public ZDashedButton(@NonNull Context context) {
        super(context);
        // Without attributes, the title, subtitle and toggled text stay null until a setter
        // supplies them.
        initViews(context);
    }

    public ZDashedButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);

    }


    public ZDashedButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZDashedButton);

        // Each of the three strings is null when its attribute is absent.
        primaryText = (a.getString(ResourceIds.StyleableIds.ZDashedButton_dash_primary_text));
        subtitleText = (a.getString(ResourceIds.StyleableIds.ZDashedButton_dash_primary_subtext));
        toggledSubText = (a.getString(ResourceIds.StyleableIds.ZDashedButton_dash_toggle_subtext));
        a.recycle();
    }

    private void initViews(Context context) {
        // Clears existing children before inflating, so the layout is attached only once.
        removeAllViews();
        rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout.zuk_dashed_layout, this, true);
        titleView = (TextView) rootView.findViewById(ResourceIds.Id.button_textview);
        subtitleView = (TextView) rootView.findViewById(ResourceIds.Id.subtitle_textview);

        titleView.setText(primaryText);
        subtitleView.setText(subtitleText);

        titleView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_green));
        subtitleView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_green));

        // rippleColor has to be set before setButtonUi below, which reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rippleColor = ResourceHelper.getColor(ResourceIds.Color2.photo_feedback_ripple);
        } else {
            rippleColor = ResourceHelper.getColor(ResourceIds.Color2.green_highlighter_feedback);
        }

        setButtonUi(ResourceHelper.getColor(ResourceIds.Color2.z_green_highlighter), ResourceHelper.getColor(ResourceIds.Color2.z_color_green));

        rootView.findViewById(ResourceIds.Id.main_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView subtitleView = (TextView) rootView.findViewById(ResourceIds.Id.subtitle_textview);
                // Shows toggledSubText even when it is null or empty, unlike the setters, which
                // skip empty text; the listener runs after the swap, so it sees the toggled
                // subtitle.
                subtitleView.setText(toggledSubText);
                if (buttonListener != null) {
                    buttonListener.onViewClicked(v);
                }
                subtitleView.setClickable(false);
            }
        });
    }

    public void setButtonUi(int fillColor, int strokeColor) {
        // Can be called again to recolor; it reuses the rippleColor chosen in initViews and the
        // corner_radius_small radius.
        ViewUtils.setStatefulBackground(rootView.findViewById(ResourceIds.Id.main_layout), fillColor,
                ResourceHelper.getDimensionOffset(ResourceIds.Dimension.corner_radius_small), strokeColor, rippleColor);
    }

    public void setButtonListener(ViewListener buttonListener) {
        // A null listener is ignored, so once a listener is set this method cannot clear it.
        if (buttonListener != null) {
            this.buttonListener = buttonListener;
        }

    }

    public void setTitleText(String text) {
        setTextIfPresent(titleView, text);
    }

    public void setSubtitleText(String text) {
        setTextIfPresent(subtitleView, text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subtitleView.setTextColor(color);
    }

    public void setToggledSubText(String text) {
        // Stores the text for the next click even when it is empty, but shows it right away only
        // when it is non-empty.
        toggledSubText = text;
        setTextIfPresent(subtitleView, text);
    }

    private void setTextIfPresent(TextView view, String text) {
        // Null or empty text, or a missing view, leaves the current text in place.
        if (!TextUtils.isEmpty(text) && view != null) {
            view.setText(text);
        }
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
    }
}
