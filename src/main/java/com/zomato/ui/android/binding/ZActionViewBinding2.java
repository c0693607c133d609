/*
 * Binds a table-cell style layout to a TableCellViewModel. The layout has top and bottom
 * separators, an image and an icon, title, subtitle, detail and footnote texts, and a secondary
 * icon. setItem registers the model under local field 0, marks bit 0x1 and requests a rebind.
 * Field notifications from the model each map to their own dirty bit in onChangeItem.
 * executeBindings uses those bits to re-read and rewrite only the affected properties, while a
 * reference change (0x1) or invalidateAll (0x400) refreshes everything. The layout has several
 * root views, so both the constructor and setRootTag work on an array.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torralix.order.R;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;

public class ZActionViewBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_holder, 10);
        sViewsWithIds.put(R.id.right_container, 11);
    }

    /**
     * Eleven dirty bits. 0x1 is a model reference change or field 0, 0x2 through 0x200 are single
     * model fields, and 0x400 is invalidateAll. 0x7ff is all eleven bits together.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final IconFont icon;
    @NonNull
    public final FrameLayout imageHolder;
    @NonNull
    private final NitroZSeparator topSeparator;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final NitroZSeparator bottomSeparator;
    @NonNull
    public final IconFont secondaryIcon;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final NitroTextView detailText;
    @NonNull
    public final NitroTextView footnoteText;
    // variables
    @Nullable
    private TableCellViewModel viewModel;


    /**
     * The first root goes to the superclass, and all of the roots are passed to mapBindings and
     * setRootTag.
     */
    public ZActionViewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 1);
        // mapBindings fills twelve slots. Slots 0 to 9 are the tagged views, and their tags are
        // cleared below. Slots 10 and 11 come from sViewsWithIds and keep their tags, since
        // executeBindings never writes to them.
        final Object[] bindings = mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds);
        this.titleText = (NitroTextView) bindings[5];
        this.titleText.setTag(null);
        this.image = (ImageView) bindings[3];
        this.image.setTag(null);
        this.icon = (IconFont) bindings[2];
        this.icon.setTag(null);
        this.imageHolder = (FrameLayout) bindings[10];
        this.topSeparator = (NitroZSeparator) bindings[0];
        this.topSeparator.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[9];
        this.bottomSeparator.setTag(null);
        this.secondaryIcon = (IconFont) bindings[7];
        this.secondaryIcon.setTag(null);
        this.rightFrame = (FrameLayout) bindings[11];
        this.subtitleText = (NitroTextView) bindings[8];
        this.subtitleText.setTag(null);
        this.detailText = (NitroTextView) bindings[6];
        this.detailText.setTag(null);
        this.footnoteText = (NitroTextView) bindings[4];
        this.footnoteText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is included in every mask that executeBindings tests, so this one bit
            // refreshes every property on the next pass.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setItem((TableCellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TableCellViewModel viewModel) {
        // Registering under local field id 0 routes the model's notifications to onFieldChange
        // case 0. A new model replaces the previous registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is also part of every group mask, so swapping the model re-reads all
            // properties, not just one group.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, using the same id that setVariable checks.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((TableCellViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each field id sets one bit, and each bit (besides 0x1) drives a single update group. 20 sets
     * 0x2 for start padding and 254 sets 0x4 for end padding. 75 sets 0x8 for the image dimension
     * and 248 sets 0x10 for the footnote type. 73 sets 0x20 for the title type and 188 sets 0x40
     * for the detail type. 158 sets 0x80 for the secondary icon text, 177 sets 0x100 for its
     * colour, and 178 sets 0x200 for the subtitle colour. Any other field id returns false.
     */
    private boolean onChangeItem(TableCellViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 254) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 248) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 188) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 158) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 177) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 178) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown field ids mark nothing, so properties read only in the 0x401 group change on
        // screen only after a reference change or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float itemIconTextSize = 0;
        int itemTitleVisibility = 0;
        int itemTitleTextColor = 0;
        View.OnClickListener itemOnClickListener = null;
        boolean itemShowSeparatorTop = false;
        int itemIconColor = 0;
        String itemIconText = null;
        CharSequence itemSubtitle = null;
        String itemImageUrl = null;
        int itemDetailVisibility = 0;
        int itemSubtitleVisibility = 0;
        Drawable itemImageDrawable = null;
        int itemIconVisibility = 0;
        String itemDetail = null;
        CharSequence itemFootNote = null;
        CharSequence itemTitle = null;
        boolean itemShowSeparatorBottom = false;
        int itemImageVisibility = 0;
        int itemFootnoteTextColor = 0;
        int itemDetailTextColor = 0;
        int itemSecondaryIconVisibility = 0;
        boolean footnoteCenterVertical = false;
        int topSeparatorVisibility = 0;
        int bottomSeparatorVisibility = 0;
        String itemSecondaryIconText = null;
        int itemPaddingStart = 0;
        int itemFootnoteTypeValue = 0;
        int itemSecondaryIconTextColor = 0;
        int itemDetailTypeValue = 0;
        int itemPaddingEnd = 0;
        int itemImageDimen = 0;
        int itemSubtitleTextColor = 0;
        int itemTitleTypeValue = 0;
        TableCellViewModel item = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock, so notifications that arrive during the updates
            // below stay pending instead of being lost.
            mDirtyFlags = 0;
        }
        // The model is loaded only when at least one of the eleven bits is set. Each inner check
        // then reads just its own getter.
        if ((dirtyFlags & 0x7ffL) != 0) {

            item = this.viewModel;
            // Each group mask is 0x401 plus the group's own bit. Example: a field-158 notification
            // gives dirtyFlags 0x80; 0x80 & 0x481 is non-zero, so getProceedIcon is read, while
            // 0x80 & 0x401 is zero, so the large block below is skipped.
            if ((dirtyFlags & 0x481L) != 0) {
                if (item != null) {
                    itemSecondaryIconText = item.getProceedIcon();
                }
            }
            // This group has no field-specific bit, so it runs only for 0x1 or 0x400. With a null
            // model all values keep their defaults: null text and zero ints (View.VISIBLE), with
            // both divider flags false.
            if ((dirtyFlags & 0x401L) != 0) {
                if (item != null) {
                    itemIconTextSize = item.getIconFontSize();
                    itemTitleVisibility = item.getTitleVisibility();
                    itemTitleTextColor = item.getTextColorPrimary();
                    itemOnClickListener = item.getClickListener();
                    itemShowSeparatorTop = item.isShowTopDivider();
                    itemIconColor = item.getTintColor();
                    itemIconText = item.getButtonText();
                    itemSubtitle = item.getSubtitle();
                    itemImageUrl = item.getImageUrl();
                    itemDetailVisibility = item.getDetailVisibility();
                    itemSubtitleVisibility = item.getSubtitleVisibility();
                    itemImageDrawable = item.getImageDrawable();
                    itemIconVisibility = item.getIconVisibility();
                    itemDetail = item.getDetail();
                    itemFootNote = item.getFootNote();
                    itemTitle = item.getTitle();
                    itemShowSeparatorBottom = item.isShowBottomDivider();
                    itemImageVisibility = item.getImageVisibility();
                    itemFootnoteTextColor = item.getSecondaryColor();
                    itemDetailTextColor = item.getTertiaryColor();
                    itemSecondaryIconVisibility = item.getSecondaryIconVisibility();
                }
                // the footnote is centered vertically when the title is gone
                footnoteCenterVertical = itemTitleVisibility == View.GONE;
                // The separator visibilities are computed outside the null check. With a null
                // model, both divider flags stay false and both separators become GONE.
                topSeparatorVisibility = itemShowSeparatorTop ? View.VISIBLE : View.GONE;
                bottomSeparatorVisibility = itemShowSeparatorBottom ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (item != null) {
                    itemPaddingStart = item.getSidePadding();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (item != null) {
                    itemFootnoteTypeValue = item.getFootnoteTypeValue();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (item != null) {
                    itemSecondaryIconTextColor = item.getTintColorDefault();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (item != null) {
                    itemDetailTypeValue = item.getDetailTypeValue();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (item != null) {
                    itemPaddingEnd = item.getEndPadding();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (item != null) {
                    itemImageDimen = item.getImageDimen();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (item != null) {
                    itemSubtitleTextColor = item.getDescriptionColor();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (item != null) {
                    // getImageStyle supplies the value later applied as the title's text view
                    // type, under bit 0x20.
                    itemTitleTypeValue = item.getImageStyle();
                }
            }
        }
        // Each write block repeats the mask of the read block that filled its locals, so a view is
        // only written with a value fetched in this same pass and never with an unread default.
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            this.titleText.setVisibility(itemTitleVisibility);
            this.titleText.setTextColor(itemTitleTextColor);
            // The title colour is applied twice with the same value: once through setTextColor and
            // once through BindingAdapters.setTextColorType.
            BindingAdapters.setTextColorType(this.titleText, itemTitleTextColor);
            // The drawable is set first and the URL is handed to ImageAdapters.loadImageOrHide
            // next, so any change the URL loader makes to the view comes after the drawable.
            ImageViewBindingAdapter.setImageDrawable(this.image, itemImageDrawable);
            ImageAdapters.loadImageOrHide(this.image, itemImageUrl);
            this.image.setVisibility(itemImageVisibility);
            TextViewBindingAdapter.setText(this.icon, itemIconText);
            TextViewBindingAdapter.setTextSize(this.icon, itemIconTextSize);
            this.icon.setVisibility(itemIconVisibility);
            TableCellViewModel.tintIconFont(this.icon, itemIconColor);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
            this.secondaryIcon.setVisibility(itemSecondaryIconVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            // The click listener from the model is attached to the subtitle text only, and it is
            // replaced or cleared on every 0x401 pass.
            this.subtitleText.setOnClickListener(itemOnClickListener);
            this.subtitleText.setVisibility(itemSubtitleVisibility);
            TextViewBindingAdapter.setText(this.detailText, itemDetail);
            this.detailText.setVisibility(itemDetailVisibility);
            this.detailText.setTextColor(itemDetailTextColor);
            // Uses the footnoteCenterVertical value computed in the read phase. Example: title
            // visibility GONE gives true; VISIBLE (0), which is also the null-model default, gives
            // false.
            NitroTextView.setLayoutCenterVertical(this.footnoteText, footnoteCenterVertical);
            TextViewBindingAdapter.setText(this.footnoteText, itemFootNote);
            this.footnoteText.setTextColor(itemFootnoteTextColor);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // Only bits 0x20, 0x1 or 0x400 reach this write, so a title-type notification touches
            // no other view.
            this.titleText.setTextViewType(itemTitleTypeValue);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // The same image dimension value goes to both applyDimen and applyDimenAsFloat, each
            // under bit 0x8.
            BindingAdapters.applyDimen(this.image, itemImageDimen);
            BindingAdapters.applyDimenAsFloat(this.image, itemImageDimen);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // Start and end padding are tracked by separate bits (0x2 and 0x4), so each can be
            // refreshed without the other.
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.contentLayout, itemPaddingStart);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.contentLayout, itemPaddingEnd);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryIcon, itemSecondaryIconText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.secondaryIcon.setTextColor(itemSecondaryIconTextColor);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.subtitleText.setTextColor(itemSubtitleTextColor);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.detailText.setTextViewType(itemDetailTypeValue);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.footnoteText.setTextViewType(itemFootnoteTypeValue);
        }
    }

    @NonNull
    public static ZActionViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZActionViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.zactionview and returns the binding that DataBindingUtil creates for
        // it.
        return DataBindingUtil.<ZActionViewBinding2>inflate(inflater, R.layout.zactionview, root, attachToRoot, bindingComponent);
    }
}
