/*
 * Composite view that shows an icon-font glyph beside a text label, and hides either child when
 * its string is empty or null. The attribute constructor reads both strings from XML into fields.
 * initViews then inflates the child layout into this view and passes those fields through the two
 * text setters, so readAttributes must run first. After that, each setter updates or hides its own
 * child, and color and typeface are set directly on the children.
 */
package com.zomato.ui.android.nitro.TextViewNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;

@Deprecated
public class IconFontTextView extends RelativeLayout {

    private ZBaseTextView textView;
    private IconFont iconFont;
    private String iconFontText;
    private String textViewText;


    public IconFontTextView(Context context) {
        super(context);
        initViews();
    }


    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The one-argument constructor skips this step, so both fields stay null and both children
        // start hidden.
        readAttributes(context, attrs);
        initViews();

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.IconFontTextView);
        iconFontText = typedArray.getString(ResourceIds.StyleableIds.IconFontTextView_iconfont_text);
        textViewText = typedArray.getString(ResourceIds.StyleableIds.IconFontTextView_textview_text);
        typedArray.recycle();
    }

    public void initViews() {
        // With attachToRoot true, the children are added to this layout and the returned view is
        // this layout itself.
        View rootView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.icon_font_text_view, this, true);
        iconFont = (IconFont) rootView.findViewById(ResourceIds.Id.iconfont);
        textView = (ZBaseTextView) rootView.findViewById(ResourceIds.Id.text_view);

        setIconfontText(iconFontText);
        setTextViewText(textViewText);
    }

    public void setIconfontText(String iconfontText){
        // Empty or null input only hides the glyph; the last non-empty text stays stored in the
        // field.
        if(!TextUtils.isEmpty(iconfontText)){
            this.iconFontText = iconfontText;
            iconFont.setText(iconFontText);
            iconFont.setVisibility(View.VISIBLE);
        }else{
            iconFont.setVisibility(View.GONE);
        }
    }

    public void setIconfont(String text, int color){
        // The color is applied even when the text is empty and the glyph ends up hidden.
        setIconfontColor(color);
        setIconfontText(text);
    }

    public void setIconfontColor(int color){
        iconFont.setTextColor(color);
    }

    public void setTextViewText(String textViewText){
        if(!TextUtils.isEmpty(textViewText)){
            this.textViewText = textViewText;
            textView.setText(textViewText);
            textView.setVisibility(VISIBLE);
        }else{
            textView.setVisibility(GONE);
        }
    }

    /**
     * Color and typeface are applied even when empty text has just hidden the label.
     */
    public void setTextView(String text,int color,Typeface typeface){
        setTextViewText(text);
        textView.setTextColor(color);
        textView.setTypeface(typeface);
    }

}
