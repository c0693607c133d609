/*
 * Binds the meal rating screen's views to a MealOrderRatingViewModel. The constructor looks up
 * seventeen views from the inflated layout. Calling setViewModel, or a change in one of seven
 * watched LiveData values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object's lock, re-reads only the values whose bits are
 * set, and pushes them into text, visibility, enabled state and the rating widget. Taps on the
 * close icon and the submit button come back through _internalCallbackOnClick, which forwards them
 * to the current view model if one is set.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealrating.viewmodel.MealOrderRatingViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.rating.DeliveryRating;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Implements the click callback interface so that both OnClickListener instances made in the
 * constructor report back to this object with their numeric id, 1 or 2.
 */
public class FragmentMealOrderRatingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their index in the objects array.
     * Views at indices 0 to 13 are instead found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.header lands at index 14, which the constructor reads as headerLayout; separator
        // and content_layout follow at 15 and 16.
        sViewsWithIds.put(R.id.header, 14);
        sViewsWithIds.put(R.id.separator, 15);
        sViewsWithIds.put(R.id.content_layout, 16);
    }

    // views
    @NonNull
    public final ZIconFontTextView closeIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Receives the view model's comment watcher and, together with itemsRecycler, follows
     * submitVisibility.
     */
    @NonNull
    private final ZEditTextFinal feedbackEditText;
    /**
     * One of five views whose visibility follows tipVisibility; the others are divider,
     * ratingLabel, ratingHint and tagsRecycler.
     */
    @NonNull
    private final FrameLayout editContainer;
    @NonNull
    private final ZButton submitButton;
    @NonNull
    private final ZTextView titleText;
    @NonNull
    private final ZTextView subtitleText;
    /**
     * Gets the view model as its rating listener, the meal count as its state and the ratingStars
     * value as its current rating.
     */
    @NonNull
    private final DeliveryRating deliveryRating;
    @NonNull
    private final View divider;
    @NonNull
    private final ZTextView ratingLabel;
    @NonNull
    private final ZTextView ratingHint;
    @NonNull
    public final View separator;
    @NonNull
    public final RecyclerView itemsRecycler;
    @NonNull
    public final RecyclerView tagsRecycler;
    @NonNull
    public final ZTextView titleLabel;
    // variables
    @Nullable
    private MealOrderRatingViewModel viewModel;
    // click actions
    @Nullable
    private final View.OnClickListener iconClickListener;
    /**
     * iconClickListener carries callback id 1 and this one carries id 2. Both are made once in the
     * constructor and are attached to their views only when the full-rebind bit 0x100 is set.
     */
    @Nullable
    private final View.OnClickListener submitClickListener;

    // bits 0x1-0x40: observed fields, 0x80: viewModel, 0x100: full rebind
    private long mDirtyFlags = -1;

    public FragmentMealOrderRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the number of LiveData slots, 0 to 6, that executeBindings registers.
        super(bindingComponent, root, 7);
        // The array has 17 entries, one per index from 0 to 16, and is filled from binding tags
        // and from sViewsWithIds.
        final Object[] objects = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);

        // views
        this.closeIcon = (ZIconFontTextView) objects[2];
        // Each view found through its binding tag has that tag cleared. contentLayout,
        // headerLayout and separator, found by id, are left as they are.
        this.closeIcon.setTag(null);
        this.contentLayout = (LinearLayout) objects[16];
        this.headerLayout = (ConstraintLayout) objects[14];
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.feedbackEditText = (ZEditTextFinal) objects[11];
        this.feedbackEditText.setTag(null);
        this.editContainer = (FrameLayout) objects[12];
        this.editContainer.setTag(null);
        this.submitButton = (ZButton) objects[13];
        this.submitButton.setTag(null);
        this.titleText = (ZTextView) objects[3];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) objects[4];
        this.subtitleText.setTag(null);
        this.deliveryRating = (DeliveryRating) objects[5];
        this.deliveryRating.setTag(null);
        this.divider = (View) objects[6];
        this.divider.setTag(null);
        this.ratingLabel = (ZTextView) objects[7];
        this.ratingLabel.setTag(null);
        this.ratingHint = (ZTextView) objects[8];
        this.ratingHint.setTag(null);
        this.separator = (View) objects[15];
        this.itemsRecycler = (RecyclerView) objects[10];
        this.itemsRecycler.setTag(null);
        this.tagsRecycler = (RecyclerView) objects[9];
        this.tagsRecycler.setTag(null);
        this.titleLabel = (ZTextView) objects[1];
        this.titleLabel.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // click actions
        iconClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here select the case in _internalCallbackOnClick.
        submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 with the full-rebind bit alone and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any pending bits. This loses nothing, because 0x100
        // alone enters every branch in executeBindings; for example, 0x100 & 0x181 is nonzero.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it immediately, so several invalidations
        // close together lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any bit is set until executeBindings takes and clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted. Any other id leaves the binding untouched and returns
        // false, telling the caller the variable does not belong to this layout.
        if (61 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under id
            // 61.
            setViewModel((MealOrderRatingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(@Nullable MealOrderRatingViewModel viewModel) {
        // The view model itself is not registered for change notifications here; only its LiveData
        // fields are watched, from executeBindings. Replacing it is therefore the only way bit
        // 0x80 gets set.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is part of every read and apply mask, so a new view model, or null, refreshes
            // all bound views in the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and slot n sets bit 1<<n. For example, slot 4 (ratingStars) sets 0x10. Returning true
        // makes the base class request a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the LiveData from getSubtitle(), so bit 0x1 makes the next pass
                // re-read the subtitle and set titleLabel.
                return onChangeViewModelTitle((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                // Slot 1 holds getHeader(), which feeds titleText.
                return onChangeViewModelSubtitle((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                // Slot 2 holds getFooter(), which feeds subtitleText.
                return onChangeViewModelFeedback((android.arch.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelVisibility((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelRating((android.arch.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 5:
                // Slot 5 holds getTipVisibility(), which drives five views.
                return onChangeViewModelCount((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelEnabled((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.arch.lifecycle.MutableLiveData<String> object, int fieldId) {
        // Only a change reported with field id 0 sets the bit and returns true; any other id is
        // ignored and causes no rebind. The six handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(android.arch.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeedback(android.arch.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(android.arch.lifecycle.MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRating(android.arch.lifecycle.MutableLiveData<Float> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(android.arch.lifecycle.MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(android.arch.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a LiveData change that arrives
            // during this pass sets fresh bits for the following pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass works with one view model, even if
        // setViewModel runs meanwhile.
        MealOrderRatingViewModel viewModel = this.viewModel;
        // These defaults (null, 0, 0f, false) are what the views receive when the view model or
        // one of its LiveData values is null.
        android.arch.lifecycle.MutableLiveData<String> viewModelSubtitle = null;
        String viewModelSubtitleGet = null;
        android.arch.lifecycle.MutableLiveData<String> viewModelHeader = null;
        String viewModelHeaderGet = null;
        TextWatcher viewModelCommentWatcher = null;
        int viewModelMealCount = 0;
        android.arch.lifecycle.MutableLiveData<String> viewModelFooter = null;
        String viewModelFooterGet = null;
        android.arch.lifecycle.MutableLiveData<Integer> viewModelSubmitVisibility = null;
        int viewModelSubmitVisibilityGet = 0;
        android.arch.lifecycle.MutableLiveData<Float> viewModelRatingStars = null;
        float viewModelRatingStarsGet = 0;
        android.arch.lifecycle.MutableLiveData<Integer> viewModelTipVisibility = null;
        int viewModelTipVisibilityGet = 0;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelSubmitEnabled = null;
        boolean viewModelSubmitEnabledGet = false;

        // 0x1ff covers all nine bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x181 means full rebind, new view model or a slot 0 change. For example, flags of
            // 0x10 (only ratingStars changed) skip this block.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // Re-registering keeps slot 0 observing the current subtitle LiveData. With no
                // view model the argument is null and the slot stops observing.
                updateLiveDataRegistration(0, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
                updateLiveDataRegistration(1, viewModelHeader);

                if (viewModelHeader != null) {
                    // read viewModel.header.getValue()
                    viewModelHeaderGet = viewModelHeader.getValue();
                }
            }
            // This mask has no observed-field bit, because the comment watcher and meal count are
            // plain values. They are read only on a full rebind or when the view model is
            // replaced.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCommentWatcher()
                    viewModelCommentWatcher = viewModel.getCommentWatcher();
                    // read viewModel.mealCount
                    viewModelMealCount = viewModel.getMealCount();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.footer
                    viewModelFooter = viewModel.getFooter();
                }
                updateLiveDataRegistration(2, viewModelFooter);

                if (viewModelFooter != null) {
                    // read viewModel.footer.getValue()
                    viewModelFooterGet = viewModelFooter.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitVisibility
                    viewModelSubmitVisibility = viewModel.getSubmitVisibility();
                }
                updateLiveDataRegistration(3, viewModelSubmitVisibility);

                // read viewModel.submitVisibility.getValue(), unboxed
                viewModelSubmitVisibilityGet = ViewDataBinding.safeUnbox(viewModelSubmitVisibility != null ? viewModelSubmitVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ratingStars
                    viewModelRatingStars = viewModel.getRatingStars();
                }
                updateLiveDataRegistration(4, viewModelRatingStars);

                // read viewModel.ratingStars.getValue(), unboxed
                viewModelRatingStarsGet = ViewDataBinding.safeUnbox(viewModelRatingStars != null ? viewModelRatingStars.getValue() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tipVisibility
                    viewModelTipVisibility = viewModel.getTipVisibility();
                }
                updateLiveDataRegistration(5, viewModelTipVisibility);

                // read viewModel.tipVisibility.getValue(), unboxed
                viewModelTipVisibilityGet = ViewDataBinding.safeUnbox(viewModelTipVisibility != null ? viewModelTipVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(6, viewModelSubmitEnabled);

                // read viewModel.submitEnabled.getValue(), unboxed
                viewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
        }

        // Click listeners depend on no data, so they are attached only on the full rebind from
        // invalidateAll, not when the view model changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.closeIcon.setOnClickListener(iconClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
        }

        // Each apply block uses the same mask as its matching read block. Running it under any
        // other condition would push the default value instead of the real one.
        if ((dirtyFlags & 0x188L) != 0) {

            this.feedbackEditText.setVisibility(viewModelSubmitVisibilityGet);
            this.itemsRecycler.setVisibility(viewModelSubmitVisibilityGet);
        }

        if ((dirtyFlags & 0x180L) != 0) {

            this.feedbackEditText.setTextWatcher(viewModelCommentWatcher);
            // The view model itself is the rating listener; this receives null when no view model
            // is set.
            this.deliveryRating.setDeliveryRatingListener(viewModel);
            this.deliveryRating.setState(viewModelMealCount);
        }

        if ((dirtyFlags & 0x1a0L) != 0) {

            // One tipVisibility value controls all five tip-related views at once.
            this.editContainer.setVisibility(viewModelTipVisibilityGet);
            this.divider.setVisibility(viewModelTipVisibilityGet);
            this.ratingLabel.setVisibility(viewModelTipVisibilityGet);
            this.ratingHint.setVisibility(viewModelTipVisibilityGet);
            this.tagsRecycler.setVisibility(viewModelTipVisibilityGet);
        }

        if ((dirtyFlags & 0x1c0L) != 0) {

            // Enabled only when submitEnabled holds true; a null value counts as false.
            this.submitButton.setEnabled(viewModelSubmitEnabledGet);
        }
        // The pairings are header to titleText here, footer to subtitleText and ratingStars to
        // deliveryRating below, and subtitle to titleLabel at the end.
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHeaderGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelFooterGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.deliveryRating.setCurrentRating(viewModelRatingStarsGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelSubtitleGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        com.torralix.order.dailymeal.mealrating.viewmodel.MealOrderRatingViewModel viewModel;
        boolean viewModelNotNull;
        // id is the number given to the OnClickListener in the constructor: 1 comes from closeIcon
        // and 2 from submitButton. Any other id matches no case and does nothing.
        switch (id) {
            // A close icon tap calls submit() on the current view model; with no view model the
            // tap has no effect.
            case 1: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // viewModel.submit()
                    viewModel.submit();
                }
                break;
            }
            // A submit button tap calls buildRatingResult(); it is likewise dropped when no view
            // model is set.
            case 2: {
                // viewModel
                viewModel = this.viewModel;
                // viewModel != null
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // viewModel.buildRatingResult()
                    viewModel.buildRatingResult();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentMealOrderRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil.
        return FragmentMealOrderRatingBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMealOrderRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_meal_order_rating and returns its binding; the cast
        // assumes that layout produces this class.
        return (FragmentMealOrderRatingBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_meal_order_rating, root, attachToRoot, bindingComponent);
    }

}
