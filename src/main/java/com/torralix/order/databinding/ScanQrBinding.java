/*
 * Binds a QR scan screen, made of three list items, a primary button, a link button and an
 * overlay, to a ScanQRViewModel. It watches two things: the view model in slot 1 and, in slot 0,
 * the overlay LiveData the model returns. A new overlay value therefore redraws the overlay
 * without touching the list items. dirtyFlags uses 0x1 for an overlay value change, 0x2 for a
 * model change and 0x4 for full invalidation. Both buttons share one callback method and are told
 * apart by source ids 1 and 2.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.qrcode.ScanQRViewModel;
import com.zomato.ui.android.buttons.ZLinkButton;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class ScanQrBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  private final ZListItem firstItem;
  @NonNull
  private final ZListItem secondItem;
  @NonNull
  private final ZListItem thirdItem;
  @NonNull
  private final ZUKButton primaryButton;
  @NonNull
  private final ZLinkButton linkButton;
  @NonNull
  private final NitroOverlay overlay;
  @Nullable
  private ScanQRViewModel scanQrViewModel;
  @Nullable
  private final android.view.View.OnClickListener clickListener1;
  @Nullable
  private final android.view.View.OnClickListener clickListener2;
  private long dirtyFlags = -1L;

  public ScanQrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of observed slots: the overlay LiveData and the view model.
    super(bindingComponent, root, 2);

    // Seven mapped views: the root frame, three list items, two buttons and the overlay, each cast
    // by its index below.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstItem = (ZListItem) bindings[1];
    this.firstItem.setTag(null);
    this.secondItem = (ZListItem) bindings[2];
    this.secondItem.setTag(null);
    this.thirdItem = (ZListItem) bindings[3];
    this.thirdItem.setTag(null);
    this.primaryButton = (ZUKButton) bindings[4];
    this.primaryButton.setTag(null);
    this.linkButton = (ZLinkButton) bindings[5];
    this.linkButton.setTag(null);
    this.overlay = (NitroOverlay) bindings[6];
    this.overlay.setTag(null);

    setRootTag(root);
    // listeners
    clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
    clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 is the only one that applies image alignment and installs both click listeners.
      dirtyFlags = 0x4L;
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
      setScanQrViewModel((ScanQRViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setScanQrViewModel(@Nullable ScanQRViewModel scanQrViewModel) {
    // The model uses slot 1 because slot 0 is kept for the overlay LiveData it exposes.
    updateRegistration(1, scanQrViewModel);
    this.scanQrViewModel = scanQrViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeOverlayData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) object, fieldId);
      case 1:
        return onChangeScanQrViewModel((ScanQRViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayData, int fieldId) {
    // Field id 0 here comes from the LiveData when its value changes, not from a model property.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeScanQrViewModel(ScanQRViewModel scanQrViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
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
      this.dirtyFlags = 0;
    }
    ZListItem.ListItemSize scanQrViewModelItemType = null;
    NitroOverlayData overlayDataValue = null;
    String scanQrViewModelBackgroundPlaceholder = null;
    String scanQrViewModelLogoPlaceholder = null;
    ScanQRViewModel scanQrViewModel = this.scanQrViewModel;
    String scanQrViewModelFirstItemImageUrl = null;
    android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayData = null;

    if ((dirtyFlags & 0x7L) != 0) {


      // Mask 0x6 means the model changed or everything was invalidated. A pure overlay update,
      // with flags 0x1, skips these four getters and the item updates below.
      if ((dirtyFlags & 0x6L) != 0) {

        if (scanQrViewModel != null) {
          scanQrViewModelBackgroundPlaceholder = scanQrViewModel.getBackgroundPlaceholder();
          scanQrViewModelLogoPlaceholder = scanQrViewModel.getLogoPlaceholder();
          scanQrViewModelFirstItemImageUrl = scanQrViewModel.getFirstItemImageUrl();
          scanQrViewModelItemType = scanQrViewModel.getItemType();
        }
      }
      // The overlay LiveData is fetched on every pass whatever bit is set, so the observed slot
      // always follows the LiveData the model currently returns.
      if (scanQrViewModel != null) {
        overlayData = scanQrViewModel.getOverlayData();
      }
      // Re-registering slot 0 each pass stops observing a LiveData the model no longer returns; a
      // null model or null LiveData leaves the slot empty.
      updateLiveDataRegistration(0, overlayData);


      if (overlayData != null) {
        // getValue is null until the LiveData is first given a value, and the overlay then
        // receives null.
        overlayDataValue = overlayData.getValue();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Each item gets the item type and then its own image source: the first item the first-item
      // image URL, the second the logo placeholder and the third the background placeholder.
      ZListItem.setImageUrl(this.firstItem, scanQrViewModelItemType);
      ZListItem.setImageUrl(this.firstItem, scanQrViewModelFirstItemImageUrl);
      ZListItem.setImageUrl(this.secondItem, scanQrViewModelItemType);
      ZListItem.setImageUrl(this.secondItem, scanQrViewModelLogoPlaceholder);
      ZListItem.setImageUrl(this.thirdItem, scanQrViewModelItemType);
      ZListItem.setImageUrl(this.thirdItem, scanQrViewModelBackgroundPlaceholder);
    }
    // Image alignment and both click listeners are fixed values, so they are applied only on a
    // full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {

      ZListItem.setImageAlignment(this.firstItem, true);
      ZListItem.setImageAlignment(this.secondItem, true);
      ZListItem.setImageAlignment(this.thirdItem, true);
      this.primaryButton.setOnClickListener(clickListener1);
      this.linkButton.setOnClickListener(clickListener2);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Runs for any of the three bits, so a model change also sends the overlay value again.
      NitroOverlay.setItem(this.overlay, overlayDataValue);
    }
  }

  // click callback of the generated listeners, told apart by source id
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Source id 1 is the primary button, which clears the verify event, and id 2 is the link
    // button, which calls loadUser. With a null model either tap does nothing.
    switch(sourceId) {
      case 1: {
        boolean scanQrViewModelJavaLangObjectNull = false;
        ScanQRViewModel scanQrViewModel = this.scanQrViewModel;


        scanQrViewModelJavaLangObjectNull = (scanQrViewModel) != (null);
        if (scanQrViewModelJavaLangObjectNull) {


          scanQrViewModel.clearVerifyEvent();
        }
        break;
      }
      case 2: {
        boolean scanQrViewModelJavaLangObjectNull = false;
        ScanQRViewModel scanQrViewModel = this.scanQrViewModel;


        scanQrViewModelJavaLangObjectNull = (scanQrViewModel) != (null);
        if (scanQrViewModelJavaLangObjectNull) {


          scanQrViewModel.loadUser();
        }
        break;
      }
    }
  }

}
