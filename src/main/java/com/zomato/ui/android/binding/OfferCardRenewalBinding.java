/*
 * Binds an InfoCellViewModel onto a linear layout of seven text and icon views plus two included
 * layouts: one gets the model's action data and one its badge data. The model and the two objects
 * it hands out are each observed in a registration slot. A change notification maps its field id
 * onto one or more bits of a 20-bit dirty mask. executeBindings copies and clears that mask under
 * the lock, calls only the getters whose bits are set, writes only the matching views, and then
 * lets the two included bindings run their own pending work. Every per-view mask contains bit 1 (a
 * new model) and bit 19 (a full refresh).
 */
package com.zomato.ui.android.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.infocell.InfoCellViewModel;
import com.zomato.ui.android.nitro.data.ActionData;
import com.zomato.ui.android.nitro.data.BadgeData;

public class OfferCardRenewalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit is set before the first pass. The constructor's invalidateAll then
     * replaces it with bit 19 (524288). Every view mask includes that bit, so the first
     * executeBindings still writes every view.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final NitroLinkButtonBinding offerCardRenewal;
    @Nullable
    private final NitroIconTextBinding offerCard;
    @NonNull
    private final NitroTextView titleView;
    @NonNull
    private final NitroTextView subtitleView;
    @NonNull
    private final NitroTextView priceView;
    @NonNull
    private final IconFont iconView;
    @NonNull
    private final NitroTextView discountView;
    @NonNull
    private final NitroTextView footerView;
    @NonNull
    private final NitroTextView ctaView;
    /**
     * Set only through setViewModel, which also registers it in slot 1 so that its property
     * notifications reach onChangeRenewalModel.
     */
    @Nullable
    private InfoCellViewModel viewModel;

    static {
        // the renewal and offer card layouts are included at binding indexes 8 and 9
        sIncludes.setIncludes(0, new String[]{"offer_card_renewal_layout", "offer_card_layout"}, new int[]{8, 9},
                new int[]{R.layout.offer_card_renewal_layout, R.layout.offer_card_layout});
    }

    public OfferCardRenewalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves observer slots 0 to 2: slot 0 for the action data, 1 for the view model
        // and 2 for the badge data, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings returns 10 entries: 0 is the root, 1 to 7 are the text and icon views, and 8
        // and 9 are the included bindings declared in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The captured views' tags are cleared; nothing later in this class reads them.
        this.rootLayout.setTag(null);
        this.offerCardRenewal = (NitroLinkButtonBinding) bindings[8];
        // Marks the included binding as owned by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.offerCardRenewal);
        this.offerCard = (NitroIconTextBinding) bindings[9];
        setContainedBinding(this.offerCard);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (NitroTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.priceView = (NitroTextView) bindings[3];
        this.priceView.setTag(null);
        this.iconView = (IconFont) bindings[4];
        this.iconView.setTag(null);
        this.discountView = (NitroTextView) bindings[5];
        this.discountView.setTag(null);
        this.footerView = (NitroTextView) bindings[6];
        this.footerView.setTag(null);
        this.ctaView = (NitroTextView) bindings[7];
        this.ctaView.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll also touches both
        // included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is replaced rather than ORed. It becomes bit 19, and since each view mask
            // includes that bit, one pass rebuilds every view.
            this.dirtyFlags = 524288;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        this.offerCardRenewal.invalidateAll();
        this.offerCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.offerCardRenewal.hasPendingBindings()) {
            return true;
        }
        if (this.offerCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (267 == variableId) {
            setViewModel((InfoCellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InfoCellViewModel viewModel) {
        // Moves the slot 1 observer from the old model to the new one, or drops it for null, so
        // notifications from a replaced model stop marking this binding.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 (2) is in every view mask. A new model therefore refreshes all views, re-reads
            // the action and badge, and re-registers slots 0 and 2.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.offerCardRenewal.setLifecycleOwner(lifecycleOwner);
        this.offerCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAction((ActionData) object, fieldId);
            case 1:
                return onChangeRenewalModel((InfoCellViewModel) object, fieldId);
            case 2:
                return onChangeDetailModel((BadgeData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A whole-object change (field 0) on the registered action sets bit 0. That bit appears only
     * in mask 524291, so the next pass re-reads getAction, re-registers slot 0 and hands the
     * result to the renewal include.
     */
    private boolean onChangeAction(ActionData renewalModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each property id of the model to the bits of the views it feeds. Some ids set two bits:
     * 57 sets 24 = 8 | 16, which refreshes both the title text (mask 524298 holds 8) and the title
     * visibility (mask 524306 holds 16), while 58 sets only 16. Field 0 sets bit 1, which every
     * view mask shares.
     */
    private boolean onChangeRenewalModel(InfoCellViewModel renewalModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                this.dirtyFlags |= 24;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                this.dirtyFlags |= 192;
            }
            return true;
        } else if (fieldId == 249) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 225) {
            synchronized (this) {
                this.dirtyFlags |= 768;
            }
            return true;
        } else if (fieldId == 227) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                this.dirtyFlags |= 6144;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 135) {
            synchronized (this) {
                this.dirtyFlags |= 24576;
            }
            return true;
        } else if (fieldId == 136) {
            synchronized (this) {
                this.dirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                this.dirtyFlags |= 98304;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                this.dirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                this.dirtyFlags |= 131073;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                this.dirtyFlags |= 131072;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                this.dirtyFlags |= 262148;
            }
            return true;
        } else if (fieldId != 44) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 262144;
            }
            return true;
        }
    }

    /**
     * A whole-object change on the registered badge sets bit 2 (4). Only the badge data mask
     * 524294 contains that bit, so the badge include gets fresh data while its visibility is left
     * untouched.
     */
    private boolean onChangeDetailModel(BadgeData detailModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. A notification arriving during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals default to null or 0. With a null model, a visibility of 0 is View.VISIBLE, so
        // views stay shown with no text.
        ActionData actionData = null;
        Animation animation = null;
        int actionVisibility = 0;
        int count = 0;
        int titleVisibility = 0;
        String footer = null;
        String rightText = null;
        int subtitleVisibility = 0;
        int captionVisibility = 0;
        String title = null;
        BadgeData badgeData = null;
        int badgeVisibility = 0;
        String leftText = null;
        String subtitle = null;
        int rightTextVisibility = 0;
        String caption = null;
        int footerVisibility = 0;
        int leftTextVisibility = 0;
        InfoCellViewModel viewModel = this.viewModel;
        // 1048575 is all twenty bits (2^20 - 1), so the read phase is skipped only when nothing is
        // dirty.
        if ((1048575 & dirtyFlags) != 0) {
            // Each read block uses the same mask as its write below: bit 19, bit 1 and the field's
            // own bits. For example, 524291 = 524288 + 2 + 1.
            if ((524291 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    actionData = viewModel.getAction();
                }
                // Runs even when the model is null, so a null action unregisters slot 0 instead of
                // leaving the old action observed.
                updateRegistration(0, actionData);
            }
            if ((655362 & dirtyFlags) != 0) {
                actionVisibility = viewModel != null ? viewModel.getActionVisibility() : 0;
            }
            if ((524306 & dirtyFlags) != 0) {
                titleVisibility = viewModel != null ? viewModel.getTitleVisibility() : 0;
            }
            if ((524322 & dirtyFlags) != 0) {
                count = viewModel != null ? viewModel.getCount() : 0;
            }
            if ((524418 & dirtyFlags) != 0) {
                subtitleVisibility = viewModel != null ? viewModel.getSubtitleVisibility() : 0;
            }
            if ((524802 & dirtyFlags) != 0) {
                captionVisibility = viewModel != null ? viewModel.getCaptionVisibility() : 0;
            }
            if ((528386 & dirtyFlags) != 0) {
                rightTextVisibility = viewModel != null ? viewModel.getRightTextVisibility() : 0;
            }
            if ((540674 & dirtyFlags) != 0) {
                footerVisibility = viewModel != null ? viewModel.getFooterVisibility() : 0;
            }
            if ((589826 & dirtyFlags) != 0) {
                leftTextVisibility = viewModel != null ? viewModel.getLeftTextVisibility() : 0;
            }
            if ((524294 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    badgeData = viewModel.getBadge();
                }
                // The badge is re-registered in slot 2 the same way, including the null case.
                updateRegistration(2, badgeData);
            }
            if ((786434 & dirtyFlags) != 0) {
                badgeVisibility = viewModel != null ? viewModel.getBadgeVisibility() : 0;
            }
            if ((524298 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
            }
            if ((524354 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.getSubtitle();
                }
            }
            if ((524546 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    caption = viewModel.getCaption();
                }
            }
            if ((526338 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    rightText = viewModel.getRightText();
                }
            }
            if ((532482 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    footer = viewModel.getFooter();
                }
            }
            if ((557058 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    leftText = viewModel.getLeftText();
                }
            }
            if ((525314 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    animation = viewModel.getAnimation();
                }
            }
        }
        if ((655362 & dirtyFlags) != 0) {
            // Each include's visibility is set on its root view, while its content goes through
            // setData.
            this.offerCardRenewal.getRoot().setVisibility(actionVisibility);
        }
        if ((524291 & dirtyFlags) != 0) {
            this.offerCardRenewal.setData(actionData);
        }
        if ((786434 & dirtyFlags) != 0) {
            this.offerCard.getRoot().setVisibility(badgeVisibility);
        }
        if ((524294 & dirtyFlags) != 0) {
            this.offerCard.setData(badgeData);
        }
        if ((524298 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((524306 & dirtyFlags) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((524322 & dirtyFlags) != 0) {
            // The title's colour comes from the model's getCount value, passed to
            // setTextColorType.
            BindingAdapters.setTextColorType(this.titleView, count);
        }
        if ((524354 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((524418 & dirtyFlags) != 0) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((524546 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.priceView, caption);
        }
        if ((524802 & dirtyFlags) != 0) {
            this.priceView.setVisibility(captionVisibility);
        }
        if ((525314 & dirtyFlags) != 0) {
            // Bit 10 (1024), set only by field 12, triggers this step alone: the icon receives the
            // model's animation through startAnimation.
            BindingAdapters.startAnimation(this.iconView, animation);
        }
        if ((526338 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.discountView, rightText);
        }
        if ((528386 & dirtyFlags) != 0) {
            this.discountView.setVisibility(rightTextVisibility);
        }
        if ((532482 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.footerView, footer);
        }
        if ((540674 & dirtyFlags) != 0) {
            this.footerView.setVisibility(footerVisibility);
        }
        if ((557058 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.ctaView, leftText);
        }
        if ((589826 & dirtyFlags) != 0) {
            this.ctaView.setVisibility(leftTextVisibility);
        }
        // The included bindings run last, after setData, so they apply the data handed to them in
        // this same pass.
        executeBindingsOn(this.offerCardRenewal);
        executeBindingsOn(this.offerCard);
    }
}
