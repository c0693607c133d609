/*
 * Binds one date-slot cell to a MealDateSlotViewModel: the date text, its background and color, a
 * divider's visibility, and a click that reports selection. Two dirty bits drive it: 1 for a new
 * or wholly changed view model and 2 for a full invalidation. Either bit re-reads all four getters
 * and rewrites the views, while the click listener is attached only on bit 2.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class MealDateSlotBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final View divider;
    @NonNull
    private final ZTextView titleView;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private MealDateSlotViewModel viewModel;

    /**
     * All three views are bound and have their tags cleared. The listener with callback id 1 is
     * built before invalidateAll so the first pass can attach it to the container.
     */
    public MealDateSlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (ZTextView) bindings[1];
        this.titleView.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Accepts variable id 61 only; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((MealDateSlotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves slot 0's listener to the new view model, or drops it for null, then sets bit 1 and
     * schedules a pass. The click listener stays as it is, since it reads the current field when
     * tapped.
     */
    public void setViewModel(@Nullable MealDateSlotViewModel viewModel) {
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
                return onChangeViewModel((MealDateSlotViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only the all-properties id 0 marks the binding dirty; single-property notifications return
     * false and leave the cell as it is.
     */
    private boolean onChangeViewModel(MealDateSlotViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The flags are copied and cleared under the lock, so a change reported mid-pass keeps its bit
     * for the next pass. With a null view model, the text and background become null, the text
     * color 0 (a fully transparent color int) and the divider visibility 0, which is View.VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MealDateSlotViewModel viewModel = this.viewModel;
        String slotDate = null;
        Drawable background = null;
        int textColor = 0;
        int indicatorVisibility = 0;
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            slotDate = viewModel.getSlotDate();
            textColor = viewModel.getTextColor();
            indicatorVisibility = viewModel.getIndicatorVisibility();
            background = viewModel.getBackground();
        }
        if ((dirtyFlags & 2) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.titleView, background);
            TextViewBindingAdapter.setText(this.titleView, slotDate);
            this.titleView.setTextColor(textColor);
            this.divider.setVisibility(indicatorVisibility);
        }
    }

    /**
     * The callback id is ignored because only one listener exists. With no view model set, the
     * click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        MealDateSlotViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.notifySelection();
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument overload inflates
     * R.layout.snippet_cart_meal_date_slot and returns its binding.
     */
    @NonNull
    public static MealDateSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MealDateSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MealDateSlotBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_cart_meal_date_slot, root, attachToRoot, bindingComponent);
    }
}
