/*
 * Binds a wallet recharge layout to an E2ZWalletViewModel. Four LiveData values and a group of
 * plain getters on the model fill header text, labels, the amount input and its error, and the
 * enabled state of the secondary button, while seven clickable views call model actions. The model
 * and each LiveData occupy one of five local observer slots, and a change in a slot sets one bit
 * in dirtyFlags. executeBindings takes and clears the bits, reads only the values whose mask
 * matches and pushes them to their views. The first pass, forced from the constructor, also
 * attaches every click listener, and clicks are dispatched by source id in
 * _internalCallbackOnClick.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torralix.order.R;
import com.torralix.order.wallet.E2ZWalletViewModel;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/**
 * All seven click listeners share this class as their target and differ only in the source id
 * passed at construction.
 */
public class E2ZWalletBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 14 to 17 belong to views found by id; the tagged views fill slots 0 to 13.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.available_balance, 14);
        viewsWithIds.put(R.id.image, 15);
        viewsWithIds.put(R.id.view_transaction, 16);
        viewsWithIds.put(R.id.forward_arrow, 17);
    }

    @NonNull
    public final NitroTextView availableBalance;
    @NonNull
    public final NitroTextView headerText;
    @NonNull
    public final IconFont forwardArrow;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NitroTextView labelText;
    @NonNull
    private final ZUKButton primaryButton;
    @NonNull
    private final ZUKButton secondaryButton;
    @NonNull
    private final NitroZSeparator separator;
    @NonNull
    private final ZActionView actionView;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final RelativeLayout balanceRow;
    @NonNull
    private final NitroTextView amountLabel;
    @NonNull
    private final ZEditTextFinal amountInput;
    @NonNull
    private final ZUKButton optionOneButton;
    @NonNull
    private final ZUKButton optionTwoButton;
    @NonNull
    private final ZUKButton optionThreeButton;
    @NonNull
    public final NitroTextView viewTransactionText;
    /**
     * Source ids are fixed in the constructor: 7 action view, 5 primary button, 4 option three, 6
     * secondary button, 2 option one, 3 option two, 1 balance row.
     */
    @Nullable
    private final View.OnClickListener actionViewClickListener;
    @Nullable
    private final View.OnClickListener primaryButtonClickListener;
    @Nullable
    private final View.OnClickListener optionThreeClickListener;
    @Nullable
    private final View.OnClickListener secondaryButtonClickListener;
    @Nullable
    private final View.OnClickListener optionOneClickListener;
    @Nullable
    private final View.OnClickListener optionTwoClickListener;
    @Nullable
    private final View.OnClickListener balanceRowClickListener;

    @Nullable
    private E2ZWalletViewModel viewModel;

    /**
     * Bits: 0x1 slot 0 LiveData, 0x2 slot 1, 0x4 slot 2, 0x8 the model, 0x10 slot 4, 0x20 full
     * rebind with listeners. It starts at -1, and the constructor's invalidateAll replaces that
     * with 0x20.
     */
    private long dirtyFlags = -1L;

    public E2ZWalletBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five local slots: 0, 1, 2 and 4 hold LiveData registered during executeBindings, and
        // slot 3 holds the model registered by setViewModel.
        super(bindingComponent, root, 5);
        // Eighteen slots; each cast below depends on the layout putting that view type at that
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        // Views reached by id keep their tags; only tagged views have them cleared.
        this.availableBalance = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[14];
        this.headerText = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[4];
        this.headerText.setTag(null);
        this.forwardArrow = (com.zomato.ui.android.IconFonts.IconFont) bindings[17];
        this.imageView = (ImageView) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[1];
        this.labelText.setTag(null);
        this.primaryButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[10];
        this.primaryButton.setTag(null);
        this.secondaryButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[11];
        this.secondaryButton.setTag(null);
        this.separator = (NitroZSeparator) bindings[12];
        this.separator.setTag(null);
        this.actionView = (com.zomato.ui.android.nitro.actionviews.ZActionView) bindings[13];
        this.actionView.setTag(null);
        this.frameContainer = (FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.balanceRow = (RelativeLayout) bindings[3];
        this.balanceRow.setTag(null);
        this.amountLabel = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[5];
        this.amountLabel.setTag(null);
        this.amountInput = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[6];
        this.amountInput.setTag(null);
        this.optionOneButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[7];
        this.optionOneButton.setTag(null);
        this.optionTwoButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[8];
        this.optionTwoButton.setTag(null);
        this.optionThreeButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[9];
        this.optionThreeButton.setTag(null);
        this.viewTransactionText = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[16];
        setRootTag(root);
        this.actionViewClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.primaryButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.optionThreeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.secondaryButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.optionOneClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.optionTwoClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.balanceRowClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Only 0x20 is set, and every value mask contains it, so the first pass reads every value
        // and attaches all listeners.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; other ids return false.
        if (61 == variableId) {
            setViewModel((E2ZWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable E2ZWalletViewModel viewModel) {
        // Slot 3 is the model's slot, matching case 3 in onFieldChange and bit 0x8.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 appears in every value mask, so a new model re-reads all values and re-registers
            // every LiveData slot with the objects the new model returns.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides the handler, and each handler sets that slot's bit; slots 1 and
        // 2 are registered in executeBindings with the LiveData from getMinAmountError and
        // getAmountText respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSubtitleLiveData((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeErrorLiveData((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModel((E2ZWalletViewModel) object, fieldId);
            case 4 :
                return onChangeEnabledLiveData((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLiveData(android.arch.lifecycle.MutableLiveData<String> titleLiveData, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleLiveData(android.arch.lifecycle.MutableLiveData<String> subtitleLiveData, int fieldId) {
        // Slot 1 holds getMinAmountError's LiveData, so bit 0x2 leads to amountInput.setError.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLiveData(android.arch.lifecycle.MutableLiveData<String> errorLiveData, int fieldId) {
        // Slot 2 holds the LiveData from getAmountText, so bit 0x4 leads to amountInput.setText.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(E2ZWalletViewModel ViewModel, int fieldId) {
        // A whole-model notification sets the same bit as a new model, so every value is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(android.arch.lifecycle.MutableLiveData<Boolean> enabledLiveData, int fieldId) {
        // Slot 4 holds getAddEnabled's LiveData; bit 0x10 only affects the secondary button's
        // enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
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
            // Snapshot and clear under the lock, so bits set while this pass runs schedule another
            // pass instead of being dropped.
            this.dirtyFlags = 0;
        }
        String viewModelTitleLiveDataGetValue = null;
        String viewModelSubtitleLiveDataGetValue = null;
        boolean viewModelEnabledLiveDataGetValueAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanGet = false;
        int viewModelVisibility = 0;
        android.text.TextWatcher viewModelAmountWatcher = null;
        int viewModelInputLength = 0;
        String viewModelButtonText = null;
        String viewModelTitle = null;
        String viewModelMinAmountText = null;
        String viewModelAmountText = null;
        String viewModelErrorLiveDataGetValue = null;

        android.arch.lifecycle.MutableLiveData<String> titleLiveData = null;
        android.arch.lifecycle.MutableLiveData<String> subtitleLiveData = null;
        android.arch.lifecycle.MutableLiveData<String> errorLiveData = null;
        E2ZWalletViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MutableLiveData<Boolean> enabledLiveData = null;
        
        // 0x3f covers all six bits, and each inner mask combines its own bit with 0x8 and 0x20.
        // For example, an error update sets only 0x2: of 0x29, 0x2a, 0x28, 0x2c and 0x38 only 0x2a
        // contains it, so just the error LiveData is read and re-registered, and
        // amountInput.setError is the only view call.
        if ((dirtyFlags & 0x3fL) != 0) {
            


                if ((dirtyFlags & 0x29L) != 0) {
                    

                        if (viewModel != null) {
                            titleLiveData = viewModel.getBalanceText();
                        }
                        // Registering on each pass keeps slot 0 observing the LiveData the current
                        // model returns; with no model, null is registered and the header text is
                        // bound to null.
                        updateLiveDataRegistration(0, titleLiveData);


                        if (titleLiveData != null) {
                            viewModelTitleLiveDataGetValue = titleLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    

                        if (viewModel != null) {
                            errorLiveData = viewModel.getMinAmountError();
                        }
                        updateLiveDataRegistration(1, errorLiveData);


                        if (errorLiveData != null) {
                            viewModelErrorLiveDataGetValue = errorLiveData.getValue();
                        }
                }
                // 0x28 has no LiveData bit, so these getter values are re-read only for a new
                // model, a whole-model notification or a full rebind.
                if ((dirtyFlags & 0x28L) != 0) {

                        if (viewModel != null) {
                            viewModelVisibility = viewModel.getVisibility();
                            viewModelInputLength = viewModel.getInputLength();
                            viewModelTitle = viewModel.getTitle();
                            viewModelAmountWatcher = viewModel.getAmountWatcher();
                            viewModelMinAmountText = viewModel.getMinAmountText();
                            viewModelButtonText = viewModel.getButtonText();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {


                    if (viewModel != null) {
                        subtitleLiveData = viewModel.getAmountText();
                    }
                    updateLiveDataRegistration(2, subtitleLiveData);


                    if (subtitleLiveData != null) {
                        viewModelSubtitleLiveDataGetValue = subtitleLiveData.getValue();
                    }
                }
                // 0x38 is the only mask containing 0x10, so an enabled-state change re-reads
                // nothing else.
                if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        enabledLiveData = viewModel.getAddEnabled();
                    }
                    updateLiveDataRegistration(4, enabledLiveData);


                    // a missing value counts as false
                    viewModelEnabledLiveDataGetValueAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanGet = ViewDataBinding.safeUnbox(enabledLiveData != null ? enabledLiveData.getValue() : null);
                }
            }
        // View updates reuse the masks from the reads, so each view is written only when the value
        // it shows was just fetched.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelTitle);
            this.secondaryButton.setTitle(viewModelButtonText);
            // One visibility value from the model is applied to the separator, the action view and
            // the frame container together.
            this.separator.setVisibility(viewModelVisibility);
            this.actionView.setVisibility(viewModelVisibility);
            this.frameContainer.setVisibility(viewModelVisibility);
            this.amountLabel.setTextViewType(viewModelInputLength);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountLabel, viewModelMinAmountText);
            this.amountInput.setTextWatcher(viewModelAmountWatcher);
        }
        // Click listeners are attached once, in the full-rebind pass; the callback reads the model
        // at click time, so a model change needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            this.primaryButton.setOnClickListener(this.primaryButtonClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryButtonClickListener);
            this.actionView.setOnClickListener(this.actionViewClickListener);
            this.balanceRow.setOnClickListener(this.balanceRowClickListener);
            this.optionOneButton.setOnClickListener(this.optionOneClickListener);
            this.optionTwoButton.setOnClickListener(this.optionTwoClickListener);
            this.optionThreeButton.setOnClickListener(this.optionThreeClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.secondaryButton.setEnabled(viewModelEnabledLiveDataGetValueAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.amountInput.setText(viewModelSubtitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.amountInput.setError(viewModelErrorLiveDataGetValue);
        }
    }
    /**
     * Dispatches on the source id fixed in the constructor; each case reads the current model and
     * skips the call when none is set, so clicks before setViewModel do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 7, the action view.
            case 7: {
                // viewModel
                E2ZWalletViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginRequired();
                }
                break;
            }
            // Id 5, the primary button.
            case 5: {
                // viewModel
                E2ZWalletViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.addTwoThousand();
                }
                break;
            }
            // Id 4, the option three button.
            case 4: {
                // viewModel
                E2ZWalletViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.addThousand();
                }
                break;
            }
            // Id 6, the secondary button, whose enabled state comes from slot 4.
            case 6: {
                // viewModel
                E2ZWalletViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.submitRecharge();
                }
                break;
            }
            // Id 2, the option one button.
            case 2: {
                // viewModel
                E2ZWalletViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.addHundred();
                }
                break;
            }
            // Id 3, the option two button.
            case 3: {
                // viewModel
                E2ZWalletViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.addFiveHundred();
                }
                break;
            }
            // Id 1, the balance row.
            case 1: {
                // viewModel
                E2ZWalletViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {



                    viewModel.loadSodexoCard();
                }
                break;
            }
        }
    }
}
