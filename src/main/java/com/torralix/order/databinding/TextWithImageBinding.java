/*
 * Binds a title and one image to a TextWithImageViewModel inside a LinearLayout root. It has no
 * click handling. setViewModel and field-0 notifications set bits in dirtyFlags under the instance
 * lock. executeBindings snapshots and clears those bits, then sets the title text and loads the
 * image URL. All view fields are private, so callers change what is shown only by changing the
 * model.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealstatus.view.snippets.textwithimage.TextWithImageViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class TextWithImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id-only views are mapped, so the array holds exactly the three bound views.
        sViewsWithIds = null;
    }
    @NonNull

    private final LinearLayout rootLayout;
    @NonNull
    private final ZTextView titleText;
    @NonNull
    private final ZRoundedImageView imageView;
    /**
     * Read on each bind. null leaves the title null and passes a null URL to the image loader.
     */
    private TextWithImageViewModel viewModel;
    // Bit 0: view model changed, bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    public TextWithImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // One observable slot is reserved, and setViewModel fills slot 0.
        super(bindingComponent, view, 1);
        // Slots 0 to 2 are the root, title and image.
        Object[] os = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) os[0];
        // Each bound view's tag is cleared once it has been captured from the array.
        rootLayout.setTag(null);
        titleText = (ZTextView) os[1];
        titleText.setTag(null);
        imageView = (ZRoundedImageView) os[2];
        imageView.setTag(null);
        setRootTag(view);
        // Changes the flags from -1 to 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 here triggers nothing beyond the 0x3 mask, because this layout has no listener
            // to attach.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings resets the flags to 0.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean rebind = false;
        // Only id 61 sets the model. Other ids return false.
        if (61 == variableId) {
            setViewModel((TextWithImageViewModel) value);
            rebind = true;
        }
        return rebind;
    }

    public void setViewModel(@Nullable TextWithImageViewModel viewModel) {
        // Moves observation from the old model to this one in slot 0, so notifications from a
        // replaced model are no longer received.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Announced under id 61, the id setVariable accepts.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot. Any other returns false.
                return onChangeViewModel((TextWithImageViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(TextWithImageViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0. Other property ids return false and schedule nothing.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The lock covers just the snapshot and reset, so a notification during the view
            // updates sets a new bit for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String viewModelUrl = null;
        String viewModelTitle = null;
        TextWithImageViewModel viewModel = this.viewModel;
        // Example: flags 2 after construction, 3 after setViewModel, or 1 after a notification all
        // pass the 0x3 mask and rebind both views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if (viewModel != null) {
                viewModelUrl = viewModel.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            // A null URL from a null model is passed straight to loadImageOrPlaceholder.
            ImageAdapters.loadImageOrPlaceholder(this.imageView, viewModelUrl);
        }
    }


    /**
     * Uses the component from android.databinding.DataBindingUtil.getDefaultComponent(). The other overload takes one explicitly.
     */
    @NonNull
    public static TextWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // The cast relies on R.layout.snippet_text_with_image producing this binding class. With
        // attachToRoot true, the new tree is added to root.
        return (TextWithImageBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_text_with_image, root, attachToRoot, component);
    }
}
