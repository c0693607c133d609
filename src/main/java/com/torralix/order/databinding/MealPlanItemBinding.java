/*
 * Binds a MealPlanItemViewModel into a meal-plan list row inflated from the
 * list_item_add_meal_plan layout. A single observable, the view model at local id 0, drives bit
 * 0x1, while bit 0x2 marks a full refresh; executeBindings snapshots and clears both under the
 * object lock. Either bit makes it read seventeen getters of the view model and push their values
 * into text, image, visibility, click listener, rating and background setters. Corner rounding of
 * the icon container and image view does not depend on the view model and is applied only on a
 * full refresh. Most views are public fields, so callers can also reach them outside of binding.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealplan.view.DottedLineView;
import com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel;

public class MealPlanItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.dot_date, 16);
        viewsWithIds.put(R.id.bottom_dotted, 17);
        viewsWithIds.put(R.id.home_intro_feature2_icon, 18);
    }
    // views
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView titleText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView actionText;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView mealText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView subtitleText;
    @NonNull
    public final android.support.constraint.ConstraintLayout containerLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View dotView;
    @NonNull
    public final android.widget.FrameLayout iconContainer;
    @NonNull
    public final com.zomato.ui.lib.atom.ZIconFontTextView iconText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView priceText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView durationText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView descriptionText;
    @NonNull
    public final com.zomato.ui.lib.snippets.ZMenuRating ratingView;
    @NonNull
    public final com.zomato.ui.lib.atom.ZRoundedImageView mealImage;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageView;
    @NonNull
    private final DottedLineView dividerStart;
    @NonNull
    public final DottedLineView bottomDivider;
    @NonNull
    private final DottedLineView dividerEnd;
    @NonNull
    private final android.widget.LinearLayout actionContainer;
    // variables
    @Nullable
    private MealPlanItemViewModel viewModel;

    public MealPlanItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nineteen entries: indices 0 to 15 are tagged views and 16 to 18 come from viewsWithIds;
        // super gets one observable slot, for the view model.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.titleText = (com.zomato.ui.lib.atom.ZTextView) bindings[13];
        this.titleText.setTag(null);
        this.actionText = (com.zomato.ui.lib.atom.ZTextView) bindings[8];
        this.actionText.setTag(null);
        this.mealText = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.mealText.setTag(null);
        this.subtitleText = (com.zomato.ui.lib.atom.ZTextView) bindings[10];
        this.subtitleText.setTag(null);
        this.containerLayout = (android.support.constraint.ConstraintLayout) bindings[4];
        this.containerLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // No setTag(null) here because this view was found through viewsWithIds, not through a
        // binding tag; the same holds for iconText and bottomDivider.
        this.dotView = (android.view.View) bindings[16];
        this.iconContainer = (android.widget.FrameLayout) bindings[2];
        this.iconContainer.setTag(null);
        this.iconText = (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[18];
        this.priceText = (com.zomato.ui.lib.atom.ZTextView) bindings[12];
        this.priceText.setTag(null);
        this.durationText = (com.zomato.ui.lib.atom.ZTextView) bindings[11];
        this.durationText.setTag(null);
        this.descriptionText = (com.zomato.ui.lib.atom.ZTextView) bindings[7];
        this.descriptionText.setTag(null);
        this.ratingView = (com.zomato.ui.lib.snippets.ZMenuRating) bindings[9];
        this.ratingView.setTag(null);
        this.mealImage = (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[6];
        this.mealImage.setTag(null);
        this.imageView = (android.support.v7.widget.AppCompatImageView) bindings[5];
        this.imageView.setTag(null);
        this.dividerStart = (DottedLineView) bindings[14];
        this.dividerStart.setTag(null);
        this.bottomDivider = (DottedLineView) bindings[17];
        this.dividerEnd = (DottedLineView) bindings[15];
        this.dividerEnd.setTag(null);
        this.actionContainer = (android.widget.LinearLayout) bindings[3];
        this.actionContainer.setTag(null);
        setRootTag(root);
        // Sets only 0x2, so the first pass both applies view-model values (null until one is set)
        // and rounds the corners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the id that setViewModel passes to notifyPropertyChanged; any other id
        // returns false, and a wrong type throws ClassCastException.
        if (266 == variableId) {
            setViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel viewModel) {
        // Local id 0 is the slot that case 0 of onFieldChange maps back to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel viewModel, int fieldId) {
        // Only a whole-object notification marks the view model dirty, so the row refreshes when
        // the view model reports BR._all or is replaced, not on a single-property notification.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that changes made during this pass set bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFooter = null;
        int viewModelDividerVisibility = 0;
        java.lang.String viewModelCuisine = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        int viewModelErrorVisibility = 0;
        double viewModelRating = 0;
        java.lang.String viewModelTag = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelRatingVisibility = 0;
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelDescription = null;
        android.view.View.OnClickListener viewModelReorderListener = null;
        java.lang.String viewModelChefLabel = null;
        java.lang.String viewModelTitle = null;
        int viewModelLoadingVisibility = 0;
        com.torralix.order.dailymeal.mealplan.viewmodels.MealPlanItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelImageUrl = null;
        int viewModelChefVisibility = 0;

        // Example: replacing the view model after the first pass gives dirtyFlags 0x1; 0x1 & 0x3
        // is nonzero, so every getter below is read again, but 0x1 & 0x2 is zero, so corner
        // rounding is skipped.
        long mDirtyFlags_0 = dirtyFlags & 0x3L;
        if ((mDirtyFlags_0) != 0) {
            // With a null view model nothing is read: strings, drawable and listeners stay null,
            // the rating stays 0 and every visibility stays 0, which is View.VISIBLE.
            if (viewModel != null) {
                // read viewModel.getFooter()
                viewModelFooter = viewModel.getFooter();
                // read viewModel.getDividerVisibility()
                viewModelDividerVisibility = viewModel.getDividerVisibility();
                // read viewModel.getCuisine()
                viewModelCuisine = viewModel.getCuisine();
                // read viewModel.getBackground()
                viewModelBackground = viewModel.getBackground();
                // read viewModel.getErrorVisibility()
                viewModelErrorVisibility = viewModel.getErrorVisibility();
                // read viewModel.getRating()
                viewModelRating = viewModel.getRating();
                // read viewModel.getTag()
                viewModelTag = viewModel.getTag();
                // read viewModel.getClickListener()
                viewModelClickListener = viewModel.getClickListener();
                // read viewModel.getRatingVisibility()
                viewModelRatingVisibility = viewModel.getRatingVisibility();
                // read viewModel.getPrice()
                viewModelPrice = viewModel.getPrice();
                // read viewModel.getDescription()
                viewModelDescription = viewModel.getDescription();
                // read viewModel.getReorderListener()
                viewModelReorderListener = viewModel.getReorderListener();
                // read viewModel.getChefLabel()
                viewModelChefLabel = viewModel.getChefLabel();
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                // read viewModel.getLoadingVisibility()
                viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                // read viewModel.getImageUrl()
                viewModelImageUrl = viewModel.getImageUrl();
                // read viewModel.getChefVisibility()
                viewModelChefVisibility = viewModel.getChefVisibility();
            }
        }
        if ((mDirtyFlags_0) != 0) {
            // Each view takes the getter passed to it, whatever its field name: the footer fills
            // titleText, the price fills subtitleText, the tag fills priceText, the chef label
            // fills durationText and the cuisine fills descriptionText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFooter);
            this.actionText.setOnClickListener(viewModelReorderListener);
            // containerLayout follows the error visibility, while actionContainer below takes both
            // the item click listener and the loading visibility.
            this.containerLayout.setVisibility(viewModelErrorVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPrice);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.iconContainer, viewModelBackground);
            com.torralix.order.baseclasses.BindingAdapters.loadImageDefault(this.imageView, viewModelImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mealText, viewModelTitle);
            // Both dotted dividers share one visibility value, so they always show or hide
            // together.
            this.dividerStart.setVisibility(viewModelDividerVisibility);
            this.dividerEnd.setVisibility(viewModelDividerVisibility);
            this.actionContainer.setOnClickListener(viewModelClickListener);
            this.actionContainer.setVisibility(viewModelLoadingVisibility);
            this.ratingView.setVisibility(viewModelRatingVisibility);
            // The rating value is written even when the rating visibility hides the view.
            this.ratingView.setRating(viewModelRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelChefLabel);
            this.durationText.setVisibility(viewModelChefVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelCuisine);
            com.zomato.ui.android.mvvm.c.ImageAdapters.loadImageOrPlaceholder(this.mealImage, viewModelDescription);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Both views round by the same sushi_spacing_macro dimension, read from resources at
            // bind time; this runs only under 0x2 because it never changes with the view model.
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setRoundCorners(this.iconContainer, this.iconContainer.getResources().getDimension(R.dimen.sushi_spacing_macro));
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setRoundCorners(this.imageView, this.imageView.getResources().getDimension(R.dimen.sushi_spacing_macro));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static MealPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload inflates
        // list_item_add_meal_plan and casts the result.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MealPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MealPlanItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.list_item_add_meal_plan, root, attachToRoot, bindingComponent);
    }
}
