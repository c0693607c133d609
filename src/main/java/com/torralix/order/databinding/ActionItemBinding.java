/*
 * Binds one notification view model to a single action view. The view model supplies a background
 * colour and a nested item model, and a click on the view calls the view model's onItemClicked.
 * Setters and change callbacks only OR bits into dirtyFlags under the instance lock and request a
 * rebind. executeBindings later snapshots and clears those bits and pushes only the values whose
 * bits are set. The view model is observed under local id 1 and its nested item under local id 0,
 * which is re-registered on each bind that reads it.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.notification.item.NotificationItemModel;
import com.torralix.order.notification.item.NotificationItemViewModel;
import com.zomato.ui.android.nitro.actionviews.ZActionView;

public class ActionItemBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  @NonNull
  private final ZActionView actionView;

  @Nullable
  private final View.OnClickListener clickListener;

  // One bit per observed field; the highest bit requests a full bind
  private long dirtyFlags = -1;

  @Nullable
  private NotificationItemViewModel item;

  /**
   * Two observable slots are reserved and one view is mapped. The closing invalidateAll sets only
   * the full-bind bit, so the first executeBindings pushes every value and attaches the click
   * listener.
   */
  public ActionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS);
    this.actionView = (ZActionView) bindings[0];
    this.actionView.setTag(null);
    setRootTag(root);
    // The single click callback; _internalCallbackOnClick never looks at the id it receives.
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs. 0x8 alone passes every mask tested in executeBindings (0xe,
      // 0xb and 0x8), so all bindings run.
      dirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, so the caller can tell this layout has no such variable.
    if (266 == variableId) {
      setItem((NotificationItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@android.support.annotation.Nullable NotificationItemViewModel item) {
    // Moves observation under local id 1 to the new view model, so that model's property changes
    // reach onChangeItem.
    updateRegistration(1, item);
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(266);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids come from updateRegistration: 0 is the nested item model and 1 is the view model;
    // any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeItemData((NotificationItemModel) object, fieldId);
      case 1 :
        return onChangeItem((NotificationItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItemData(NotificationItemModel itemData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItem(NotificationItemViewModel item, int fieldId) {
    // Field 0 means the whole object changed and marks the same bit as setItem. Field 13 marks
    // only 0x4: for flags 0x4, 0x4 & 0xe is nonzero so the background is refreshed, while 0x4 &
    // 0xb is 0 so the item data is left alone.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set by a change arriving mid-bind survive for the
    // next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int itemBackgroundColor = 0;
    com.torralix.order.notification.item.NotificationItemModel itemData = null;
    com.torralix.order.notification.item.NotificationItemViewModel item = this.item;

    if ((dirtyFlags & 0xfL) != 0) {


        if (((dirtyFlags & 0xeL) != 0)) {

                if (item != null) {
                    itemBackgroundColor = item.getBackgroundColor();
                }
        }
        if (((dirtyFlags & 0xbL) != 0)) {

                if (item != null) {
                    itemData = item.getItem();
                }
                // Re-registered on every pass through this block, so observation follows whatever
                // nested model the view model currently returns, including none when it is null.
                updateRegistration(0, itemData);
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {

        this.actionView.setzListItemData(itemData);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // With a null view model the colour stays 0 and is still converted to a drawable and
        // applied.
        ViewBindingAdapter.setBackground(this.actionView, Converters.convertColorToDrawable(itemBackgroundColor));
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Applied only on a full bind; the listener object never changes, so partial binds skip
        // it.
        this.actionView.setOnClickListener(clickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int callbackId, View view) {

    // The view model is read at click time, so a click after setItem(null) does nothing.
    final NotificationItemViewModel item = this.item;
    final boolean itemNotNull = item != null;
      if (itemNotNull) {

              item.onItemClicked();
          }
  }
  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
    return (ActionItemBinding)DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.zlist_rv_item, root, attachToRoot, bindingComponent);
  }

}
