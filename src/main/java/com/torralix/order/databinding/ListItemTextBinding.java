/*
 * Binds a text row to a MealPlanTextViewModel. Four guidelines set the row's insets, and the root
 * layout and its single text view take the background, click listener, gravity, text style, caps
 * and letter spacing read from the view model. setViewModel and the observed view model's change
 * notices set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings consumes both bits under
 * the object lock with one full refresh. Two setters run only on newer platform levels, so on
 * older devices those text properties keep whatever the layout gave them.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;

public class ListItemTextBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so all six views are found through their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.constraint.Guideline guidelineEnd;
    @NonNull
    public final android.support.constraint.Guideline guidelineStart;
    @NonNull
    public final android.support.constraint.Guideline guidelineTop;
    @NonNull
    public final android.support.constraint.Guideline guidelineBottom;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView textView;
    // variables
    @Nullable
    private com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel viewModel;

    /**
     * One local observer slot holds the view model. mapBindings returns 6 tagged views: 0 for the
     * root, 1 to 4 for the guidelines and 5 for the text.
     */
    public ListItemTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.guidelineEnd = (android.support.constraint.Guideline) bindings[4];
        this.guidelineEnd.setTag(null);
        this.guidelineStart = (android.support.constraint.Guideline) bindings[3];
        this.guidelineStart.setTag(null);
        this.guidelineTop = (android.support.constraint.Guideline) bindings[1];
        this.guidelineTop.setTag(null);
        this.guidelineBottom = (android.support.constraint.Guideline) bindings[2];
        this.guidelineBottom.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (com.zomato.ui.lib.atom.ZTextView) bindings[5];
        this.textView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the first bind it schedules reads them all.
        invalidateAll();
    }
    /**
     * Overwriting the flags with 0x2 is enough, since the 0x3 mask tested in executeBindings
     * includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning executeBindings has not yet consumed a change.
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
     * Variable id 266 is routed to setViewModel; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (266 == variableId) {
            setViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 0 is moved to the new view model before it is stored, so only the current view model's
     * notices reach onFieldChange. The method then marks bit 0x1 and schedules a rebind.
     */
    public void setViewModel(@Nullable com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    /**
     * Local id 0, the view model, is the only observed slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A notice with field id 0 marks bit 0x1 and asks for a rebind; any other field id returns
     * false.
     */
    private boolean onChangeViewModel(com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are snapshotted and cleared under the lock, so changes that arrive during the pass
     * trigger a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults for a null view model: spacings 0, gravity 0, allCaps false,
        // letter spacing 0f, and null background, listener and text data. Gravity 0 has no
        // horizontal or vertical bits, which TextView treats as top-start.
        int viewModelRightSpacing = 0;
        com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanTextViewModel viewModel = this.viewModel;
        boolean viewModelAllCaps = false;
        int viewModelBottomSpacing = 0;
        int viewModelGravity = 0;
        int viewModelLeftSpacing = 0;
        int viewModelTopSpacing = 0;
        float viewModelLetterSpacing = 0;
        com.zomato.ui.lib.data.ColorData viewModelBackground = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        com.zomato.ui.lib.data.tag.TextIconData viewModelTextIconData = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Every value is read in this one block, so the views never mix values from two
                // different view models.
                if (viewModel != null) {
                    // read viewModel.rightSpacing
                    viewModelRightSpacing = viewModel.getEndSpacing();
                    // read viewModel.bottomSpacing
                    viewModelBottomSpacing = viewModel.getBottomSpacing();
                    // read viewModel.allCaps
                    viewModelAllCaps = viewModel.isEnabled();
                    // read viewModel.leftSpacing
                    viewModelLeftSpacing = viewModel.getStartSpacing();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.gravity
                    viewModelGravity = viewModel.getGravity();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.textIconData
                    viewModelTextIconData = viewModel.getTextData();
                    // read viewModel.letterSpacing
                    viewModelLetterSpacing = viewModel.getElevation();
                    // read viewModel.topSpacing
                    viewModelTopSpacing = viewModel.getTopSpacing();
                }
        }
        // The end and bottom guidelines go through setGuidelineEnd, and the top and start
        // guidelines through setGuidelineBegin. The background comes from a ColorData config
        // rather than a Drawable.
        if ((dirtyFlags & 0x3L) != 0) {

            com.torralix.order.baseclasses.BindingAdapters.setGuidelineEnd(this.guidelineEnd, viewModelRightSpacing);
            com.torralix.order.baseclasses.BindingAdapters.setGuidelineEnd(this.guidelineBottom, viewModelBottomSpacing);
            com.torralix.order.baseclasses.BindingAdapters.setGuidelineBegin(this.guidelineTop, viewModelTopSpacing);
            com.torralix.order.baseclasses.BindingAdapters.setGuidelineBegin(this.guidelineStart, viewModelLeftSpacing);
            com.torralix.order.baseclasses.BindingAdapters.setBackgroundFromConfig(this.rootLayout, viewModelBackground);
            this.rootLayout.setOnClickListener(viewModelClickListener);
            this.textView.setGravity(viewModelGravity);
            com.torralix.order.baseclasses.BindingAdapters.setTextStyle(this.textView, viewModelTextIconData);
            // setAllCaps exists from API level 14 and setLetterSpacing from level 21.
            // getBuildSdkInt reports the device's level, so on older devices the call is skipped
            // rather than failing on a missing method.
            if(getBuildSdkInt() >= 14) {
                this.textView.setAllCaps(viewModelAllCaps);
            }
            if(getBuildSdkInt() >= 21) {
                this.textView.setLetterSpacing(viewModelLetterSpacing);
            }
        }
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default binding component.
     */
    @NonNull
    public static ListItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates list_item_text through DataBindingUtil; the cast holds only while that layout is
     * bound to this class.
     */
    @NonNull
    public static ListItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemTextBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.list_item_text, root, attachToRoot, bindingComponent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
