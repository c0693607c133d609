/*
 * Binds a RatingViewModel to a rating card. The card is a LinearLayout root holding title,
 * subtitle and footer NitroTextViews, a DeliveryRating widget, a ZEditTextFinal feedback field and
 * an included item_response layout driven by ItemFormBinding. Setting the model registers an
 * observer on it. Property-change callbacks arrive in onFieldChange, which ORs bits into the
 * shared dirtyFlags word under the object lock and asks for a rebind. executeBindings then takes
 * and clears those flags, calls only the getters whose bits are set, pushes the values into the
 * views and last runs the included binding. The nested CheckLabelGroupViewModel is observed as a
 * second field, so its changes also lead to a rebind.
 */
package com.zomato.ui.android.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.checklabel.CheckLabelGroupViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.rating.RatingViewModel;
import com.zomato.ui.android.rating.DeliveryRating;

public class DeliveryRatingBinding extends ViewDataBinding {

    /**
     * Seven view slots; slot 0, the root, hosts one include, the item_response layout, which lands
     * in slot 6 and is bound as ItemFormBinding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds = null;

    static {
        includes.setIncludes(0, new String[]{"item_response"}, new int[]{6}, new int[]{R.layout.item_response});
    }

    @NonNull
    private final LinearLayout containerLayout;
    @Nullable
    private final ItemFormBinding itemResponseBinding;
    @NonNull
    private final NitroTextView titleView;
    @NonNull
    private final NitroTextView subtitleView;
    @NonNull
    private final NitroTextView footerView;
    @NonNull
    private final DeliveryRating ratingView;
    @NonNull
    private final ZEditTextFinal feedbackEditText;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8000, the
     * full-refresh bit that every mask in executeBindings contains; bit 0x1, a change of the whole
     * view model, is also in every mask.
     */
    private long dirtyFlags = -1;
    @Nullable
    private RatingViewModel viewModel;

    public DeliveryRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed fields: local id 0 for the view model and
        // local id 1 for the nested item response model.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.containerLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.containerLayout.setTag(null);
        this.itemResponseBinding = (ItemFormBinding) bindings[6];
        // Marks the included binding as contained by this one, so its rebind requests are handled
        // through this binding.
        setContainedBinding(this.itemResponseBinding);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (NitroTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.footerView = (NitroTextView) bindings[3];
        this.footerView.setTag(null);
        this.ratingView = (DeliveryRating) bindings[4];
        this.ratingView.setTag(null);
        this.feedbackEditText = (ZEditTextFinal) bindings[5];
        this.feedbackEditText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no model data is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000L;
        }
        // The included layout is invalidated too, since its data reaches it through this binding.
        itemResponseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, so a caller waiting for a settled
        // view also waits for the item_response contents.
        if (itemResponseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 267 is accepted; any other id returns false and leaves the model as it
        // was, and a value of another type fails the cast with ClassCastException.
        if (267 == variableId) {
            setViewModel((RatingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RatingViewModel viewModel) {
        // Moves the change observer from the old model to the new one on local field 0; with null,
        // no model is observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes all
            // views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemResponseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RatingViewModel) object, fieldId);
            case 1:
                // Local field 1 is the CheckLabelGroupViewModel registered during executeBindings,
                // not a property of the rating model.
                return onChangeItemResponseViewModel((CheckLabelGroupViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the generated property ids of the view model to the dirty bits of the bindings using them
    private boolean onChangeViewModel(RatingViewModel viewModel, int fieldId) {
        // Property id 0 means any property may have changed, so it maps to the same
        // refresh-everything bit as replacing the model.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 246) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 223) {
            synchronized (this) {
                dirtyFlags |= 0x30L;
            }
            return true;
        } else if (fieldId == 222) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 163) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 209) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 174) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 208) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 167) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemResponseViewModel(CheckLabelGroupViewModel itemResponseViewModel, int fieldId) {
        // A property-id-0 change in the nested model re-pushes it into itemResponseBinding; other
        // ids are not handled here.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive while the views
        // update set fresh bits and cause another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model these defaults are applied: null text, null listeners and zero, which
        // for the visibility values is View.VISIBLE.
        String viewModelTitle = null;
        RatingViewModel viewModel = this.viewModel;
        String viewModelFooterText = null;
        TextWatcher viewModelTextWatcher = null;
        int viewModelResponseVisibility = 0;
        int viewModelEditTextVisibility = 0;
        String viewModelSubtitle = null;
        DeliveryRating.ResetListener viewModelResetClickListener = null;
        int viewModelCurrentRating = 0;
        DeliveryRating.RatingListener viewModelRatingListener = null;
        int viewModelTextFlag = 0;
        int viewModelRatingFlag = 0;
        CheckLabelGroupViewModel itemResponseViewModel = null;

        // Skips every model read when none of the low sixteen bits is set.
        if (((0xffffL & dirtyFlags) != 0)) {


            // Each mask is one property's bit plus 0x8000 and 0x1; for example, a change to id 66
            // leaves the flags at 0x40, and only 0x8041 shares that bit, so only the current
            // rating is read and set.
            if (((dirtyFlags & 0x8101L) != 0)) {

                if (viewModel != null) {
                    viewModelResetClickListener = viewModel.getSecondRating();
                }
            }
            if (((dirtyFlags & 0xa001L) != 0)) {

                if (viewModel != null) {
                    viewModel.getCurrentRating();
                }
            }
            if (((dirtyFlags & 0x8009L) != 0)) {

                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            if (((dirtyFlags & 0x8011L) != 0)) {

                if (viewModel != null) {
                    viewModelFooterText = viewModel.getFooterText();
                }
            }
            if (((dirtyFlags & 0x9001L) != 0)) {

                if (viewModel != null) {
                    viewModelResponseVisibility = viewModel.getResponseVisibility();
                }
            }
            if (((dirtyFlags & 0x8005L) != 0)) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if (((dirtyFlags & 0x8021L) != 0)) {

                if (viewModel != null) {
                    viewModelTextFlag = viewModel.getFooterVisibility();
                }
            }
            if (((dirtyFlags & 0x8041L) != 0)) {

                if (viewModel != null) {
                    viewModelCurrentRating = viewModel.getCurrentRating();
                }
            }
            if (((dirtyFlags & 0x8081L) != 0)) {

                if (viewModel != null) {
                    viewModelRatingListener = viewModel.getFirstRating();
                }
            }
            if (((dirtyFlags & 0x8401L) != 0)) {

                if (viewModel != null) {
                    viewModelEditTextVisibility = viewModel.getEditTextVisibility();
                }
            }
            if (((dirtyFlags & 0x8801L) != 0)) {

                if (viewModel != null) {
                    viewModelTextWatcher = viewModel.getTextWatcher();
                }
            }
            if (((dirtyFlags & 0x8201L) != 0)) {

                if (viewModel != null) {
                    viewModelRatingFlag = viewModel.getRatingState();
                }
            }
            if (((dirtyFlags & 0xc001L) != 0)) {

                if (viewModel != null) {
                    viewModel.getEndIndex();
                }
            }
            if (((dirtyFlags & 0x8003L) != 0)) {

                if (viewModel != null) {
                    itemResponseViewModel = viewModel.getInputData();
                }
                // Re-registering local field 1 moves the observer to whatever getInputData now
                // returns, or drops it when that is null.
                updateRegistration(1, itemResponseViewModel);
            }
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            // Set on the included layout's root, so the whole item_response block is shown or
            // hidden as a unit.
            this.itemResponseBinding.getRoot().setVisibility(viewModelResponseVisibility);
        }
        if ((dirtyFlags & 0x8003L) != 0) {

            // Only hands the nested model down; the included binding updates its own views when
            // executeBindingsOn runs below.
            this.itemResponseBinding.setViewModel(itemResponseViewModel);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            TextViewBindingAdapter.setText(this.footerView, viewModelFooterText);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            this.footerView.setVisibility(viewModelTextFlag);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            this.ratingView.setCurrentRating(viewModelCurrentRating);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            this.ratingView.setDeliveryRatingListener(viewModelRatingListener);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            this.ratingView.setResetClickListener(viewModelResetClickListener);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            this.ratingView.setState(viewModelRatingFlag);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            this.feedbackEditText.setVisibility(viewModelEditTextVisibility);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            this.feedbackEditText.setTextWatcher(viewModelTextWatcher);
        }
        // Runs the included binding's pending updates in this same pass, after its model has been
        // set above.
        executeBindingsOn(itemResponseBinding);
    }
}
