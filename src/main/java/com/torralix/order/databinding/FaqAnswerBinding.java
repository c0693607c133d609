/*
 * Binds an FAQ answer layout to a FAQAnswerViewModel. Plain getters fill two labels and set the
 * text watchers and visibility of two inputs, one LiveData drives an overlay, and another LiveData
 * drives the submit button's enabled state. The model sits in local slot 1 and the two LiveData
 * values in slots 0 and 2. A change in a slot sets its bit in dirtyFlags, and executeBindings
 * takes and clears the bits and rewrites only the views whose mask matches. The first pass, forced
 * from the constructor, also attaches the submit click listener, which calls submit on the current
 * model.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.support.answer.FAQAnswerViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class FaqAnswerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No view is looked up by id, so all seven slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final NitroTextView questionLabel;
    @NonNull
    private final NitroTextView answerLabel;
    @NonNull
    private final ZEditTextFinal feedbackInput;
    @NonNull
    private final ZEditTextFinal commentInput;
    @NonNull
    private final ZUKButton submitButton;
    @NonNull
    private final NitroOverlay overlay;
    @Nullable
    private final View.OnClickListener submitClickListener;

    @Nullable
    private FAQAnswerViewModel viewModel;

    /**
     * Bits: 0x1 overlay LiveData, 0x2 the model, 0x4 submit-enabled LiveData, 0x8 full rebind with
     * listener. The constructor's invalidateAll replaces the starting -1 with 0x8.
     */
    private long dirtyFlags = -1L;

    public FaqAnswerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local slots: 0 overlay LiveData, 1 model, 2 submit-enabled LiveData.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionLabel = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[1];
        this.questionLabel.setTag(null);
        this.answerLabel = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[2];
        this.answerLabel.setTag(null);
        this.feedbackInput = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[3];
        this.feedbackInput.setTag(null);
        this.commentInput = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[4];
        this.commentInput.setTag(null);
        this.submitButton = (com.zomato.ui.android.buttons.ZUKButton) bindings[5];
        this.submitButton.setTag(null);
        this.overlay = (NitroOverlay) bindings[6];
        this.overlay.setTag(null);
        setRootTag(root);
        // Only source id 1 exists, so the click callback ignores sourceId.
        this.submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask, so the first pass reads every value and attaches the listener.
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
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; other ids return false.
        if (61 == variableId) {
            setViewModel((FAQAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable FAQAnswerViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in every value mask (0xa, 0xb, 0xe), so a new model refreshes every view and
            // re-registers both LiveData slots, but the click listener is not reattached.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: slots 0 and 2 are set in executeBindings, and slot
        // 1 is set in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayLiveData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1 :
                return onChangeViewModel((FAQAnswerViewModel) object, fieldId);
            case 2 :
                return onChangeSubmitEnabledLiveData((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayLiveData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayLiveData, int fieldId) {
        // Only field id 0 sets a bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FAQAnswerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabledLiveData(android.arch.lifecycle.MutableLiveData<Boolean> SubmitEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = this.dirtyFlags;
            // Flags are taken and cleared under the lock, so a change during this pass triggers a
            // further pass instead of being lost.
            this.dirtyFlags = 0;
        }
        NitroOverlayData overlayLiveDataGetValue = null;
        String viewModelSubCategoryId = null;
        int viewModelSupportVisibility = 0;
        android.text.TextWatcher viewModelMessageWatcher = null;
        android.text.TextWatcher viewModelContactWatcher = null;
        android.arch.lifecycle.MutableLiveData<Boolean> submitEnabledLiveData = null;
        String viewModelSubCategory = null;

        android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayLiveData = null;
        FAQAnswerViewModel viewModel = this.viewModel;
        boolean submitEnabledLiveDataGetValueAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanGet = false;
        
        // 0xf is all four bits. For example, a new submit-enabled value sets 0x4; only 0xe
        // contains it, so that LiveData is re-read and re-registered in slot 2, and
        // submitButton.setEnabled is the only view call, leaving the labels (0xa) and overlay
        // (0xb) untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            

                // 0xa = 0x8 | 0x2 has no LiveData bit, so these getter values are re-read only for
                // a new model, a whole-model notification or a full rebind.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (viewModel != null) {
                            viewModelSupportVisibility = viewModel.getSupportVisibility();
                            viewModelSubCategoryId = viewModel.getSubCategoryId();
                            viewModelMessageWatcher = viewModel.getMessageWatcher();
                            viewModelContactWatcher = viewModel.getContactWatcher();
                            // getSubCategory() is called on every new model or full rebind, and its
                            // String result becomes questionLabel's text.
                            viewModelSubCategory = viewModel.getSubCategory();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {


                    if (viewModel != null) {
                        overlayLiveData = viewModel.getOverlayData();
                    }
                    // Re-registering on each pass keeps slot 0 watching the LiveData the current
                    // model returns; without a model, null is registered and the overlay gets a
                    // null item.
                    updateLiveDataRegistration(0, overlayLiveData);


                    if (overlayLiveData != null) {
                        overlayLiveDataGetValue = overlayLiveData.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        submitEnabledLiveData = viewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(2, submitEnabledLiveData);


                    // a missing value counts as false
                    submitEnabledLiveDataGetValueAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanGet = ViewDataBinding.safeUnbox(submitEnabledLiveData != null ? submitEnabledLiveData.getValue() : null);
                }
            }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.questionLabel, viewModelSubCategory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.answerLabel, viewModelSubCategoryId);
            // feedbackInput gets the contact watcher and commentInput the message watcher, and
            // both are reassigned whenever 0xa matches.
            this.feedbackInput.setVisibility(viewModelSupportVisibility);
            this.feedbackInput.setTextWatcher(viewModelContactWatcher);
            this.commentInput.setTextWatcher(viewModelMessageWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.submitButton.setEnabled(submitEnabledLiveDataGetValueAndroidDatabindingViewDataBindingSafeUnboxJavaLangBooleanGet);
        }
        // The listener is attached once, in the full-rebind pass; it reads the model only when
        // clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            NitroOverlay.setItem(this.overlay, overlayLiveDataGetValue);
        }
    }
    /**
     * Called for submit button clicks; with no model set, the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        FAQAnswerViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != null;
        if (viewModelJavaLangObjectNull) {



            viewModel.submit();
        }
    }
}
