/*
 * Binds a MealItemInfoViewModel to a ConstraintLayout holding a rounded image and two text views.
 * The model's image URL goes to the image through ImageAdapters.loadImageOrHide, its title to the
 * title view and its description to the subtitle view. setViewModel observes the model in slot 0
 * and sets dirty bit 0x1, and a whole-object change notification from the model sets the same bit.
 * invalidateAll sets 0x2. executeBindings clears the flags under the object lock and rebinds all
 * three views whenever either bit is set.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealitem.view.mealinfo.MealItemInfoViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class SnippetMealItemInfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    @Nullable
    private MealItemInfoViewModel viewModel;
    /**
     * Bit 0x1 marks a model change and bit 0x2 a full rebind; the constructor replaces the -1
     * start value with 0x2.
     */
    private long dirtyFlags = -1;

    public SnippetMealItemInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Maps 4 views by index: 0 is the root, and 1 to 3 are the subtitle, title and image.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.image = (ZRoundedImageView) bindings[3];
        this.image.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title = (ZTextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (ZTextView) bindings[1];
        this.subtitle.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even without a model, so the views get null text and a null
        // image URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment drops a pending 0x1, which is harmless since 0x2 also passes the 0x3
                // mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 266 is the binding variable id of the view model
        if (266 == variableId) {
            setViewModel((MealItemInfoViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MealItemInfoViewModel viewModel) {
        // Slot 0 routes the model's change notifications to onFieldChange; null stops observing
        // the previous model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((MealItemInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(MealItemInfoViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change; notifications for single properties return
            // false and cause no rebind.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock so concurrent setters schedule a new pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MealItemInfoViewModel viewModel = this.viewModel;
        String description = null;
        String title = null;
        String imageUrl = null;

        // Either bit passes: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // three properties are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.description
                    description = viewModel.getDescription();
                    // read viewModel.title
                    title = viewModel.getTitle();
                    // read viewModel.imageUrl
                    imageUrl = viewModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model the URL is null, and the image is handled by loadImageOrHide in
            // ImageAdapters.
            ImageAdapters.loadImageOrHide(this.image, imageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, description);
        }
    }
    @NonNull
    public static SnippetMealItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMealItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SnippetMealItemInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_meal_item_info, root, attachToRoot, bindingComponent);
    }
}
