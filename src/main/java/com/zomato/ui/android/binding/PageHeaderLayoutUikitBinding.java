/*
 * Binds a PageHeaderViewModel onto a linear layout with an image, a title and a subtitle, also
 * setting the title's colour type. It offers static inflate and bind factories for the
 * page_header_layout_uikit layout. setViewModel and whole-object changes set bit 0, property 107
 * sets bit 1, and invalidateAll sets bit 2. executeBindings copies and clears these bits under the
 * lock. When bit 0 or 2 is set (mask 5) it writes the image, texts, colour type and subtitle
 * visibility, and for any bit (mask 7) it resets the root's click listener.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PageHeaderLayoutUikitBinding extends ViewDataBinding {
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
    /**
     * Starts at -1 so a check before the first pass sees pending work; the constructor's
     * invalidateAll then replaces it with 4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private PageHeaderViewModel viewModel;

    public PageHeaderLayoutUikitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the only observed object: the view model.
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
            // Bit 2 belongs to masks 5 and 7, so the next pass writes every view and the listener.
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
        // Only variable id 61 is accepted. Its value is cast to PageHeaderViewModel, so any other
        // type throws ClassCastException.
        if (61 == variableId) {
            setViewModel((PageHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PageHeaderViewModel viewModel) {
        // Moves the slot 0 observer from the old model to the new one, or drops it for null, so a
        // replaced model no longer marks this binding dirty.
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
     * Field 0 sets bit 0, and 107 sets bit 1, which reaches only the listener mask 7. Other ids
     * return false.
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
        int textColorType;
        View.OnClickListener clickListener;
        PageHeaderViewModel viewModel = this.viewModel;
        title = null;
        if ((dirtyFlags & 7) != 0) {
            // Only bits 0 and 2 (mask 5) re-read the text fields. Bit 1 alone, from property 107,
            // goes straight to the listener.
            if ((dirtyFlags & 5) != 0 && viewModel != null) {
                title = viewModel.getTitle();
                actionText = viewModel.getActionText();
                subtitleVisibility = viewModel.getSubtitleVisibility();
                // The view model holds no colour type; the title takes type 0, the page text colour.
                textColorType = 0;
                subtitle = viewModel.getSubtitle();
            } else {
                subtitleVisibility = 0;
                actionText = null;
                subtitle = null;
                textColorType = 0;
            }
            // Read whenever any bit is set; a null model gives a null listener.
            clickListener = viewModel != null ? viewModel.getClickListener() : null;
        } else {
            clickListener = null;
            subtitleVisibility = 0;
            actionText = null;
            subtitle = null;
            textColorType = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // The action text drives the image. With a null model, loadImageOrHide receives null.
            ImageAdapters.loadImageOrHide(this.image, actionText);
            TextViewBindingAdapter.setText(this.titleText, title);
            BindingAdapters.setTextColorType(this.titleText, textColorType);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 7) != 0) {
            // Runs on any dirty bit, so a null model clears the root's click listener.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static PageHeaderLayoutUikitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageHeaderLayoutUikitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates page_header_layout_uikit and returns its binding, cast here.
        // attachToParent decides whether the root is added to container.
        return (PageHeaderLayoutUikitBinding) DataBindingUtil.inflate(inflater, R.layout.page_header_layout_uikit, container, attachToParent, bindingComponent);
    }

    @NonNull
    public static PageHeaderLayoutUikitBinding bind(@NonNull View view) {
        // Binds an existing view using the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageHeaderLayoutUikitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged exactly "layout/page_header_layout_uikit_0". Any other tag,
        // null included, throws RuntimeException quoting the tag.
        if ("layout/page_header_layout_uikit_0".equals(view.getTag())) {
            return new PageHeaderLayoutUikitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
