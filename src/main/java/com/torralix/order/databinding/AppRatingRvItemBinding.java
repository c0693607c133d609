/*
 * Binds a RatingItemViewModel to app_rating_rv_item, which has a title, a subtitle and two
 * buttons. setItem observes the item and marks it dirty, and onFieldChange turns each observed
 * property change into one bit of mDirtyFlags. executeBindings later re-reads and applies only the
 * values whose bits are set. Button clicks return through _internalCallbackOnClick, which calls
 * whichever item is bound at click time.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class AppRatingRvItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final ZUKButton firstButton;
    @NonNull
    private final ZUKButton secondButton;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private RatingItemViewModel item;
    /**
     * Bit 1 is the item, bits 2 to 32 are one property each, and bit 64 is a full rebind. The
     * starting -1 is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;

    public AppRatingRvItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,1);
        // Returns five views indexed by tag, from 0 for the root to 4 for the second button. The
        // setTag(null) calls then clear those tags.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (NitroTextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (NitroTextView) bindings[2];
        subtitleText.setTag(null);
        firstButton = (ZUKButton) bindings[3];
        firstButton.setTag(null);
        secondButton = (ZUKButton) bindings[4];
        secondButton.setTag(null);
        setRootTag(root);
        // Source ids are crossed with the names: firstClickListener carries 2 and
        // secondClickListener carries 1. executeBindings hands secondClickListener to firstButton,
        // so firstButton ends up calling onPrimaryClicked.
        firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The click listeners are attached only under bit 64, so this call is what attaches them
        // on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning is enough because bit 64 passes every mask in executeBindings, so all
            // values and both listeners are applied again.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 61 is the only id accepted, and any other returns false. A non-RatingItemViewModel
            // value fails the cast with ClassCastException.
            case 61:
                setItem((com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(@Nullable com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel item) {
        // Puts the item in observed slot 0, replacing any earlier registration there, so its
        // property changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 1 is in every read mask, so a new item refreshes all five bound values.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemFieldChanged(com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel item, int fieldId) {
        // each observed property of the item has its own dirty bit
        switch (fieldId) {
            // Field id 0 sets the same bit as setItem and reruns every read. An unlisted field id
            // returns false and leaves the flags unchanged.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 245: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 225: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            case 230: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            case 125: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
            case 275: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step. A change that arrives while views are
            // being updated then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemSubtitle4 = null;
        String itemActionText = null;
        String itemSubtitle = null;
        int itemVisibilityValue = 0;
        // Read once into a local, so a concurrent setItem cannot swap the item between reads.
        com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel item = this.item;
        String itemIconUrl = null;

        // Each value is read under the same mask that guards its setter, so a setter never
        // receives a default left by a skipped read. Example: field 230 sets only bit 8. 8 & 0x49
        // is nonzero and every other mask gives 0, so only getVisibility runs and only
        // subtitleText's visibility changes.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (((dirtyFlags & 0x51L) != 0)) {
                // With no item, every local keeps its default: the setters get null, and
                // subtitleText gets visibility 0, which is View.VISIBLE.
                if (item != null) {
                    // read item.subtitle4
                    itemSubtitle4 = item.getSubtitleText();
                }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                if (item != null) {
                    // read item.actionText
                    itemActionText = item.getActionText();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                if (item != null) {
                    // read item.visibility
                    itemVisibilityValue = item.getVisibility();
                }
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                if (item != null) {
                    // read item.iconUrl
                    itemIconUrl = item.getIconUrl();
                }
            }
        }
        // Runs only on a full rebind. The listeners need no refresh because each callback reads
        // this.item when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.firstButton.setOnClickListener(secondClickListener);
            this.secondButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.firstButton.setTitle(itemSubtitle4);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.secondButton.setTitle(itemActionText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // subtitleText's text (bit 4) and visibility (bit 8) change independently.
            TextViewBindingAdapter.setText(this.subtitleText, itemIconUrl);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.subtitleText.setVisibility(itemVisibilityValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id the listener was built with: 1 comes from firstButton and 2 from
        // secondButton. A click after setItem but before the rebind already reaches the new item,
        // and with no item a click does nothing.
        switch(sourceId) {
            case 1: {
                com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel item = this.item;
                // item != null
                boolean javaLangObjectJavaNullableItemNotNull = false;



                // item != null
                javaLangObjectJavaNullableItemNotNull = (item) != (null);
                if (javaLangObjectJavaNullableItemNotNull) {




                    item.onPrimaryClicked();
                }
                break;
            }
            case 2: {
                com.torralix.order.orderstatus.rv.items.rating.RatingItemViewModel item = this.item;
                // item != null
                boolean javaLangObjectJavaNullableItemNotNull = false;



                // item != null
                javaLangObjectJavaNullableItemNotNull = (item) != (null);
                if (javaLangObjectJavaNullableItemNotNull) {



                    item.onSecondaryClicked();
                }
                break;
            }
        }
    }

    @NonNull
    public static com.torralix.order.databinding.AppRatingRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.torralix.order.databinding.AppRatingRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AppRatingRvItemBinding) DataBindingUtil.inflate(inflater, R.layout.app_rating_rv_item, root, attachToRoot, bindingComponent);
    }

}
