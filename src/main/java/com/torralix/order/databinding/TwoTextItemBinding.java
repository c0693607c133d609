/*
 * Binds a TwoTextViewModel to a row of two text views and sends clicks on the row to the view
 * model's dispatchData. The view model is observed under local id 0. A whole-object change or
 * setItem marks 0x1, field 81 marks 0x2 and field 186 marks 0x4, and executeBindings re-reads only
 * the text those bits cover. Bits are set under the instance lock and consumed by one snapshot at
 * the start of each bind.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.orderstatus.rv.items.twotext.TwoTextViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class TwoTextItemBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final NitroTextView title;

  @NonNull
  private final NitroTextView subtitle;

  @Nullable
  private final View.OnClickListener clickListener;

  // One bit per observed field; the highest bit requests a full bind
  private long dirtyFlags = -1;

  @Nullable
  private TwoTextViewModel item;

  public TwoTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observation slot and three mapped views; invalidateAll at the end makes the first bind
    // set both texts and the listener.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.title = (NitroTextView) bindings[1];
    this.title.setTag(null);
    this.subtitle = (NitroTextView) bindings[2];
    this.subtitle.setTag(null);
    setRootTag(root);
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full-bind bit; it is part of masks 0xb, 0xd and 0x8, so every update runs.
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
    // Other ids return false to show this layout has no such variable.
    if (61 == variableId) {
      setItem((TwoTextViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@android.support.annotation.Nullable TwoTextViewModel item) {
    // Observes the new item under local id 0, so its notifications reach onChangeItem.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((TwoTextViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(TwoTextViewModel item, int fieldId) {
    // Field 81 feeds only the title (mask 0xb) and field 186 only the subtitle (mask 0xd). For
    // example, flags 0x4 give 0x4 & 0xb equal to 0, so the title is left as it is.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 81) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 186) {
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
    synchronized (this) {
      // Taking and clearing the flags in one locked step keeps bits set mid-bind for the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemSubtitle = null;
    java.lang.String itemTitle = null;
    com.torralix.order.orderstatus.rv.items.twotext.TwoTextViewModel item = this.item;

    if ((dirtyFlags & 0xfL) != 0) {



        if (((dirtyFlags & 0xdL) != 0)) {
                // A null item leaves the text null, which is still applied below.
                if (item != null) {
                    itemSubtitle = item.getSubtitle();
                }
        }
        if (((dirtyFlags & 0xbL) != 0)) {

                if (item != null) {
                    itemTitle = item.getTitle();
                }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The listener sits on the whole row and is attached only on a full bind.
        this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        TextViewBindingAdapter.setText(this.title, itemTitle);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int callbackId, View view) {

    // Read at click time, so a click with no item set does nothing.
    final TwoTextViewModel item = this.item;
    final boolean itemNotNull = item != null;
      if (itemNotNull) {

              item.dispatchData();
          }
  }
  @NonNull
  public static TwoTextItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TwoTextItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
    return (TwoTextItemBinding)DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.two_text_item, root, attachToRoot, bindingComponent);
  }

}
