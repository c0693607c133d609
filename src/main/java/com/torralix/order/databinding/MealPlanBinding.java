/*
 * Shows a meal plan card, with a title, two images, a progress bar, a footer and a renew action,
 * from a MealPlanViewModel, and forwards card and action taps to it. Bit value 1 in dirtyFlags
 * marks a model swap or a whole-model change event, and bit value 2 marks the full refresh set by
 * invalidateAll. Either bit makes executeBindings reread every getter and write every bound view.
 * Only bit 2 attaches the two click listeners. Taps enter through _internalCallbackOnClick, which
 * reads the current model at tap time and ignores the tap while it is null.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.baseclasses.BindingAdapters;
import com.torralix.order.dailymeal.mealhome.view.mealplan.MealPlanViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZProgressBar;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class MealPlanBinding extends ViewDataBinding implements OnClickListener.Listener {

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZRoundedImageView secondaryImage;

    @NonNull
    private final ConstraintLayout footer;

    @NonNull
    public final ZProgressBar progressBar;

    @NonNull
    public final View separator;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView description;

    @NonNull
    public final ZTextView actionButton;

    @NonNull
    public final ConstraintLayout cardContainer;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final View.OnClickListener onActionClickListener;
    @Nullable
    private final View.OnClickListener onCardClickListener;

    private long dirtyFlags = -1L;

    @Nullable
    private MealPlanViewModel viewModel;

    public MealPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // Ten slots: 0 is the root card container, 1 to 8 are the bound views, and 9 is the
        // separator placed through the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        // The root container is also the target of the card-wide click listener attached in
        // executeBindings.
        this.cardContainer = (ConstraintLayout) bindings[0];
        this.cardContainer.setTag(null);

        this.title = (ZTextView) bindings[3];
        this.title.setTag(null);

        this.image = (ZRoundedImageView) bindings[5];
        this.image.setTag(null);

        this.secondaryImage = (ZRoundedImageView) bindings[1];
        this.secondaryImage.setTag(null);

        this.footer = (ConstraintLayout) bindings[4];
        this.footer.setTag(null);

        this.progressBar = (ZProgressBar) bindings[8];
        this.progressBar.setTag(null);

        this.separator = (View) bindings[9];

        this.subtitle = (ZTextView) bindings[2];
        this.subtitle.setTag(null);

        this.description = (ZTextView) bindings[6];
        this.description.setTag(null);

        this.actionButton = (ZTextView) bindings[7];
        this.actionButton.setTag(null);

        setRootTag(root);
        // Source id 2 is the action button and 1 is the whole card; _internalCallbackOnClick
        // switches on these values. Both listeners are created once and reused.
        this.onActionClickListener = new OnClickListener(this, 2);

        this.onCardClickListener = new OnClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 makes the first pass write all views and also attach both click listeners.
            dirtyFlags = 2L;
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
        boolean isApplied = true;
        // Only variable id 266 is applied, and any other id returns false.
        if (266 == variableId) {
            setViewModel((MealPlanViewModel) variable);
        } else {
            isApplied = false;
        }
        return isApplied;
    }

    public void setViewModel(@Nullable MealPlanViewModel viewModel) {
        // Observes the model in slot 0, matching case 0 in onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // A model swap sets value 1, which refreshes the texts, images and progress but leaves
            // the listeners already attached.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(266);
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

    private boolean onChangeViewModel(MealPlanViewModel viewModel, int fieldId) {

        // Only field id 0 triggers a refresh. Changes to single properties are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 1;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear in one locked step, so bits set during this pass survive for the
            // next.
            this.dirtyFlags = 0;
        }
        int footerVisible = 0;
        String activeMeal = null;
        int maxProgress = 0;
        int nextMealAction = 0;
        int currentProgress = 0;
        String activeMealTime = null;
        String nextMeal = null;
        String renew = null;
        String dietName = null;
        MealPlanViewModel viewModel = this.viewModel;
        String nextMealImage = null;
        // Either bit value 1 or 2 starts the same full pass over every bound view.
        if ((dirtyFlags & 0x3L) != 0) {


















                // With a null model, texts and image URLs stay null, the maximum and progress both
                // stay 0, and visibilities stay 0 (View.VISIBLE).
                if (viewModel != null) {
                    // read viewModel.getActiveMeal()
                    activeMeal = viewModel.getActiveMeal();
                    // read viewModel.getMaxCount()
                    maxProgress = viewModel.getMaxCount();
                    // read viewModel.getTitle()
                    dietName = viewModel.getTitle();
                    // read viewModel.getRenewText()
                    renew = viewModel.getRenewText();
                    // read viewModel.getSubtitle()
                    activeMealTime = viewModel.getSubtitle();
                    // read viewModel.getNextMeal()
                    nextMeal = viewModel.getNextMeal();
                    // read viewModel.getCount()
                    currentProgress = viewModel.getCount();
                    // read viewModel.getNextMealImage()
                    nextMealImage = viewModel.getNextMealImage();
                    // read viewModel.getSectionVisibility()
                    footerVisible = viewModel.getSectionVisibility();
                    // read viewModel.getVisibility()
                    nextMealAction = viewModel.getVisibility();
                }


            TextViewBindingAdapter.setText(this.title, dietName);
            // image is loaded from the getNextMeal value and secondaryImage from getNextMealImage,
            // both through the ImageAdapters helper.
            ImageAdapters.setImageUrl(this.image, nextMeal);
            ImageAdapters.setImageUrl(this.secondaryImage, nextMealImage);
            // The footer's visibility comes from getSectionVisibility and is rewritten on every
            // full pass.
            this.footer.setVisibility(footerVisible);
            // Progress and maximum come from separate getters, and both are applied on every pass;
            // the maximum first, so the progress is not cut to the bar's old maximum.
            BindingAdapters.setMax(this.progressBar, maxProgress);
            BindingAdapters.setProgress(this.progressBar, currentProgress);
            TextViewBindingAdapter.setText(this.subtitle, activeMealTime);
            TextViewBindingAdapter.setText(this.description, activeMeal);
            TextViewBindingAdapter.setText(this.actionButton, renew);
            // actionButton takes its text from getRenewText and its visibility from getVisibility.
            // When it is hidden, its tap listener cannot fire.
            this.actionButton.setVisibility(nextMealAction);
        }
        // Example: after invalidateAll the flags are 2, so both listeners are attached. After
        // setViewModel the flags are 1, and 1 & 2 is zero, so listener setup is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.onActionClickListener);
            // The card-wide listener sits on the root. Taps on actionButton go to its own listener
            // instead of reaching the card's.
            this.cardContainer.setOnClickListener(this.onCardClickListener);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reading the field at tap time sends taps to whichever model is set now, not the one
        // present when the listener was attached.
        MealPlanViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source id 1 is the card container and calls onViewDetailsClicked.
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onViewDetailsClicked();
                }
                break;
            }
            // Source id 2 is the action button and calls onRenewClicked.
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRenewClicked();
                }
                break;
            }
        }
    }
    
    @NonNull
    public static MealPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MealPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MealPlanBinding)DataBindingUtil.inflate(inflater, R.layout.snippet_meal_plan, root, attachToRoot, bindingComponent);
    }

    static {
        sViewsWithIds = new SparseIntArray();

        // The separator has an id but no bound value, so this table gives it slot 9.
        sViewsWithIds.put(R.id.separator, 9);
    }
}
