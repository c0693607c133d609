/*
 * Binds an order-summary row layout to an OrderSummaryViewModel. The constructor pulls the views
 * out of the inflated hierarchy. setViewModel and change notifications set bits in dirtyFlags, and
 * executeBindings later copies the model's strings into the text views and its URLs into the two
 * image views. The root ConstraintLayout holds one click listener that forwards taps to the
 * current model's onOrderClicked. dirtyFlags is shared between the setters and executeBindings,
 * and every access to it is made under the instance lock.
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
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealhome.view.ordersummary.OrderSummaryViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderSummaryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZRoundedImageView imageView;
    @NonNull
    public final FrameLayout imageContainer;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bound expression get fixed slots 9 and 10 in the array
        // mapBindings returns, after the slots 0 to 8 used by bound views.
        sViewsWithIds.put(R.id.imageContainer, 9);
        sViewsWithIds.put(R.id.view_separator, 10);
    }
    @NonNull

    private final ConstraintLayout rootLayout;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView priceText;
    @NonNull
    public final ZTextView nameText;
    @NonNull
    public final ZTextView addressText;
    @NonNull
    public final ZTextView etaText;
    @NonNull
    public final ZRoundedImageView statusImageView;
    @NonNull
    public final View separatorView;
    /**
     * Read both at bind time and at tap time, so replacing it redirects text, images and clicks
     * together. It may be null, in which case empty values are bound.
     */
    private OrderSummaryViewModel viewModel;
    /**
     * Created once in the constructor and attached only when bit 1 is set, so swapping the model
     * never replaces the listener.
     */
    private final View.OnClickListener clickCallback;
    // Bit 0: view model changed, bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    public OrderSummaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 passed up is the number of observable slots; slot 0 is the one setViewModel
        // registers the model in.
        super(bindingComponent, view, 1);
        // 11 is the array size: indices 0 to 8 come from the layout's bound views, and 9 and 10
        // come from sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        titleText = (ZTextView) os[4];
        // Each captured bound view has its tag cleared. imageContainer and separatorView are found
        // by id and skip this step.
        titleText.setTag(null);
        imageView = (ZRoundedImageView) os[1];
        imageView.setTag(null);
        imageContainer = (FrameLayout) os[9];
        rootLayout = (ConstraintLayout) os[0];
        rootLayout.setTag(null);
        subtitleText = (ZTextView) os[6];
        subtitleText.setTag(null);
        priceText = (ZTextView) os[7];
        priceText.setTag(null);
        nameText = (ZTextView) os[8];
        nameText.setTag(null);
        addressText = (ZTextView) os[5];
        addressText.setTag(null);
        etaText = (ZTextView) os[3];
        etaText.setTag(null);
        statusImageView = (ZRoundedImageView) os[2];
        statusImageView.setTag(null);
        separatorView = (View) os[10];
        setRootTag(view);
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with 2 and schedules the first bind, so a fresh binding always
        // has work pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed. Bit 1 alone still passes the 0x3 mask, so a
            // pending model change is not lost, and it also makes executeBindings reattach the
            // click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any later setter call or field-0 notification.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean rebind = false;
        // Only variable id 266 is accepted. Any other id returns false, which tells the caller the
        // value was ignored.
        if (266 == variableId) {
            setViewModel((OrderSummaryViewModel) value);
            rebind = true;
        }
        return rebind;
    }

    public void setViewModel(@Nullable OrderSummaryViewModel viewModel) {
        // Moves change observation from the previous model to this one under local slot 0. With
        // null, nothing new is observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Reports the change under the same id 266 that setVariable accepts.
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one registered, so changes from any other slot return false.
                return onChangeViewModel((OrderSummaryViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(OrderSummaryViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty. Notifications for any other property id
            // return false and schedule no rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are snapshotted and cleared under the lock. A notification that arrives while
        // views are updating sets a fresh bit and gets its own pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String viewModelFooterText = null;
        String viewModelDetailText = null;
        String viewModelTitle = null;
        String viewModelBackgroundUrl = null;
        String viewModelStatusText = null;
        String viewModelImageUrl = null;
        String viewModelSubtitle = null;
        OrderSummaryViewModel viewModel = this.viewModel;
        String viewModelPlaceholderUrl = null;
        // Example: after construction the flags are 2, and setViewModel makes them 3, so both this
        // block and the listener block run. A later field-0 notification leaves only 1, which
        // passes this mask but fails the 0x2 test below.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value stays null, so the texts are cleared and both image
            // views get a null URL.
            if (viewModel != null) {
                viewModelFooterText = viewModel.getFooterText();
            }
            if (viewModel != null) {
                viewModelDetailText = viewModel.getDetailText();
            }
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if (viewModel != null) {
                viewModelBackgroundUrl = viewModel.getBackgroundUrl();
            }
            if (viewModel != null) {
                viewModelStatusText = viewModel.getStatusText();
            }
            if (viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrl();
            }
            if (viewModel != null) {
                viewModelSubtitle = viewModel.getSubtitle();
            }
            if (viewModel != null) {
                viewModelPlaceholderUrl = viewModel.getPlaceholderUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            ImageAdapters.loadImageOrPlaceholder(this.imageView, viewModelPlaceholderUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelFooterText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelDetailText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etaText, viewModelTitle);
            ImageAdapters.loadImageOrPlaceholder(this.statusImageView, viewModelBackgroundUrl);
        }
        // Bit 1 is set only by invalidateAll, which the constructor calls, so the listener is
        // attached after construction and after any explicit full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is not checked because the layout has a single callback, numbered 1 in the
        // constructor. The field is read at tap time, so a tap before any model is set, or after
        // it is set to null, does nothing.
        OrderSummaryViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onOrderClicked();
        }
    }


    /**
     * Uses the component from android.databinding.DataBindingUtil.getDefaultComponent(). To pass one explicitly, use the other
     * overload.
     */
    @NonNull
    public static OrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // The cast relies on R.layout.snippet_order_summary producing this binding class. With
        // attachToRoot true, the new tree is added to root.
        return (OrderSummaryBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.snippet_order_summary, root, attachToRoot, component);
    }
}
