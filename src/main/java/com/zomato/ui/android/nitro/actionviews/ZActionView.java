/*
 * A custom row view that inflates a data-bound layout into itself and drives it from a single
 * TableCellViewModel. init builds the binding and the model, so each constructor runs it before
 * any setter. The two-argument constructor then passes each XML attribute through the setters.
 * Every setter writes one model field and calls setDataToViewAgain, which rebinds the model and
 * runs pending bindings at once.
 */
package com.zomato.ui.android.nitro.actionviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.ZActionViewBinding2;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;

public class ZActionView extends FrameLayout {
    private ZActionViewBinding2 binding;
    private TableCellViewModel model;

    public ZActionView(Context context) {
        super(context);
        init(context);
    }

    public ZActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Attributes are read only in this constructor; the one-argument form keeps the defaults
        // set in init.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZActionView, 0, 0);
        try {
            setTitleText(ta.getString(ResourceIds.StyleableIds.ZActionView_item_title_text));
            // -1 stands for an absent attribute, and setIconFontSize ignores it so the model's own
            // size level stays.
            setIconFontSize(ta.getInt(ResourceIds.StyleableIds.ZActionView_left_icon_size, -1));
            setDescriptionText(ta.getString(ResourceIds.StyleableIds.ZActionView_item_description_text));
            setIconFontSource(ta.getString(ResourceIds.StyleableIds.ZActionView_left_icon_src));
            setDrawableSource(ta.getResourceId(ResourceIds.StyleableIds.ZActionView_left_drawable_src, 0));
            setShowBottomSeparator(ta.getBoolean(ResourceIds.StyleableIds.ZActionView_show_bottom_separator, false));
            setShowTopSeparator(ta.getBoolean(ResourceIds.StyleableIds.ZActionView_show_top_separator, false));
            setShowRightArrow(ta.getBoolean(ResourceIds.StyleableIds.ZActionView_show_right_arrow, false));
            // When the XML sets neither, type 4 and colour type 2 are used as defaults.
            setTitleTextViewType(ta.getInt(ResourceIds.StyleableIds.ZActionView_actionview_type, 4));
            // Feedback is shown by default
            setShowFeedback(ta.getBoolean(ResourceIds.StyleableIds.ZActionView_show_feedback, true));
            setTextColorType(ta.getInt(ResourceIds.StyleableIds.ZActionView_zaction_title_color, 2));
            // getColor returns a resolved colour value, so the green default is resolved here too.
            // This overrides the grey set in setzListItemData, so a view without this attribute
            // ends up green rather than grey.
            setIconFontColor(ta.getColor(ResourceIds.StyleableIds.ZActionView_zaction_icon_color, ResourceHelper.getColor(ResourceIds.Color2.z_color_green)));
        } finally {
            // Placed in finally so the TypedArray is recycled even when a setter throws.
            ta.recycle();
        }
    }

    public void setShowFeedback(boolean showFeedback) {
        // True restores the ripple drawable. False clears the background entirely, including the
        // ripple that init set.
        if (showFeedback) {
            setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.universal_ripple_effect));
        } else {
            setBackground(null);
        }
    }

    public void setDrawableSource(int drawableSourceId) {
        model.setBackgroundRes(drawableSourceId);
        setDataToViewAgain();
    }

    public void setTitleTextViewType(int textViewType) {
        model.setImageStyle(textViewType);
        setDataToViewAgain();
    }

    public void setTextColorType(int type) {
        model.setTintColorRes(type);
        setDataToViewAgain();
    }

    public void setTextViewType(int type) {
        model.setIconFontColor(type);
        setDataToViewAgain();
    }

    public void setIconFontColor(int colorType) {
        model.setPrimaryColor(colorType);
        setDataToViewAgain();
    }

    private void setShowRightArrow(boolean showRightArrow) {
        model.setShowSubtitleSpace(showRightArrow);
        setDataToViewAgain();
    }

    private void setShowTopSeparator(boolean b) {
        model.setShowTopDivider(b);
        setDataToViewAgain();
    }

    private void setShowBottomSeparator(boolean b) {
        model.setShowBottomDivider(b);
        setDataToViewAgain();
    }

    /**
     * Reads back from the model, so it reflects the latest setTitleText call or model passed to
     * setzListItemData.
     */
    public CharSequence getTitleText() {
        return model.getTitle();
    }

    public CharSequence getDescriptionText() {
        return model.getSubtitle();
    }

    public void setTitleText(String titleText) {
        model.setTitle(titleText);
        setDataToViewAgain();
    }

    public void setDescriptionText(String descriptionText) {
        model.setSubtitle(descriptionText);
        setDataToViewAgain();
    }

    public void setSecondaryDescriptionText(String descriptionText) {
        model.setHeader(descriptionText);
        setDataToViewAgain();
    }

    public void setShouldShowTopSeparator(boolean shouldShowTopSeparator) {
        model.setShowTopDivider(shouldShowTopSeparator);
        setDataToViewAgain();
    }

    public void setShouldShowBottomSeparator(boolean shouldShowBottomSeparator) {
        model.setShowBottomDivider(shouldShowBottomSeparator);
        setDataToViewAgain();
    }

    public void setShouldShowRightArrow(boolean shouldShowRightArrow) {
        model.setShowSubtitleSpace(shouldShowRightArrow);
        setDataToViewAgain();
    }

    public void setIconFontSource(String iconFontSource) {
        model.setButtonText(iconFontSource);
        setDataToViewAgain();
    }

    public void setTitleType(int type) {
        model.setImageStyle(type);
        setDataToViewAgain();
    }

    private void init(Context context) {
        // The third argument attaches the inflated layout to this FrameLayout, making the
        // binding's root a child of this view.
        binding = ZActionViewBinding2.inflate(LayoutInflater.from(context), this, true);
        // Must come after the inflate, because setzListItemData rebinds and needs binding to be
        // set already.
        setzListItemData(new TableCellViewModel());
        binding.setItem(model);
        // Made clickable so presses show the ripple background's pressed state.
        setClickable(true);
        setBackgroundDrawable(ResourceHelper.getDrawable(ResourceIds.Drawable2.universal_ripple_effect));
        if (ViewUtils.isRtl(context)) {
            // In right-to-left layouts the secondary icon is turned 180 degrees to point the
            // mirrored way.
            binding.secondaryIcon.setRotation(180);
        }
    }

    public void setDataToViewAgain() {
        binding.setItem(model);
        // Forces the binding to apply now instead of on the next frame, so the views already show
        // the new values when a setter returns.
        binding.executePendingBindings();
    }

    public void setzListItemData(TableCellViewModel model) {
        // The given instance becomes the live model, and every later setter writes into it.
        this.model = model;
        // The caller's default tint (colour type 2 resolved to a colour) and its primary colour
        // are overwritten here before rebinding.
        this.model.setTintColorDefault(NitroTextView.resolveColorType(2));
        this.model.setPrimaryColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_grey));
        setDataToViewAgain();
    }

    public void setIconFontSize(int iconFontSize) {
        // -1 means no size was given; the model is left untouched and no rebind happens.
        if (iconFontSize != -1) {
            this.model.setIconFontSizeLevel(iconFontSize);
            setDataToViewAgain();
        }
    }

    public void setDescriptionColor(int color) {
        this.model.setDescriptionColor(color);
        setDataToViewAgain();
    }

    public void setDrawableSize(int size) {
        this.model.setIconFontSize(size);
        setDataToViewAgain();
    }

    public void setRightTextColor(int color) {
        this.model.setSecondaryColor(color);
        setDataToViewAgain();
    }

    public void setTopPadding(int padding) {
        this.model.setEndPadding(padding);
        setDataToViewAgain();
    }

    public void setBottomPadding(int bottomPadding) {
        this.model.setSidePadding(bottomPadding);
        setDataToViewAgain();
    }

    public void setRightText(String rightText) {
        this.model.setLinkUrl(rightText);
        setDataToViewAgain();
    }

    public void setImageUrl(String imageUrl) {
        this.model.setImageUrl(imageUrl);
        setDataToViewAgain();
    }
}
