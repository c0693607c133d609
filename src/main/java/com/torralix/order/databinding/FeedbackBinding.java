/*
 * Binds the feedback form to a view model: a comment text watcher on the input, clickable link
 * spans on the links text, the submit button's enabled state, and the overlay. The model is
 * registered as local field 1. Its overlay LiveData (slot 0) and its submit-enabled LiveData (slot
 * 2) are fetched and registered during executeBindings. A change in any of these sets its dirty
 * bit (0x1, 0x2 or 0x4), and 0x8 marks a full rebind. Each view update runs only when its mask
 * meets the dirty bits, and a tap on the submit button calls the model's submitFeedback.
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

import com.torralix.order.R;
import com.torralix.order.feedback.FeedbackViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

import java.util.HashMap;

public class FeedbackBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the header is listed here. Slots 1 to 4 hold the input, the links text, the submit
        // button and the overlay.
        sViewsWithIds.put(R.id.page_header, 5);
    }

    @NonNull
    public final NitroTextView pageHeader;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ZEditTextFinal feedbackInput;
    @NonNull
    private final NitroTextView linksText;
    @NonNull
    private final ZUKButton submitButton;
    @NonNull
    private final NitroOverlay overlay;
    @Nullable
    private FeedbackViewModel viewModel;
    // One bit per observed field; the highest bit marks a full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener clickListener;

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 is the overlay data, 1 is the view model and 2 is the LiveData
        // returned by getCanSubmit.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedbackInput = (ZEditTextFinal) bindings[1];
        this.feedbackInput.setTag(null);
        this.linksText = (NitroTextView) bindings[2];
        this.linksText.setTag(null);
        this.submitButton = (ZUKButton) bindings[3];
        this.submitButton.setTag(null);
        this.overlay = (NitroOverlay) bindings[4];
        this.overlay.setTag(null);
        this.pageHeader = (NitroTextView) bindings[5];
        setRootTag(root);
        // Callback id 1 comes back to _internalCallbackOnClick when the submit button is tapped.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, the highest of the four.
            mDirtyFlags = 0x8L;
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
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot. Unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((FeedbackViewModel) object, fieldId);
            case 2 :
                return onChangeLoading((android.arch.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FeedbackViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Despite its name, slot 2 is fed from getCanSubmit in executeBindings and drives the submit
     * button's enabled state.
     */
    private boolean onChangeLoading(android.arch.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving during the pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher feedbackViewModelFeedbackInputWatcher = null;
        HashMap<String, String> viewModelLinksToClick = null;

        FeedbackViewModel viewModel = this.viewModel;
        boolean viewModelLoadingGetValue = false;

        android.arch.lifecycle.MutableLiveData<NitroOverlayData> viewModelOverlayData = null;
        NitroOverlayData viewModelOverlayDataGetValue = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelLoading = null;

        // 0xb is the full-rebind bit 0x8, plus the view-model bit 0x2, plus the overlay bit 0x1. A
        // flags value of only 0x4, from the submit-enabled LiveData, skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelOverlayData = viewModel.getOverlayData();
            }

            updateLiveDataRegistration(0, viewModelOverlayData);

            if (viewModelOverlayData != null) {
                viewModelOverlayDataGetValue = viewModelOverlayData.getValue();
            }
        }
        // 0xa is full rebind plus view model. The watcher and the link map come from plain getters
        // that are not observed, so they refresh only when the model is set or everything is
        // invalidated.
        if ((dirtyFlags & 0xaL) != 0) {
            if (viewModel != null) {
                viewModelLinksToClick = viewModel.getEmailOptions();
            }

            if (viewModel != null) {
                feedbackViewModelFeedbackInputWatcher = viewModel.getCommentWatcher();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getCanSubmit();
            }

            // Moves observation of slot 2 to the LiveData the current model returns, or to null
            // when there is no model.
            updateLiveDataRegistration(2, viewModelLoading);

            // safeUnbox turns a missing LiveData or a null value into false, so the button stays
            // disabled until the model reports true.
            viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.feedbackInput.setTextWatcher(feedbackViewModelFeedbackInputWatcher);
            this.linksText.setClickableSpans(viewModelLinksToClick);
            // The view model itself is passed as the span click listener, so a null model passes
            // null.
            this.linksText.setClickableSpanClickListener(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.submitButton.setEnabled(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full-rebind passes, not on each data change.
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            NitroOverlay.setItem(this.overlay, viewModelOverlayDataGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewModelId, View ignored) {
        FeedbackViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a tap on submit does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.submitFeedback();
        }
    }
}
