/*
 * Binds a MealSubscriptionViewModel to the meal subscription summary layout. Its strings fill text
 * views, two of its strings go to ImageAdapters as image sources, and its visibility goes onto the
 * dotted line; a tap on the root layout calls the view model's openDeepLink. setViewModel and
 * change notices from the observed view model set bit 0x1 in dirtyFlags, and invalidateAll sets
 * bit 0x2. executeBindings then reads and clears the flags and pushes the values, attaching the
 * click listener only for bit 0x2.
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
import com.torralix.order.dailymeal.mealplan.view.DottedLineView;
import com.torralix.order.dailymeal.mealplanstatus.view.mealsubscription.MealSubscriptionViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Implementing OnClickListener.Listener lets the single listener built in the constructor route
 * taps back into _internalCallbackOnClick on this object.
 */
public class MealSubscriptionSummaryBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views located by resource id and the bindings-array slot each fills, 9 and 10;
     * slots 0 to 8 are filled from tags on the inflated views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dot_date, 9);
        sViewsWithIds.put(R.id.bottom_dotted, 10);
    }

    @NonNull
    public final DottedLineView bottomDottedLine;
    @NonNull
    public final DottedLineView dottedLine;
    @NonNull
    public final ZTextView labelText;
    @NonNull
    public final ZTextView priceText;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZTextView valueText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    // views for binding
    @NonNull
    public final View dotView;
    @NonNull
    public final ZRoundedImageView imageView;
    @NonNull
    public final ZRoundedImageView thumbnailImage;
    // variables
    @Nullable
    private MealSubscriptionViewModel viewModel;

    // dirty flag
    private long dirtyFlags = -1;

    public MealSubscriptionSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 11 is the size of the bindings array, slots 0 through 10, matching the highest index
        // read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bottomDottedLine = (DottedLineView) bindings[10];
        this.titleText = (ZTextView) bindings[6];
        // Clearing the lookup tag leaves the view's tag free; dotView and bottomDottedLine, found
        // by id, keep theirs.
        this.titleText.setTag(null);
        this.dotView = (View) bindings[9];
        this.imageView = (ZRoundedImageView) bindings[3];
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dottedLine = (DottedLineView) bindings[8];
        this.dottedLine.setTag(null);
        this.subtitleText = (ZTextView) bindings[7];
        this.subtitleText.setTag(null);
        this.valueText = (ZTextView) bindings[5];
        this.valueText.setTag(null);
        this.priceText = (ZTextView) bindings[1];
        this.priceText.setTag(null);
        this.labelText = (ZTextView) bindings[2];
        this.labelText.setTag(null);
        this.thumbnailImage = (ZRoundedImageView) bindings[4];
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        // Starts with flags 0x2, so the first pass attaches the click listener and fills the views
        // with defaults even before a view model is set.
        invalidateAll();
    }

    /**
     * Overwriting with 0x2 drops a pending 0x1, but no update is lost because the 0x3 mask in
     * executeBindings also matches 0x2 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Accepts only variable id 266 and returns false for any other id; a value of the wrong type
     * under 266 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (266 == variableId) {
            setViewModel((MealSubscriptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MealSubscriptionViewModel viewModel) {
        // Moves the change observer in slot 0 to the new view model, or clears it for null, before
        // the field is stored.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: after construction the flags are 0x2; a setViewModel before the first frame
            // makes them 0x3, so one executeBindings fills the views and attaches the listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MealSubscriptionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MealSubscriptionViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the bindings dirty; returning true makes the base class request a
        // rebind, while any other field id leaves the views unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear share one lock, so a bit set by another thread during the view updates
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelIconUrl = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelFooterText = null;
        java.lang.String viewModelActionText = null;
        java.lang.String viewModelSubtitle = null;
        MealSubscriptionViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local keeps its default: texts and image sources
                // become null and the dotted line gets visibility 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.footerText
                    viewModelFooterText = viewModel.getFooterText();
                    // read viewModel.actionText
                    viewModelActionText = viewModel.getActionText();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Pairs follow this code, not the names: titleText shows the subtitle, valueText the
            // title, subtitleText the footer text, priceText the iconUrl string, labelText the
            // action text, and thumbnailImage loads from the label.
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            ImageAdapters.loadImageOrPlaceholder(this.imageView, viewModelImageUrl);
            this.dottedLine.setVisibility(viewModelVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelFooterText);
            TextViewBindingAdapter.setText(this.valueText, viewModelTitle);
            TextViewBindingAdapter.setText(this.priceText, viewModelIconUrl);
            TextViewBindingAdapter.setText(this.labelText, viewModelActionText);
            ImageAdapters.loadImageOrPlaceholder(this.thumbnailImage, viewModelLabel);
        }
        // Runs only on a full refresh, so a data change with bit 0x1 alone leaves the existing
        // listener attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    /**
     * sourceId goes unchecked because only listener id 1 exists; the view model is read at tap
     * time, so a tap before setViewModel or after setting null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MealSubscriptionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openDeepLink();
        }
    }
    @NonNull
    public static MealSubscriptionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MealSubscriptionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating this class for the
        // snippet_meal_subscription_order_summary layout.
        return (MealSubscriptionSummaryBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_meal_subscription_order_summary, root, attachToRoot, bindingComponent);
    }
}
