/*
 * Binds a feedback screen wrapped in a frame layout. It has a scrolling form, feedback text, an
 * email line, a submit button and a placeholder view, plus a nested page-header binding from an
 * included layout. The only variable is a page-header view model, which is handed to that nested
 * binding. Invalidation, pending checks, lifecycle owner and each rebind pass are all forwarded to
 * the header, so it refreshes together with this binding.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PageHeaderUikitFeedbackBinding extends ViewDataBinding {

    /**
     * Nine slots: the frame root at 0, the relative layout at 1 holding the include at 3, and
     * id-only views at 2 and 4 to 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header layout is included inside slot 1, the relative layout, not directly under the
        // frame root.
        sIncludes.setIncludes(1, new String[] {"page_header_layout_uikit"}, new int[] {3}, new int[] {com.torralix.order.R.layout.page_header_layout_uikit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torralix.order.R.id.overlay_viewholder, 2);
        sViewsWithIds.put(com.torralix.order.R.id.content, 4);
        sViewsWithIds.put(com.torralix.order.R.id.feedback_container, 5);
        sViewsWithIds.put(com.torralix.order.R.id.feedback_content, 6);
        sViewsWithIds.put(com.torralix.order.R.id.feedback_email, 7);
        sViewsWithIds.put(com.torralix.order.R.id.submit_button, 8);
    }

    @NonNull
    public final ScrollView scrollView;
    @Nullable
    public final PageHeaderLayoutUikitBinding pageHeader;
    @NonNull
    public final LinearLayout feedbackContainer;
    @NonNull
    public final ZEditTextFinal feedbackContent;
    @NonNull
    public final NitroTextView feedbackEmail;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ZUKButton submitButton;
    @Nullable
    public final View overlayViewHolder;
    @NonNull
    private final FrameLayout overlayContainer;
    private long dirtyFlags = -1L;
    @Nullable
    private PageHeaderViewModel data;

    public PageHeaderUikitFeedbackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Observer slot 0 watches the view model; slot 1 watches the nested header binding.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[4];
        this.feedbackContainer = (LinearLayout) bindings[5];
        this.feedbackContent = (ZEditTextFinal) bindings[6];
        this.feedbackEmail = (NitroTextView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.pageHeader = (PageHeaderLayoutUikitBinding) bindings[3];
        // Registers the header as a child of this binding.
        setContainedBinding(this.pageHeader);
        this.overlayContainer = (FrameLayout) bindings[0];
        this.overlayContainer.setTag(null);
        // The view at slot 2 is exposed as a plain `View`, found only by its id.
        this.overlayViewHolder = (View) bindings[2];
        this.submitButton = (ZUKButton) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; 0x1 marks a new view model and 0x2 a change reported by
            // the header.
            dirtyFlags = 0x4L;
        }
        // Also invalidates the header, so a full refresh reaches the views inside it.
        this.pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // True if either this binding or the nested header still has bindings to run.
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 85 and returns false for any other id.
        if (85 == variableId) {
            setData((PageHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable PageHeaderViewModel Data) {
        // Re-points observer slot 0 to the new view model, or removes it when the argument is
        // null.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested header on the same lifecycle owner as this binding.
        this.pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes notifications by observer slot; each handler reacts only to field id 0 and
        // returns false otherwise.
        switch (localFieldId) {
            case 0:
                return onChangeData((PageHeaderViewModel) object, fieldId);
            case 1:
                return onChangePageHeader((PageHeaderLayoutUikitBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(PageHeaderViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePageHeader(PageHeaderLayoutUikitBinding PageHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during this pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageHeaderViewModel Data = this.data;
        // The view model is pushed down only for a new model or a full refresh; 0x2 alone leaves
        // it unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            this.pageHeader.setViewModel(Data);
        }
        // The header's own pending work always runs within this pass, whatever bits were set here.
        executeBindingsOn(pageHeader);
    }

}
