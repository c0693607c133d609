/*
 * Binds one order item row by feeding a DetailItemViewModel's icon URL, title and title style,
 * subtitle, price, status, badge text and badge visibility into the seven mapped views. The view
 * model is observed in slot 0, and each property change it reports sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits, calls only the matching
 * getters and pushes their results to the views. setViewModel and invalidateAll set bits that are
 * part of every mask, so a new model or a full invalidation refreshes the whole row.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.detail.DetailItemViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class OrderItemDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-update bits are 1 for the whole view model, 2 for icon URL, 4 for title, 8 for title
     * style, 16 for price, 32 for subtitle, 64 for badge, 128 for badge visibility, 256 for status
     * and 512 for full invalidation. The constructor's invalidateAll replaces the initial -1 with
     * 512.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final NitroTextView badgeText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private DetailItemViewModel viewModel;
    @NonNull
    public final NitroTextView priceText;
    @NonNull
    public final NitroTextView statusText;
    @NonNull
    public final NitroTextView subtitleText;

    public OrderItemDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 reserves a single observed slot, which setViewModel uses as slot 0 for the view
        // model.
        super(bindingComponent, view, 1);
        // Collects the 7 views of the inflated layout into an array by index; each cast below
        // expects a particular view type at its index.
        Object[] os = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.badgeText = (NitroTextView) os[5];
        // The tag each view carried for lookup is cleared once the view is held in a field.
        this.badgeText.setTag(null);
        this.iconImage = (ImageView) os[1];
        this.iconImage.setTag(null);
        this.titleText = (NitroTextView) os[2];
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (NitroTextView) os[4];
        this.subtitleText.setTag(null);
        this.priceText = (NitroTextView) os[3];
        this.priceText.setTag(null);
        this.statusText = (NitroTextView) os[6];
        this.statusText.setTag(null);
        setRootTag(view);
        // Queues the first full bind, so every view is filled even before a view model is set;
        // with a null model the texts become null and the badge visibility and title style are 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks every binding as dirty so the next pass rebinds all views
        synchronized (this) {
            // 512 is part of every read mask in executeBindings, so all nine values are reread.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again whenever a setter
            // or a property change sets a bit.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; any other id returns false and leaves the binding
        // unchanged, which tells the caller this layout has no such variable.
        if (61 == variableId) {
            setViewModel((DetailItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DetailItemViewModel viewModel) {
        // Moves observation in slot 0 to the new model, or drops it for null, so the model's later
        // property notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is part of every getter mask, so a new model causes all nine values to be
            // reread and all views rebound.
            this.mDirtyFlags |= 1;
        }
        // Reports the variable change to this binding's own listeners before the rebind is
        // scheduled.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is registered; a true result marks the change as handled
        // and needing a rebind, and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DetailItemViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeViewModel(DetailItemViewModel hostItemViewModel, int fieldId) {
        // Each known property id sets its own bit, and id 0 sets bit 1, which reloads everything.
        // For example, id 160 sets 16; in executeBindings 16 & 529 is non-zero, so only the price
        // is reread and set, while 16 & 517 is 0, so the title is left alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 256) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int badgeVisibility = 0;
        String badge = null;
        String subtitle = null;
        String iconUrl = null;
        String title = null;
        int titleStyle = 0;
        String price = null;
        String status = null;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change reported while the views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works on a single model reference.
        DetailItemViewModel viewModel = this.viewModel;
        // Only values whose dirty bits are set are read from the view model
        if ((dirtyFlags & 1023) != 0) {
            // Each mask is its own bit plus 1 and 512; for example, 517 = 512 + 4 + 1 for the
            // title. With a null model the locals keep their defaults, so the texts are cleared to
            // null and the visibility and style are 0.
            if ((dirtyFlags & 517) != 0 && viewModel != null) {
                title = viewModel.getTitle();
            }
            if ((dirtyFlags & 641) != 0 && viewModel != null) {
                badgeVisibility = viewModel.getBadgeVisibility();
            }
            if ((dirtyFlags & 521) != 0 && viewModel != null) {
                titleStyle = viewModel.getTitleStyle();
            }
            if ((dirtyFlags & 529) != 0 && viewModel != null) {
                price = viewModel.getPriceText();
            }
            if ((dirtyFlags & 515) != 0 && viewModel != null) {
                iconUrl = viewModel.getIconUrl();
            }
            if ((dirtyFlags & 769) != 0 && viewModel != null) {
                status = viewModel.getStatus();
            }
            if ((dirtyFlags & 577) != 0 && viewModel != null) {
                badge = viewModel.getBadge();
            }
            if ((dirtyFlags & 545) != 0 && viewModel != null) {
                subtitle = viewModel.getSubtitle();
            }
        }
        // Views are updated under the same masks as the reads, so a view is touched only when its
        // value was read in this pass.
        if ((dirtyFlags & 577) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, badge);
        }
        if ((dirtyFlags & 641) != 0) {
            this.badgeText.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 515) != 0) {
            ImageAdapters.setImageUrl(this.iconImage, iconUrl);
        }
        if ((dirtyFlags & 517) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Style is applied under its own mask, so a change reported as id 119 restyles the title
        // without resetting its text.
        if ((dirtyFlags & 521) != 0) {
            ViewBindingAdapters.setTextStyle(this.titleText, titleStyle);
        }
        if ((dirtyFlags & 545) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 529) != 0) {
            TextViewBindingAdapter.setText(this.priceText, price);
        }
        if ((dirtyFlags & 769) != 0) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
    }

    @NonNull
    public static OrderItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and hands the work to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates order_item_detail and returns its binding; the cast relies on
        // that layout being bound to this class.
        return (OrderItemDetailBinding) DataBindingUtil.inflate(inflater, R.layout.order_item_detail, root, attachToRoot, bindingComponent);
    }
}
