/*
 * Shows a rounded image next to a text label, both inflated into this horizontal layout. Text and
 * image can come from XML attributes, which are read before initViews so it can apply them to the
 * newly found children. Afterwards the public setters change the label or swap in a Drawable, and
 * a null Drawable hides the image.
 */
package com.zomato.ui.android.Tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.ResourceIds;

public class ImageTag extends LinearLayout
{

    private RoundedImageView tagImageView;
    private TextView tagTextView;
    private String tagText;
    private String tagImageUrl;
    private Drawable tagImageDrawable;

    public ImageTag(Context context)
    {
        super(context);
        initViews();
    }

    public ImageTag(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadAttributes(context, attrs);
        initViews();
    }


    /**
     * Both strings are null when their attributes are absent, and the setters treat null as "leave
     * as is".
     */
    private void loadAttributes(Context context, AttributeSet attrs)
    {
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZImageTag);
        tagText = attributes.getString(ResourceIds.StyleableIds.ZImageTag_imagetag_text);
        tagImageUrl = attributes.getString(ResourceIds.StyleableIds.ZImageTag_imagetag_image);
        attributes.recycle();
    }

    private void initViews()
    {
        setOrientation(HORIZONTAL);
        View v = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.image_tag, this, true);
        tagTextView = (TextView) v.findViewById(ResourceIds.Id.tag_text);
        tagImageView = (RoundedImageView) v.findViewById(ResourceIds.Id.tag_image);
        setTagText(tagText);
        setTagImage(tagImageUrl);
    }


    private void setTagImage(String imageUrl)
    {
        if (imageUrl == null)
        {
            return;
        }
        if (imageUrl.contains("http"))
        {
            ImageLoader.load(tagImageView, null, imageUrl, 5);
        }
        else
        {
            ImageLoader.load(tagImageView, null, "drawable://" + imageUrl, 5);
        }
    }

    /**
     * Null is ignored, which keeps both the stored text and the label unchanged.
     */
    public void setTagText(String tagText)
    {
        if (tagText != null)
        {
            this.tagText = tagText;
            tagTextView.setText(tagText);
        }
    }

    /**
     * Unlike the String overload, a null drawable hides the image with GONE so it takes no space.
     * A non-null one makes the image visible again before setting it.
     */
    public void setTagImage(Drawable drawable)
    {
        if (drawable != null)
        {
            tagImageDrawable = drawable;
            tagImageView.setVisibility(VISIBLE);
            tagImageView.setImageDrawable(drawable);
        }
        else
            tagImageView.setVisibility(GONE);
    }
}
