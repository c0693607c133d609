/*
 * Binds one slot tab in a list to a MealPlanSelectorViewModel, copying its width, background,
 * selected state, click listener, title and text color onto a FrameLayout and its text view.
 * setViewModel and change notices from the observed view model set dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the object lock and
 * then rewrites every bound property. Both bits lead to the same full refresh, since every bound
 * property here comes from the view model.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;

public class ListItemSlotTabBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null: there are no included layouts, and every view is found by its binding
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView textView;
    // variables
    @Nullable
    private com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel viewModel;

    /**
     * One local observed field (slot 0, the view model) is declared, and mapBindings returns 2
     * tagged views: index 0 is the container and index 1 is the text.
     */
    public ListItemSlotTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Called last so the first full bind sees both view fields already assigned.
        invalidateAll();
    }
    /**
     * Setting only 0x2 covers everything, because executeBindings tests just the 0x3 mask, and
     * that mask includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; the read shares the lock used by every
     * write to the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only variable id 266 is accepted and routed to setViewModel; other ids return false and
     * leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (266 == variableId) {
            setViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observer slot 0 is re-registered to the new view model before it is stored, then bit 0x1 is
     * marked and a rebind is scheduled. With null, the tab resets to width 0, no background, no
     * listener, not selected, null text and color 0, which as ARGB is fully transparent.
     */
    public void setViewModel(@Nullable com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    /**
     * Local id 0 is the only observed slot; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change: it sets bit 0x1 and returns true, while any other field
     * id returns false.
     */
    private boolean onChangeViewModel(com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are read and zeroed in one locked step, so a notice arriving mid-pass is kept for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelected = false;
        int viewModelWidth = 0;
        int viewModelTextColor = 0;
        android.graphics.drawable.Drawable viewModelBgDrawable = null;
        com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanSelectorViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        java.lang.String viewModelText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The getters are read only when a view model exists; otherwise the defaults
                // declared above reach the views.
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getClickListener();
                    // read viewModel.width
                    viewModelWidth = viewModel.getItemWidth();
                    // read viewModel.text
                    viewModelText = viewModel.getTitle();
                    // read viewModel.bgDrawable
                    viewModelBgDrawable = viewModel.getBackgroundDrawable();
                }
        }
        // Width, background, listener, selected state, text and color are all rewritten together
        // on either bit, because the single 0x3 mask does not tell the two bits apart.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setWidth(this.container, viewModelWidth);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, viewModelBgDrawable);
            this.container.setOnClickListener(viewModelOnClickListener);
            this.container.setSelected(viewModelSelected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelText);
            this.textView.setTextColor(viewModelTextColor);
        }
    }

    @NonNull
    public static ListItemSlotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates list_item_slot_tab through DataBindingUtil; the cast holds only while that layout
     * is bound to this class.
     */
    @NonNull
    public static ListItemSlotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemSlotTabBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.list_item_slot_tab, root, attachToRoot, bindingComponent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
