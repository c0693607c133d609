/*
 * Binds a feedback screen made of a scrolling form, a feedback text field, an email line and a
 * submit button. A page-header layout is included as a nested binding. Its only variable is a
 * page-header view model, which is passed straight into the nested header binding; the other views
 * are exposed only for callers to use. Invalidation, pending-work checks, lifecycle owner and each
 * rebind are all forwarded to the nested header, so the two bindings stay in step.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PageHeaderFeedbackBinding extends ViewDataBinding {

    /**
     * Seven binding slots in total; the include table below places the header layout at slot 1,
     * inside the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[] {"page_header_layout"}, new int[] {1}, new int[] {com.torralix.order.R.layout.page_header_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 to 6 and are not otherwise bound.
        sViewsWithIds.put(com.torralix.order.R.id.content, 2);
        sViewsWithIds.put(com.torralix.order.R.id.feedback_container, 3);
        sViewsWithIds.put(com.torralix.order.R.id.feedback_content, 4);
        sViewsWithIds.put(com.torralix.order.R.id.feedback_email, 5);
        sViewsWithIds.put(com.torralix.order.R.id.submit_button, 6);
    }

    @Nullable
    public final PageHeaderBinding pageHeader;
    @NonNull
    public final ScrollView scrollView;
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
    private long dirtyFlags = -1L;
    @Nullable
    private PageHeaderViewModel data;

    public PageHeaderFeedbackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: slot 0 watches the view model and slot 1 watches the nested header
        // binding.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[2];
        this.feedbackContainer = (LinearLayout) bindings[3];
        this.feedbackContent = (ZEditTextFinal) bindings[4];
        this.feedbackEmail = (NitroTextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageHeader = (PageHeaderBinding) bindings[1];
        // Registers the header as a child binding, so it is treated as part of this one.
        setContainedBinding(this.pageHeader);
        this.submitButton = (ZUKButton) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means a full refresh; 0x1 is a new view model and 0x2 is a change reported
            // by the nested header.
            dirtyFlags = 0x4L;
        }
        // The nested header is invalidated too, so a full refresh also rebinds everything inside
        // it.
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
        // Reports pending work if either this binding or the nested header still has some.
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 85 is accepted; any other id returns false.
        if (85 == variableId) {
            setData((PageHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable PageHeaderViewModel Data) {
        // Moves the listener in observer slot 0 to the new view model; later notifications from it
        // arrive with local id 0.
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
        // Passes the owner on so the nested header observes the same lifecycle as this binding.
        this.pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the view model and local id 1 is the nested header; each handler reacts
        // only to field id 0.
        switch (localFieldId) {
            case 0:
                return onChangeData((PageHeaderViewModel) object, fieldId);
            case 1:
                return onChangePageHeader((PageHeaderBinding) object, fieldId);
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

    private boolean onChangePageHeader(PageHeaderBinding PageHeader, int fieldId) {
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
        synchronized (this) {
            // Copies and clears the flags under the lock before any view is touched.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageHeaderViewModel Data = this.data;
        // Mask 0x5 covers a new view model and a full refresh. A header-only change (0x2) skips
        // this step and reaches the header through the call below.
        if ((dirtyFlags & 0x5L) != 0) {
            this.pageHeader.setViewModel(Data);
        }
        // Runs on every pass, so any work the header has queued is carried out now, within this
        // rebind.
        executeBindingsOn(pageHeader);
    }

}
