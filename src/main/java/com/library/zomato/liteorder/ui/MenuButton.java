/*
 * Renders a bar with a cart item count, a price, an optional old price and tax note, and an
 * optional purple message strip, inflated from one layout into this vertical LinearLayout.
 * MenuViews looks up the children once in initViews, and each setter then writes straight into one
 * of them. applyBackground switches between a clickable green gradient and a flat, non-clickable
 * fill, and records the choice for isActive. setMenuButtonType only affects later calls to
 * setItemCount, because the count text is not rebuilt when the type changes.
 */
package com.library.zomato.liteorder.ui;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.library.zomato.liteorder.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.util.CommonUtils;

public class MenuButton extends LinearLayout {

    private MenuViews views;

    /**
     * Holds the last value passed to applyBackground, and is false until the first call.
     */
    private boolean active;

    /**
     * Selects the wording in setItemCount: 11 picks the item strings, and any other value picks
     * the meal strings.
     */
    private int menuType = 11;

    public MenuButton(Context context) {
        super(context);
        initViews();
    }

    public MenuButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MenuButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MenuButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The layout must be inflated into this view before MenuViews looks up its children.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_menu_button, this, true);
        setOrientation(VERTICAL);
        setLayoutTransition(new LayoutTransition());
        views = new MenuViews(this);
    }

    /**
     * A count of exactly 1 uses the singular string, and every other count, including 0, uses the
     * plural one. For example, 3 with type 11 formats items_in_cart with 3.
     */
    public void setItemCount(int itemCount) {
        if (itemCount == 1) {
            views.noItemView.setText(menuType==11 ?
                                    ResourceHelper.getStringWithInt(R.string.item_in_cart, itemCount) :
                                    ResourceHelper.getStringWithInt(R.string.meal_in_cart, itemCount)
            );
        } else {
            views.noItemView.setText(menuType==11 ?
                                    ResourceHelper.getStringWithInt(R.string.items_in_cart, itemCount) :
                                    ResourceHelper.getStringWithInt(R.string.meals_in_cart, itemCount)
            );
        }
    }

    /**
     * A null or empty price is ignored, so the last price stays on screen.
     */
    public void setPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            views.costView.setText(price);
        }
    }

    public void setOldItemPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            views.oldPriceView.setVisibility(View.VISIBLE);
            views.oldPriceView.setText(price);
        } else
            hideOldPrice();
    }

    public void hideOldPrice() {
        views.oldPriceView.setVisibility(View.GONE);
    }

    /**
     * The all-zero radii give the strip square corners, and its text is white on fully opaque
     * purple; a null or empty message hides the strip.
     */
    public void setMessage(String message, int state) {
        if (!TextUtils.isEmpty(message)) {
            int purpleColor = ResourceHelper.getColorWithAlpha(R.color.z_color_purple, 1.0F);
            int whiteColor = ResourceHelper.getColor(R.color.color_white);
            ViewUtils.setRoundedBackground(views.messageView, purpleColor, new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
            views.messageView.setTextColor(whiteColor);
            views.messageView.setText(message);
            views.messageView.setVisibility(View.VISIBLE);
        } else {
            views.messageView.setVisibility(View.GONE);
        }
    }

    public void setTax(String plusTax) {
        if (!TextUtils.isEmpty(plusTax)) {
            views.plusTaxView.setVisibility(View.VISIBLE);
            views.plusTaxView.setText(plusTax);
        } else {
            views.plusTaxView.setVisibility(View.GONE);
        }
    }

    /**
     * When active, the view gets a left-to-right green gradient and becomes clickable. When
     * inactive, it uses the divider colour at both ends, which gives a flat fill, and stops taking
     * clicks. In both cases the corner radius is zero, and the fill is wrapped in a ripple on
     * Lollipop and above and in a state selector below it.
     */
    public void applyBackground(boolean active) {

        this.active = active;

        int startColor;
        int endColor;

        if (active) {
            startColor = ResourceHelper.getColor(R.color.green_light_gradient);
            endColor = ResourceHelper.getColor(R.color.green_dark_gradient);
            setClickable(true);
        } else {
            startColor = ResourceHelper.getColor(R.color.z_color_divider);
            endColor = ResourceHelper.getColor(R.color.z_color_divider);
            setClickable(false);
        }

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        gradient.setCornerRadius(0.0f);
        if (CommonUtils.isLollipopOrAbove()) {
            ViewUtils.setViewBackground(this, ViewUtils.createRippleDrawable(ResourceHelper.getColor(R.color.white_feedback_color), gradient));
        } else {
            ViewUtils.setViewBackground(this, ViewUtils.createStateSelector(endColor, gradient, ResourceHelper.getDimensionOffset(R.dimen.corner_radius_small)));
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Call this before setItemCount, because the text already shown is not refreshed.
     */
    public void setMenuButtonType(int menuBtnType) {
        menuType = menuBtnType;
    }


    /**
     * progressBar is found through the outer findViewById, which searches the same tree because
     * the constructor receives the MenuButton itself.
     */
    private class MenuViews {

        View container;

        NitroTextView viewCartView;

        NitroTextView costView;

        NitroTextView plusTaxView;

        NitroTextView noItemView;

        NitroTextView oldPriceView;

        ProgressBar progressBar;

        View dataContainer;

        NitroTextView messageView;

        public MenuViews(View v) {
            container = v;
            messageView = (NitroTextView) v.findViewById(R.id.tv_top_message);
            dataContainer = v.findViewById(R.id.container_data);
            viewCartView = (NitroTextView) v.findViewById(R.id.tv_view_cart);
            costView = (NitroTextView) v.findViewById(R.id.tv_cost);
            plusTaxView = (NitroTextView) v.findViewById(R.id.tv_plus_tax);
            noItemView = (NitroTextView) v.findViewById(R.id.tv_no_item);
            oldPriceView = (NitroTextView) v.findViewById(R.id.old_item_price);
            progressBar = (ProgressBar) findViewById(ResourceIds.Id.zprogressview);
        }
    }
}
