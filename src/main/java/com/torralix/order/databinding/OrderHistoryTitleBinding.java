/*
 * Shows a TitleViewModel's title in a text view inside a LinearLayout and handles no taps.
 * setViewModel and change notices from the observed view model set bit 0x1 in dirtyFlags, and
 * invalidateAll sets bit 0x2. executeBindings clears the flags and sets the title text when either
 * bit is present.
 */
package com.torralix.order.databinding;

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
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealhistory.view.items.title.TitleViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderHistoryTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // iconText, at slot 2, is the only view found by resource id; it gets no value from the
        // view model here.
        sViewsWithIds.put(R.id.left_icon, 2);
    }

    @NonNull
    public final ZIconFontTextView iconText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ZTextView titleText;
    // variables
    @Nullable
    private TitleViewModel viewModel;

    // dirty flag
    private long dirtyFlags = -1;

    public OrderHistoryTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 3 slots: 0 the root layout, 1 the title text, 2 the icon found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The icon's tag is not cleared, since it was found by id rather than by tag.
        this.iconText = (ZIconFontTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (ZTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Flags become 0x2, so the first pass sets the title, to null if no view model has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 has no block of its own in executeBindings here; it only forces the title
            // refresh through the 0x3 mask.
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
        // 61 is the only accepted variable id; others return false.
        if (61 == variableId) {
            setViewModel((TitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TitleViewModel viewModel) {
        // Swaps observation slot 0 to the new view model, or to none for null.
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
                return onChangeViewModel((TitleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TitleViewModel ViewModel, int fieldId) {
        // Only a notice for field id 0 marks the title dirty; other field ids return false and
        // trigger no rebind.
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
        // Flags are taken and cleared in one locked step so a change arriving mid-pass is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        TitleViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves the title text null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    @NonNull
    public static OrderHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for snippet_order_history_title.
        return (OrderHistoryTitleBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_order_history_title, root, attachToRoot, bindingComponent);
    }
}
