/*
 * Binds a ZukButtonViewModel to a single ZButton that is the layout's root: the model's title
 * becomes the button text, and a click calls the model's notifyClick. setViewModel observes the
 * model in slot 0 and sets dirty bit 0x1. invalidateAll sets bit 0x2, which is also the only bit
 * that attaches the click listener. executeBindings takes and clears the flags under the object
 * lock. The listener is created once in the constructor and routes clicks through
 * _internalCallbackOnClick with source id 1.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealplanstatus.view.zukbutton.ZukButtonViewModel;
import com.zomato.ui.lib.atom.ZButton;

public class SnippetItemZukButtonBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ZButton button;
    // variables
    @Nullable
    private ZukButtonViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a changed view model and bit 0x2 a full rebind; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1;

    public SnippetItemZukButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Only one view is mapped: index 0, the button that is also the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.button = (ZButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment discards any pending 0x1, but 0x2 alone still rebinds the title and
                // attaches the listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 266 is the binding variable id of the view model
        if (266 == variableId) {
            setViewModel((ZukButtonViewModel) variable);
        }
        else {
            // False tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ZukButtonViewModel viewModel) {
        // Observing the model in slot 0 routes its change notifications to onFieldChange; null
        // unregisters the old model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ZukButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(ZukButtonViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification (field id 0) forces a rebind; other field ids
            // return false.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock keeps changes made during binding
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ZukButtonViewModel viewModel = this.viewModel;
        String title = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
        }
        // Only bit 0x2 attaches the listener, so swapping view models (0x1 only, e.g. 0x1 & 0x2 =
        // 0) keeps the listener that is already set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model the title is null and the button text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.button, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        final ZukButtonViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The single read into a local means the null check and the call see the same model even
        // if setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound the click is dropped; sourceId is not checked because only one
        // callback, id 1, exists.
        if (viewModelJavaLangObjectNull) {




            viewModel.notifyClick();
        }
    }
    @NonNull
    public static SnippetItemZukButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetItemZukButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SnippetItemZukButtonBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_item_zuk_button, root, attachToRoot, bindingComponent);
    }
}
