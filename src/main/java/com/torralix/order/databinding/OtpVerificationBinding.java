/*
 * Binds the OTP entry screen to an OTPVerificationViewModel: a page title, an input with a hint
 * and a text watcher, a primary and a secondary button, and an overlay. Plain getters on the view
 * model are read only when the view model is set or fully refreshed. Six LiveData values are each
 * watched in their own slot (0 to 4 and 6), so a new value marks just its own dirty bit.
 * executeBindings reads those bits, re-registers and reads the LiveData it needs, and pushes the
 * values to the views. Button clicks come back through two click callbacks to the view model.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.torralix.order.R;
import com.torralix.order.otp.OTPVerificationViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class OtpVerificationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NitroTextView header;
    @NonNull
    public final ZEditTextFinal input;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final NitroTextView pageHeaderTitle;
    @NonNull
    public final ZUKButton primaryButton;
    @NonNull
    public final ZUKButton secondaryButton;
    @Nullable
    private final View.OnClickListener secondaryButtonClickListener;
    @Nullable
    private final View.OnClickListener primaryButtonClickListener;
    /**
     * Dirty bits: 1 resend text, 2 primary loading, 4 resend enabled, 8 overlay, 16 secondary
     * loading, 32 view model, 64 submit enabled, 128 full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private OTPVerificationViewModel viewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The page header is found by its view id and lands in slot 6; it has no binding tag, so
        // unlike the other views it is not cleared, and nothing is bound to it.
        sViewsWithIds.put(R.id.page_header, 6);
    }

    public OtpVerificationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observed slots: 0 to 4 and 6 for LiveData, and 5 for the view model.
        super(bindingComponent, root, 7);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.header = (NitroTextView) bindings[6];
        this.input = (ZEditTextFinal) bindings[2];
        this.input.setTag(null);
        this.overlay = (NitroOverlay) bindings[5];
        this.overlay.setTag(null);
        this.pageHeaderTitle = (NitroTextView) bindings[1];
        this.pageHeaderTitle.setTag(null);
        this.primaryButton = (ZUKButton) bindings[4];
        this.primaryButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.secondaryButton = (ZUKButton) bindings[3];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Listener id 1 goes to the secondary button and id 2 to the primary; the id selects the
        // branch in _internalCallbackOnClick.
        this.secondaryButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.primaryButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the flags to the full refresh bit and requests the first pass, which also attaches
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 marks every binding as dirty
            this.mDirtyFlags = 128;
        }
        // Defers the work to executeBindings, so rapid changes are applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including a LiveData bit, counts as a pending update.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61 sets the view model. Other ids report false, and an object of another type
        // throws ClassCastException.
        if (61 == variableId) {
            setViewModel((OTPVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OTPVerificationViewModel viewModel) {
        // Watches the view model itself under slot 5 and drops the old one's listener; the
        // LiveData slots are re-pointed later, in executeBindings.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is part of every mask below, so all LiveData are read again from the new view
            // model and every view is updated.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a watched slot to its handler. Each handler sets its bit only for
        // field id 0, the value itself, and returns true so the base class schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeLoading((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeButtonEnabled((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeOverlay((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeSecondaryEnabled((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModel((OTPVerificationViewModel) object, fieldId);
            case 6:
                return onChangeProgress((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(android.arch.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(android.arch.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonEnabled(android.arch.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverlay(android.arch.lifecycle.MutableLiveData<NitroOverlayData> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryEnabled(android.arch.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * For the view model only id 0, a change of the whole object, counts. The getters under mask
     * 0xa0 therefore refresh only on that, on a new view model, or on a full refresh.
     */
    private boolean onChangeViewModel(OTPVerificationViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeProgress(android.arch.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a value posted while this runs
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OTPVerificationViewModel viewModel = this.viewModel;
        String headerText = null;
        String inputHint = null;
        TextWatcher textWatcher = null;
        int primaryButtonVisibility = 0;
        int secondaryButtonType = 0;
        boolean primaryButtonEnabled = false;
        NitroOverlayData overlayData = null;
        boolean primaryButtonLoading = false;
        String secondaryButtonTitle = null;
        boolean secondaryButtonEnabled = false;
        boolean secondaryButtonLoading = false;
        // 0xff is all eight bits. Each LiveData block runs when its own bit, bit 32 or bit 128 is
        // set; 0xa1, for example, is 128 + 32 + 1. If the resend-enabled LiveData changes, only
        // bit 4 is set, so only the 0xa4 blocks run: the secondary button's enabled state is
        // rewritten and its title is left as is.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                android.arch.lifecycle.MutableLiveData<String> titleData = viewModel != null ? viewModel.getResendText() : null;
                // Re-pointing the slot on each pass moves the observer when the view model or its
                // LiveData changes; with a null view model the slot is cleared and the title stays
                // null. LiveData updates reach the binding only once a lifecycle owner has been
                // set on it.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    secondaryButtonTitle = titleData.getValue();
                }
            }
            // These getters are not observed, so they are read only when bit 32 or 128 is set.
            // With a null view model the hint, watcher and header text stay null, the visibility
            // stays 0 (View.VISIBLE) and the button type stays 0.
            if ((dirtyFlags & 0xa0L) != 0 && viewModel != null) {
                primaryButtonVisibility = viewModel.getPrimaryButtonVisibility();
                textWatcher = viewModel.getTextWatcher();
                inputHint = viewModel.getInputHint();
                secondaryButtonType = viewModel.getSecondaryButtonType();
                headerText = viewModel.getHeaderText();
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                android.arch.lifecycle.MutableLiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(1, loadingData);
                // safeUnbox turns a null value, as before the LiveData is first set, into false,
                // so the primary button starts out not loading.
                primaryButtonLoading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                android.arch.lifecycle.MutableLiveData<Boolean> enabledData = viewModel != null ? viewModel.getResendEnabled() : null;
                updateLiveDataRegistration(2, enabledData);
                secondaryButtonEnabled = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayLiveData = viewModel != null ? viewModel.getOverlayData() : null;
                updateLiveDataRegistration(3, overlayLiveData);
                if (overlayLiveData != null) {
                    overlayData = overlayLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                // The secondary button's loading state reads the getLoading LiveData as well,
                // watched here under slot 4 with its own bit 16.
                android.arch.lifecycle.MutableLiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(4, loadingData);
                secondaryButtonLoading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // Submit-enabled is watched in slot 6 with bit 64; until it holds true, the
                // primary button stays disabled.
                android.arch.lifecycle.MutableLiveData<Boolean> enabledData = viewModel != null ? viewModel.getSubmitEnabled() : null;
                updateLiveDataRegistration(6, enabledData);
                primaryButtonEnabled = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pageHeaderTitle, headerText);
            this.input.setHint(inputHint);
            this.input.setTextWatcher(textWatcher);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            BindingAdapters.setButtonType(this.secondaryButton, secondaryButtonType);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // The overlay receives the current value, which is null until the LiveData has one.
            NitroOverlay.setItem(this.overlay, overlayData);
        }
        // Listeners are attached only on a full refresh; they do not depend on the view model,
        // which is looked up at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryButtonClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryButtonClickListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.primaryButton.setEnabled(primaryButtonEnabled);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.primaryButton.setLoading(primaryButtonLoading);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.secondaryButton.setTitle(secondaryButtonTitle);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.secondaryButton.setEnabled(secondaryButtonEnabled);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.secondaryButton.setLoading(secondaryButtonLoading);
        }
    }

    /**
     * Id 1 calls submit and id 2 calls onVerifyClick. Neither does
     * anything with no view model, and any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean viewModelNotNull;
        switch (sourceId) {
            case 1:
                // The view model is read at click time, so the one set most recently is the one
                // called.
                OTPVerificationViewModel oTPVerificationViewModel = this.viewModel;
                viewModelNotNull = false;
                if (oTPVerificationViewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    oTPVerificationViewModel.submit();
                    return;
                }
                return;
            case 2:
                OTPVerificationViewModel oTPVerificationViewModel2 = this.viewModel;
                viewModelNotNull = false;
                if (oTPVerificationViewModel2 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    oTPVerificationViewModel2.onVerifyClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
