/*
 * Binds a PIN entry form, a root LinearLayout with an edit text and a submit button, to a
 * SetPinViewModel. setViewModel stores the model and marks bit 0x10. executeBindings then reads
 * four LiveData holders from the model (PIN text, loading, validity, error) and registers each at
 * its own local field 0 to 3, so later value changes set bits 0x1 to 0x8. It writes each value to
 * the view that value feeds. Bit 0x20 is the full-rebind bit and the only one that attaches the
 * click listener, whose callback runs submitPin on the current model.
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
import android.widget.LinearLayout;

import com.torralix.order.pin.SetPinViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class SetPinBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Built once in the constructor with source id 1. A click calls back into
     * _internalCallbackOnClick with that id.
     */
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;


    @Nullable
    private SetPinViewModel viewModel;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ZEditTextFinal pinEditText;
    @NonNull
    private final ZUKButton submitButton;

    public void setViewModel(@Nullable SetPinViewModel viewModel) {
        // The model itself is not observed; only the LiveData holders read from it in
        // executeBindings are. Calling this setter is therefore the only way bit 0x10 gets set.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }


    // bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public SetPinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four local fields, one for each LiveData holder the form observes.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.pinEditText = (ZEditTextFinal) bindings[1];
        this.pinEditText.setTag(null);
        this.submitButton = (ZUKButton) bindings[2];
        this.submitButton.setTag(null);
        this.setRootTag(root);
        // Created after the views are mapped. executeBindings attaches it to the button only on a
        // full rebind.
        submitClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask checked in executeBindings includes 0x20, so this single bit redoes all
            // reads and view updates.
            dirtyFlags = 0x20L;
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
        if (61 == variableId) {
            setViewModel((SetPinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is the
     * PIN text, 1 loading, 2 validity and 3 the error.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePinText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeLoadingState((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeErrorText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets the bit for its slot, 1 << localFieldId, from 0x1 for slot 0 to 0x8 for
     * slot 3, and reacts only to field id 0.
     */
    private boolean onChangePinText(MutableLiveData<String> PinText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(MutableLiveData<Boolean> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonEnabled(MutableLiveData<Boolean> ButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorText(MutableLiveData<String> ErrorText, int fieldId) {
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
        // Copying and clearing the mask together under the lock means a change made while views
        // update is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SetPinViewModel viewModel = this.viewModel;
        Boolean loadingStateValue = null;
        MutableLiveData<Boolean> loadingState = null;
        MutableLiveData<Boolean> buttonEnabled = null;
        boolean loadingState1 = false;
        TextWatcher viewModelPinWatcher = null;
        MutableLiveData<String> pinText = null;
        Boolean buttonEnabledValue = null;
        boolean buttonEnabled1 = false;
        String errorTextValue = null;
        String pinTextValue = null;
        MutableLiveData<String> errorText = null;

        // 0x3f covers every bit in use. With none of them set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each section reads one holder when its own change bit, the model bit 0x10 or the
            // full-rebind bit 0x20 is set. Example: a new error value gives mask 0x8, and 0x8 &
            // 0x38 is nonzero, so only the error holder is read again and only setError runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        pinText = viewModel.getPinValue();
                    }
                    // Registering even when the holder is null detaches the observer from a holder
                    // that a previous model returned.
                    updateLiveDataRegistration(0, pinText);


                if (pinText != null) {
                    pinTextValue = pinText.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        loadingState = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, loadingState);


                if (loadingState != null) {
                    loadingStateValue = loadingState.getValue();
                }

                    // safeUnbox turns a null Boolean, from a missing holder or an unset value,
                    // into false, so the button is then shown as not loading.
                    loadingState1 = safeUnbox(loadingStateValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        buttonEnabled = viewModel.isPinValid();
                    }
                    updateLiveDataRegistration(2, buttonEnabled);


                if (buttonEnabled != null) {
                    buttonEnabledValue = buttonEnabled.getValue();
                }

                    // A null validity value likewise leaves the submit button disabled.
                    buttonEnabled1 = safeUnbox(buttonEnabledValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        errorText = viewModel.getPinError();
                    }
                    updateLiveDataRegistration(3, errorText);


                if (errorText != null) {
                    errorTextValue = errorText.getValue();
                }
            }
            // The watcher is a plain object, not LiveData, so it has no change bit of its own. It
            // is read again only on a model change or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        viewModelPinWatcher = viewModel.getPinWatcher();
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.pinEditText.setTextWatcher(viewModelPinWatcher);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.pinEditText.setError(errorTextValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.pinEditText.setText(pinTextValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.submitButton.setEnabled(buttonEnabled1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.submitButton.setLoading(loadingState1);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full-rebind bit attaches the listener. The listener object never changes,
            // so attaching it once per full rebind is enough.
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean viewModelNotNull = false;
        SetPinViewModel viewModel = this.viewModel;


        // The model is read when the click happens, not when the listener was built, so a click
        // with no model set does nothing.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            viewModel.submitPin();
        }
    }
}
