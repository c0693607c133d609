/*
 * Binds a PageHeaderViewModel onto a linear layout holding an image and two text views, and makes
 * the whole layout clickable with the model's listener. The model is observed in slot 0.
 * setViewModel or a whole-object change sets bit 0, property 107 sets bit 1, and invalidateAll
 * sets bit 2. executeBindings reads the texts, image source and subtitle visibility only under
 * mask 5 (bits 0 and 2), but refreshes the click listener under mask 7, so a change to property
 * 107 alone reattaches only the listener.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PageHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView image;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final NitroTextView titleText;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private PageHeaderViewModel viewModel;

    public PageHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root, 1 the image, 2 the subtitle and 3 the title.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (NitroTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (4) is in both masks used by executeBindings, so it forces every view and the
            // listener to be written.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; its value is cast to PageHeaderViewModel, so another
        // type throws ClassCastException.
        if (61 == variableId) {
            setViewModel((PageHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PageHeaderViewModel viewModel) {
        // Moves the slot 0 observer to the new model, or drops it for null, before the field is
        // replaced.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PageHeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 marks the whole model (bit 0). 107 marks bit 1, which only the listener mask 7
     * contains. Other ids are ignored.
     */
    private boolean onChangeViewModel(PageHeaderViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 107) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title;
        String actionText;
        int subtitleVisibility;
        String subtitle;
        View.OnClickListener clickListener;
        PageHeaderViewModel viewModel = this.viewModel;
        title = null;
        if ((dirtyFlags & 7) != 0) {
            // With only bit 1 set this test fails, and the text values keep their null and 0
            // defaults. They are not written, because the write below uses the same mask.
            if ((dirtyFlags & 5) != 0 && viewModel != null) {
                title = viewModel.getTitle();
                actionText = viewModel.getActionText();
                subtitleVisibility = viewModel.getSubtitleVisibility();
                subtitle = viewModel.getSubtitle();
            } else {
                subtitleVisibility = 0;
                actionText = null;
                subtitle = null;
            }
            // Read for any dirty bit. A null model yields a null listener, which leaves the layout
            // without a click handler.
            clickListener = viewModel != null ? viewModel.getClickListener() : null;
        } else {
            clickListener = null;
            subtitleVisibility = 0;
            actionText = null;
            subtitle = null;
        }
        if ((dirtyFlags & 5) != 0) {
            // The model's action text is the image source and is passed to loadImageOrHide as is.
            ImageAdapters.loadImageOrHide(this.image, actionText);
            TextViewBindingAdapter.setText(this.titleText, title);
            // 0 from a null model is View.VISIBLE, so the subtitle stays shown with no text.
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 7) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
