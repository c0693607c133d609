/*
 * Binds a MealItemViewModel to a meal tile. The tile's ConstraintLayout root takes its width from
 * the model, as do the width and height of a thumbnail. The model also supplies text for several
 * ZTextView widgets, URLs for three image views, a ZMenuRating value, and visibility for two
 * containers and one label. setViewModel observes the model in slot 0 and sets dirty bit 0x1,
 * while invalidateAll sets bit 0x2, the only bit that attaches the root's click listener.
 * executeBindings takes and clears the flags under the object lock, reads all eighteen model
 * properties in one go, then writes them out. A click on the root calls the model's
 * notifyItemClick.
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

public class SnippetMealCartTileBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZRoundedImageView thumbnail;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final LinearLayout ratingContainer;
    @NonNull
    public final ZMenuRating rating;
    @NonNull
    public final ZTextView price;
    @NonNull
    public final RelativeLayout badgeContainer;
    @NonNull
    public final ZTextView badge;
    @NonNull
    public final ZTextView description;
    @NonNull
    public final ZRoundedImageView logo;
    @NonNull
    public final ZCircularImageView avatar;
    @NonNull
    public final ZTextView caption;
    @NonNull
    public final ZTextView footer;
    @NonNull
    public final ZTextView count;
    // variables
    @Nullable
    private MealItemViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 0x1 means a new or changed view model; bit 0x2 means a full rebind. The -1 start value
     * is replaced by 0x2 in the constructor.
     */
    private long dirtyFlags = -1;

    public SnippetMealCartTileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Maps 15 views by index. Index 0 is the root ConstraintLayout, and 1 to 14 are the
        // children assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.title = (ZTextView) bindings[14];
        this.title.setTag(null);
        this.subtitle = (ZTextView) bindings[11];
        this.subtitle.setTag(null);
        this.thumbnail = (ZRoundedImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.ratingContainer = (LinearLayout) bindings[2];
        this.ratingContainer.setTag(null);
        this.rating = (ZMenuRating) bindings[9];
        this.rating.setTag(null);
        this.price = (ZTextView) bindings[13];
        this.price.setTag(null);
        this.badgeContainer = (RelativeLayout) bindings[8];
        this.badgeContainer.setTag(null);
        this.badge = (ZTextView) bindings[12];
        this.badge.setTag(null);
        this.description = (ZTextView) bindings[7];
        this.description.setTag(null);
        this.logo = (ZRoundedImageView) bindings[6];
        this.logo.setTag(null);
        this.avatar = (ZCircularImageView) bindings[3];
        this.avatar.setTag(null);
        this.caption = (ZTextView) bindings[4];
        this.caption.setTag(null);
        this.footer = (ZTextView) bindings[5];
        this.footer.setTag(null);
        this.count = (ZTextView) bindings[10];
        this.count.setTag(null);
        // Tags the root so DataBindingUtil can later find this binding from the view.
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass runs with no model, so every view gets the default values declared in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment replaces any pending bits; 0x2 alone satisfies every mask in
                // executeBindings.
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
            setViewModel((MealItemViewModel) variable);
        }
        else {
            // False reports that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MealItemViewModel viewModel) {
        // Slot 0 ties the model's change notifications to onFieldChange; passing null stops
        // observing the old model.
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
                return onViewModelChanged((MealItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(MealItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification (field id 0) marks the tile dirty; single-property
            // ids return false.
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
            // Copy-and-clear under the lock, so a setter during binding leaves new bits and
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so all properties below come from the same model even if the
        // field is replaced mid-pass.
        final MealItemViewModel viewModel = this.viewModel;
        // Defaults for a null model: 0.0 rating, 0 for sizes and visibilities, null for strings
        // and URLs. Visibility 0 equals View.VISIBLE, so with no model the containers and label
        // stay shown.
        double rating = 0.0;
        int contentWidth = 0;
        String placeholder = null;
        String textBottom = null;
        String byline = null;
        String logo = null;
        String textRight = null;
        String checkIcon = null;
        int imageWidth = 0;
        int ratingVisibility = 0;
        String imageBottom = null;
        String tag = null;
        int cardWidth = 0;
        String textBottomRight = null;
        int statusVisibility = 0;
        String bracketedSubtitle = null;
        int descriptionVisibility = 0;
        String title = null;

        // Either bit passes the 0x3 mask. For example, a model change alone gives 0x1 & 0x3 = 0x1,
        // so all eighteen properties are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.placeholder
                    placeholder = viewModel.getPlaceholder();
                    // read viewModel.descriptionVisibility
                    descriptionVisibility = viewModel.getDescriptionVisibility();
                    // read viewModel.byline
                    byline = viewModel.getByline();
                    // read viewModel.title
                    title = viewModel.getTitle();
                    // read viewModel.bracketedSubtitle
                    bracketedSubtitle = viewModel.getBracketedSubtitle();
                    // read viewModel.checkIcon
                    checkIcon = viewModel.getCheckIcon();
                    // read viewModel.statusVisibility
                    statusVisibility = viewModel.getStatusVisibility();
                    // read viewModel.textRight
                    textRight = viewModel.getTextRight();
                    // read viewModel.imageWidth
                    imageWidth = viewModel.getImageWidth();
                    // read viewModel.textBottom
                    textBottom = viewModel.getTextBottom();
                    // read viewModel.contentWidth
                    contentWidth = viewModel.getContentWidth();
                    // read viewModel.logo
                    logo = viewModel.getLogo();
                    // read viewModel.ratingVisibility
                    ratingVisibility = viewModel.getRatingVisibility();
                    // read viewModel.imageBottom
                    imageBottom = viewModel.getImageBottom();
                    // read viewModel.tag
                    tag = viewModel.getTag();
                    // read viewModel.cardWidth
                    cardWidth = viewModel.getCardWidth();
                    // read viewModel.rating
                    rating = viewModel.getRating();
                    // read viewModel.textBottomRight
                    textBottomRight = viewModel.getTextBottomRight();
                }
        }
        // Bit 0x2 only: a model swap (flags 0x1) leaves the listener already on the root in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, bracketedSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, tag);
            ImageAdapters.loadImageOrPlaceholder(this.thumbnail, imageBottom);
            // Height and width receive the model's raw int values; with no model both are 0.
            BindingAdapters.setHeight(this.thumbnail, imageWidth);
            BindingAdapters.setWidth(this.thumbnail, contentWidth);
            // The root's own width comes from the card width, while the thumbnail's width and
            // height come from separate properties.
            BindingAdapters.setWidth(this.root, cardWidth);
            // The value is passed straight to setVisibility, so it must be one of the View
            // visibility constants.
            this.ratingContainer.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rating.setRating(rating);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rating.setRating(rating);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, textBottomRight);
            this.badgeContainer.setVisibility(ratingVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.badge, byline);
            this.badge.setVisibility(descriptionVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, title);
            ImageAdapters.loadImageOrPlaceholder(this.logo, checkIcon);
            // Unlike the thumbnail and logo, which use loadImageOrPlaceholder, the avatar goes
            // through loadImageOrHide.
            ImageAdapters.loadImageOrHide(this.avatar, logo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.caption, textRight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footer, textBottom);
            // Here setText is called directly, not through TextViewBindingAdapter.setText, which
            // skips text that has not changed; so this text is reapplied on every pass.
            this.count.setText(placeholder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        final MealItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local, so the check and the call use the same instance
        // even if setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound the click is ignored; sourceId is not inspected since the only
        // callback has id 1.
        if (viewModelJavaLangObjectNull) {




            viewModel.notifyItemClick();
        }
    }
    @NonNull
    public static SnippetMealCartTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SnippetMealCartTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SnippetMealCartTileBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_meal_cart_tile, root, attachToRoot, bindingComponent);
    }
}
