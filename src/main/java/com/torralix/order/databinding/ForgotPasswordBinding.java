/*
 * Binds the forgot-password form (one text input, a submit button and an overlay) to a view model.
 * The model is slot 3. Its four LiveData values (error text, progress, overlay data and button
 * enabled) are fetched during executeBindings and registered as slots 0, 1, 2 and 4. A change in
 * any of them sets its own dirty bit (0x1, 0x2, 0x4 or 0x10), with 0x8 for the model and 0x20 for
 * a full rebind. Each view update runs when its mask meets the dirty bits, and a tap on submit
 * calls the model's submitMobile.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.auth.forgotpassword.ForgotPasswordViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class ForgotPasswordBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * All four slots (the root, the input, the button and the overlay) are filled without an id
     * table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ZEditTextFinal emailInput;
    @NonNull
    private final ZUKButton submitButton;
    @NonNull
    private final NitroOverlay overlay;
    @Nullable
    private ForgotPasswordViewModel viewModel;
    // One bit per observed field; the highest bit marks a full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener clickListener;

    public ForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, 0 to 4, each handled by one case in onFieldChange. The bindings
        // array holds the four views.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInput = (ZEditTextFinal) bindings[1];
        this.emailInput.setTag(null);
        this.submitButton = (ZUKButton) bindings[2];
        this.submitButton.setTag(null);
        this.overlay = (NitroOverlay) bindings[3];
        this.overlay.setTag(null);
        setRootTag(root);
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, the highest of the six flags.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        // Slot 3 matches case 3 in onFieldChange, which sets bit 0x8.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own handler and dirty bit. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailError((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLoading((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModel((ForgotPasswordViewModel) object, fieldId);
            case 4 :
                return onChangeButtonEnabled((android.arch.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmailError(android.arch.lifecycle.MutableLiveData<String> EmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(android.arch.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ForgotPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonEnabled(android.arch.lifecycle.MutableLiveData<Boolean> ButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change arriving mid-pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean feedbackViewModelButtonEnabled = false;
        String feedbackViewModelEmailError = null;
        TextWatcher feedbackViewModelFeedbackInputWatcher = null;
        boolean feedbackViewModelLoading = false;

        ForgotPasswordViewModel viewModel = this.viewModel;

        android.arch.lifecycle.MutableLiveData<String> viewModelEmailError = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelLoading = null;
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> viewModelOverlayData = null;
        NitroOverlayData viewModelOverlayDataGetValue = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelButtonEnabled = null;

        // 0x29 is the full-rebind bit 0x20, plus the model bit 0x8, plus the error bit 0x1. When
        // only the button-enabled LiveData changes, the flags are 0x10: 0x10 & 0x29 == 0, so the
        // error text is skipped, while 0x10 & 0x38 != 0, so the enabled state is re-read.
        if ((dirtyFlags & 0x29L) != 0) {
            if (viewModel != null) {
                // The error LiveData is taken from getMobileError and registered as slot 0.
                viewModelEmailError = viewModel.getMobileError();
            }

            updateLiveDataRegistration(0, viewModelEmailError);

            if (viewModelEmailError != null) {
                feedbackViewModelEmailError = viewModelEmailError.getValue();
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getProgressVisible();
            }

            updateLiveDataRegistration(1, viewModelLoading);

            // safeUnbox maps a missing LiveData or a null value to false, so the button is not put
            // into loading state.
            feedbackViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            if (viewModel != null) {
                viewModelOverlayData = viewModel.getOverlayData();
            }

            updateLiveDataRegistration(2, viewModelOverlayData);

            if (viewModelOverlayData != null) {
                viewModelOverlayDataGetValue = viewModelOverlayData.getValue();
            }
        }
        // 0x28 is full rebind plus model. The text watcher comes from a plain getter that is not
        // observed, so it refreshes only when the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x28L) != 0) {
            if (viewModel != null) {
                feedbackViewModelFeedbackInputWatcher = viewModel.getMobileTextWatcher();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelButtonEnabled = viewModel.getButtonEnabled();
            }

            updateLiveDataRegistration(4, viewModelButtonEnabled);

            // A missing LiveData or a null value leaves the button disabled.
            feedbackViewModelButtonEnabled = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
        }

        if ((dirtyFlags & 0x29L) != 0) {
            this.emailInput.setError(feedbackViewModelEmailError);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.emailInput.setTextWatcher(feedbackViewModelFeedbackInputWatcher);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.submitButton.setEnabled(feedbackViewModelButtonEnabled);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The enabled and loading states are set independently, each from its own LiveData and
            // mask (0x38 and 0x2a).
            this.submitButton.setLoading(feedbackViewModelLoading);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on full-rebind passes.
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            NitroOverlay.setItem(this.overlay, viewModelOverlayDataGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewModelId, View ignored) {
        ForgotPasswordViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a tap on submit does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.submitMobile();
        }
    }
}
