/*
 * Binds the login screen to a LoginViewModel: two input fields, a submit button, sign-up and
 * forgot buttons, and a terms text view. Unlike the row bindings, it does not observe the view
 * model object. Instead it observes three LiveData values taken from it, an error string and two
 * booleans, in local slots 0 to 2, and each slot has its own dirty bit so a change refreshes only
 * the views that depend on it. Button clicks go through three listeners built once in the
 * constructor, which call back into _internalCallbackOnClick with a source id that picks the view
 * model method.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torralix.order.auth.login.LoginViewModel;

/**
 * Implementing the callback interface lets the three listeners made in the constructor route their
 * clicks back into this binding.
 */
public class LoginBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so the seven views are all found by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.zomato.ui.android.nitro.editText.ZEditTextFinal usernameInput;
    @NonNull
    private final com.zomato.ui.android.buttons.ZUKButton submitButton;
    @NonNull
    private final com.zomato.ui.android.buttons.ZTextButton signupButton;
    @NonNull
    private final com.zomato.ui.android.buttons.ZUKButton forgotButton;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView termsText;
    @NonNull
    public final com.zomato.ui.android.nitro.editText.ZEditTextFinal passwordInput;
    // variables
    @Nullable
    private LoginViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener signupClickListener;
    @Nullable
    private final android.view.View.OnClickListener forgotClickListener;
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;

    /**
     * The 3 passed to the superclass is the count of local observed fields, matching LiveData
     * slots 0, 1 and 2 used in executeBindings. mapBindings returns 7 tagged views, with the root
     * at index 0 and the password field at index 1.
     */
    public LoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameInput = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[2];
        this.usernameInput.setTag(null);
        this.submitButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[3];
        this.submitButton.setTag(null);
        this.signupButton = (com.zomato.ui.android.buttons.ZTextButton) bindings[4];
        this.signupButton.setTag(null);
        this.forgotButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[5];
        this.forgotButton.setTag(null);
        this.termsText = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[6];
        this.termsText.setTag(null);
        this.passwordInput = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[1];
        this.passwordInput.setTag(null);
        setRootTag(root);
        // listeners
        this.signupClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source ids 2 (sign-up), 3 (forgot) and 1 (submit) are the values
        // _internalCallbackOnClick switches on. The listeners are created once here and attached
        // only during a full invalidation.
        this.forgotClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must follow the listener setup, because the first pass attaches those listeners.
        invalidateAll();
    }
    /**
     * This sets only 0x10, which every mask in executeBindings includes (0x1f, 0x19, 0x18, 0x1a,
     * 0x1c, 0x10). One invalidation therefore runs every block and attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only variable id 61 is routed, to setViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No observer is registered here, because the view model's LiveData are registered during
     * executeBindings. Bit 0x8 is in every mask except 0x10, so a new view model re-reads all
     * values but does not re-attach the click listeners, which read the view model at click time.
     */
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * The local ids match the updateLiveDataRegistration slots: 0 for the error string, 1 for the
     * loading flag, 2 for the submit-enabled flag.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers marks only its own bit (0x1, 0x2 or 0x4) when the field id is 0,
     * and returns true to request a rebind; other field ids return false.
     */
    private boolean onChangeViewModelEmail(android.arch.lifecycle.MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.arch.lifecycle.MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock first. Each block then tests a mask made of
     * its LiveData bit plus 0x8 and 0x10.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        boolean viewModelProgressGetValue = false;
        android.arch.lifecycle.MutableLiveData<String> viewModelEmail = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelProgress = null;
        boolean viewModelEnabledGetValue = false;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelEnabled = null;
        com.torralix.order.auth.login.LoginViewModel viewModel = this.viewModel;
        android.text.TextWatcher viewModelPasswordTextWatcher = null;
        java.util.HashMap<java.lang.String,java.lang.String> viewModelClickableMap = null;
        android.text.TextWatcher viewModelMobileNumberTextWatcher = null;

        // 0x1f covers all five bits. For example, if the loading LiveData changes, the flags are
        // 0x2: ANDing with 0x19, 0x18 and 0x1c gives 0, while 0x2 & 0x1a = 0x2, so only the
        // loading value is re-read and only setLoading runs.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getMobileNumberError();
                    }
                    // Registration runs even when the LiveData is null, which drops any observer
                    // left on an earlier view model's LiveData in slot 0.
                    updateLiveDataRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
                }
                // The watchers and clickable map are plain values, not LiveData, so they are
                // refreshed only on bits 0x8 or 0x10 and never by a LiveData change.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordTextWatcher
                            viewModelPasswordTextWatcher = viewModel.getPasswordWatcher();
                            // read viewModel.mobileNumberTextWatcher
                            viewModelMobileNumberTextWatcher = viewModel.getPhoneWatcher();
                            // read viewModel.clickableMap
                            viewModelClickableMap = viewModel.getLegalLinks();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, viewModelProgress);


                    // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                    // leaves the button not loading.
                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelProgress.getValue());
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getCanSubmit();
                    }
                    updateLiveDataRegistration(2, viewModelEnabled);


                    // Likewise, a missing view model, a missing LiveData or a null value all
                    // resolve to false, which disables the submit button.
                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelEnabled.getValue());
                    }
                }
        }
        // The terms text gets the view model itself as its span click listener, so a null view
        // model passes null there as well.
        if ((dirtyFlags & 0x18L) != 0) {

            this.passwordInput.setTextWatcher(viewModelMobileNumberTextWatcher);
            this.termsText.setClickableSpans(viewModelClickableMap);
            this.termsText.setClickableSpanClickListener(viewModel);
            this.usernameInput.setTextWatcher(viewModelPasswordTextWatcher);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.submitButton.setLoading(viewModelProgressGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.submitButton.setEnabled(viewModelEnabledGetValue);
        }
        // Only bit 0x10 reaches this block. The listeners are fixed objects, so a view model
        // change needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.submitButton.setOnClickListener(submitClickListener);
            this.signupButton.setOnClickListener(signupClickListener);
            this.forgotButton.setOnClickListener(forgotClickListener);
        }
        // Runs on error bit 0x1 or on 0x8 or 0x10, passing null when the view model, its LiveData
        // or the value is missing.
        if ((dirtyFlags & 0x19L) != 0) {

            this.passwordInput.setError(viewModelEmailGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        LoginViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginClicked();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSignUpClicked();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onScanQrClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
