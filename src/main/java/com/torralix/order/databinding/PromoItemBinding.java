/*
 * Binds one promo item text view to a PromoItemViewModel, showing the item's subtitle and sending
 * taps back to the item. The constructor maps the single view, creates a click callback with
 * source id 1 and forces a first pass. setBenefitItem or setVariable then sets bit 0x1, and
 * executeBindings refreshes the text on either bit. The click listener and the border background
 * are applied only on a 0x2 full-invalidation pass.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torralix.order.R;
import com.torralix.order.zbenefits.promocode.PromoItemViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.ViewUtils;

public class PromoItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final NitroTextView titleText;
  @Nullable
  private final android.view.View.OnClickListener clickListener;
  @Nullable
  private PromoItemViewModel benefitItem;
  private long dirtyFlags = -1;

  public PromoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);

    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.titleText = (NitroTextView) bindings[0];
    this.titleText.setTag(null);

    setRootTag(root);
    // listeners
    clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 61 is the id of the layout's view model variable
    if (61 == variableId) {
      setBenefitItem((PromoItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBenefitItem(@Nullable PromoItemViewModel benefitItem) {
    // Observes the item in slot 0, which also stops observing any earlier item in that slot.
    updateRegistration(0, benefitItem);
    this.benefitItem = benefitItem;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeBenefitItem((PromoItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeBenefitItem(PromoItemViewModel benefitItem, int fieldId) {
    // Only a whole-object change, field id 0, marks the text as stale; other property ids return
    // false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the flags while the lock is held keeps a change that arrives during this pass for
      // the next one.
      this.dirtyFlags = 0;
    }
    String benefitItemSubtitle = null;
    PromoItemViewModel benefitItem = this.benefitItem;

    if ((dirtyFlags & 0x3L) != 0) {


      if (benefitItem != null) {
        benefitItemSubtitle = benefitItem.getSubtitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, benefitItemSubtitle);
    }
    // Only invalidateAll sets 0x2, so the listener and background are set on the first pass and
    // after later full invalidations, not each time the item is replaced.
    if ((dirtyFlags & 0x2L) != 0) {

      this.titleText.setOnClickListener(clickListener);
      // Builds a rounded background that changes with view state from the promo background color,
      // a small corner radius, two yellow shades and a tiny radius, all read from the text view's
      // resources.
      ViewUtils.setStatefulBorderBackground(this.titleText, getColorFromResource(this.titleText, R.color.promo_code_background), this.titleText.getResources().getDimension(R.dimen.corner_radius_small), getColorFromResource(this.titleText, R.color.color_yellow_dark), getColorFromResource(this.titleText, R.color.color_yellow), this.titleText.getResources().getDimension(R.dimen.corner_radius_tiny));
    }
  }

  // click callback of the generated listener
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Reads the item held at tap time, so a tap after the item is replaced acts on the new one,
    // and a tap with no item does nothing.
    PromoItemViewModel benefitItem = this.benefitItem;
    boolean benefitItemJavaLangObjectNull = false;


    benefitItemJavaLangObjectNull = (benefitItem) != (null);
    if (benefitItemJavaLangObjectNull) {


      benefitItem.onItemClick();
    }
  }

}
