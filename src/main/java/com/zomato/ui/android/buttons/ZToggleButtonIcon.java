/*
 * Toggle button drawn in the icon font at a fixed 15 dp, with its text colour fixed when it is
 * built.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

import com.zomato.ui.android.font.FontLoader;

public class ZToggleButtonIcon extends ToggleButton {

  private FontLoader.FontStyle style = FontLoader.FontStyle.IconFont;

  public ZToggleButtonIcon(Context context) {
    super(context);
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    setTypeface(FontLoader.getTypeface(getContext(), style));
    // Re-sets the current colour as a single colour, so a colour list with per-state colours no
    // longer changes with the toggle state.
    setTextColor(getCurrentTextColor());
  }

  public ZToggleButtonIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    setTypeface(FontLoader.getTypeface(getContext(), style));
    setTextColor(getCurrentTextColor());
  }
}
