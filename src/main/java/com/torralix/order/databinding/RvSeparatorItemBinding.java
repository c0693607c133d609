/*
 * Binds a list separator view to a StyleViewModel that supplies its color, separator type and
 * margins. Setting the model, or a whole-object change on it, sets bit 0x1, and invalidateAll sets
 * 0x2. On either bit executeBindings reads all five values and applies them to the single
 * separator view. There is no click handling, so the binding only moves style values into the
 * view.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.StyleViewModel;

public class RvSeparatorItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final NitroZSeparator separatorView;
  @Nullable
  private StyleViewModel separatorItem;
  /**
   * Replaced with 0x2 by invalidateAll during construction.
   */
  private long dirtyFlags = -1L;

  public RvSeparatorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of observed slots, used only by the style model.
    super(bindingComponent, root, 1);

    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.separatorView = (NitroZSeparator) bindings[0];
    this.separatorView.setTag(null);

    setRootTag(root);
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
      setSeparatorItem((StyleViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSeparatorItem(@Nullable StyleViewModel separatorItem) {
    // Observing the model in slot 0 lets a notifyChange on it come back through onFieldChange and
    // restyle the separator.
    updateRegistration(0, separatorItem);
    this.separatorItem = separatorItem;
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
        return onChangeSeparatorItem((StyleViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSeparatorItem(StyleViewModel separatorItem, int fieldId) {
    // Field id 0 is a whole-object change; a single-property notification returns false and leaves
    // the style as it is.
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
      // Flags are taken and reset under the lock, so a change made during this pass is kept for
      // the next one.
      this.dirtyFlags = 0;
    }
    // These defaults are what the view gets with no model. For example, a null item gives 0 for
    // every margin and color 0, which becomes a fully transparent ColorDrawable.
    int separatorItemBottomMargin = 0;
    int separatorItemTopMargin = 0;
    int separatorItemSeparatorType = 0;
    int separatorItemColor = 0;
    int separatorItemSideMargin = 0;
    StyleViewModel separatorItem = this.separatorItem;

    if ((dirtyFlags & 0x3L) != 0) {


      if (separatorItem != null) {
        separatorItemBottomMargin = separatorItem.getMarginBottom();
        separatorItemTopMargin = separatorItem.getMarginTop();
        separatorItemSeparatorType = separatorItem.getSeparatorType();
        separatorItemColor = separatorItem.getColor();
        separatorItemSideMargin = separatorItem.getMarginStart();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The color int becomes a ColorDrawable that is set as the whole background.
      ViewBindingAdapter.setBackground(this.separatorView, Converters.convertColorToDrawable(separatorItemColor));
      // Top and bottom margins are passed as floats, while the start and end setters below take
      // the int value as it is.
      BindingAdapters.setMarginBottom((View) this.separatorView, (float) separatorItemBottomMargin);
      BindingAdapters.setMarginTop((View) this.separatorView, (float) separatorItemTopMargin);
      // The one start-margin value from the model is used for both end and start.
      BindingAdapters.setMarginEnd(this.separatorView, separatorItemSideMargin);
      BindingAdapters.setMarginStart(this.separatorView, separatorItemSideMargin);
      this.separatorView.setZSeparatorType(separatorItemSeparatorType);
    }
  }

  @NonNull
  public static RvSeparatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvSeparatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates rv_separator_item and casts the result, so that layout must be bound to this class
    // or the cast fails.
    return (RvSeparatorItemBinding) DataBindingUtil.inflate(inflater, R.layout.rv_separator_item, root, attachToRoot, bindingComponent);
  }


}
