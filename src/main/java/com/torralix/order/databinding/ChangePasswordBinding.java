/*
 * Binds a password-change form to one ChangePasswordViewModel: a heading, two text inputs, a links
 * line, a submit button and an overlay. Submit clicks go to the view model's submit. Plain getters
 * (heading, watchers, hints, input mode, spans) are re-read only when the view model is replaced
 * or a full bind runs. Six LiveData fields, observed under local ids 0–4 and 6, each mark their
 * own bit when they change. executeBindings snapshots and clears the bits under the lock,
 * re-registers each LiveData it reads, then updates only the views whose mask matches.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.changepassword.ChangePasswordViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

import java.util.HashMap;

public class ChangePasswordBinding extends ViewDataBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  @NonNull
  private final FrameLayout container;

  @NonNull
  private final NitroTextView title;

  @NonNull
  private final ZEditTextFinal firstInput;

  @NonNull
  private final ZEditTextFinal secondInput;

  @NonNull
  private final NitroTextView linksText;

  @NonNull
  private final ZUKButton submitButton;

  @NonNull
  private final NitroOverlay overlay;

  @Nullable
  private final View.OnClickListener clickListener;

  // One bit per observed field; the highest bit requests a full bind
  private long dirtyFlags = -1;

  @Nullable
  private ChangePasswordViewModel viewModel;

  /**
   * Seven observation slots and seven mapped views; the closing invalidateAll makes the first bind
   * push everything.
   */
  public ChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 7);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.title = (NitroTextView) bindings[1];
    this.title.setTag(null);
    this.firstInput = (ZEditTextFinal) bindings[2];
    this.firstInput.setTag(null);
    this.secondInput = (ZEditTextFinal) bindings[3];
    this.secondInput.setTag(null);
    this.linksText = (NitroTextView) bindings[4];
    this.linksText.setTag(null);
    this.submitButton = (ZUKButton) bindings[5];
    this.submitButton.setTag(null);
    this.overlay = (NitroOverlay) bindings[6];
    this.overlay.setTag(null);
    setRootTag(root);
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is the full-bind bit and appears in every mask executeBindings tests, so this alone
      // triggers all updates.
      dirtyFlags = 0x80L;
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
      setViewModel((ChangePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@android.support.annotation.Nullable ChangePasswordViewModel viewModel) {
    // Observing the view model under local id 5 routes its field-0 notifications to
    // onChangeViewModel. Bit 0x20 sits in every data mask, so a new view model makes every
    // LiveData be looked up and registered again.
    updateRegistration(5, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids as registered in executeBindings: 0 getTitle, 1 getInputText, 2 getOverlayData, 3
    // getVisibility, 4 getSubmitEnabled, 5 the view model, 6 getEditable. Each handler marks its
    // bit only for fieldId 0.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstHint((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeFirstText((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeOverlayData((MutableLiveData<NitroOverlayData>) object, fieldId);
      case 3 :
        return onChangeVisibility((MutableLiveData<Integer>) object, fieldId);
      case 4 :
        return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModel((ChangePasswordViewModel) object, fieldId);
      case 6 :
        return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Runs for local id 0, the getTitle LiveData, whose value becomes the first input's hint.
   */
  private boolean onChangeFirstHint(MutableLiveData<String> firstHint, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstText(MutableLiveData<String> firstText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeOverlayData(MutableLiveData<NitroOverlayData> overlayData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs for local id 3, the getVisibility LiveData; bit 0x8 refreshes only the links visibility.
   */
  private boolean onChangeVisibility(MutableLiveData<Integer> visibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs for local id 4, the getSubmitEnabled LiveData; bit 0x10 appears only in mask 0xb0, so
   * only the button's enabled state is refreshed.
   */
  private boolean onChangeEnabled(MutableLiveData<Boolean> enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(ChangePasswordViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs for local id 6, the getEditable LiveData; bit 0x40 feeds only the first input's enabled
   * state.
   */
  private boolean onChangeLoading(MutableLiveData<Boolean> loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear together under the lock, so a change arriving during the bind leaves
      // its bit for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String titleValue = null;
    TextWatcher firstTextWatcher = null;
    int inputMode = 0;
    java.lang.String secondHint = null;
    TextWatcher secondTextWatcher = null;
    java.lang.String submitTitle = null;
    java.lang.String firstHint = null;
    java.lang.String linksTextValue = null;
    HashMap<java.lang.String, java.lang.String> clickableSpans = null;
    java.lang.String firstText = null;
    boolean editTextsEnabled = false;
    int linksVisibility = 0;
    boolean submitEnabled = false;
    NitroOverlayData overlayDataValue = null;
    com.torralix.order.changepassword.ChangePasswordViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xffL) != 0) {


        // Mask 0xa1 means a full bind, a replaced view model, or a change in the getTitle
        // LiveData.
        if (((dirtyFlags & 0xa1L) != 0)) {
                MutableLiveData<String> viewModelFirstHint = null;

                if (viewModel != null) {
                    viewModelFirstHint = viewModel.getTitle();
                }
                // Registering the LiveData just read moves observation to the current instance;
                // with a null view model, null is passed and this slot is no longer observed.
                updateLiveDataRegistration(0, viewModelFirstHint);


                if (viewModelFirstHint != null) {
                    firstHint = viewModelFirstHint.getValue();
                }
        }
        // These getters are not observed, so they refresh only under 0xa0, that is, a new view
        // model or a full bind.
        if (((dirtyFlags & 0xa0L) != 0)) {


                if (viewModel != null) {
                    inputMode = viewModel.getInputMode();
                    secondTextWatcher = viewModel.getNewWatcher();
                    clickableSpans = viewModel.buildOtpParams();
                    linksTextValue = viewModel.getForgotText();
                    secondHint = viewModel.getNewLabel();
                    submitTitle = viewModel.getSubmitTitle();
                    firstTextWatcher = viewModel.getCurrentWatcher();
                    titleValue = viewModel.getHeading();
                }
        }
        if (((dirtyFlags & 0xa2L) != 0)) {
                MutableLiveData<String> viewModelFirstText = null;

                if (viewModel != null) {
                    viewModelFirstText = viewModel.getInputText();
                }
                updateLiveDataRegistration(1, viewModelFirstText);


                if (viewModelFirstText != null) {
                    firstText = viewModelFirstText.getValue();
                }
        }
        if (((dirtyFlags & 0xa4L) != 0)) {
                MutableLiveData<NitroOverlayData> viewModelOverlayData = null;

                if (viewModel != null) {
                    viewModelOverlayData = viewModel.getOverlayData();
                }
                updateLiveDataRegistration(2, viewModelOverlayData);


                if (viewModelOverlayData != null) {
                    overlayDataValue = viewModelOverlayData.getValue();
                }
        }
        if (((dirtyFlags & 0xa8L) != 0)) {
                MutableLiveData<Integer> viewModelLinksVisibility = null;
                Integer linksVisibilityValue = null;

                if (viewModel != null) {
                    viewModelLinksVisibility = viewModel.getVisibility();
                }
                updateLiveDataRegistration(3, viewModelLinksVisibility);


                if (viewModelLinksVisibility != null) {
                    linksVisibilityValue = viewModelLinksVisibility.getValue();
                }


                // safeUnbox turns a missing value into 0, which is View.VISIBLE, so the links stay
                // shown until the LiveData holds a value.
                linksVisibility = ViewDataBinding.safeUnbox(linksVisibilityValue);
        }
        if (((dirtyFlags & 0xb0L) != 0)) {
                MutableLiveData<Boolean> viewModelSubmitEnabled = null;
                Boolean submitEnabledValue = null;

                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(4, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    submitEnabledValue = viewModelSubmitEnabled.getValue();
                }


                // A missing value unboxes to false, so the button stays disabled.
                submitEnabled = ViewDataBinding.safeUnbox(submitEnabledValue);
        }
        if (((dirtyFlags & 0xe0L) != 0)) {
                MutableLiveData<Boolean> viewModelEditTextsEnabled = null;
                Boolean editTextsEnabledValue = null;

                if (viewModel != null) {
                    viewModelEditTextsEnabled = viewModel.getEditable();
                }
                updateLiveDataRegistration(6, viewModelEditTextsEnabled);


                if (viewModelEditTextsEnabled != null) {
                    editTextsEnabledValue = viewModelEditTextsEnabled.getValue();
                }


                // Mask 0xe0 adds bit 0x40 for getEditable, and the result is applied only to the
                // first input.
                editTextsEnabled = ViewDataBinding.safeUnbox(editTextsEnabledValue);
        }
    }
    // Example: a getSubmitEnabled update sets only 0x10, and 0x10 & 0xa0 is 0, so this block is
    // skipped and only the enabled-state block below runs.
    if ((dirtyFlags & 0xa0L) != 0) {

        TextViewBindingAdapter.setText(this.title, titleValue);
        this.firstInput.setTextWatcher(firstTextWatcher);
        // The same input mode value goes to both inputs.
        this.firstInput.setInputMode(inputMode);
        this.secondInput.setHint(secondHint);
        this.secondInput.setTextWatcher(secondTextWatcher);
        this.secondInput.setInputMode(inputMode);
        TextViewBindingAdapter.setText(this.linksText, linksTextValue);
        this.linksText.setClickableSpans(clickableSpans);
        // The view model itself receives clicks on the spans of the links text.
        this.linksText.setClickableSpanClickListener(viewModel);
        this.submitButton.setTitle(submitTitle);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

        this.firstInput.setHint(firstHint);
    }
    if ((dirtyFlags & 0xa2L) != 0) {

        this.firstInput.setText(firstText);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        this.firstInput.setEnabledState(editTextsEnabled);
    }
    if ((dirtyFlags & 0xa8L) != 0) {

        this.linksText.setVisibility(linksVisibility);
    }
    if ((dirtyFlags & 0xb0L) != 0) {

        this.submitButton.setEnabled(submitEnabled);
    }
    if ((dirtyFlags & 0x80L) != 0) {

        // Attached only on a full bind, because the listener object is fixed for the binding's
        // lifetime.
        this.submitButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xa4L) != 0) {

        // Static setter on the overlay class; it receives null when the view model or its LiveData
        // is missing.
        com.zomato.ui.android.overlay.NitroOverlay.setItem(this.overlay, overlayDataValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int callbackId, View view) {

    // Read at click time, so clicks after the view model is cleared are ignored.
    final ChangePasswordViewModel viewModel = this.viewModel;
    final boolean viewModelNotNull = viewModel != null;
      if (viewModelNotNull) {

              viewModel.submit();
          }
  }
}
