/*
 * Builds a horizontal row from an inflated layout that holds a Tag and a description TextView, and
 * fills both from XML attributes or from later setter calls. The attribute constructor reads the
 * two strings before initViews, because initViews inflates the children and then pushes the stored
 * strings into them. With the Context-only constructor both strings stay null and nothing is set.
 */
package com.zomato.ui.android.Tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.ui.android.ResourceIds;

public class DiscountTagAndText extends LinearLayout
{

    TextView descriptionView;
    Tag tagView;
    String tagText, descriptionText;

    public DiscountTagAndText(Context context)
    {
        super(context);
        initViews();
    }

    public DiscountTagAndText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadAttributes(context, attrs);
        initViews();
    }

    private void loadAttributes(Context context, AttributeSet attrs)
    {
        // The TypedArray is recycled once both strings are copied out; getString returns null for
        // an absent attribute.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.DiscountTagAndText);
        tagText = attributes.getString(ResourceIds.StyleableIds.DiscountTagAndText_tag_text_string);
        descriptionText = attributes.getString(ResourceIds.StyleableIds.DiscountTagAndText_description_text);
        attributes.recycle();
    }

    private void initViews()
    {
        setOrientation(HORIZONTAL);
        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.tag_and_text, this, true);
        descriptionView = (TextView) v.findViewById(ResourceIds.Id.description_text);
        tagView = (Tag) v.findViewById(ResourceIds.Id.tag);
        setTagText(tagText);
        setDescriptionText(descriptionText);
    }

    /**
     * A null argument is ignored, so the tag keeps its current text; the value is passed on to the
     * Tag but not stored in tagText.
     */
    public void setTagText(String tagText)
    {
        if (tagText != null)
        {
            tagView.setTagText(tagText);
        }
    }

    public void setDescriptionText(String descriptionText)
    {
        if (descriptionText != null)
        {
            descriptionView.setText(descriptionText);
        }
    }
}
