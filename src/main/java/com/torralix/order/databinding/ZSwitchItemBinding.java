/*
 * Binds a single toggle row to a ToggleItemViewModel: the subtitle goes into the title text and
 * isChecked drives the ZSwitch, while user toggles are passed back through onCheckedChanged.
 * setViewModel and any field-0 change from the view model set bit 0x1, invalidateAll sets 0x2, and
 * executeBindings consumes both. The checked-change listener is attached only on the 0x2 pass. It
 * is a wrapper carrying source id 1 that forwards into _internalCallbackOnCheckedChanged, which
 * reads the current view model at toggle time.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.menu.toggle.ToggleItemViewModel;
import com.zomato.ui.android.Switch.ZSwitch;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class ZSwitchItemBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached by binding tag; none is found by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final ZSwitch toggle;
    // variables

    @Nullable
    private ToggleItemViewModel viewModel;
    private long mDirtyFlags = -1L;

    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeCallback;

    public ZSwitchItemBinding(@NonNull
                              final DataBindingComponent bindingComponent, @NonNull
                              final View view) {
        // One observer slot, index 0, used for the view model.
        super(bindingComponent, view, 1);
        final Object[] bindings;
        bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.toggle = (ZSwitch) bindings[2];
        this.toggle.setTag(null);
        setRootTag(view);
        // Created once and reused across view model swaps; the callback does not switch on its
        // source id.
        checkedChangeCallback = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModel(ToggleItemViewModel object,
                                      int fieldId) {
        // Field id 0 sets bit 0x1, the same bit setViewModel sets, so the subtitle and checked
        // state are both re-read; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId,
                               @Nullable
                               Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((ToggleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final ToggleItemViewModel viewModel) {
        // Registering first moves observation from the old view model to the new one; null just
        // drops it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ToggleItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ToggleItemViewModel viewModel = this.viewModel;
        boolean viewModelIsCheckedBoolean = false;
        java.lang.Boolean viewModelIsChecked = null;
        java.lang.String viewModelSubtitle = null;

        // Either bit re-reads both values; with a null view model the subtitle stays null and is
        // written as such.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.getSubtitle();
                // read viewModel.isChecked
                viewModelIsChecked = viewModel.isChecked();
            }
// read ViewDataBinding.safeUnbox(viewModel.isChecked)

            viewModelIsCheckedBoolean = ViewDataBinding.safeUnbox(viewModelIsChecked);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            // On the first pass this runs before setListeners below, so the listener is not yet
            // attached when the initial state is written.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelIsCheckedBoolean);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // A null InverseBindingListener means no two-way binding: the view model learns of
            // toggles only through checkedChangeCallback.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, checkedChangeCallback, (InverseBindingListener) null);
        }
    }

    // callbacks
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ToggleItemViewModel viewModel = this.viewModel;



        // Reading the field once into a local keeps the check and the call on one object; with no
        // view model the toggle is not reported.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }

    @NonNull
    public static ZSwitchItemBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable
                                             final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZSwitchItemBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable
                                             final ViewGroup root, final boolean attachToRoot,
                                             @Nullable
                                             final DataBindingComponent bindingComponent) {
        // The cast expects the zswitch_item layout to map to this binding class.
        return (ZSwitchItemBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.zswitch_item, root, attachToRoot,
                bindingComponent);
    }
}
