/*
 * Binds a banner list row to a MealPlanBannerViewModel: it collects the row's views from the
 * inflated layout once, then copies the view model's spacings, images, text styles and click
 * listener onto them whenever a rebind runs. State is shared through mDirtyFlags. setViewModel and
 * change notices from the observed view model set bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings reads and clears the bits under the object lock before it touches any view. A
 * caller inflates through a static inflate method and then sets the view model; the view refresh
 * itself runs later, when the base class executes pending bindings.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;

/**
 * The base class schedules the rebinds that requestRebind asks for and later calls
 * executeBindings; this class only tracks which bits are dirty and how each bit maps onto views.
 */
public class ListItemBannerTypeOneBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both lookup tables are null because the layout has no included layouts and no extra id-only
     * views, so mapBindings finds every view by its binding tag.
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
    public final com.zomato.ui.lib.atom.ZRoundedImageView bannerImage;
    /**
     * The root takes the click listener on every rebind, and the rounded corners only on a full
     * invalidation.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView iconView;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView titleText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView subtitleText;
    // variables
    @Nullable
    private com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel viewModel;

    /**
     * The 1 passed to the superclass is the count of local observed fields, the single slot 0 that
     * setViewModel registers the view model in. mapBindings returns 9 views indexed by their
     * layout tag, so each cast reads a fixed index, such as 0 for the root and 8 for the banner
     * image.
     */
    public ListItemBannerTypeOneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.guidelineEnd = (android.support.constraint.Guideline) bindings[4];
        // Each tag is cleared once the view is held in a field, because the layout's binding
        // marker is no longer needed after lookup.
        this.guidelineEnd.setTag(null);
        this.guidelineStart = (android.support.constraint.Guideline) bindings[3];
        this.guidelineStart.setTag(null);
        this.guidelineTop = (android.support.constraint.Guideline) bindings[1];
        this.guidelineTop.setTag(null);
        this.guidelineBottom = (android.support.constraint.Guideline) bindings[2];
        this.guidelineBottom.setTag(null);
        this.bannerImage = (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[8];
        this.bannerImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.support.v7.widget.AppCompatImageView) bindings[5];
        this.iconView.setTag(null);
        this.titleText = (com.zomato.ui.lib.atom.ZTextView) bindings[7];
        this.titleText.setTag(null);
        this.subtitleText = (com.zomato.ui.lib.atom.ZTextView) bindings[6];
        this.subtitleText.setTag(null);
        // Storing this binding on the root lets the binding be looked up again from the view.
        setRootTag(root);
        // invalidateAll must come last: it schedules the first full bind, which reads every field
        // assigned above.
        invalidateAll();
    }
    /**
     * This assigns 0x2 rather than ORing it in. Bit 0x2 already makes every block in
     * executeBindings run, since both the 0x3 mask and the 0x2 mask include it, so dropping a
     * pending 0x1 loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work to do. The read is locked because every
     * write to the bits happens under the same lock.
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
     * Only variable id 266 is handled, and its value is cast to MealPlanBannerViewModel; any other
     * id returns false. An object of the wrong type under id 266 fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (266 == variableId) {
            setViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new view model is registered in observer slot 0 first, replacing the earlier
     * registration there, so notices from the old view model stop arriving. The method then sets
     * bit 0x1 and schedules a rebind. Null is allowed, and it rebinds every view to its default.
     */
    public void setViewModel(@Nullable com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    /**
     * Local id 0 is the only slot this binding observes; a notice for any other id returns false
     * and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; notices carrying any other field id return
     * false and leave the views as they are.
     */
    private boolean onChangeViewModel(com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed in one locked step before the view model is read. A notice
     * that lands during the pass therefore sets a fresh bit and triggers another pass instead of
     * being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults used when the view model is null: 0 for every spacing and null
        // for the images, the text styles and the listener.
        java.lang.String viewModelBgImage = null;
        int viewModelBottomSpacing = 0;
        java.lang.String viewModelIcon = null;
        int viewModelTopSpacing = 0;
        int viewModelRightSpacing = 0;
        com.zomato.ui.lib.data.tag.TextIconData viewModelTitleData = null;
        com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanBannerViewModel viewModel = this.viewModel;
        com.zomato.ui.lib.data.tag.TextIconData viewModelSubtitleData = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelLeftSpacing = 0;

        // Mask 0x3 matches bit 0x1 (view model set or changed) or bit 0x2 (full invalidation). For
        // example, flags of 0x1 after setViewModel give 0x1 & 0x3 = 0x1, so every value is
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rightSpacing
                    viewModelRightSpacing = viewModel.getEndSpacing();
                    // read viewModel.bottomSpacing
                    viewModelBottomSpacing = viewModel.getBottomSpacing();
                    // read viewModel.leftSpacing
                    viewModelLeftSpacing = viewModel.getStartSpacing();
                    // read viewModel.bgImage
                    viewModelBgImage = viewModel.getBgImage();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.subtitleData
                    viewModelSubtitleData = viewModel.getSubtitleStyle();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.titleData
                    viewModelTitleData = viewModel.getTitleStyle();
                    // read viewModel.topSpacing
                    viewModelTopSpacing = viewModel.getTopSpacing();
                }
        }
        // Right and bottom spacings pass through setGuidelineEnd, while top and left pass through
        // setGuidelineBegin. A null listener from a missing view model removes the root's click
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            com.torralix.order.baseclasses.BindingAdapters.setGuidelineEnd(this.guidelineEnd, viewModelRightSpacing);
            com.torralix.order.baseclasses.BindingAdapters.setGuidelineEnd(this.guidelineBottom, viewModelBottomSpacing);
            com.torralix.order.baseclasses.BindingAdapters.setGuidelineBegin(this.guidelineTop, viewModelTopSpacing);
            com.torralix.order.baseclasses.BindingAdapters.setGuidelineBegin(this.guidelineStart, viewModelLeftSpacing);
            com.zomato.ui.android.mvvm.c.ImageAdapters.loadImageOrHide(this.bannerImage, viewModelBgImage);
            this.rootLayout.setOnClickListener(viewModelClickListener);
            com.zomato.ui.android.mvvm.c.ImageAdapters.loadImageOrHide(this.iconView, viewModelIcon);
            com.torralix.order.baseclasses.BindingAdapters.setTextStyle(this.titleText, viewModelTitleData);
            com.torralix.order.baseclasses.BindingAdapters.setTextStyle(this.subtitleText, viewModelSubtitleData);
        }
        // The corner radius comes from a dimension resource rather than the view model, so this
        // block runs only on bit 0x2. After setViewModel alone the flags are 0x1, and 0x1 & 0x2 =
        // 0, so the radius is left untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setRoundCorners(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.corner_radius));
        }
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default binding component.
     */
    @NonNull
    public static ListItemBannerTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates list_item_banner_type_one through DataBindingUtil, which builds the binding for
     * that layout; the cast holds only while the layout is bound to this class.
     */
    @NonNull
    public static ListItemBannerTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemBannerTypeOneBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.list_item_banner_type_one, root, attachToRoot, bindingComponent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
