/*
 * Binds a support row to a SupportViewModel2: an avatar image from getIconUrl, a title and a
 * subtitle. Taps are forwarded to the model's notifyListener. The only view that carries the click
 * listener is titleText, not the root. Model swaps and field-0 notifications set bits in
 * dirtyFlags under the instance lock, and executeBindings snapshots and clears them before
 * updating the views.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealstatus.view.snippets.support.SupportViewModel2;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class SupportBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ZCircularImageView avatarImage;

    static {
        // No id-only views are mapped, so the array from mapBindings contains only the 4 bound
        // views.
        sViewsWithIds = null;
    }
    @NonNull

    public final ZTextView titleText;
    @NonNull
    public final ZTextView subtitleText;
    /**
     * Unlike the other views it is private, so callers reach the root only through the binding's
     * root view.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Read at bind time and at tap time. A null model binds null texts and a null image URL.
     */
    private SupportViewModel2 viewModel;
    /**
     * Attached to titleText only when bit 1 is set. Later setViewModel calls reuse it.
     */
    private final View.OnClickListener clickCallback;
    // Bit 0: view model changed, bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    public SupportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Reserves one observable slot, and setViewModel uses slot 0.
        super(bindingComponent, view, 1);
        // Slots 0 to 3 are the root, avatar, subtitle and title in that order.
        Object[] os = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        avatarImage = (ZCircularImageView) os[1];
        // Each bound view's tag is cleared as soon as it has been captured.
        avatarImage.setTag(null);
        rootLayout = (ConstraintLayout) os[0];
        rootLayout.setTag(null);
        titleText = (ZTextView) os[3];
        titleText.setTag(null);
        subtitleText = (ZTextView) os[2];
        subtitleText.setTag(null);
        setRootTag(view);
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Changes dirtyFlags from -1 to 2 and schedules the first pass, which attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 passes the 0x3 mask, so overwriting a pending bit 0 loses no update.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or any setter call until executeBindings runs.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean rebind = false;
        // Only id 61 is handled. Other ids return false and leave the model unchanged.
        if (61 == variableId) {
            setViewModel((SupportViewModel2) value);
            rebind = true;
        }
        return rebind;
    }

    public void setViewModel(@Nullable SupportViewModel2 viewModel) {
        // Re-registers slot 0 on the new model, so only its notifications mark the binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Uses id 61, matching setVariable.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one observed, so other slots are ignored.
                return onChangeViewModel((SupportViewModel2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SupportViewModel2 viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0. Every other property id returns false without a rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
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
            // Snapshotting and clearing under the lock means a notification arriving during the
            // view updates triggers its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String viewModelSubtitle = null;
        String viewModelTitle = null;
        String viewModelUrl = null;
        SupportViewModel2 viewModel = this.viewModel;
        // Example: flags 3 bind the three values and attach the listener, while flags 1 from a
        // later notification only rebind the values.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelSubtitle = viewModel.getSubtitle();
            }
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if (viewModel != null) {
                viewModelUrl = viewModel.getIconUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageAdapters.loadImageOrPlaceholder(this.avatarImage, viewModelUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only taps on titleText reach the callback. The avatar, the subtitle and the rest of
            // the row have no listener here.
            this.titleText.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read at tap time. With no model set, the tap is dropped, and sourceId is
        // unused because there is a single callback.
        SupportViewModel2 viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.notifyListener();
        }
    }


    /**
     * Uses the component from android.databinding.DataBindingUtil.getDefaultComponent(). The other overload takes one explicitly.
     */
    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // The cast relies on R.layout.snippet_support producing this binding class.
        return (SupportBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_support, root, attachToRoot, component);
    }
}
