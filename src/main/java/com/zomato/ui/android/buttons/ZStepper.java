/*
 * Counter widget with a remove button, a title and an add button; the title shows an Add label
 * when the count is empty, and a number or an Added label otherwise. Taps never change the count:
 * they call StepperListener.onAdd, onRemove or onMaxReached. The count changes only through
 * setCount, which rebuilds colours, background, visibility, text and sizes in that order. Mode 1
 * holds at most one item, mode 2 counts up to maxCount, and mode 3 always shows the empty state.
 * Every width is a fraction of the screen width read at inflation.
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
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.Helpers.DebouncedClickListener;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;

public class ZStepper extends FrameLayout {

  private TextView removeButton;
  private TextView addButton;
  private TextView titleView;
  private LinearLayout rootLayout;
  private FrameLayout removeContainer;
  private FrameLayout addContainer;
  private FrameLayout titleContainer;
  private StepperListener listener;
  private int count = 0;
  /**
   * Overwritten by a screen-width fraction when reset runs during construction.
   */
  private int buttonWidth = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.stepper_textview_width);
  /**
   * 1 means a single item, 2 counting and 3 empty only; each setCount replaces it.
   */
  private int mode = 2;
  private int titleColor;
  private int addColor;
  private int removeColor;
  private int strokeColor;
  private int colorType;
  /**
   * Each setCount sets this to 1 in mode 1 and back to Integer.MAX_VALUE otherwise.
   */
  private int maxCount = Integer.MAX_VALUE;
  /**
   * 1 is regular and 2 small; any other value sets no root size and applies a text size of 0.
   */
  private int sizeType = 1;
  private boolean debounceClick = true;

  private float cornerRadius;

  /**
   * Screen width in pixels, read once in initViews; the root, button and title widths all derive
   * from it.
   */
  private int baseWidth;

  public ZStepper(@NonNull Context context) {
    super(context);
    initViews();
  }

  public ZStepper(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read before initViews because reset, run there, already uses sizeType and the
    // debounce setting.
    readAttributes(context, attrs);
    initViews();
  }

  public ZStepper(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initViews();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ZStepper(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs);
    initViews();
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZStepper);
    sizeType = array.getInt(ResourceIds.StyleableIds.ZStepper_stepper_type, 1);
    debounceClick = array.getBoolean(ResourceIds.StyleableIds.ZStepper_should_debounce_click, true);
    array.recycle();
  }

  private void initViews() {
    removeAllViews();
    View inflatedView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.stepper_layout, this, true);
    rootLayout = (LinearLayout) inflatedView.findViewById(ResourceIds.Id.ll_rootview);
    addButton = (TextView) inflatedView.findViewById(ResourceIds.Id.button_add);
    titleView = (TextView) inflatedView.findViewById(ResourceIds.Id.text_view_title);
    removeButton = (TextView) inflatedView.findViewById(ResourceIds.Id.button_remove);
    addContainer = (FrameLayout) inflatedView.findViewById(ResourceIds.Id.button_add_container);
    removeContainer = (FrameLayout) inflatedView.findViewById(ResourceIds.Id.button_remove_container);
    titleContainer = (FrameLayout) inflatedView.findViewById(ResourceIds.Id.title_tv_layout);

    // Tapping the title acts as tapping add, so it passes the same max check.
    titleContainer.setOnClickListener(new DebouncedClickListener(getDebounceTime()) {
      @Override
      public void onDebouncedClick(View v) {
        addContainer.performClick();
      }
    });

    addContainer.setOnClickListener(new DebouncedClickListener(getDebounceTime()) {
      @Override
      public void onDebouncedClick(View v) {
        // In mode 1 an added item has count 1 and maxCount 1, so further add taps report
        // onMaxReached instead of onAdd.
        if (count == maxCount) {
          if (listener != null) {
            listener.onMaxReached();
          }
        } else {
          if (listener != null) {
            listener.onAdd();
          }
        }
      }
    });
    // Removal is not debounced. In mode 1 an empty stepper ignores the tap; in other modes
    // onRemove fires even at 0, though the empty state hides this button.
    removeContainer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mode == 1 && count == 0) {
          return;
        }
        if (listener != null) {
          listener.onRemove();
        }
      }
    });
    baseWidth = ViewUtils.getScreenWidth();
    reset();
  }

  /**
   * The parameter is reused: codes 1, 2 and 3 become green, treats_text and grey, and any other
   * int is used as a colour value itself. Title, add button and stroke share that colour, while
   * remove always uses z_text_color.
   */
  public void setColors(int type) {
    colorType = type;
    switch (type) {
      case 1:
        type = ResourceHelper.getColor(ResourceIds.Color.z_color_green);
        break;
      case 2:
        type = ResourceHelper.getColor(ResourceIds.Color.treats_text);
        break;
      case 3:
        type = ResourceHelper.getColor(ResourceIds.Color.z_color_grey);
        break;
    }
    titleColor = type;
    addColor = type;
    removeColor = ResourceHelper.getColor(ResourceIds.Color.z_text_color);
    strokeColor = titleColor;
  }

  /**
   * Sets the size of Stepper
   */
  public void setZStepperSizeType(int zStepperSizeType) {
    sizeType = zStepperSizeType;
  }

  private void setSizesForStepperSize(int zStepperSizeType) {
    float textSize = 0f;
    float titleSize = 0f;
    setSizeOfStepperRoot(zStepperSizeType);

    // Example on a 1080 px screen: size 1 gives a 180 px root (1080/6) and 60 px buttons
    // (1080/18); size 2 gives 154 px and 51 px, by integer division.
    if (zStepperSizeType == 2) {
      buttonWidth = baseWidth / 21;
    } else {
      buttonWidth = baseWidth / 18;
    }
    switch (zStepperSizeType) {
      case 1:
        textSize = ResourceHelper.getDimension(ResourceIds.Dimen.textview_basebodybold);
        titleSize = ResourceHelper.getDimension(ResourceIds.Dimen.textview_basebodybold);
        break;
      case 2:
        textSize = ResourceHelper.getDimension(ResourceIds.Dimen.textview_action_subtitle);
        titleSize = ResourceHelper.getDimension(ResourceIds.Dimen.textview_action_subtitle);
        break;
    }
    applyWidth(removeContainer, buttonWidth);
    applyWidth(addContainer, buttonWidth);
    // The title takes one button width when a number sits between remove and add, and two when one
    // side is hidden (empty state or mode 1). Three widths then fill the root: 60+60+60 or 120+60
    // = 180 px in the size-1 example.
    if (count != 0 && mode != 1) {
      setTitleViewWidth(1);
    } else {
      setTitleViewWidth(2);
    }
    applyTextSize(removeButton, textSize);
    applyTextSize(addButton, textSize);
    applyTextSize(titleView, titleSize);
    rootLayout.requestLayout();

  }

  /**
   * This method sets the total height and width of Stepper
   */
  private void setSizeOfStepperRoot(int zStepperSizeType) {
    int width;
    int height;
    ViewGroup.LayoutParams params;
    width = baseWidth / 6;
    height = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.stepper_height);
    switch (zStepperSizeType) {
      case 1:
        params = new FrameLayout.LayoutParams(width, height);
        rootLayout.setLayoutParams(params);
        break;
      case 2:
        width = baseWidth / 7;
        height = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.stepper_height_small);
        params = new FrameLayout.LayoutParams(width, height);
        rootLayout.setLayoutParams(params);
        break;
    }
  }

  private void applyTextSize(TextView textview, float textSize) {
    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps them from being scaled again.
    textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }

  private void applyWidth(View view, int width) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Relies on layout params set by inflation; a view without them would fail here.
    layoutParams.width = width;
    view.setLayoutParams(layoutParams);
  }

  private void setBackgrounds(int newCount) {
    int strokeWidth = 0;
    switch (sizeType) {
      case 1:
        cornerRadius = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.corner_radius);
        // Size 1 switches to a different stroke-width resource once newCount is at least 1; size 2
        // keeps one stroke width.
        strokeWidth = newCount >= 1 ? ResourceHelper.getDimensionOffset(ResourceIds.Dimen.zbutton_corner_radius_small) : ResourceHelper.getDimensionOffset(ResourceIds.Dimen.corner_stroke_one_half);
        break;
      case 2:
        cornerRadius = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_vertical_padding_6);
        strokeWidth = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.corner_stroke_one_half);
        break;
    }
    // strokeColor comes from setColors, so setColors must run before this, as it does in setCount.
    ViewUtils.setCornerBorderBackground(rootLayout, ResourceHelper.getColor(ResourceIds.Color.color_white),
            new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
            strokeColor, ResourceHelper.getColor(ResourceIds.Color.grey_nitro_feedback), strokeWidth);
  }

  public void reset() {
    // Empty counting state with colour code 3 (grey); this also stores 3 as colorType.
    setCount(0, 3, 2);
  }

  public int getCount() {
    return count;
  }

  public void setCount(int newCount) {
    // Reuses the last colour code, falling back to 1 when it is 0, and always switches to mode 2.
    setCount(newCount, colorType == 0 ? 1 : colorType, 2);
  }

  public void setCount(int newCount, int color, int mode) {
    this.mode = mode;
    this.colorType = color;
    if (mode == 1) {
      maxCount = 1;
    } else {
      maxCount = Integer.MAX_VALUE;
    }
    // Colours come first because the background, text colours and empty state read them; sizes
    // come last because the title width depends on the final count and mode.
    setColors(color);
    setBackgrounds(newCount);
    removeButton.setTextColor(removeColor);
    ViewGroup.LayoutParams viewParam = titleContainer.getLayoutParams();

    switch (mode) {
      case 2:
        if (newCount > 0) {
          removeContainer.setVisibility(VISIBLE);
          titleContainer.setVisibility(VISIBLE);
          addContainer.setVisibility(VISIBLE);

          titleContainer.setLayoutParams(viewParam);
          titleView.setTextColor(titleColor);
          addButton.setTextColor(addColor);
          // Only mode 2 takes the caller's count; mode 1 fixes it at 1 and the empty state at 0.
          this.count = newCount;
          titleView.setText(String.valueOf(count));
        } else {
          applyEmptyState(viewParam);
        }
        break;
      case 1:
        // Mode 1 hides add and shows the Added label, so only removal is offered.
        if (newCount > 0) {
          removeContainer.setVisibility(VISIBLE);
          titleContainer.setVisibility(VISIBLE);
          addContainer.setVisibility(GONE);
          titleContainer.setLayoutParams(viewParam);
          titleView.setTextColor(titleColor);
          titleView.setText(ResourceHelper.getString(ResourceIds.StringResources.stepper_added));
          count = 1;
        } else {
          applyEmptyState(viewParam);
        }
        break;
      case 3:
        applyEmptyState(viewParam);
        break;
    }
    setSizesForStepperSize(sizeType);
  }

  private void setTitleViewWidth(int flipValue) {
    // Mutates the params in place without setLayoutParams and depends on the later
    // rootLayout.requestLayout to take effect.
    titleContainer.getLayoutParams().width = buttonWidth * flipValue;
  }

  private void applyEmptyState(ViewGroup.LayoutParams layoutParams) {
    removeContainer.setVisibility(GONE);
    titleContainer.setVisibility(VISIBLE);
    addContainer.setVisibility(VISIBLE);

    titleContainer.setLayoutParams(layoutParams);
    titleView.setTextColor(titleColor);
    titleView.setText(ResourceHelper.getString(ResourceIds.StringResources.stepper_add));
    addButton.setTextColor(titleColor);
    count = 0;
  }

  public void setStepperInterface(StepperListener listener) {
    this.listener = listener;
  }

  /**
   * Use this method to set the max count of items users can add in this stepper.
   * The max count will be applied only when the mode allows multiple items (mode 2).
   */
  public void setMaxCount(int maxCount) {
    // Each setCount resets maxCount, so a limit set here holds only until the next setCount; call
    // it after setCount in mode 2.
    if (mode == 2) {
      this.maxCount = maxCount;
    }
  }

  private int getDebounceTime() {
    // Value handed to each DebouncedClickListener: 500 when debouncing is on and 0 when XML turns
    // it off.
    return debounceClick ? 500 : 0;
  }

  public interface StepperListener {
    void onAdd();

    void onRemove();

    void onMaxReached();
  }
}
