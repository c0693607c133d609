/*
 * Shows a clickable label row with a ripple background, holding a title, a description, an
 * optional image and separators, by binding one TableCellViewModel to LabelCellBinding. Every
 * setter writes into that model and then calls setDataToViewAgain, which rebinds it and executes
 * pending bindings so the change appears immediately. The attribute constructor inflates first and
 * then applies the XML values through those same setters. Static helpers that take the cell as
 * their first argument reach the same private model.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.LabelCellBinding;

public class ZLabelCell extends FrameLayout {

    private LabelCellBinding binding;
    /**
     * One model serves the whole lifetime of the cell. Every setter writes into it and rebinds it.
     */
    private final TableCellViewModel data = new TableCellViewModel();

    public ZLabelCell(Context context) {
        super(context);
        setupLayout(context);
    }

    public ZLabelCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates before reading attributes because each setter below calls setDataToViewAgain,
        // which needs binding. In the other order the first setter would hit a null binding.
        setupLayout(context);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                ResourceIds.StyleableIds.ZLabelCell,
                0, 0);

        try {
            setTitleText(ta.getString(ResourceIds.StyleableIds.ZLabelCell_item_title_text));
            setDescriptionText(ta.getString(ResourceIds.StyleableIds.ZLabelCell_item_description_text));
            setShowBottomSeparator(ta.getBoolean(ResourceIds.StyleableIds.ZLabelCell_show_bottom_separator, true));
            setImageUrl(ta.getString(ResourceIds.StyleableIds.ZLabelCell_image_src));
            // An absent attribute passes 0 as the color type.
            setDescriptionColor(ta.getInt(ResourceIds.StyleableIds.ZLabelCell_description_color, 0));
        } finally {
            ta.recycle();
        }
    }

    public void setDescriptionColor(int colorType) {
        data.setDescriptionColor(colorType);
        setDataToViewAgain();
    }

    public void setTitleColorType(int colorType) {
        data.setTintColorRes(colorType);
        setDataToViewAgain();
    }

    public void setTitleCenterHorizontal(boolean isCenterHorizontal) {
        // The centering choice is stored as the model's showStartIcon flag.
        data.setShowStartIcon(isCenterHorizontal);
        setDataToViewAgain();
    }

    public void setImageUrl(String imageUrl) {
        // The image URL is stored in the model's footer field.
        data.setFooter(imageUrl);
        setDataToViewAgain();
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        data.setShowBottomDivider(showBottomSeparator);
        setDataToViewAgain();
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        data.setShowTopDivider(showTopSeparator);
        setDataToViewAgain();
    }

    public CharSequence getTitleText() {
        return data.getTitle();
    }

    public CharSequence getDescriptionText() {
        return data.getSubtitle();
    }

    public String getSecondaryDescriptionText() {
        // Reads the model's header, where setSecondaryDescriptionText stores the value.
        return data.getHeader();
    }

    public void setTitleText(String titleText) {
        data.setTitle(titleText);
        setDataToViewAgain();
    }

    public void setDescriptionText(String descriptionText) {
        data.setSubtitle(descriptionText);
        setDataToViewAgain();
    }

    public void setSecondaryDescriptionText(String secondaryDescriptionText) {
        data.setHeader(secondaryDescriptionText);
        setDataToViewAgain();
    }

    private void setupLayout(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = LabelCellBinding.inflate(inflater, this, true);
        setClickable(true);
        // Clickable with a ripple background, so the whole cell gives touch feedback.
        setBackgroundDrawable(ResourceHelper.getDrawable(ResourceIds.Drawable2.universal_ripple_effect));
        // The default title tint and the primary grey are set before the first setItem, so the
        // first bind already uses them.
        data.setTintColorDefault(ResourceHelper.getColor(ResourceIds.Color2.z_text_color));
        data.setPrimaryColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_grey));
        binding.setItem(data);
    }

    public void setDataToViewAgain() {
        // Rebinds the same instance and runs executePendingBindings so the views update now rather
        // than on the next frame.
        binding.setItem(data);
        binding.executePendingBindings();
    }

    public static void setImageUrl(final ZLabelCell view, final String imageUrl) {
        // Reaches the private model directly. The image URL goes into the footer field, as in the
        // instance setter.
        view.data.setFooter(imageUrl);
        view.setDataToViewAgain();
    }

    public static void setImageUrl(final ZLabelCell view, final ZListItem.ListItemSize imageSize) {
        // This overload is chosen by argument type and sets the image size, not the URL.
        view.data.setImageSize(imageSize);
        view.setDataToViewAgain();
    }

    public static void setItemTitleText(final ZLabelCell view, final String title) {
        view.setTitleText(title);
    }

}
