/*
 * Shows a share button for Facebook or Twitter: an inflated layout with a label and a checkbox
 * icon over a rounded ripple background. Construction reads the share type from XML (not in the
 * one-argument constructor or the layout editor), inflates the layout, then runs applyState.
 * applyState picks the label and colour from the type and selection and hands them to bindText.
 * The type and selection setters re-run applyState. The custom text and colour setters only store
 * values, which show on the next applyState. rootView exists only after inflation, so every view
 * lookup depends on the constructor having run outside edit mode.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.ViewListener;

public class ZShareButton extends LinearLayout {

  /**
   * applyState has no CUSTOM branch, so CUSTOM shows whatever setButtonCustomText and
   * setCustomeTextColor last stored.
   */
  public enum ShareType {FACEBOOK, TWITTER, CUSTOM}

  private ShareType type = ShareType.FACEBOOK;
  private String text;
  private int selectionColor;
  /**
   * Starting label colour; for FACEBOOK and TWITTER every applyState overwrites it.
   */
  private int customTextColor = ResourceHelper.getColor(ResourceIds.Color.color_darkest_grey);

  private boolean selected = false;
  private View rootView;
  private Context context;

  public ZShareButton(Context context) {
    super(context);
    this.context = context;
    // In the layout editor nothing is inflated, so rootView stays null.
    if (!isInEditMode()) {
      initView();
    }
  }

  public ZShareButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.context = context;
    if (!isInEditMode()) {
      readAttributes(attributeSet, context);
      initView();
    }
  }

  public ZShareButton(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    this.context = context;
    if (!isInEditMode()) {
      readAttributes(attributeSet, context);
      initView();
    }
  }

  private void initView() {
    removeAllViews();
    // With attachToRoot true, inflate returns this button itself, so findViewById on rootView
    // searches the inflated children.
    View v = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.layout_share_button, this, true);
    if (v != null) {
      rootView = v;
      applyState();
    }
  }

  private void readAttributes(AttributeSet attributeSet, Context context) {
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.StyleableIds.ZShareButton);
    // XML index 0 is FACEBOOK, 1 is TWITTER and 2 is CUSTOM; any other value keeps the FACEBOOK
    // default.
    int shareButtonType = typedArray.getInt(ResourceIds.StyleableIds.ZShareButton_zsharebutton_type, 0);
    typedArray.recycle();
    switch (shareButtonType) {
      case 0:
        type = ShareType.FACEBOOK;
        break;
      case 1:
        type = ShareType.TWITTER;
        break;
      case 2:
        type = ShareType.CUSTOM;
        break;
    }

    if (type == ShareType.CUSTOM) {

    }
  }

  private void applyState() {
    // The ripple background is rebuilt on every state change, before the label colour is chosen.
    ViewUtils.setRippleBackground(rootView.findViewById(ResourceIds.Id.share_button_layout), ContextCompat.getColor(context,
                    ResourceIds.Color.color_white), 0.98f, false, context,
            context.getResources().getDimensionPixelOffset(ResourceIds.Dimen.zbutton_corner_radius_small),
            context.getResources().getDimensionPixelOffset(ResourceIds.Dimen.default_separator_height),
            ContextCompat.getColor(context, ResourceIds.Color.color_light_grey_for_tabs));
    // Selected buttons take the network's colour and unselected ones the darkest grey; e.g.
    // setButtonSelected(true) on TWITTER gives twitter_blue to both the label and the check icon.
    switch (type) {
      case FACEBOOK:
        if (selected) {
          customTextColor = getResources().getColor(ResourceIds.Color.fb_background);
        } else {
          customTextColor = getResources().getColor(ResourceIds.Color.color_darkest_grey);
        }
        text = getResources().getString(ResourceIds.StringResources.facebook);
        break;
      case TWITTER:
        if (selected) {
          customTextColor = getResources().getColor(ResourceIds.Color.twitter_blue);
        } else {
          customTextColor = getResources().getColor(ResourceIds.Color.color_darkest_grey);
        }
        text = getResources().getString(ResourceIds.StringResources.twitter);
        break;
    }
    bindText();
  }

  /**
   * Pushes the stored text and colour to the label and the check icon, and swaps the icon glyph
   * between the selected and unselected checkbox strings.
   */
  private void bindText() {
    ((ZTextView) rootView.findViewById(ResourceIds.Id.share_text)).setTextViewType(ZTextView.TextType.BODY,
            ZTextView.FontFace.REGULAR, ZTextView.ColorType.CUSTOM);
    ((ZTextView) rootView.findViewById(ResourceIds.Id.share_text)).setText(text);
    ((ZTextView) rootView.findViewById(ResourceIds.Id.share_text)).setTextColor(customTextColor);
    ((IconFont) rootView.findViewById(ResourceIds.Id.check_icon)).setTextColor(customTextColor);
    if (selected) {
      ((IconFont) rootView.findViewById(ResourceIds.Id.check_icon)).setText(getResources().getString(ResourceIds.StringResources.iconfont_selected_checkbox));
    } else {
      ((IconFont) rootView.findViewById(ResourceIds.Id.check_icon)).setText(getResources().getString(ResourceIds.StringResources.iconfont_unselected_checkbox));
    }
  }

  public void setShareButtonType(ShareType type) {
    this.type = type;
    applyState();
  }

  public void setButtonSelected(boolean selected) {
    this.selected = selected;
    applyState();
  }

  /**
   * Both click setters attach to the same share_button_layout view, so whichever is called last
   * replaces the other's listener.
   */
  public void setFBShareButtonClickListener(final ViewListener listener) {
    rootView.findViewById(ResourceIds.Id.share_button_layout).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onViewClicked(v);
      }
    });
  }

  public void setTwitterButtonClickListener(final ViewListener listener) {
    rootView.findViewById(ResourceIds.Id.share_button_layout).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onViewClicked(v);
      }
    });
  }

  /**
   * Only stores the colour; it appears after the next setShareButtonType or setButtonSelected, and
   * for FACEBOOK or TWITTER that call overwrites it.
   */
  public void setCustomeTextColor(int color) {
    customTextColor = color;
  }

  /**
   * @param text Set custom text to button
   */
  public void setButtonCustomText(String text) {
    // Like the colour, the text reaches the label only on the next applyState, and it survives
    // that call only for CUSTOM.
    this.text = text;
  }

  /**
   * @param checkColor Set custom checked color button
   */
  public void setSelectionColor(int checkColor) {
    this.selectionColor = checkColor;
  }
}
