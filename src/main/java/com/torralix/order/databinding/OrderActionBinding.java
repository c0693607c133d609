/*
 * Binds an ActionCardViewModel's title and subtitle to two text views in a LinearLayout and calls
 * triggerAction on the view model when the subtitle text is tapped. setViewModel and change
 * notices from the observed view model set bit 0x1 in dirtyFlags, and invalidateAll sets bit 0x2.
 * executeBindings reads and clears the flags, refreshes both texts when either bit is set, and
 * attaches the click listener only for bit 0x2.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealstatus.view.action.ActionCardViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderActionBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by resource id, so mapBindings fills all three slots from tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ZTextView titleText;
    @NonNull
    private final ZTextView subtitleText;
    /**
     * The one listener, with id 1; it is attached to subtitleText, not to the root layout.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    // variables
    @Nullable
    private ActionCardViewModel viewModel;

    // dirty flag
    private long dirtyFlags = -1;

    public OrderActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 3 is the bindings-array size: slot 0 the root layout, 1 the title text, 2 the subtitle
        // text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (ZTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        // The initial 0x2 makes the first pass attach the listener and set both texts, to null
        // when no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x2 is enough for a full refresh, since the 0x3 mask below
            // also matches 0x2 alone.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 61 is the only variable this binding takes; other ids return false.
        if (61 == variableId) {
            setViewModel((ActionCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ActionCardViewModel viewModel) {
        // Re-targets observation slot 0 to the new view model, so notices from the old one no
        // longer reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ActionCardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ActionCardViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them in one locked step so a bit set concurrently is not
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        ActionCardViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves both texts null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        // Bit 0x2 only; a data-only change leaves the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.subtitleText.setOnClickListener(this.clickListener);
        }
    }

    /**
     * A tap with no view model does nothing; otherwise triggerAction runs on the view model
     * current at tap time, not the one bound at the last rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ActionCardViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.triggerAction();
        }
    }
    @NonNull
    public static OrderActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for snippet_order_action.
        return (OrderActionBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_order_action, root, attachToRoot, bindingComponent);
    }
}
