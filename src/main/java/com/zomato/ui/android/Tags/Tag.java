/*
 * Renders one of many styled labels in a horizontal layout, chosen by tagType. initViews inflates
 * a layout for that type into this view, looks up the text child (and, for one type, an icon
 * child) and applies background, colour and size. Constructors must fill the fields first, from
 * XML attributes or from an explicit type, because initViews reads them. The public setters store
 * their value and apply it only where the current type supports it, so tagType decides both the
 * layout and which setters have a visible effect.
 */
package com.zomato.ui.android.Tags;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class Tag extends LinearLayout
{

    /**
     * inflate with attachToRoot true returns the root, so tagView refers to this Tag itself, and
     * findViewById searches its inflated children.
     */
    private View tagView;
    private TextView tagTextView;
    /**
     * Only type 13 looks this up; for every other type it stays null, and setTagFontText then only
     * stores the text.
     */
    private IconFont fontIconView;
    private String tagText;
    private String fontText;
    /**
     * Pixel size read from tag_font_text_size; setTagTextSize applies it only for types 3, 12 and
     * 13.
     */
    private float fontTextSize;
    private int tagType = 3; // 0 - Attribute, 1 - Discount Small, 2- Discount Big, 3 - colored text, 4 green mark , 5 brown mark , 6 exclusive, 7 more count/more
    /**
     * When true, setTagColor paints a rounded shape instead of a flat colour.
     */
    private boolean circular;

    /**
     * These initial colours stand when no attributes are read, as with the type-only constructor;
     * loadAttributes overwrites both, using the same resources as fallbacks.
     */
    private int tagColor = ResourceHelper.getColor(ResourceIds.Color2.color_pink_separator);
    private int tagTextColor = ResourceHelper.getColor(ResourceIds.Color2.color_white);

    public Tag(Context context)
    {
        super(context);
        // With null attrs no XML values are read, so values come only from the theme or from the
        // defaults in loadAttributes, such as type 3.
        loadAttributes(context, null);
        initViews();
    }

    /**
     * Attribute loading is skipped, so tagText, fontText and fontTextSize keep their field
     * defaults (null, null, 0) and the colours keep their initial values.
     */
    public Tag(Context context, int type)
    {
        super(context);
        tagType = type;
        initViews();
    }

    public Tag(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadAttributes(context, attrs);
        initViews();
    }

    public Tag(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The order is the same in every constructor: fields are loaded before initViews reads
        // them.
        loadAttributes(context, attrs);
        initViews();
    }

    @TargetApi(21)
    public Tag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
        initViews();
    }


    private void loadAttributes(Context context, AttributeSet attrs)
    {
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.Tag);
        tagType = attributes.getInt(ResourceIds.StyleableIds.Tag_tag_type, 3);
        circular = attributes.getBoolean(ResourceIds.StyleableIds.Tag_tag_circular, false);
        tagColor = attributes.getColor(ResourceIds.StyleableIds.Tag_tag_color, ResourceHelper.getColor(ResourceIds.Color2.color_pink_separator));
        tagTextColor = attributes.getColor(ResourceIds.StyleableIds.Tag_tag_text_color, ResourceHelper.getColor(ResourceIds.Color2.color_white));
        tagText = attributes.getString(ResourceIds.StyleableIds.Tag_tag_text);
        fontText = attributes.getString(ResourceIds.StyleableIds.Tag_tag_font_text);
        // Falls back to the textview_tag dimension; getDimension returns pixels, which
        // setTagTextSize applies as COMPLEX_UNIT_PX.
        fontTextSize = attributes.getDimension(ResourceIds.StyleableIds.Tag_tag_font_text_size, ResourceHelper.getDimension(ResourceIds.Dimen.textview_tag));
        attributes.recycle();
    }

    private void initViews()
    {
        setOrientation(HORIZONTAL);
        // A tagType that matches no case inflates nothing and leaves tagTextView null; only the
        // text colour is then stored, after the switch.
        switch (tagType)
        {
            case 0:
                // Types 0, 1, 2 and 14 differ only in layout and background drawable, and their
                // text goes through setTagText.
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.attribute_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                setTagText(tagText);
                setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.attribute_tag_background));
                break;
            case 1:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.discount_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                setTagText(tagText);
                setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.discount_tag_background));
                break;
            case 2:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.discount_tag_large, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                setTagText(tagText);
                setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.discount_tag_large_background));
                break;
            case 3:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.colored_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                setTagText(tagText);
                // Type 3 applies both the stored colour and the pixel text size read from the
                // attributes.
                setTagColor(tagColor);
                setTagTextSize(fontTextSize);
                break;
            case 4:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.food_label_layout, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                // setTagText skips types 4 and 5, so the fixed string is set on the view directly
                // here.
                tagTextView.setText(ResourceHelper.getString(ResourceIds.StringResources.veg));
                this.tagTextColor = ResourceHelper.getColor(ResourceIds.Color2.z_color_green);
                break;
            case 5:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.food_label_layout, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                tagTextView.setText(ResourceHelper.getString(ResourceIds.StringResources.non_veg));
                this.tagTextColor = ResourceHelper.getColor(ResourceIds.Color2.z_color_brown);
                break;
            case 6:
                // Types 6, 9 and 10 never look up tagTextView, so later text or colour calls only
                // update the stored fields.
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.zomato_exclusive_tag, this, true);
                break;
            case 7:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.more_count_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                // setTagText wraps the text in the more_count_tag_string format for this type.
                setTagText(tagText);
                setTagColor(ResourceHelper.getColor(ResourceIds.Color2.z_text_color));
                setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.z_text_color));
                break;
            case 8:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.ad_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                // Type 8 keeps the text from its layout; only the text child's corners are
                // rounded, by corner_radius_small.
                BindingAdapters.setRoundCorners((View) tagTextView, (float) ResourceHelper.getDimensionOffset(ResourceIds.Dimen.corner_radius_small));
                break;
            case 9:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.cross_tag, this, true);
                break;
            case 10:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.tick_tag, this, true);
                break;
            case 11:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.gold_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                setTagText(tagText);
                // The gradient is installed as the background of this whole view, not of the text
                // child.
                ViewUtils.setViewBackground(this, getGradientDrawable());
                break;
            case 12:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.colored_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                // Type 12 reuses the colored_tag layout but takes its text size from a resource
                // instead of fontTextSize; setTagTextSize can still change it later.
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionSize(ResourceIds.Dimen.textview_sectionsubtext));
                setTagText(tagText);
                setTagColor(tagColor);
                break;
            case 13:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.colored_font_icon_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                fontIconView = (IconFont) tagView.findViewById(ResourceIds.Id.tag_font_text);
                setTagText(tagText);
                // Type 13 is the only type with an icon child; a null fontText shows an empty
                // icon, since TextView treats null text as empty.
                setTagFontText(fontText);
                setTagColor(tagColor);
                break;
            case 14:
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.bmd_discount_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                setTagText(tagText);
                // Type 14 shares the large discount background with type 2, but uses its own
                // layout and shows the text without a format string.
                setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.discount_tag_large_background));
                break;
            case 15:
                // Forcing circular off makes later setTagColor calls on type 15 paint a flat
                // colour, which the outline below then rounds.
                circular = false;
                tagView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.no_caps_round_rect_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(ResourceIds.Id.tag_text);
                ((NitroTextView) tagTextView).setTextViewType(38);
                // The resolved colour is only stored here; setTagTextColor after the switch
                // applies it.
                this.tagTextColor = NitroTextView.resolveColorType(5);
                setTagText(tagText);
                final int cornerRadius = ResourceHelper.getDimensionSize(ResourceIds.Dimen.corner_radius_small);
                // The outline is computed from the view's width and height at the time it is
                // queried, with the corner_radius_small radius.
                ViewOutlineProvider provider = new ViewOutlineProvider()
                {
                    @Override
                    public void getOutline(View view, Outline outline)
                    {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                    }
                };
                tagView.setOutlineProvider(provider);
                // Clipping to the outline cuts the background and children to the rounded
                // rectangle.
                tagView.setClipToOutline(true);
                break;
        }
        // This runs for every type after the switch and applies tagTextColor, including the green
        // and brown stored for types 4 and 5.
        setTagTextColor(tagTextColor);
    }

    /**
     * Builds a left-to-right gradient from black_light_gradient to black_dark_gradient with
     * corner_radius_small corners; each call creates a new drawable.
     */
    private Drawable getGradientDrawable()
    {
        int[] colors = {ResourceHelper.getColor(ResourceIds.Color2.black_light_gradient), ResourceHelper.getColor(ResourceIds.Color2.black_dark_gradient)};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(ResourceHelper.getDimensionOffset(ResourceIds.Dimen.corner_radius_small));
        return gradientDrawable;
    }

    public void setTagText(String tagText)
    {
        // A null argument changes neither the view nor the stored text.
        if (tagText != null)
        {
            // Types 2 and 7 pass the text as the argument of a format string. Types 4, 5, 6, 9
            // and 10 show nothing, but still store the text below.
            switch (tagType)
            {
                case 1:
                    tagTextView.setText(tagText);
                    break;
                case 2:
                    // The resource string is a format pattern, and the tag text fills its
                    // placeholder.
                    tagTextView.setText(String.format(ResourceHelper.getString(ResourceIds.StringResources.discount_tag_string), tagText));
                    break;
                case 4:
                case 5:
                case 6:
                case 9:
                case 10:
                    break;
                case 7:
                    tagTextView.setText(String.format(ResourceHelper.getString(ResourceIds.StringResources.more_count_tag_string), tagText));
                    break;
                default:
                    tagTextView.setText(tagText);
                    break;
            }

            this.tagText = tagText;
        }
    }

    /**
     * Only the colour-block types 3, 12, 13 and 15 react; for any other type the call neither
     * stores nor paints the colour.
     */
    public void setTagColor(int color)
    {
        if (tagType == 3 || tagType == 12 || tagType == 13 || tagType == 15)
        {
            this.tagColor = color;
            if (!circular)
            {
                setBackgroundColor(color);
            }
            else
            {
                // A radius of 30 is used for all four corners as x/y pairs; ShapeDrawable works in
                // pixels, so the rounding does not scale with screen density.
                float r = 30;
                float[] radii = {r, r, r, r, r, r, r, r};

                RoundRectShape rr = new RoundRectShape(radii, null, null);
                ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
                shapeDrawable.getPaint().setColor(color);
                ViewUtils.setViewBackground(this, shapeDrawable);
            }
        }
    }

    /**
     * size is in pixels. The call does nothing when there is no text child (types 6, 9, 10 or an
     * unmatched type), and types other than 3, 12 and 13 ignore it.
     */
    public void setTagTextSize(float size)
    {
        if (tagTextView == null)
        {
            return;
        }
        if (tagType == 3 || tagType == 12 || tagType == 13)
        {
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * The colour is stored even without a text child, so initViews can apply it once the switch
     * has run.
     */
    public void setTagTextColor(int color)
    {
        this.tagTextColor = color;
        if (tagTextView == null)
        {
            return;
        }
        tagTextView.setTextColor(color);
    }

    /**
     * The text is stored first so it is kept when there is no icon child, which holds for every
     * type except 13.
     */
    public void setTagFontText(String text)
    {
        this.fontText = text;
        if (fontIconView == null)
        {
            return;
        }
        fontIconView.setText(text);
    }

    /**
     * These static two-argument forms delegate to the instance setters; a null tag throws
     * NullPointerException.
     */
    public static void setTagText(Tag tag, String tagText)
    {
        tag.setTagText(tagText);
    }

    public static void setTagColor(Tag tag, int tagColor)
    {
        tag.setTagColor(tagColor);
    }

    private void setTagType(int tagType)
    {
        initViews();
    }
}
