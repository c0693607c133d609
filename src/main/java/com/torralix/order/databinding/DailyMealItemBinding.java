/*
 * Binds one meal-item card to a MealItemViewModel: texts, image URLs, image size, rating,
 * highlight state, visibilities and a click handler. It keeps just two dirty bits: 1 for a new or
 * wholly changed view model and 2 for a full invalidation. Any pass with either bit re-reads every
 * getter and rewrites every view. The click listener is attached only on bit 2 and forwards each
 * click to whichever view model is current at click time.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.snippets.ZMenuRating;

public class DailyMealItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @NonNull
    public final ZTextView countText;
    @NonNull
    public final ZRoundedImageView secondaryImage;
    @NonNull
    public final ZRoundedImageView cardImage;
    @NonNull
    public final ZTextView discountText;
    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView priceText;
    @NonNull
    public final ZTextView nameText;
    @NonNull
    public final ZTextView quantityText;
    @NonNull
    public final ZCircularImageView vegIcon;
    @NonNull
    public final ZMenuRating ratingView;
    @NonNull
    public final ZTextView descriptionText;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout infoLayout;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with callback id 1 and then reused; each click calls
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private MealItemViewModel viewModel;

    /**
     * All 16 views carry bound expressions, so sViewsWithIds is null and every view's tag is
     * cleared after lookup. The listener is created before invalidateAll so the pass that sees bit
     * 2 has one to attach.
     */
    public DailyMealItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.titleText = (ZTextView) bindings[14];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[11];
        this.subtitleText.setTag(null);
        this.image = (ZRoundedImageView) bindings[1];
        this.image.setTag(null);
        this.secondaryImage = (ZRoundedImageView) bindings[15];
        this.secondaryImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[2];
        this.infoLayout.setTag(null);
        this.ratingView = (ZMenuRating) bindings[9];
        this.ratingView.setTag(null);
        this.priceText = (ZTextView) bindings[13];
        this.priceText.setTag(null);
        this.container = (RelativeLayout) bindings[8];
        this.container.setTag(null);
        this.nameText = (ZTextView) bindings[12];
        this.nameText.setTag(null);
        this.descriptionText = (ZTextView) bindings[7];
        this.descriptionText.setTag(null);
        this.cardImage = (ZRoundedImageView) bindings[6];
        this.cardImage.setTag(null);
        this.vegIcon = (ZCircularImageView) bindings[3];
        this.vegIcon.setTag(null);
        this.discountText = (ZTextView) bindings[4];
        this.discountText.setTag(null);
        this.quantityText = (ZTextView) bindings[5];
        this.quantityText.setTag(null);
        this.countText = (ZTextView) bindings[10];
        this.countText.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 2 alone. Because every mask in executeBindings includes it, the next pass re-reads
     * every getter and also reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 266 is accepted; other ids return false so the caller knows nothing was
     * set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (266 == variableId) {
            setViewModel((MealItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Swaps slot 0's change listener onto the new view model, or removes it for null. Bit 1
     * rebinds every view but not the click listener, which needs no change because it reads the
     * field at click time. With null, text and URL arguments become null, the size becomes 0 by 0,
     * the rating 0.0 and the visibilities 0, which is View.VISIBLE.
     */
    public void setViewModel(@Nullable MealItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MealItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only id 0, the all-properties notification, sets bit 1. A notification for a single property
     * returns false and leaves the views unchanged until a whole-object change or an invalidation.
     */
    private boolean onChangeViewModel(MealItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The flags are copied and cleared under the lock first, so a change reported while views are
     * written keeps its bit for a later pass. With either bit set and a non-null view model, all
     * twenty getters are read at once, since the two bits cannot tell which property moved.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MealItemViewModel viewModel = this.viewModel;
        double rating = 0.0d;
        String placeholder = null;
        String byline = null;
        String statusText = null;
        String title = null;
        String checkIcon = null;
        String detail = null;
        String bracketedSubtitle = null;
        String tag = null;
        String statusDescription = null;
        String subtitle = null;
        String statusImage = null;
        Drawable strokeDrawable = null;
        int descriptionVisibility = 0;
        int statusVisibility = 0;
        int imageWidth = 0;
        int contentWidth = 0;
        int ratingVisibility = 0;
        int statusColor = 0;
        boolean isHighlighted = false;
        // With a null view model the defaults above are kept and still written below, so the
        // previous item's values are overwritten rather than left on screen.
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            placeholder = viewModel.getPlaceholder();
            descriptionVisibility = viewModel.getDescriptionVisibility();
            byline = viewModel.getByline();
            statusText = viewModel.getStatusText();
            title = viewModel.getTitle();
            isHighlighted = viewModel.isHighlighted();
            checkIcon = viewModel.getCheckIcon();
            statusVisibility = viewModel.getStatusVisibility();
            detail = viewModel.getDetail();
            imageWidth = viewModel.getImageWidth();
            bracketedSubtitle = viewModel.getBracketedSubtitle();
            contentWidth = viewModel.getContentWidth();
            tag = viewModel.getTag();
            ratingVisibility = viewModel.getRatingVisibility();
            statusDescription = viewModel.getStatusDescription();
            subtitle = viewModel.getSubtitle();
            rating = viewModel.getRating();
            strokeDrawable = viewModel.getStrokeDrawable();
            statusColor = viewModel.getStatusColor();
            statusImage = viewModel.getStatusImage();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            ImageAdapters.setImageUrl(this.image, statusImage);
            BindingAdapters.setWidth(this.image, imageWidth);
            BindingAdapters.setHeight(this.image, contentWidth);
            ImageAdapters.setHighlighted(this.secondaryImage, isHighlighted);
            ViewBindingAdapter.setBackground(this.rootLayout, strokeDrawable);
            // isHighlighted drives both the secondary image's highlight and the root's selected
            // state, so the two agree after every pass.
            this.rootLayout.setSelected(isHighlighted);
            this.infoLayout.setVisibility(statusVisibility);
            this.ratingView.setRating(rating);
            this.ratingView.setRating(rating);
            TextViewBindingAdapter.setText(this.priceText, statusDescription);
            // statusColor is applied as a raw color int; with a null view model it is 0.
            this.priceText.setTextColor(statusColor);
            this.container.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.nameText, byline);
            this.nameText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, statusText);
            ImageAdapters.setImageUrl(this.cardImage, checkIcon);
            ImageAdapters.setImageUrl(this.vegIcon, tag);
            TextViewBindingAdapter.setText(this.discountText, detail);
            TextViewBindingAdapter.setText(this.quantityText, bracketedSubtitle);
            this.countText.setText(placeholder);
        }
        // The listener is attached only on bit 2, so swapping view models leaves the existing
        // listener in place.
        if ((dirtyFlags & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    /**
     * The callback id is ignored because this binding creates a single listener. A click while no
     * view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        MealItemViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.notifyItemClick();
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument overload inflates
     * R.layout.snippet_daily_meal_item and returns its binding.
     */
    @NonNull
    public static DailyMealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DailyMealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DailyMealItemBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_daily_meal_item, root, attachToRoot, bindingComponent);
    }
}
