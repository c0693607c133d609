/*
 * Binds a TextViewItem onto a relative layout: its title goes into a text view, and its subtitle
 * is used as the image source for a rounded image. The item is never registered as an observed
 * object. Only setViewModel (bit 0) or invalidateAll (bit 1) mark work, so later changes inside
 * the item show only after one of them is called again.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.TextViewNew.TextViewItem;

public class PhotoTextViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final ImageView topImage;
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RoundedImageView image;
    @Nullable
    private TextViewItem viewModel;

    static {
        sViewsWithIds.put(R.id.top, 3);
    }

    public PhotoTextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots: the item is held but not registered.
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 the rounded image, 2 the title and 3 the view located by
        // the id top.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (RoundedImageView) bindings[1];
        this.image.setTag(null);
        // Unlike the other views, topImage's tag is left as it is.
        this.topImage = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (2) falls inside mask 3, so the next pass rewrites both views.
            this.dirtyFlags = 2;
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
        if (61 == variableId) {
            setViewModel((TextViewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TextViewItem viewModel) {
        // No updateRegistration here: replacing the item only sets bit 0 and requests a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Nullable
    public TextViewItem getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change reaches this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        String title;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextViewItem viewModel = this.viewModel;
        title = null;
        String subtitle = null;
        // Mask 3 covers both bits. A null item leaves title and subtitle null.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                subtitle = viewModel.getSubtitle();
                title = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            // The subtitle string is the image source. A null item passes null to
            // loadImageOrPlaceholder.
            ImageAdapters.loadImageOrPlaceholder(this.image, subtitle);
        }
    }

    @NonNull
    public static PhotoTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhotoTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflates photo_text_view through DataBindingUtil and casts the binding it returns.
        return (PhotoTextViewBinding) DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.photo_text_view, container, attachToParent, bindingComponent);
    }
}
