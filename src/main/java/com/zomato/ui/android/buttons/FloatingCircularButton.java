/*
 * A vertically stacked circular button with an icon-font glyph or a bundled image above an
 * optional label, configured from XML attributes. initView inflates the layout into this view.
 * setupViews then fills in the icon, the label, the label color and the image, copies this view's
 * existing click listener onto the inner button and the label, and applies the disabled state.
 * Clicks are handled by the inner circular_button and by the label, so setDisabled turns off their
 * clickability and grays the icon. After the layout exists, setBackground is redirected to the
 * inner button.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.StyleUtils;

import java.lang.reflect.Field;

public class FloatingCircularButton extends LinearLayout {
  View buttonView;
  private String tag = "FloatingCircularButton";
  String iconText;
  String labelText;
  private String labelColor;
  /**
   * Color int used for the icon while enabled; when disabled, the icon shows z_color_divider
   * instead.
   */
  private int iconColor;
  private TextView labelView;
  /**
   * Zero means no image; 1, 2 and 3 each select one of three bundled drawables in setupViews.
   */
  private int imageType;
  private boolean disabled = false;

  public FloatingCircularButton(@NonNull Context context) {
    super(context);
    // Only this constructor sets the default icon color here; the attribute constructors get the
    // same default through readAttributes.
    iconColor = ResourceHelper.getColor(ResourceIds.Color2.z_text_color);
    initView(context);
  }

  public FloatingCircularButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    initView(context);
  }

  public FloatingCircularButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initView(context);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.FloatingCircularButton);
    iconText = typedArray.getString(ResourceIds.StyleableIds.FloatingCircularButton_button_icon);
    labelText = typedArray.getString(ResourceIds.StyleableIds.FloatingCircularButton_button_text);
    // Kept as a string and parsed with StyleUtils.parseColor in setupViews, and only when it is
    // non-empty.
    labelColor = typedArray.getString(ResourceIds.StyleableIds.FloatingCircularButton_button_text_color);
    // Read with getInt, so the attribute value is taken as a raw color int.
    iconColor = typedArray.getInt(ResourceIds.StyleableIds.FloatingCircularButton_float_icon_color,
        ResourceHelper.getColor(ResourceIds.Color2.z_text_color));
    imageType = typedArray.getInt(ResourceIds.StyleableIds.FloatingCircularButton_button_image, 0);
    disabled = typedArray.getBoolean(ResourceIds.StyleableIds.FloatingCircularButton_fcb_disable, false);
    typedArray.recycle();
  }

  private void initView(Context context) {
    removeAllViews();
    // With attachToRoot true, this returns the layout itself, so buttonView lookups search this
    // view's children.
    buttonView = LayoutInflater.from(context).inflate(ResourceIds.Layout.floating_circular_button, this, true);
    setOrientation(VERTICAL);
    setupViews();
  }

  private void setupViews() {
    labelView = (TextView) buttonView.findViewById(ResourceIds.Id.under_fab_text);
    updateIconColor();
    IconFont iconButtonView = (IconFont) buttonView.findViewById(ResourceIds.Id.fab_iconfont);
    ImageView imageView = (ImageView) buttonView.findViewById(ResourceIds.Id.fab_image);
    // Empty attributes leave the inflated layout's own icon and label text in place.
    if (!TextUtils.isEmpty(iconText)) {
      iconButtonView.setText(iconText);
    }
    if (!TextUtils.isEmpty(labelText)) {
      labelView.setText(labelText);
    }
    if (!TextUtils.isEmpty(labelColor)) {
      labelView.setTextColor(StyleUtils.parseColor(labelColor));
    }
    if (imageType != 0) {
      String imageSourceString;
      switch (imageType) {
        case 1:
          imageSourceString = "drawable://" + ResourceIds.Drawable2.google_icon;
          ImageLoader.load(imageView, null, imageSourceString, 2);
          break;
        case 2:
          imageSourceString = "drawable://" + ResourceIds.Drawable2.fb_login_image;
          ImageLoader.load(imageView, null, imageSourceString, 2);
          break;
        case 3:
          imageSourceString = "drawable://" + ResourceIds.Drawable2.email_login_image;
          ImageLoader.load(imageView, null, imageSourceString, 2);
          break;
      }
    }
    // Called from the constructors before the view has a parent, so getRootView returns this view,
    // and only a listener already set on it during construction is copied; a listener set later
    // with setOnClickListener is not copied.
    setUpListener(getRootView());
    setDisabled(disabled);
  }

  private void updateIconColor() {
    IconFont iconButtonView = (IconFont) buttonView.findViewById(ResourceIds.Id.fab_iconfont);
    iconButtonView.setTextColor(disabled ? ResourceHelper.getColor(ResourceIds.Color2.z_color_divider) : iconColor);
  }

  public void setButtonIcon(String iconText) {
    IconFont iconButtonView = (IconFont) buttonView.findViewById(ResourceIds.Id.fab_iconfont);
    iconButtonView.setText(iconText);
  }

  // Copies the click listener set on the given view to the inner button and label via reflection
  private void setUpListener(View view) {
    // Each reflective step that fails prints its stack trace and leaves its result null, the later
    // steps are then skipped, and the inner views get no listener.
    Field listenerInfoField = null;
    try {
      listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
    } catch (NoSuchFieldException | ClassNotFoundException e) {
      e.printStackTrace();
    }
    if (listenerInfoField != null) {
      listenerInfoField.setAccessible(true);
    }
    Object listenerInfo = null;
    try {
      if (listenerInfoField != null) {
        // mListenerInfo can be null when no listener was ever set, which also skips the copy.
        listenerInfo = listenerInfoField.get(view);
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    Field clickListenerField = null;
    try {
      clickListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
    } catch (NoSuchFieldException | ClassNotFoundException e) {
      e.printStackTrace();
    }
    if (clickListenerField != null && listenerInfo != null) {
      try {
        OnClickListener clickListener = (OnClickListener) clickListenerField.get(listenerInfo);
        buttonView.findViewById(ResourceIds.Id.circular_button).setOnClickListener(clickListener);
        // The label gets the same listener, so tapping the text acts like tapping the circle.
        labelView.setOnClickListener(clickListener);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }

  public static void setButtonIcon(FloatingCircularButton view, String text) {
    view.setButtonIcon(text);
  }

  public static void setButtonText(FloatingCircularButton view, String text) {
    view.setButtonText(text);
  }

  public void setButtonText(String text) {
    // Empty or null text hides the label instead of showing it blank.
    if (!TextUtils.isEmpty(text)) {
      labelView.setVisibility(VISIBLE);
      labelView.setText(text);
    } else {
      labelView.setVisibility(GONE);
    }
  }

  public void setButtonIconColor(int color) {
    iconColor = color;
    updateIconColor();
  }

  @Override
  public void setBackground(Drawable background) {
    // buttonView is null while the superclass constructor runs, so a background set then lands on
    // this layout; later calls go to the inner circle.
    if (buttonView == null) {
      super.setBackground(background);
      return;
    }
    buttonView.findViewById(ResourceIds.Id.circular_button).setBackground(background);
  }

  public void setDisabled(boolean disabled) {
    // Only clickability and icon color change; the label color and the image stay as they were.
    this.disabled = disabled;
    buttonView.findViewById(ResourceIds.Id.circular_button).setClickable(!disabled);
    labelView.setClickable(!disabled);
    updateIconColor();
  }
}
