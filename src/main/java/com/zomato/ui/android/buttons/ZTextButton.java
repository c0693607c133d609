/*
 * Text-only button built around one inflated ZBaseTextView whose text, colour, size, font face,
 * ellipsizing and caps come from fields. Constructors read XML attributes, inflate the layout and
 * run applyStyle, which looks up the text view and pushes every field onto it. Most later setters
 * change a field and re-run applyStyle. setTextSize applies the size type and may change allCaps,
 * so applyStyle must call it before setAllCaps.
 */
package com.zomato.ui.android.buttons;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.nitro.TextViewNew.ZBaseTextView;

/**
 * Text-only button. Its size type also picks the font face and, unless XML or setAllCaps set caps,
 * the caps default.
 */
public class ZTextButton extends FrameLayout {

  private View rootView;
  private ZBaseTextView textView;
  /**
   * applyStyle skips empty text, so until text is set the layout's own text stays visible.
   */
  private String text = "";
  private int textColor;
  private boolean allCaps = false;
  /**
   * Once true, size types no longer change allCaps.
   */
  private boolean allCapsSet = false;
  private int textSizeType = 0;
  /**
   * 0 means no ellipsis and multiple lines; 1 to 4 mean a single line cut at the start, middle,
   * end or as a marquee.
   */
  private int ellipsize = 0;

  public ZTextButton(@NonNull Context context) {
    super(context);
    // Only this constructor reads no XML, so it sets the same green default that readAttributes
    // falls back to.
    textColor = ResourceHelper.getColor(ResourceIds.Color.z_color_green);
    init();
  }

  public ZTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    init();
  }

  public ZTextButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ZTextButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs);
    init();
  }

  public void setButtonText(String text){
    // Null or empty text is ignored, so this cannot clear the label; setText can.
    if(!TextUtils.isEmpty(text)){
      this.text = text;
      applyStyle();
    }
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZTextButton);
    // getString returns null when the attribute is absent; applyStyle treats null like empty.
    text = typedArray.getString(ResourceIds.StyleableIds.ZTextButton_z_button_text);
    textColor = typedArray.getColor(ResourceIds.StyleableIds.ZTextButton_button_text_color, ResourceHelper.getColor(ResourceIds.Color.z_color_green));
    textSizeType = typedArray.getInt(ResourceIds.StyleableIds.ZTextButton_z_text_button_size, 0);
    allCaps = typedArray.getBoolean(ResourceIds.StyleableIds.ZTextButton_all_caps, false);
    // Records whether XML set all_caps explicitly. Then, or after setAllCaps, the size type
    // leaves allCaps alone.
    allCapsSet = typedArray.hasValue(ResourceIds.StyleableIds.ZTextButton_all_caps);
    ellipsize = typedArray.getInt(ResourceIds.StyleableIds.ZTextButton_ellipsize, 0);
    typedArray.recycle();
  }

  public void setTextSizeType(int textSizeType) {
    this.textSizeType = textSizeType;
    // textView is set only by applyStyle, so this relies on construction having run it. applyStyle
    // then repeats setTextSize and applies the resulting caps.
    setTextSize(textView);
    applyStyle();
  }

  private void init() {
    removeAllViews();
    rootView = createView();
    applyStyle();
  }

  protected View createView() {
    // applyStyle looks up button_text inside whatever view this returns, so an override must
    // provide that view.
    return LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.text_button_layout, this, true);
  }

  private void applyEllipsize() {
    if(textView == null){
      return;
    }
    // Values outside 0 to 4 leave the view's ellipsize and line mode as they were.
    switch (ellipsize) {
      case 0:
        textView.setEllipsize(null);
        textView.setSingleLine(false);
        break;
      case 1:
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setSingleLine(true);
        break;
      case 2:
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setSingleLine(true);
        break;
      case 3:
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        break;
      case 4:
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        break;
    }
  }

  private void applyStyle() {
    if (rootView != null) {
      // The view is looked up on every call and cached in textView for setText and
      // setTextSizeType.
      textView = (ZBaseTextView) rootView.findViewById(ResourceIds.Id.button_text);
      if (!TextUtils.isEmpty(text)) {
        textView.setText(text);
      }
      // Must come before setAllCaps: e.g. size type 0 with no XML all_caps turns allCaps true
      // here, so the label shows in caps.
      setTextSize(textView);
      textView.setTextColor(textColor);
      applyEllipsize();
      textView.setAllCaps(allCaps);
    }
  }

  private void setTextSize(ZBaseTextView textView) {
    // Type 3 is the only one with font face 0 instead of 2; types outside 0 to 5 change neither
    // the size, the face nor the caps.
    switch (textSizeType) {
      case 0:
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_ten));
        textView.setFontfaceType(2);
        if (!allCapsSet)
          allCaps = true;
        break;
      case 1:
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_sixteen));
        textView.setFontfaceType(2);
        if (!allCapsSet)
          allCaps = false;
        break;
      case 2:
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_thirteen));
        textView.setFontfaceType(2);
        if (!allCapsSet)
          allCaps = false;
        break;
      case 3:
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_fifteen));
        textView.setFontfaceType(0);
        if (!allCapsSet)
          allCaps = false;
        break;
      case 4:
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_fifteen));
        textView.setFontfaceType(2);
        if (!allCapsSet)
          allCaps = false;
        break;
      case 5:
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_fourteen));
        textView.setFontfaceType(2);
        if (!allCapsSet)
          allCaps = false;
        break;
    }
  }

  public void setText(String text) {
    this.text = text;
    // Writes straight to the cached view, skipping applyStyle and its empty-text check.
    textView.setText(this.text);
  }

  public void setColor(int textColor) {
    this.textColor = textColor;
    if (rootView != null) {
      // Looks the view up again instead of using textView, and does nothing if it is missing.
      ZBaseTextView textView = (ZBaseTextView) rootView.findViewById(ResourceIds.Id.button_text);
      if (textView != null) {
        textView.setTextColor(textColor);
      }
    }
  }

  public void setAllCaps(boolean allCaps) {
    this.allCaps = allCaps;
    // From now on size types leave the caps as chosen here.
    this.allCapsSet = true;
    applyStyle();
  }
}
