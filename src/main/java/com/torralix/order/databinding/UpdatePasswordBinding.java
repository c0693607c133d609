/*
 * Binds a password form of two inputs, a submit button and an overlay to an
 * UpdatePasswordViewModel, and button clicks call the view model's submit. Text watchers are plain
 * getters, refreshed only when the view model is replaced or on a full bind. Overlay data,
 * submit-enabled and loading are LiveData observed under local ids 0, 1 and 3, with bits 0x1, 0x2
 * and 0x8. Changes only set bits under the lock and request a rebind; executeBindings snapshots
 * and clears them, re-registers what it reads and updates only the views whose mask matches.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.auth.updatepassword.UpdatePasswordViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class UpdatePasswordBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  @NonNull
  private final FrameLayout container;

  @NonNull
  private final ZEditTextFinal firstInput;

  @NonNull
  private final ZEditTextFinal secondInput;

  @NonNull
  private final ZUKButton submitButton;

  @NonNull
  private final NitroOverlay overlay;

  @Nullable
  private final View.OnClickListener clickListener;

  // One bit per observed field; the highest bit requests a full bind
  private long dirtyFlags = -1;

  @Nullable
  private UpdatePasswordViewModel viewModel;

  public UpdatePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four observation slots and five mapped views; invalidateAll at the end forces the first full
    // bind.
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.firstInput = (ZEditTextFinal) bindings[1];
    this.firstInput.setTag(null);
    this.secondInput = (ZEditTextFinal) bindings[2];
    this.secondInput.setTag(null);
    this.submitButton = (ZUKButton) bindings[3];
    this.submitButton.setTag(null);
    this.overlay = (NitroOverlay) bindings[4];
    this.overlay.setTag(null);
    setRootTag(root);
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-bind bit and belongs to every mask in executeBindings.
      dirtyFlags = 0x10L;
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
    if (61 == variableId) {
      setViewModel((UpdatePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@android.support.annotation.Nullable UpdatePasswordViewModel viewModel) {
    // The view model is observed under local id 2. Bit 0x4 is in every data mask, so a new view
    // model re-reads all values and moves each LiveData registration.
    updateRegistration(2, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids as registered in executeBindings: 0 getOverlayData, 1 getSubmitEnabled, 2 the view
    // model, 3 getLoading.
    switch (localFieldId) {
      case 0 :
        return onChangeOverlayData((MutableLiveData<NitroOverlayData>) object, fieldId);
      case 1 :
        return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModel((UpdatePasswordViewModel) object, fieldId);
      case 3 :
        return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeOverlayData(MutableLiveData<NitroOverlayData> overlayData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs for local id 1, which executeBindings registers to getSubmitEnabled; bit 0x2 refreshes
   * only the button's enabled state.
   */
  private boolean onChangeLoading(MutableLiveData<Boolean> loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(UpdatePasswordViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs for local id 3, which executeBindings registers to getLoading; bit 0x8 refreshes only the
   * button's loading state.
   */
  private boolean onChangeEnabled(MutableLiveData<Boolean> enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under one lock, so changes that arrive during the bind keep their bits
    // for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TextWatcher firstTextWatcher = null;
    TextWatcher secondTextWatcher = null;
    boolean buttonValueEnabledValue = false;
    boolean buttonValueLoadingValue = false;
    NitroOverlayData overlayDataValue = null;
    com.torralix.order.auth.updatepassword.UpdatePasswordViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x1fL) != 0) {


        // The watchers are not observed, so they are re-read only for a new view model or a full
        // bind.
        if (((dirtyFlags & 0x14L) != 0)) {

                if (viewModel != null) {
                    secondTextWatcher = viewModel.getConfirmPasswordWatcher();
                    firstTextWatcher = viewModel.getPasswordWatcher();
                }
        }
        if (((dirtyFlags & 0x15L) != 0)) {
                MutableLiveData<NitroOverlayData> viewModelOverlayData = null;

                if (viewModel != null) {
                    viewModelOverlayData = viewModel.getOverlayData();
                }
                // Moves observation to the LiveData just read; a null view model passes null, so
                // nothing is observed in this slot.
                updateLiveDataRegistration(0, viewModelOverlayData);


                if (viewModelOverlayData != null) {
                    overlayDataValue = viewModelOverlayData.getValue();
                }
        }
        if (((dirtyFlags & 0x16L) != 0)) {
                MutableLiveData<Boolean> viewModelSubmitEnabled = null;
                Boolean submitEnabledValue = null;

                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(1, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    submitEnabledValue = viewModelSubmitEnabled.getValue();
                }


                // A missing value unboxes to false, so the button is disabled.
                buttonValueEnabledValue = ViewDataBinding.safeUnbox(submitEnabledValue);
        }
        // Example: a getLoading update sets 0x8. 0x8 & 0x1c is nonzero, so loading is re-read,
        // while 0x8 & 0x16 is 0, so the enabled state keeps its last value.
        if (((dirtyFlags & 0x1cL) != 0)) {
                MutableLiveData<Boolean> viewModelLoading = null;
                Boolean loadingValue = null;

                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, viewModelLoading);


                if (viewModelLoading != null) {
                    loadingValue = viewModelLoading.getValue();
                }


                // A missing value unboxes to false, so the button shows as not loading.
                buttonValueLoadingValue = ViewDataBinding.safeUnbox(loadingValue);
        }
    }
    if ((dirtyFlags & 0x14L) != 0) {

        this.firstInput.setTextWatcher(firstTextWatcher);
        this.secondInput.setTextWatcher(secondTextWatcher);
    }
    if ((dirtyFlags & 0x16L) != 0) {

        this.submitButton.setEnabled(buttonValueEnabledValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        this.submitButton.setLoading(buttonValueLoadingValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // Attached only on a full bind, because the listener never changes.
        this.submitButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        // The overlay receives null when the view model or its LiveData is missing.
        com.zomato.ui.android.overlay.NitroOverlay.setItem(this.overlay, overlayDataValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int callbackId, View view) {

    // Read at click time, so a click with no view model set does nothing.
    final UpdatePasswordViewModel viewModel = this.viewModel;
    final boolean viewModelNotNull = viewModel != null;
      if (viewModelNotNull) {

              viewModel.submit();
          }
  }
}
