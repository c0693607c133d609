/*
 * Base for icon-font buttons that flip between a checked and an unchecked look; subclasses supply
 * the text and colour of each state. setButtonState applies a state without notifying anyone.
 * setChecked applies it and then tells the registered CheckedChangeListener. init applies the
 * starting state from XML through setButtonState, so no listener hears it.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;

public abstract class ZStateButton extends IconFont {

  protected boolean checked;

  private CheckedChangeListener checkedChangeListener;
  /**
   * Default click handling toggles the state through updateShadow, which goes through setChecked
   * and so notifies the listener.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      updateShadow();
    }
  };

  /**
   * Without attributes, checked starts false.
   */
  public ZStateButton(Context context) {
    super(context);
    init(context);
  }

  public ZStateButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    init(context);
  }

  protected void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZStateButton);
    checked = typedArray.getBoolean(ResourceIds.StyleableIds.ZStateButton_checked, false);
    typedArray.recycle();
  }

  public void init(Context context) {

    if (clickListener != null) {
      setOnClickListener(clickListener);
    }

    setButtonState(checked);
  }

  public void updateShadow() {
    setChecked(!checked);
  }

  public boolean setupTouchFeedback() {
    return checked;
  }

  /**
   * The listener is told on every call, even when the state does not change.
   */
  public final void setChecked(boolean checked) {
    setButtonState(checked);

    if (checkedChangeListener == null) {
      return;
    }

    checkedChangeListener.onCheckedChanged(this, checked);
  }

  protected void setButtonState(boolean checked) {
    this.checked = checked;
    // Text and colour are fetched from the subclass on each call, one pair per state.
    String text = checked ? getCheckedText() : getUncheckedText();
    int color = checked ? getCheckedColor() : getUncheckedColor();
    setText(text);
    setTextColor(color);
    // The same colour just set directly is handed again to ViewUtils.animateTextColor.
    ViewUtils.animateTextColor(this, checked ? getCheckedColor() : getUncheckedColor());

  }

  protected abstract String getCheckedText();

  protected abstract int getCheckedColor();

  protected abstract String getUncheckedText();

  protected abstract int getUncheckedColor();

  public void setOnCheckedChangeListener(CheckedChangeListener listener) {
    this.checkedChangeListener = listener;
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    this.clickListener = listener;
  }

  public interface CheckedChangeListener {
    void onCheckedChanged(ZStateButton zStateButton, boolean checked);
  }

}
