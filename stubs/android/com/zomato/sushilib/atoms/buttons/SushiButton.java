// Stand-in for the UI kit's SushiButton (the product maker's own library, not served here): an AppCompatButton with a type
// (0 solid, 1 outline, 2 text), a size (0 large, 1 medium, 2 small) and a colour, drawn as a rounded background.
package com.zomato.sushilib.atoms.buttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;
import com.zomato.sushilib.atoms.textviews.IconDrawable;

public class SushiButton extends AppCompatButton {
    private int buttonType = 0;
    private int buttonDimension = 1;
    private int buttonColor = Color.RED;

    public SushiButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        applyStyle();
    }

    public int getButtonDimension() {
        return buttonDimension;
    }

    public void setButtonDimension(int buttonDimension) {
        this.buttonDimension = buttonDimension;
        float sp = buttonDimension == 0 ? 16 : buttonDimension == 1 ? 14 : 12;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        applyStyle();
    }

    private void applyStyle() {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        if (buttonType == 0) {
            bg.setColor(buttonColor);
            setTextColor(Color.WHITE);
        } else {
            bg.setColor(Color.TRANSPARENT);
            if (buttonType == 1) bg.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), buttonColor);
            setTextColor(buttonColor);
        }
        setBackground(bg);
    }

    public void setDrawableStart(TextView view, String icon) {
        Drawable[] d = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(IconDrawable.of(view, icon), d[1], d[2], d[3]);
    }

    public void setDrawableEnd(TextView view, String icon) {
        Drawable[] d = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(d[0], d[1], IconDrawable.of(view, icon), d[3]);
    }
}
