/*
 * Binds a meal-slot layout to a slot view model: a recycler view shows the model's adapter, a
 * progress bar follows its visibility value and an action button saves the slot. Dirty bits
 * separate a view model swap from a change to its field id 159. On such a change only the progress
 * bar visibility is read again; the adapter is re-read only when the model itself changes. The
 * click handler reads the current model at click time.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.torralix.order.R;
import com.torralix.order.baseclasses.BindingAdapters;
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSlotViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.utils.rv.loadmore.LoadMoreAdapter;

public class MealPlanSlotBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four views are reached through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ZButton actionButton;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private MealPlanSlotViewModel mViewModel;
    /**
     * Bit 0x1 is a view model change, 0x2 a change to the model's field 159, 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public MealPlanSlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views: 0 root, 1 recycler view, 2 action button, 3 progress bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionButton = (ZButton) bindings[2];
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 266 is accepted; a value of another type fails at the cast.
        if (266 == variableId) {
            setViewModel((MealPlanSlotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MealPlanSlotViewModel ViewModel) {
        // Observes the view model in slot 0, so its property changes arrive in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MealPlanSlotViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MealPlanSlotViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change to field id 159 sets bit 0x2, which only the visibility mask 0x7 includes,
            // so the adapter is not re-bound.
            case 159: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Starts at 0, the value of View.VISIBLE, so with no view model the progress bar is shown.
        int viewModelVisibility = 0;
        long dirtyFlags = 0;
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter viewModelSlotAdapter = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MealPlanSlotViewModel viewModel = mViewModel;

        // 0x7 covers every bit; for flags 0x2 only the visibility is read.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.visibility
                viewModelVisibility = viewModel.getVisibility();
            }
            // 0x5 is a model change or full rebind; on 0x2 alone the adapter variable stays null
            // and is not applied.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.slotAdapter
                    viewModelSlotAdapter = viewModel.getAdapter();
                }
            }
        }
        // The listener does not depend on the model, so only a full rebind attaches it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no view model set, a null adapter is passed.
            BindingAdapters.setAdapter(this.mboundView1, viewModelSlotAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(viewModelVisibility);
        }
    }

    // Handles clicks from the generated click listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        MealPlanSlotViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set is ignored.
        if (viewModelJavaLangObjectNull) {


            viewModel.saveSlot();
        }
    }

    @NonNull
    public static MealPlanSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MealPlanSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied.
        return bind(inflater.inflate(R.layout.fragment_meal_plan_slot, null, false), bindingComponent);
    }

    @NonNull
    public static MealPlanSlotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout gives it; any other view, or one with no tag,
        // throws a RuntimeException.
        if (!"layout/fragment_meal_plan_slot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MealPlanSlotBinding(bindingComponent, view);
    }
}
