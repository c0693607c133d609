/*
 * Custom view that shows a guide card with a tag, a title and an image URL through data binding.
 * Both constructors create one GuideSnippetData, and the view keeps that same object for its whole
 * life. The XML constructor fills it from styled attributes before inflating, so the first binding
 * already shows those values. Each setter changes the data and hands it to the binding again, so
 * the layout rereads it.
 */
package com.zomato.ui.android.nitro.snippets.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.GuideSnippetBinding;
import com.zomato.ui.android.nitro.snippets.guide.data.GuideSnippetData;

public class NitroGuideSnippet extends FrameLayout{

    /**
     * Final, so the setters change this one object and never replace it.
     */
    private final GuideSnippetData data;
    private GuideSnippetBinding binding;

    public NitroGuideSnippet(Context context) {
        super(context);
        data = new GuideSnippetData();
        inflateLayout(context);
    }

    public NitroGuideSnippet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        data = new GuideSnippetData();

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.NitroGuideSnippet, 0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws, and the
        // platform requires TypedArrays to be returned.
        try {
            data.setTagText(a.getString(ResourceIds.StyleableIds.NitroGuideSnippet_ngs_tag_text));
            data.setTitleText(a.getString(ResourceIds.StyleableIds.NitroGuideSnippet_ngs_title_text));
            data.setImageUrl(a.getString(ResourceIds.StyleableIds.NitroGuideSnippet_ngs_image_url));
        } finally {
            a.recycle();
        }
        // Inflation comes last here, after the data is filled. It is still inside the constructor,
        // so binding is non-null for every setter.
        inflateLayout(context);
    }

    public String getTagText() {
        return data.getTagText();
    }

    public String getTitleText() {
        return data.getTitleText();
    }

    public String getImageUrl() {
        return data.getImageUrl();
    }

    public void setTagText(String tag) {
        data.setTagText(tag);
        binding.setGuide(data);
    }

    public void setTitleText(String title) {
        data.setTitleText(title);
        binding.setGuide(data);
    }

    public void setImageUrl(String imageUrl) {
        data.setImageUrl(imageUrl);
        binding.setGuide(data);
    }

    private void inflateLayout(Context context) {
        // Attaches the inflated layout to this FrameLayout as its child, then binds the shared
        // data.
        binding = GuideSnippetBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setGuide(data);
    }
}
