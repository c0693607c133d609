/*
 * Binds a LinkWalletViewModel to a form made of title, description, subtitle, edit text, button
 * and overlay, and forwards button clicks to the view model's retry. Two observables are tracked:
 * the view model itself at local id 1 (bit 0x2) and the overlay-data LiveData it exposes at local
 * id 0 (bit 0x1), while bit 0x4 marks a full refresh. executeBindings snapshots and clears these
 * bits, then refreshes only the groups whose bits are set: texts, spans and edit text on 0x2 or
 * 0x4, the overlay on any bit, and the button listener only on 0x4. The overlay LiveData
 * registration is renewed on each pass that touches the overlay, so it follows whichever LiveData
 * the current view model returns.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torralix.order.payments.linking.LinkWalletViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class LinkWalletBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final com.zomato.ui.android.nitro.editText.ZEditTextFinal editText;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView titleText;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView descriptionText;
    @NonNull
    private final com.zomato.ui.android.buttons.ZUKButton button;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView subtitleText;
    @NonNull
    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
    // variables
    @Nullable
    private LinkWalletViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * super gets two observable slots, one for the overlay LiveData and one for the view model;
     * mapBindings fills seven entries matching the cast indices 0 to 6 below.
     */
    public LinkWalletBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.editText = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[3];
        this.editText.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[2];
        this.descriptionText.setTag(null);
        this.button = (com.zomato.ui.android.buttons.ZUKButton) bindings[4];
        this.button.setTag(null);
        this.subtitleText = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.overlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[6];
        this.overlay.setTag(null);
        setRootTag(root);
        // listeners
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, so the first pass also installs the button listener, which no
                // later pass installs again.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the id that setViewModel echoes through notifyPropertyChanged; any other id
        // returns false, and a wrong type throws ClassCastException.
        if (61 == variableId) {
            setViewModel((com.torralix.order.payments.linking.LinkWalletViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torralix.order.payments.linking.LinkWalletViewModel viewModel) {
        // Local id 1 matches case 1 of onFieldChange; the overlay LiveData is registered later in
        // executeBindings rather than here because it is obtained from the view model.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is checked only up to MutableLiveData because of generic erasure; slot
                // 0 is the one filled by updateLiveDataRegistration in executeBindings.
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) observable, fieldId);
            case 1 :
                return onChangeViewModel((com.torralix.order.payments.linking.LinkWalletViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayData, int fieldId) {
        // Only a BR._all notification sets the overlay bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.torralix.order.payments.linking.LinkWalletViewModel viewModel, int fieldId) {
        // A whole-object change of the view model sets 0x2, which re-reads every view-model field,
        // the overlay LiveData included.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetLinkText = null;
        int viewModelGetLinkVisibility = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelGetMobileNumber = null;
        com.torralix.order.payments.linking.LinkWalletViewModel viewModel = this.viewModel;
        java.util.HashMap<java.lang.String,java.lang.String> viewModelSupportPageParams = null;
        java.util.HashMap<java.lang.String,java.lang.String> viewModelBuildLinkMap = null;
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> viewModelOverlayData = null;
        NitroOverlayData viewModelOverlayDataValue = null;

        // Example: if only the overlay LiveData changed, dirtyFlags is 0x1, so the 0x7 check
        // passes but the 0x6 check fails; the text views keep their values and only the overlay is
        // re-read and set.
        long mDirtyFlags_0 = dirtyFlags & 0x7L;
        if ((mDirtyFlags_0) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // Every view-model read is null-guarded; with a null view model the strings and
                // maps stay null and the link visibility stays 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.getLinkText()
                    viewModelGetLinkText = viewModel.getLinkText();
                    // read viewModel.getLinkVisibility()
                    viewModelGetLinkVisibility = viewModel.getLinkVisibility();
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
                if (viewModel != null) {
                    // read viewModel.getMobileNumber()
                    viewModelGetMobileNumber = viewModel.getMobileNumber();
                }
                if (viewModel != null) {
                    // read viewModel.supportPageParams()
                    viewModelSupportPageParams = viewModel.supportPageParams();
                    // read viewModel.buildLinkMap()
                    viewModelBuildLinkMap = viewModel.buildLinkMap();
                }
            }
            // Read on every flagged pass, not just under 0x6, because an overlay-only change still
            // needs the current LiveData to fetch its value.
            if (viewModel != null) {
                // read viewModel.getOverlayData()
                viewModelOverlayData = viewModel.getOverlayData();
            }
            // Re-registering at local id 0 each pass moves observation to the LiveData the current
            // view model returns; with a null view model, null is passed.
            updateLiveDataRegistration(0, viewModelOverlayData);

            if (viewModelOverlayData != null) {
                // read viewModel.getOverlayData().getValue()
                viewModelOverlayDataValue = viewModelOverlayData.getValue();
            }
        }
        // Runs only on a full refresh; the listener object never changes, so a new view model
        // needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.descriptionText.setClickableSpans(viewModelSupportPageParams);
            // The view model serves as span click listener for both the description and the
            // subtitle.
            this.descriptionText.setClickableSpanClickListener(viewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGetLinkText);
            this.subtitleText.setClickableSpans(viewModelBuildLinkMap);
            this.subtitleText.setClickableSpanClickListener(viewModel);
            this.subtitleText.setVisibility(viewModelGetLinkVisibility);
            this.editText.setText(viewModelGetMobileNumber);
        }
        if ((mDirtyFlags_0) != 0) {
            // The item is null when the view model, its LiveData or the LiveData's value is null.
            NitroOverlay.setItem(this.overlay, viewModelOverlayDataValue);
        }
    }
    /**
     * sourceId is not checked since only one callback exists; the click is dropped while no view
     * model is set, otherwise retry runs on the current view model.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.torralix.order.payments.linking.LinkWalletViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.retry();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): overlayData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
