/*
 * Holds the display state of a list-style table cell as an observable model for data binding:
 * texts, colours, sizes, paddings, listeners and flags. Visibility getters turn empty or unset
 * fields into View.GONE or View.VISIBLE. Colour getters treat -1 or 0 as unset and fall back to a
 * default colour. Only some setters call notifyPropertyChanged, so the other fields reach a bound
 * view only when its whole binding is evaluated again. Static helpers at the end act directly on
 * the views passed to them, setting size, alpha, RelativeLayout rules or oval shape.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

import java.io.Serializable;

public class TableCellViewModel extends BaseObservable implements Serializable {
    /**
     * -1 marks "not set", and getTextColorPrimary then returns primaryColor; -1 is also the ARGB
     * int of opaque white, so storing white here reads back as unset.
     */
    @ColorInt private int textColorPrimary = -1;
    /**
     * Same -1 convention as textColorPrimary; getTintColor then falls back to tintColorDefault.
     */
    @ColorInt private int tintColor = -1;
    /**
     * Public and also exposed through setImageStyle, which is the only path that notifies
     * observers of a change.
     */
    public int imageStyle = 4;

    private CharSequence title;
    private CharSequence subtitle;
    private String header;
    private String footer;
    private String buttonText;
    private String tagText;
    /**
     * Resolved from a string resource once, when the model is built; it changes afterwards only
     * through setProceedIcon.
     */
    private String proceedIcon = ResourceHelper.getString(R.string.iconfont_proceed);
    private int badgeCount;
    private int accentColor;
    private int textColor;
    /**
     * Colour type 0 resolved through NitroTextView at construction; getTintColor returns it while
     * tintColor is still -1.
     */
    private int tintColorDefault = NitroTextView.resolveColorType(0);
    private int primaryColor = ResourceHelper.getColor(R.color.z_color_blue);
    private ZListItem.ListItemSize imageSize = ZListItem.ListItemSize.SMALL;

    private boolean showTopDivider;
    private boolean showBottomDivider;
    private boolean showSubtitleSpace;
    private boolean showStartIcon;
    private boolean highlighted = false;
    private boolean enabled = true;
    private boolean editable = false;
    private boolean loading = false;

    private View.OnClickListener clickListener = null;
    private TextView.OnEditorActionListener editorActionListener = null;
    private View.OnFocusChangeListener focusChangeListener = null;

    /**
     * getDimensionOffset yields a whole pixel count, which is widened to float here.
     */
    private float cornerRadius = ResourceHelper.getDimensionOffset(R.dimen.corner_radius_tiny);
    private int backgroundRes = 0;
    private int textStyle = R.style.BodySubtextText;
    private int maxLength = 500;
    /**
     * Boxed, so setCounter can store null and getCounter then returns null.
     */
    private Integer counter = 0;
    private int iconFontColor = 4;
    private int iconFontSize = ResourceHelper.getDimensionSize(R.dimen.iconfont_size_larger);
    /**
     * Both paddings start from the same dimension resource but are set independently afterwards;
     * each setter notifies its own property.
     */
    private int sidePadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding), endPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding);
    private int secondaryColor = ResourceHelper.getColor(R.color.z_color_grey);
    private int tertiaryColor = ResourceHelper.getColor(R.color.z_color_grey);
    private int inputType = 23;
    /**
     * Stays -1 until setIconFontSizeLevel is called with level 0, 1 or 2.
     */
    private float imageRatio = -1f;
    private String linkUrl;
    private int minHeight = 34;
    private float elevation = 0f;
    private int iconSize = 23;
    private View.OnClickListener iconClickListener = null;
    private String iconUrl;
    /**
     * Integer.MAX_VALUE leaves the line count effectively unlimited until setMaxLines is called.
     */
    private int maxLines = Integer.MAX_VALUE;
    private boolean centerVertical;
    private boolean middleAligned;
    private boolean imageCircular;
    private float titleTextSize;
    private int titleTextType;
    private int headerTextType;
    private int footerTextType;
    private int descriptionColor;
    private String imageUrl;
    private String helperText;
    private int helperTextColor;
    private int tagColor;
    /**
     * Transient, so serialization skips the drawable and a deserialized model holds null here;
     * getImageVisibility then depends on imageUrl alone.
     */
    private transient Drawable imageDrawable;
    private int imageDimen;
    private String detail;
    private int detailTypeValue;
    private CharSequence footNote;
    private int footnoteTypeValue;

    /**
     * Stores without notifying observers, so a bound view sees the new count only when its binding
     * is evaluated again.
     */
    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public Integer getCounter() {
        return counter;
    }

    /**
     * Colours the icon glyph by setting the icon font view's text colour.
     */
    public static void tintIconFont(IconFont iconFont, @ColorInt int color) {
        iconFont.setTextColor(color);
    }

    /**
     * Disabled views are drawn at half opacity and enabled ones fully opaque; only alpha changes,
     * not the view's enabled state.
     */
    public static void setViewEnabledAlpha(View view, boolean enabled) {
        if (enabled) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.5f);
        }
    }

    /**
     * Writes width and height into the view's existing layout params, which must not be null,
     * without calling setLayoutParams, so the new size applies on the next layout pass. Dimensions
     * are cast to int, which drops any fraction. PAYMENT and TREAT_SIZE take width and height from
     * different resources, and PAYMENT uses FIT_XY to stretch the image rather than crop it. A
     * size without a case leaves the view untouched, and a null size throws NullPointerException
     * at the switch.
     */
    public static void applyImageSize(ImageView imageView, ZListItem.ListItemSize imageSize) {
        switch (imageSize) {
            case SMALL:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case MEDIUM:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case LARGE:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case PAYMENT:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_width);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_height);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case TREAT_SIZE:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.iconfont_size_large);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_24);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case REGULAR:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
    }

    /**
     * The view's parent must be a RelativeLayout, or the cast throws ClassCastException.
     * setLayoutParams is called again so the changed rule is applied.
     */
    public static void centerViewHorizontally(View view, boolean center) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (center) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Removes the opposite rule before adding the new one, so the view never holds both
     * ALIGN_PARENT_TOP and CENTER_VERTICAL at once.
     */
    public static void alignViewTop(View view, boolean alignTop) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (alignTop) {
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        view.setLayoutParams(layoutParams);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isShowTopDivider() {
        return showTopDivider;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public boolean isShowBottomDivider() {
        return showBottomDivider;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public void setShowSubtitleSpace(boolean showSubtitleSpace) {
        this.showSubtitleSpace = showSubtitleSpace;
    }

    public boolean isShowStartIcon() {
        return showStartIcon;
    }

    public void setShowStartIcon(boolean showStartIcon) {
        this.showStartIcon = showStartIcon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one hides the subtitle.
     */
    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE;
    }

    /**
     * The right arrow (setShowRightArrow sets showSubtitleSpace) shows only when requested and no
     * tag text is set. A tag takes its place.
     */
    public int getSecondaryIconVisibility() {
        boolean showArrow = showSubtitleSpace && TextUtils.isEmpty(tagText);
        return showArrow ? View.VISIBLE : View.GONE;
    }

    public int getHeaderVisibility() {
        return TextUtils.isEmpty(header) ? View.GONE : View.VISIBLE;
    }

    /**
     * Like getSubtitleVisibility, but it also hides the subtitle while the cell is editable. For
     * example, subtitle "x" gives VISIBLE when editable is false and GONE when it is true.
     */
    public int getSubtitleVisibilityOverride() {
        boolean showSubtitle = !TextUtils.isEmpty(subtitle) && (!isEditable());
        return showSubtitle ? View.VISIBLE : View.GONE;
    }

    /**
     * True only when the subtitle is hidden, the cell is not editable and the header is empty. An
     * editable cell always gives false. With header null, subtitle "" and editable false, all
     * three checks pass and the result is true.
     */
    public boolean isTextHidden() {
        return getSubtitleVisibilityOverride() == View.GONE && (!isEditable()) && getHeaderVisibility() == View.GONE;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Notifies observers, so a bound view updates right away, unlike plain field writes such as
     * setTitle.
     */
    public void setImageStyle(int style) {
        imageStyle = style;
        notifyPropertyChanged(BR.imageStyle);
    }

    public int getImageStyle() {
        return imageStyle;
    }

    public int getButtonTextVisibility() {
        return TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE;
    }

    /**
     * The footer shows when footer text is present, or when there is no button text and a custom
     * background resource is set. For example, buttonText null, backgroundRes non-zero and footer
     * null gives VISIBLE; with backgroundRes 0 it gives GONE.
     */
    public int getFooterVisibility() {
        return (TextUtils.isEmpty(buttonText) && backgroundRes != 0) || !TextUtils.isEmpty(footer) ? View.VISIBLE : View.GONE;
    }

    public int getTextColorPrimary() {
        return textColorPrimary != -1 ? textColorPrimary : getPrimaryColor();
    }

    public void setTextColorPrimary(int textColorPrimary) {
        this.textColorPrimary = textColorPrimary;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 0 means unset and reads the z_text_color resource on every call, so a stored 0 (fully
     * transparent) can never be returned.
     */
    public int getTextColor() {
        return textColor != 0 ? textColor : ResourceHelper.getColor(R.color.z_text_color);
    }

    @ColorInt
    public int getTintColor() {
        return tintColor != -1 ? tintColor : getTintColorDefault();
    }

    /**
     * Passes the value through NitroTextView.resolveColorType before storing it, whereas
     * setTintColor stores a colour int as given.
     */
    public void setTintColorRes(int tintColorRes) {
        this.tintColor = NitroTextView.resolveColorType(tintColorRes);
    }

    public void setTintColor(@ColorInt int tintColor) {
        this.tintColor = tintColor;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public int getTagVisibility() {
        return TextUtils.isEmpty(tagText) ? View.GONE : View.VISIBLE;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public ZListItem.ListItemSize getImageSize() {
        return imageSize;
    }

    public void setImageSize(ZListItem.ListItemSize imageSize) {
        this.imageSize = imageSize;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 0 means unset and falls back to the z_color_green resource, read on every call.
     */
    public int getAccentColor() {
        return accentColor != 0 ? accentColor : ResourceHelper.getColor(R.color.z_color_green);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * Stores the chosen dimension in imageRatio, read through getImageRatio; iconFontSize is not
     * changed. Levels 0 and 1 give the same size. Any other level leaves imageRatio as it was,
     * which is -1 if it was never set.
     */
    public void setIconFontSizeLevel(int level) {
        switch(level) {
            case 0:
                imageRatio = ResourceHelper.getDimension(R.dimen.iconfont_size_big);
                break;
            case 1:
                imageRatio = ResourceHelper.getDimension(R.dimen.iconfont_size_big);
                break;
            case 2:
                imageRatio = ResourceHelper.getDimension(R.dimen.iconfont_size_drawer);
                break;
        }
    }

    public float getImageRatio() {
        return imageRatio;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    /**
     * Loads a drawable from resources on every call, and uses images_background whenever no custom
     * background resource has been set (0).
     */
    @Nullable
    public Drawable getBackgroundDrawable() {
        Drawable drawable = null;
        if (backgroundRes != 0) {
            drawable = ResourceHelper.getDrawable(backgroundRes);
        } else {
            drawable = ResourceHelper.getDrawable(R.drawable.images_background);
        }
        return drawable;
    }

    public void setIconFontColor(int iconFontColor) {
        this.iconFontColor = iconFontColor;
        notifyPropertyChanged(BR.iconFontColor);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    public boolean isLoading() {
        return loading;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getLinkVisibility() {
        return TextUtils.isEmpty(linkUrl) ? View.GONE : View.VISIBLE;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Notifies the enabled property as well, so views bound to it are evaluated again even though
     * the enabled field itself does not change.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyPropertyChanged(BR.editable);
        notifyPropertyChanged(BR.enabled);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        this.editorActionListener = listener;
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }


    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }


    public int getTextStyle() {
        return textStyle;
    }

    /**
     * Stored without notifying observers; the default limit is 500.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getTintColorDefault() {
        return tintColorDefault;
    }

    public void setTintColorDefault(int tintColorDefault) {
        this.tintColorDefault = tintColorDefault;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getIconFontSize() {
        return iconFontSize;
    }

    public void setIconFontSize(int iconFontSize) {
        this.iconFontSize = iconFontSize;
        notifyPropertyChanged(BR.iconFontSize);
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
        notifyPropertyChanged(BR.sidePadding);
    }

    public int getEndPadding() {
        return endPadding;
    }

    public void setEndPadding(int endPadding) {
        this.endPadding = endPadding;
        notifyPropertyChanged(BR.endPadding);
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        notifyPropertyChanged(BR.secondaryColor);
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        notifyPropertyChanged(BR.inputType);
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        notifyPropertyChanged(BR.minHeight);
    }

    public float getElevation() {
        return elevation;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        notifyPropertyChanged(BR.elevation);
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        notifyPropertyChanged(BR.iconSize);
    }

    public String getProceedIcon() {
        return proceedIcon;
    }

    public void setProceedIcon(String proceedIcon) {
        this.proceedIcon = proceedIcon;
        notifyPropertyChanged(BR.proceedIcon);
    }

    public int getTertiaryColor() {
        return tertiaryColor;
    }

    public void setTertiaryColor(int tertiaryColor) {
        this.tertiaryColor = tertiaryColor;
        notifyPropertyChanged(BR.tertiaryColor);
    }
    /**
     * This static overload acts on the RoundedImageView passed in, while the instance
     * setImageCircular further down only records the flag.
     */
    public static void setImageCircular(RoundedImageView imageView, boolean circular) {
        imageView.setOval(circular);
    }

    public View.OnClickListener getIconClickListener() {
        return iconClickListener;
    }

    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Depends only on showStartIcon; setting iconUrl alone does not make the icon visible.
     */
    public int getIconVisibility() {
        return showStartIcon ? View.VISIBLE : View.GONE;
    }

    public int getTitleVisibility() {
        return TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /** colorType is a NitroTextView colour type; unset (0) falls back to secondaryColor. */
    public void setDescriptionColor(int colorType) {
        this.descriptionColor = NitroTextView.resolveColorType(colorType);
    }

    /**
     * While descriptionColor is 0, secondaryColor is read at call time, so a later
     * setSecondaryColor also changes the description colour.
     */
    public int getDescriptionColor() {
        return descriptionColor != 0 ? descriptionColor : secondaryColor;
    }

    public int getIconFontColor() {
        return iconFontColor;
    }

    /**
     * The image shows if either a non-empty URL or a drawable is present; it is hidden only when
     * both are missing.
     */
    public int getImageVisibility() {
        return TextUtils.isEmpty(imageUrl) && imageDrawable == null ? View.GONE : View.VISIBLE;
    }

    public String getHelperText() {
        return helperText;
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
    }

    public int getHelperTextVisibility() {
        return TextUtils.isEmpty(helperText) ? View.GONE : View.VISIBLE;
    }

    public int getHelperTextColor() {
        return helperTextColor;
    }

    public void setHelperTextColor(int helperTextColor) {
        this.helperTextColor = helperTextColor;
    }

    public int getTagColor() {
        return tagColor;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public int getImageDimen() {
        return imageDimen;
    }

    public void setImageDimen(int imageDimen) {
        this.imageDimen = imageDimen;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Hidden when detail is null or "".
     */
    public int getDetailVisibility() {
        return TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE;
    }

    public int getDetailTypeValue() {
        return detailTypeValue;
    }

    public void setDetailTypeValue(int detailTypeValue) {
        this.detailTypeValue = detailTypeValue;
    }

    public CharSequence getFootNote() {
        return footNote;
    }

    public void setFootNote(CharSequence footNote) {
        this.footNote = footNote;
    }

    public int getFootnoteTypeValue() {
        return footnoteTypeValue;
    }

    public void setFootnoteTypeValue(int footnoteTypeValue) {
        this.footnoteTypeValue = footnoteTypeValue;
    }

    public boolean isCenterVertical() {
        return centerVertical;
    }

    public void setCenterVertical(boolean centerVertical) {
        this.centerVertical = centerVertical;
    }

    public boolean isMiddleAligned() {
        return middleAligned;
    }

    public void setMiddleAligned(boolean middleAligned) {
        this.middleAligned = middleAligned;
    }

    public boolean isImageCircular() {
        return imageCircular;
    }

    public void setImageCircular(boolean imageCircular) {
        this.imageCircular = imageCircular;
    }

    /**
     * Defaults to 0f until setTitleTextSize is called.
     */
    public float getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public int getTitleTextType() {
        return titleTextType;
    }

    public void setTitleTextType(int titleTextType) {
        this.titleTextType = titleTextType;
    }

    public int getHeaderTextType() {
        return headerTextType;
    }

    public void setHeaderTextType(int headerTextType) {
        this.headerTextType = headerTextType;
    }

    public int getFooterTextType() {
        return footerTextType;
    }

    public void setFooterTextType(int footerTextType) {
        this.footerTextType = footerTextType;
    }
}
