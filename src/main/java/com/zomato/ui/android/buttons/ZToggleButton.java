/*
 * Toggle button with a fixed 14 dp text size and a regular or bold FontLoader typeface chosen by
 * an XML attribute.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;

public class ZToggleButton extends ToggleButton {

  private FontLoader.FontStyle style = FontLoader.FontStyle.Regular;

  public ZToggleButton(Context context) {
    super(context);
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    setTypeface(FontLoader.getTypeface(getContext(), style));
  }

  public ZToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs, context);
    // Set after super and readAttributes, so it overrides any text size from XML or a style.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    // Runs after readAttributes so the typeface follows the XML choice of style.
    setTypeface(FontLoader.getTypeface(getContext(), style));
  }

  private void readAttributes(AttributeSet attrs, Context context) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZToggleButton);
    int tempType = typedArray.getInt(ResourceIds.StyleableIds.ZToggleButton_ztogglebutton_type, 0);

    // 0 is regular and 1 bold; any other value keeps the Regular default.
    switch (tempType) {
      case 0:
        style = FontLoader.FontStyle.Regular;
        break;
      case 1:
        style = FontLoader.FontStyle.Bold;
        break;
    }
    typedArray.recycle();
  }
}
