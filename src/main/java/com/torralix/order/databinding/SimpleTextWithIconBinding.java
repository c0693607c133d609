/*
 * Binds a single text row with a leading icon, a trailing icon and a divider to a
 * SimpleTextViewModel. It sets the texts, the visibility of the three side views and the root
 * background, and sends taps on the root to the model's onClick. setViewModel and field-0
 * notifications set bits in dirtyFlags under the instance lock. executeBindings later takes a
 * snapshot, clears it, and applies the values in one pass. The constructor's invalidateAll ensures
 * the first pass also attaches the click listener.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class SimpleTextWithIconBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view in this layout is bound, so there are no id-only slots and the array holds
     * exactly the 5 bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ZIconFontTextView leadingIcon;
    @NonNull

    private final ConstraintLayout rootLayout;
    @NonNull
    public final ZIconFontTextView trailingIcon;
    @NonNull
    public final ZTextView titleText;
    /**
     * Read on every bind and every tap. When it is null, the visibilities bind as 0 and the texts
     * and background bind as null.
     */
    private SimpleTextViewModel viewModel;
    /**
     * Attached to rootLayout only when bit 1 is set, so the same listener survives model swaps.
     */
    private final View.OnClickListener clickCallback;
    // Bit 0: view model changed, bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    public SimpleTextWithIconBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Indices 0 to 4 cover the root, the two icons, the title and the divider.
        Object[] os = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        dividerView = (View) os[4];
        // Each captured view has its tag cleared right after it is taken from the array.
        dividerView.setTag(null);
        leadingIcon = (ZIconFontTextView) os[1];
        leadingIcon.setTag(null);
        rootLayout = (ConstraintLayout) os[0];
        rootLayout.setTag(null);
        trailingIcon = (ZIconFontTextView) os[3];
        trailingIcon.setTag(null);
        titleText = (ZTextView) os[2];
        titleText.setTag(null);
        setRootTag(view);
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Turns the initial -1 into 2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. Value 2 still passes the 0x3 mask, and it additionally
            // triggers the listener step.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work pending until executeBindings resets the flags to 0.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean rebind = false;
        // Only id 61 sets the model. Other ids return false and change nothing.
        if (61 == variableId) {
            setViewModel((SimpleTextViewModel) value);
            rebind = true;
        }
        return rebind;
    }

    public void setViewModel(@Nullable SimpleTextViewModel viewModel) {
        // Observation moves from the old model to this one in slot 0, so stale models stop
        // triggering rebinds.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Announced under id 61, the same id setVariable handles.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot, so other slots return false.
                return onChangeViewModel((SimpleTextViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SimpleTextViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0. Notifications for other property ids are answered with
            // false and trigger no rebind.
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
            // Taking and clearing the flags under the lock lets a notification that arrives during
            // the view updates schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The visibility ints default to 0, which is View.VISIBLE, so with a null model the
        // divider and both icons are shown.
        int viewModelDivider = 0;
        String viewModelLeadingText = null;
        int viewModelLeadingIconVisibility = 0;
        Drawable viewModelBackgroundDrawable = null;
        int viewModelTrailingIconVisibility = 0;
        String viewModelTrailingText = null;
        String viewModelTitle = null;
        SimpleTextViewModel viewModel = this.viewModel;
        // Example: flags 3 after construction plus setViewModel run both blocks. A later field-0
        // notification gives 1, which rebinds the values but skips the 0x2 listener step.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelDivider = viewModel.getDividerVisibility();
            }
            if (viewModel != null) {
                viewModelLeadingText = viewModel.getLeadingText();
            }
            if (viewModel != null) {
                viewModelLeadingIconVisibility = viewModel.getLeadingIconVisibility();
            }
            if (viewModel != null) {
                viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
            }
            if (viewModel != null) {
                viewModelTrailingIconVisibility = viewModel.getTrailingIconVisibility();
            }
            if (viewModel != null) {
                viewModelTrailingText = viewModel.getTrailingText();
            }
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.dividerView.setVisibility(viewModelDivider);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leadingIcon, viewModelLeadingText);
            this.leadingIcon.setVisibility(viewModelLeadingIconVisibility);
            // A null drawable from a null model is passed straight to setBackground.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackgroundDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trailingIcon, viewModelTrailingText);
            this.trailingIcon.setVisibility(viewModelTrailingIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        // Bit 1 comes only from invalidateAll, so the listener is set after construction and after
        // each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read when the tap happens. A tap with no model set does nothing, and
        // sourceId is ignored because only callback 1 exists.
        SimpleTextViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onClick();
        }
    }


    /**
     * Uses the component from android.databinding.DataBindingUtil.getDefaultComponent(). The other overload takes one explicitly.
     */
    @NonNull
    public static SimpleTextWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleTextWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // Casts the result from DataBindingUtil.inflate, so R.layout.snippet_simple_text_with_icon
        // must map to this class.
        return (SimpleTextWithIconBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_simple_text_with_icon, root, attachToRoot, component);
    }
}
