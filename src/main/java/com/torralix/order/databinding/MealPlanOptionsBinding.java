/*
 * Binds a layout of two buttons to a meal plan view model, turning clicks into onPrevious and
 * onNext calls. Clicks go through two listeners made once in the constructor. Each listener
 * carries a source id that _internalCallbackOnClick switches on. The listeners are attached only
 * on a full rebind. The view model is looked up at click time, so replacing it through
 * setViewModel needs no re-binding of the buttons.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanViewModel;
import com.zomato.ui.lib.atom.ZButton;

public class MealPlanOptionsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ZButton firstButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ZButton secondButton;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private MealPlanViewModel mViewModel;
    /**
     * Bit 0x1 is a view model change, 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public MealPlanOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, used for the view model.
        super(bindingComponent, root, 1);
        // Three views: 0 root, 1 first button, 2 second button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.firstButton = (ZButton) bindings[1];
        this.firstButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondButton = (ZButton) bindings[2];
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Source ids 1 and 2 route clicks of the first and second buttons to the matching case in
        // _internalCallbackOnClick.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only a full rebind attaches the click listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 267 is accepted; a value of another type fails at the cast.
        if (267 == variableId) {
            setViewModel((MealPlanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MealPlanViewModel ViewModel) {
        // Observes the view model in slot 0 so its change notifications set bit 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MealPlanViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MealPlanViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole object, dirties the binding.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        final MealPlanViewModel viewModel = mViewModel;

        // A view model change alone (0x1) does nothing here, because clicks read mViewModel when
        // they happen.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
    }

    // Dispatches clicks from the generated click listeners by their source id
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // Read once into a local so both the null check and the call use the same instance.
        MealPlanViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set is ignored.
        if (viewModelJavaLangObjectNull) {


            // Source id 1 is the first button and 2 the second; any other id does nothing.
            switch (sourceId) {
                case 1: {
                    viewModel.onPrevious();
                    break;
                }
                case 2: {
                    viewModel.onNext();
                    break;
                }
            }
        }
    }

    @NonNull
    public static MealPlanOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MealPlanOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MealPlanOptionsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_meal_plan_options, root, attachToRoot, bindingComponent);
    }
}
