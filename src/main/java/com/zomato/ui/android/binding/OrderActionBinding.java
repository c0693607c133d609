/*
 * Binds an AddressViewModel to a card layout of texts, images, buttons and sub-layouts through the
 * Android data binding library. The view model is registered as an observable. onViewModelChanged
 * turns each property change into one bit of dirtyFlags, and requestRebind later runs
 * executeBindings, which takes and clears the bits, then re-reads and applies only the properties
 * whose bits are set. Visibility flags, plus non-empty checks on the name and address, decide
 * which sub-layouts show. Nine click listeners, attached once, send taps through
 * _internalCallbackOnClick to the current view model's handlers.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.torralix.order.R;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.viewmodels.AddressViewModel;

/**
 * Acting as the listener lets each OnClickListener wrapper built in the constructor report its
 * numeric source id back to _internalCallbackOnClick.
 */
public class OrderActionBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout actionButtonsContainer;
    @NonNull
    public final NitroZSeparator bottomSeparator;
    @NonNull
    public final NitroTextView descriptionText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final NitroTextView headerText;
    @NonNull
    public final IconFont chainArrowIcon;
    @NonNull
    public final ConstraintLayout addressLayout;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final LinearLayout copyLocationLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout secondaryLayout;
    @NonNull
    public final Space dummySpaceView;
    @NonNull
    public final Guideline vGuideline;
    @NonNull
    public final IconFont groupArrowIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NitroZSeparator topSeparator;
    /**
     * Click wrappers, each created with the number in its name as its source id;
     * _internalCallbackOnClick uses that id to pick the view model handler.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final NitroTextView addressText;
    @NonNull
    private final NitroTextView nameText;
    @Nullable
    private AddressViewModel viewModel;
    @NonNull
    public final RoundedImageView logoImage;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    private final ZTextButton secondaryButton;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final NitroTextView timeText;
    @NonNull
    private final ZTextButton primaryButton;
    @NonNull
    private final NitroTextView ratingText;
    @NonNull
    public final RoundedImageView productImage;
    /**
     * Pending-change bits: 0x1 to 0x8000 are the view model properties mapped in
     * onViewModelChanged, with 0x1 also set for a new view model, and 0x10000 is full
     * invalidation. The field starts at -1, with all bits set, until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views reached only by layout id, placed in slots 19 to 26 of the array that mapBindings
        // fills. None of them takes a bound value, so the constructor leaves their tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vGuideline, 19);
        sViewsWithIds.put(R.id.topSeparator, 20);
        sViewsWithIds.put(R.id.bottomSeparator, 21);
        sViewsWithIds.put(R.id.dummySpaceView, 22);
        sViewsWithIds.put(R.id.actionButtonsContainer, 23);
        sViewsWithIds.put(R.id.copyLocationLayout, 24);
        sViewsWithIds.put(R.id.chainArrowIcon, 25);
        sViewsWithIds.put(R.id.groupArrowIcon, 26);
    }

    public OrderActionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // 27 slots: 0 to 18 are the views that receive values or click listeners and have their
        // tags cleared below, and 19 to 26 come from sViewsWithIds. Slot 0 is the root
        // ConstraintLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.actionButtonsContainer = (ConstraintLayout) bindings[23];
        this.bottomSeparator = (NitroZSeparator) bindings[21];
        this.descriptionText = (NitroTextView) bindings[3];
        this.descriptionText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[11];
        this.detailsLayout.setTag(null);
        this.headerText = (NitroTextView) bindings[1];
        this.headerText.setTag(null);
        this.chainArrowIcon = (IconFont) bindings[25];
        this.addressLayout = (ConstraintLayout) bindings[13];
        this.addressLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[15];
        this.cardLayout.setTag(null);
        this.copyLocationLayout = (LinearLayout) bindings[24];
        this.footerLayout = (LinearLayout) bindings[17];
        this.footerLayout.setTag(null);
        this.secondaryLayout = (LinearLayout) bindings[8];
        this.secondaryLayout.setTag(null);
        this.dummySpaceView = (Space) bindings[22];
        this.vGuideline = (Guideline) bindings[19];
        this.groupArrowIcon = (IconFont) bindings[26];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[20];
        this.titleText = (NitroTextView) bindings[4];
        this.titleText.setTag(null);
        this.addressText = (NitroTextView) bindings[18];
        this.addressText.setTag(null);
        this.nameText = (NitroTextView) bindings[7];
        this.nameText.setTag(null);
        this.secondaryButton = (ZTextButton) bindings[16];
        this.secondaryButton.setTag(null);
        this.subtitleText = (NitroTextView) bindings[10];
        this.subtitleText.setTag(null);
        this.timeText = (NitroTextView) bindings[12];
        this.timeText.setTag(null);
        this.primaryButton = (ZTextButton) bindings[14];
        this.primaryButton.setTag(null);
        this.ratingText = (NitroTextView) bindings[9];
        this.ratingText.setTag(null);
        this.logoImage = (RoundedImageView) bindings[6];
        this.logoImage.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[5];
        this.tagsLayout.setTag(null);
        this.productImage = (RoundedImageView) bindings[2];
        this.productImage.setTag(null);
        setRootTag(root);
        // Each wrapper carries the id that _internalCallbackOnClick switches on; the 0x10000 pass
        // scheduled by invalidateAll attaches them to their views.
        this.mCallback8 = new OnClickListener(this, 8);
        this.mCallback9 = new OnClickListener(this, 9);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback7 = new OnClickListener(this, 7);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 65536 is 0x10000. It is part of every mask in executeBindings and is the only bit
            // that attaches the click listeners, so one pass rewrites every text, image, padding
            // and visibility and wires all nine listeners.
            this.dirtyFlags = 65536L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 267 is the view model's variable id, and setViewModel passes the same id to
        // notifyPropertyChanged. Other ids return false.
        if (267 == variableId) {
            this.setViewModel((AddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final AddressViewModel viewModel) {
        // Registering in local slot 0 routes the model's property changes to onFieldChange case 0.
        // Bit 0x1 is part of every value mask, so swapping models re-reads all properties.
        // Listeners are not re-attached, but they read viewModel at click time.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((AddressViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed observable field id to its dirty-flag bit.
    private boolean onViewModelChanged(final AddressViewModel ViewModel, final int fieldId) {
        // Going by the masks in executeBindings: 254 is extra padding, 205 product image
        // visibility, 112 product image URL, 5 description, 6 title, 198 title visibility, 152
        // name and 151 logo URL.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 254) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 205) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            // Continuing: 201 is secondary layout visibility, 153 details visibility, 46 address
            // layout visibility, 49 primary button text, 47 card visibility, 48 secondary button
            // text, and 103 the address together with the footer. Field 0 sets the same bit as a
            // new model. Any other id returns false with no rebind.
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 153) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a property change during this pass sets new
            // bits and schedules another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The field is read once into a local, so the whole pass works on one view model even if
        // setViewModel runs meanwhile.
        final AddressViewModel ViewModel = this.viewModel;
        String name = null;
        String title;
        String productImageUrl;
        String address;
        String primaryButtonText;
        String secondaryButtonText;
        String logoImageUrl;
        String description;
        int titleVisibility;
        int productImageVisibility;
        int extraPadding;
        int detailsLayoutVisibility;
        int addressLayoutVisibility;
        int secondaryLayoutVisibility;
        int cardLayoutVisibility;
        int footerLayoutVisibility;
        int tagsLayoutVisibility;
        // 0x1FFFF is the union of all seventeen bits, 0x1 up to 0x10000. If none is set, every
        // local stays null or zero and no block below applies anything.
        if ((dirtyFlags & 0x1FFFFL) != 0L) {
            // Example: only field 48 changed, so the bits are 0x4000. 0x4000 & 0x14001 is
            // non-zero, so only getSecondaryButtonText is read; every other mask misses, and its
            // value is neither read nor applied. With a null view model each text falls back to
            // null and is still applied.
            if ((dirtyFlags & 0x14001L) != 0L && ViewModel != null) {
                secondaryButtonText = ViewModel.getSecondaryButtonText();
            } else {
                secondaryButtonText = null;
            }
            // Each visibility block treats its flag as false when there is no view model. A null
            // model therefore hides the product image as INVISIBLE and the other flag-driven
            // layouts as GONE.
            if ((dirtyFlags & 0x10005L) != 0L) {
                boolean isProductImageVisible = false;
                if (ViewModel != null) {
                    isProductImageVisible = ViewModel.isProductImageVisible();
                }
                if ((dirtyFlags & 0x10005L) != 0L) {
                    if (isProductImageVisible) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // The product image keeps its space (INVISIBLE) when hidden.
                productImageVisibility = (isProductImageVisible ? View.VISIBLE : View.INVISIBLE);
            } else {
                productImageVisibility = 0;
            }
            if ((dirtyFlags & 0x10011L) != 0L && ViewModel != null) {
                description = ViewModel.getDescription();
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x10401L) != 0L) {
                boolean isDetailsVisible = false;
                if (ViewModel != null) {
                    isDetailsVisible = ViewModel.isDetailsVisible();
                }
                if ((dirtyFlags & 0x10401L) != 0L) {
                    if (isDetailsVisible) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                detailsLayoutVisibility = (isDetailsVisible ? View.VISIBLE : View.GONE);
            } else {
                detailsLayoutVisibility = 0;
            }
            // Card visibility follows field 47 (bit 0x2000), and a hidden card is GONE, so it
            // gives up its space.
            if ((dirtyFlags & 0x12001L) != 0L) {
                boolean isCardVisible = false;
                if (ViewModel != null) {
                    isCardVisible = ViewModel.isCardVisible();
                }
                if ((dirtyFlags & 0x12001L) != 0L) {
                    if (isCardVisible) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                cardLayoutVisibility = (isCardVisible ? View.VISIBLE : View.GONE);
            } else {
                cardLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x18001L) != 0L) {
                if (ViewModel != null) {
                    address = ViewModel.getAddress();
                } else {
                    address = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so an address of "" makes the footer
                // GONE while "" is still written into addressText.
                final boolean hasAddress = !TextUtils.isEmpty(address);
                if ((dirtyFlags & 0x18001L) != 0L) {
                    if (hasAddress) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                footerLayoutVisibility = (hasAddress ? View.VISIBLE : View.GONE);
            } else {
                // Without bit 0x8000, 0x1 or 0x10000 the address is not read. The null left here
                // is never applied, because the setter below tests the same mask.
                address = null;
                footerLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x11001L) != 0L && ViewModel != null) {
                primaryButtonText = ViewModel.getPrimaryButtonText();
            } else {
                primaryButtonText = null;
            }
            if ((dirtyFlags & 0x10009L) != 0L && ViewModel != null) {
                productImageUrl = ViewModel.getProductImageUrl();
            } else {
                productImageUrl = null;
            }
            // Title text (field 6) and title visibility (field 198) have separate bits, so showing
            // or hiding the title does not re-read its text.
            if ((dirtyFlags & 0x10021L) != 0L && ViewModel != null) {
                title = ViewModel.getTitle();
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x10801L) != 0L) {
                boolean isAddressVisible = false;
                if (ViewModel != null) {
                    isAddressVisible = ViewModel.isAddressVisible();
                }
                if ((dirtyFlags & 0x10801L) != 0L) {
                    if (isAddressVisible) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                addressLayoutVisibility = (isAddressVisible ? View.VISIBLE : View.GONE);
            } else {
                addressLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x10201L) != 0L) {
                boolean isSecondaryLayoutVisible = false;
                if (ViewModel != null) {
                    isSecondaryLayoutVisible = ViewModel.isSecondaryLayoutVisible();
                }
                if ((dirtyFlags & 0x10201L) != 0L) {
                    if (isSecondaryLayoutVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                secondaryLayoutVisibility = (isSecondaryLayoutVisible ? View.VISIBLE : View.GONE);
            } else {
                secondaryLayoutVisibility = 0;
            }
            // Bit 0x2, from field 254, drives this value, which becomes the root layout's bottom
            // padding; it is zero with no view model.
            if ((dirtyFlags & 0x10003L) != 0L && ViewModel != null) {
                extraPadding = ViewModel.getExtraPadding();
            } else {
                extraPadding = 0;
            }
            if ((dirtyFlags & 0x10101L) != 0L && ViewModel != null) {
                logoImageUrl = ViewModel.getLogoImageUrl();
            } else {
                logoImageUrl = null;
            }
            if ((dirtyFlags & 0x10081L) != 0L) {
                if (ViewModel != null) {
                    name = ViewModel.getName();
                }
                // The tags layout is keyed to the name: a null or empty name makes it GONE, while
                // nameText is still set to that null or "".
                final boolean hasName = !TextUtils.isEmpty(name);
                if ((dirtyFlags & 0x10081L) != 0L) {
                    if (hasName) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                tagsLayoutVisibility = (hasName ? View.VISIBLE : View.GONE);
            } else {
                tagsLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x10041L) != 0L) {
                boolean isTitleVisible = false;
                if (ViewModel != null) {
                    isTitleVisible = ViewModel.isTitleVisible();
                }
                if ((dirtyFlags & 0x10041L) != 0L) {
                    if (isTitleVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                titleVisibility = (isTitleVisible ? View.VISIBLE : View.GONE);
            } else {
                titleVisibility = 0;
            }
        } else {
            title = null;
            productImageUrl = null;
            address = null;
            primaryButtonText = null;
            secondaryButtonText = null;
            name = null;
            logoImageUrl = null;
            description = null;
            titleVisibility = 0;
            productImageVisibility = 0;
            extraPadding = 0;
            detailsLayoutVisibility = 0;
            addressLayoutVisibility = 0;
            secondaryLayoutVisibility = 0;
            cardLayoutVisibility = 0;
            footerLayoutVisibility = 0;
            tagsLayoutVisibility = 0;
        }
        // Listeners are attached only under 0x10000, that is, after invalidateAll. A property
        // change or a new view model does not re-attach them, and each click reads viewModel when
        // it happens.
        if ((dirtyFlags & 0x10000L) != 0L) {
            this.titleText.setOnClickListener(this.mCallback4);
            this.productImage.setOnClickListener(this.mCallback2);
            this.addressLayout.setOnClickListener(this.mCallback8);
            this.cardLayout.setOnClickListener(this.mCallback9);
            this.subtitleText.setOnClickListener(this.mCallback6);
            this.timeText.setOnClickListener(this.mCallback7);
            this.ratingText.setOnClickListener(this.mCallback5);
            this.descriptionText.setOnClickListener(this.mCallback3);
            this.headerText.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x10021L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x10041L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x10005L) != 0L) {
            this.productImage.setVisibility(productImageVisibility);
        }
        if ((dirtyFlags & 0x10009L) != 0L) {
            // The product image URL goes through BindingAdapters.loadImageDefault, while the logo
            // URL below goes through ImageAdapters.setImageUrl. Each gets null when there is no
            // view model.
            BindingAdapters.loadImageDefault(this.productImage, productImageUrl);
        }
        if ((dirtyFlags & 0x10003L) != 0L) {
            // The extra padding is applied to the bottom of the root layout itself, not to a child
            // view.
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, extraPadding);
        }
        if ((dirtyFlags & 0x10401L) != 0L) {
            this.detailsLayout.setVisibility(detailsLayoutVisibility);
        }
        if ((dirtyFlags & 0x10801L) != 0L) {
            this.addressLayout.setVisibility(addressLayoutVisibility);
        }
        if ((dirtyFlags & 0x10201L) != 0L) {
            this.secondaryLayout.setVisibility(secondaryLayoutVisibility);
        }
        if ((dirtyFlags & 0x12001L) != 0L) {
            this.cardLayout.setVisibility(cardLayoutVisibility);
        }
        // Footer visibility and the address text share mask 0x18001, because both come from the
        // same getAddress call.
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.footerLayout.setVisibility(footerLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, address);
        }
        if ((dirtyFlags & 0x11001L) != 0L) {
            // Both button labels go through setButtonText on the ZTextButton views, and each is
            // passed null when there is no view model.
            this.primaryButton.setButtonText(primaryButtonText);
        }
        if ((dirtyFlags & 0x14001L) != 0L) {
            this.secondaryButton.setButtonText(secondaryButtonText);
        }
        if ((dirtyFlags & 0x10081L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            this.tagsLayout.setVisibility(tagsLayoutVisibility);
        }
        if ((dirtyFlags & 0x10101L) != 0L) {
            ImageAdapters.setImageUrl(this.logoImage, logoImageUrl);
        }
        if ((dirtyFlags & 0x10011L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Ids 1 to 4 (header, product image, description, title) all go to onItemClicked; 5
        // rating, 6 subtitle, 7 time, 8 address layout and 9 card each have their own handler. The
        // model is read at click time, so a tap reaches whichever view model is set, and a tap
        // with none set does nothing.
        switch (sourceId) {
            case 1: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onItemClicked();
                }
                break;
            }
            case 2: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onItemClicked();
                }
                break;
            }
            case 3: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onItemClicked();
                }
                break;
            }
            case 4: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onItemClicked();
                }
                break;
            }
            case 5: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onRatingClicked();
                }
                break;
            }
            case 6: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onSubtitleClicked();
                }
                break;
            }
            case 7: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onTimeClicked();
                }
                break;
            }
            case 8: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onAddressClicked();
                }
                break;
            }
            case 9: {
                final AddressViewModel ViewModel = this.viewModel;
                final boolean viewModelAddressbookitemsNull0 = ViewModel != null;
                if (viewModelAddressbookitemsNull0) {
                    ViewModel.onCardClicked();
                }
                break;
            }
        }
    }
}
