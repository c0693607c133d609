/*
 * Shows a configurable list row, with title, descriptions, icon, tag, right arrow or icon text,
 * separators and an editable input, bound to a TableCellViewModel through ListItemBinding.
 * Instance setters and static helpers that take the view as their first argument write into the
 * model and call setDataToViewAgain, which rebinds it and executes pending bindings. A few of them
 * act on the views directly or store a value without rebinding. dispatchTouchEvent swallows all
 * touches while the model reports itself disabled. setzListItemData can swap in another model,
 * after which every setter changes that instance.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.ListItemBinding;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.styling.ViewUtils;

public final class ZListItem extends FrameLayout {

    /**
     * Stored in the model as is, through setImageSize or the static setImageUrl overload.
     */
    public enum ListItemSize {
        SMALL,
        MEDIUM,
        LARGE,
        TREAT_SIZE,
        PAYMENT,
        REGULAR
    }

    /**
     * Public and replaceable through setzListItemData. Setters, getters and dispatchTouchEvent all
     * use whichever instance it holds at the time.
     */
    public TableCellViewModel data;
    private ListItemBinding binding;

    public ZListItem(Context context) {
        super(context);
        data = new TableCellViewModel();
        setupLayout(context);
    }

    public ZListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        data = new TableCellViewModel();
        // Inflates before reading attributes because the setters below rebind through binding.
        setupLayout(context);

        final TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                ResourceIds.StyleableIds.ZListItem,
                0, 0);

        try {
            setTitleText(ta.getString(ResourceIds.StyleableIds.ZListItem_item_title_text));
            setDescriptionText(ta.getString(ResourceIds.StyleableIds.ZListItem_item_description_text));
            setSecondaryDescriptionText(ta.getString(ResourceIds.StyleableIds.ZListItem_item_secondary_description_text));
            setImageUrl(ta.getString(ResourceIds.StyleableIds.ZListItem_image_src));
            // All boolean attributes default to false here, unlike ZLabelCell, where the bottom
            // separator defaults to true.
            setShowTopSeparator(ta.getBoolean(ResourceIds.StyleableIds.ZListItem_show_top_separator, false));
            setShowBottomSeparator(ta.getBoolean(ResourceIds.StyleableIds.ZListItem_show_bottom_separator, false));
            setShowRightArrow(ta.getBoolean(ResourceIds.StyleableIds.ZListItem_show_right_arrow, false));
            setTagText(ta.getString(ResourceIds.StyleableIds.ZListItem_tag_text));
            setTitleCenterHorizontal(ta.getBoolean(ResourceIds.StyleableIds.ZListItem_title_center_horizontal, false));
            // Absent color attributes pass 0.
            setDescriptionColor(ta.getInt(ResourceIds.StyleableIds.ZListItem_description_color, 0));
            setSecondaryDescriptionColor(ta.getInt(ResourceIds.StyleableIds.ZListItem_secondary_description_color, 0));
            // This runs last, so it overrides the ripple from setupBackground. When the attribute
            // is absent, the ripple background is kept.
            setBackground(ta);

        } finally {

            ta.recycle();

        }
    }

    private void setupLayout(Context context) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = ListItemBinding.inflate(inflater, this, true);
        binding.setItem(data);
        setClickable(true);
        setupBackground();
        // Mirrors the icon view for right-to-left layouts by rotating it 180 degrees.
        if(ViewUtils.isRtl(context)) {
            binding.iconView.setRotation(180);
        }

    }

    private void setupBackground() {
        // This is the default background, replaced in the attribute constructor only when
        // zli_background_drawable is given.
        setBackgroundDrawable(ResourceHelper.getDrawable(ResourceIds.Drawable2.universal_ripple_effect));
    }

    private void setBackground(TypedArray ta) {
        if (ta.hasValue(ResourceIds.StyleableIds.ZListItem_zli_background_drawable)) {
            setBackgroundDrawable(ta.getDrawable(ResourceIds.StyleableIds.ZListItem_zli_background_drawable));
        }
    }

    public void setDescriptionColor(int colorType) {
        data.setDescriptionColor(colorType);
        setDataToViewAgain();
    }

    public void setSecondaryDescriptionColor(int colorType) {
        // The secondary description color type is stored through the model's setMaxLines.
        data.setMaxLines(colorType);
        setDataToViewAgain();
    }

    public void setTagText(String tagText) {
        data.setTagText(tagText);
        setDataToViewAgain();
    }

    public void setImageUrl(String imageUrl) {
        data.setIconUrl(imageUrl);
        setDataToViewAgain();
    }

    public void setRightTextViewType(int textViewType) {
        // The right text view type is stored through the model's setMinHeight.
        data.setMinHeight(textViewType);
        setDataToViewAgain();
    }

    public void setDescriptionLineSpacing(float lineSpacing) {
        // The line spacing is stored through the model's setElevation.
        data.setElevation(lineSpacing);
        setDataToViewAgain();
    }

    public static void setImageUrl(final ZListItem view, final String imageUrl) {
        // Static helpers reach the model through the view argument. Like the instance setters,
        // each one ends by rebinding.
        view.data.setIconUrl(imageUrl);
        view.setDataToViewAgain();
    }

    public static void setImageUrl(final ZListItem view, final ListItemSize imageSize) {
        // This overload is chosen by argument type and sets the image size, not the URL.
        view.data.setImageSize(imageSize);
        view.setDataToViewAgain();
    }

    public static void setItemDescriptionText(final ZListItem view, final String descriptionText) {
        view.data.setSubtitle(descriptionText);
        view.setDataToViewAgain();
    }

    public static void setSecondaryDescription(final ZListItem view, final String descriptionText) {
        view.data.setHeader(descriptionText);
        view.setDataToViewAgain();
    }

    public static void setTitleText(final ZListItem view, final String title) {
        view.data.setTitle(title);
        view.setDataToViewAgain();
    }

    public static void setShowBottomSeparator(final ZListItem view, final boolean showBottomSeparator) {
        view.data.setShowBottomDivider(showBottomSeparator);
        view.setDataToViewAgain();
    }

    public static void setShowRightArrow(final ZListItem view, final boolean showRightArrow) {
        // The right-arrow flag is stored as the model's showSubtitleSpace.
        view.data.setShowSubtitleSpace(showRightArrow);
        view.setDataToViewAgain();
    }

    public static void setRightIconFontSource(final ZListItem view, final String source) {
        // The icon font source is stored as the model's button text.
        view.data.setButtonText(source);
        view.setDataToViewAgain();
    }

    public static void setShowTopSeparator(final ZListItem view, final boolean showTopSeparator) {
        view.data.setShowTopDivider(showTopSeparator);
        view.setDataToViewAgain();
    }

    public static void setDescriptionColor(final ZListItem view, final int colorType) {
        view.data.setDescriptionColor(colorType);
        view.setDataToViewAgain();
    }

    public static void setSecondaryDescriptionColor(final ZListItem view, final int colorType) {
        // Uses the same setMaxLines mapping as the instance setSecondaryDescriptionColor.
        view.data.setMaxLines(colorType);
        view.setDataToViewAgain();
    }

    public static void setTitleColor(final ZListItem view, final int colorType) {
        // Sets the raw tint color, as the instance setTitleColor does; setTitleColorType sets a
        // tint resource instead.
        view.data.setTintColor(colorType);
        view.setDataToViewAgain();
    }

    public static void setTagText(final ZListItem view, final String tagText) {
        view.data.setTagText(tagText);
        view.setDataToViewAgain();
    }

    public static void setTagColor(final ZListItem view, final int tagColor) {
        view.data.setTagColor(tagColor);
        view.setDataToViewAgain();
    }

    public static void setHighlighted(final ZListItem view, final boolean isHighlighted) {
        view.data.setHighlighted(isHighlighted);
        view.setDataToViewAgain();
    }

    /**
     * Marks the row as the chosen one; its background selector and children follow the state.
     */
    public static void setSelectedState(final ZListItem view, final boolean selected) {
        view.setSelected(selected);
    }

    public static void setEnabled(ZListItem view, boolean isEnabled) {
        // Besides rebinding, this flag controls dispatchTouchEvent: false makes the row swallow
        // every touch.
        view.data.setEnabled(isEnabled);
        view.setDataToViewAgain();
    }

    public static void setEditingEnabled(ZListItem view, boolean isEditable) {
        view.data.setEditable(isEditable);
        view.setDataToViewAgain();
        // The rebind runs first so the input reflects the editable state before it takes focus.
        // Turning editing off leaves focus where it is.
        if(isEditable)
            view.binding.input.requestFocus();
    }

    public static void setProceedOnClickListener(ZListItem view, View.OnClickListener listener) {
        view.data.setClickListener(listener);
        view.setDataToViewAgain();
    }

    public static void setImageAlignment(ZListItem view, boolean centerAlignImage) {
        // The cast needs the image's layout params to be RelativeLayout params. The existing
        // params are edited in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.binding.image.getLayoutParams();
        // A rule value of 0 clears CENTER_VERTICAL, so passing false undoes an earlier true.
        params.addRule(RelativeLayout.CENTER_VERTICAL, centerAlignImage ? RelativeLayout.TRUE : 0);
        // Setting the params again makes the view lay out with the changed rule.
        view.binding.image.setLayoutParams(params);
    }

    public static void setTitleTextViewType(final ZListItem view, final int textViewType) {
        // Stores the type through the model's setIconFontColor, while the instance
        // setTitleTextViewType sets it on footerText directly.
        view.data.setIconFontColor(textViewType);
        view.setDataToViewAgain();
    }

    public static void setRightText(final ZListItem view, final String text) {
        // The right text is stored as the model's linkUrl.
        view.data.setLinkUrl(text);
        view.setDataToViewAgain();
    }

    public static void setCornerRadius(final ZListItem view, final float radius) {
        view.data.setCornerRadius(radius);
        view.setDataToViewAgain();
    }

    public static void setEditorActionListener(final ZListItem view, final TextView.OnEditorActionListener editorActionListener) {
        view.data.setEditorActionListener(editorActionListener);
        view.setDataToViewAgain();
    }

    public static void setDescriptionMaxLines(final ZListItem view, final int maxLines) {
        // The maximum line count is stored through the model's setMaxLength.
        view.data.setMaxLength(maxLines);
        view.setDataToViewAgain();
    }

    public static void setFocusChangeListener(final ZListItem view, final View.OnFocusChangeListener focusChangeListener) {
        // Does not rebind, so the listener reaches the views on the next setDataToViewAgain.
        view.data.setFocusChangeListener(focusChangeListener);
    }

    public static void setKeyListener(final ZListItem view, final ZEditTextFinal.OnBackActionListener listener){
        // Set on the input view itself rather than on the model, so it stays in place if
        // setzListItemData swaps the model.
        view.binding.input.setOnBackActionListener(listener);
    }

    public void setShowTopSeparator(final boolean showTopSeparator) {
        data.setShowTopDivider(showTopSeparator);
        setDataToViewAgain();
    }

    public void setShowBottomSeparator(final boolean showBottomSeparator) {
        data.setShowBottomDivider(showBottomSeparator);
        setDataToViewAgain();
    }

    public void setShowRightArrow(final boolean showRightArrow) {
        data.setShowSubtitleSpace(showRightArrow);
        setDataToViewAgain();
    }

    public CharSequence getTitleText() {
        return data.getTitle();
    }

    public void setTitleText(final CharSequence titleText) {
        data.setTitle(titleText);
        setDataToViewAgain();
    }

    public void setDataToViewAgain()
    {
        binding.setItem(data);
        binding.executePendingBindings();
    }

    public CharSequence getDescriptionText() {
        return data.getSubtitle();
    }

    public void setDescriptionText(final CharSequence descriptionText) {
       data.setSubtitle(descriptionText);
        setDataToViewAgain();
    }

    public String getSecondaryDescriptionText() {
        return data.getHeader();
    }

    public void setSecondaryDescriptionText(final String secondaryDescriptionText) {
        data.setHeader(secondaryDescriptionText);
        setDataToViewAgain();
    }

    public Integer getImageID() {
        // Kept in the model's counter field. setImageID stores it without rebinding.
        return data.getCounter();
    }

    public void setImageID(Integer imageID) {
        data.setCounter(imageID);
    }

    public void setRightIconFontSource(final String source) {
        data.setButtonText(source);
        setDataToViewAgain();
    }

    public void setTitleColorType(final int colorType) {
        data.setTintColorRes(colorType);
        setDataToViewAgain();
    }

    public void setTitleColor(final int colorType) {
        data.setTintColor(colorType);
        setDataToViewAgain();
    }


    public void setTitleCenterHorizontal(boolean isCenterHorizontal) {
        data.setShowStartIcon(isCenterHorizontal);
        setDataToViewAgain();
    }

    public void setTitleTextViewType(final int titleTextViewType) {
        // Changes footerText's type directly, then rebinds the current model.
        binding.footerText.setTextViewType(titleTextViewType);
        setDataToViewAgain();
    }

    public void setImageSize(ListItemSize imageSize) {
        data.setImageSize(imageSize);
        setDataToViewAgain();
    }

    public void setzListItemData(TableCellViewModel data){
        // Swaps the model, so later setters change this new instance. A null argument leaves the
        // existing binding in place, because setDataToViewAgain returns early on null.
        this.data = data;
        setDataToViewAgain(data);
    }

    public void setDataToViewAgain(TableCellViewModel item){
        if(item == null)
            return;
        binding.setItem(item);
        binding.executePendingBindings();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so neither the row nor its children, the input
        // included, receive touches while the model reports disabled.
        if(!data.isEnabled())
            return true;
        return super.dispatchTouchEvent(ev);
    }

    public void setBottomPadding(int sidePadding) {
        // Stored as the model's side padding.
        data.setSidePadding(sidePadding);
        setDataToViewAgain();
    }

    public void setTopPadding(int padding) {
        // Stored as the model's end padding.
        data.setEndPadding(padding);
        setDataToViewAgain();
    }
}
