/*
 * Binds a TableCellViewModel onto a list row made of texts, an editable input, a rounded image, an
 * icon font, a progress view, a tag and separators, with padding on the container. Ten property
 * ids each map to their own dirty bit. A single-property notification therefore refreshes only the
 * views tied to that bit, while 0x1 (new item or whole-object change) and 0x400 (invalidateAll)
 * refresh everything. executeBindings reads values and applies them under the same masks, each
 * built as 0x400 | 0x1 | the property's bit. secondaryLayout has an id but no bound values and is
 * only exposed as a field.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torralix.order.R;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.Tags.Tag;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class ListItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final ZTextInputEditText input;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final IconFont iconView;
    @NonNull
    public final ZProgressView progressView;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final NitroTextView helperText;
    @NonNull
    public final LinearLayout secondaryLayout;
    @NonNull
    public final Tag tagView;
    @NonNull
    public final NitroTextView footerText;
    @NonNull
    private final NitroZSeparator topSeparator;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final NitroZSeparator bottomSeparator;
    @Nullable
    private TableCellViewModel mItem;
    /**
     * Bit 0x1 marks the item, bits 0x2 through 0x200 mark single properties and 0x400 marks a full
     * invalidation. The -1 start value is replaced by 0x400 when the constructor calls
     * invalidateAll. The bits from 0x800 up are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public ListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View[] root) {
        super(bindingComponent, root[0], 1);
        // Thirteen entries. Entries 0 to 11 are views found by binding tag, and entry 12 is
        // secondary_layout, registered by id in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.titleText = (NitroTextView) bindings[4];
        this.titleText.setTag(null);
        this.input = (ZTextInputEditText) bindings[6];
        this.input.setTag(null);
        this.image = (RoundedImageView) bindings[2];
        this.image.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[0];
        this.topSeparator.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[11];
        this.bottomSeparator.setTag(null);
        this.iconView = (IconFont) bindings[10];
        this.iconView.setTag(null);
        this.progressView = (ZProgressView) bindings[8];
        this.progressView.setTag(null);
        this.subtitleText = (NitroTextView) bindings[7];
        this.subtitleText.setTag(null);
        this.helperText = (NitroTextView) bindings[5];
        this.helperText.setTag(null);
        // This view is found through sViewsWithIds rather than a binding tag, so there is no tag
        // to clear here.
        this.secondaryLayout = (LinearLayout) bindings[12];
        this.tagView = (Tag) bindings[9];
        this.tagView.setTag(null);
        this.footerText = (NitroTextView) bindings[3];
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets 0x400, so the first pass reads and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x400, so this bit alone refreshes all views.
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
        // 61 is the id of the item variable
        if (61 == variableId) {
            setItem((TableCellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TableCellViewModel Item) {
        // Registers the item at slot 0, so the property ids handled in onFieldChange reach this
        // binding.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((TableCellViewModel) object, fieldId);
        }
        return false;
    }

    // each observed property id of the item marks its own dirty bit
    private boolean onFieldChange(TableCellViewModel Item, int fieldId) {
        // Id 0 is the whole-object change. It sets 0x1, which every mask includes, so all values
        // are re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Id to bit to refreshed view: 20 → 0x2 → left padding (mask 0x403), 254 → 0x4 → right
        // padding (0x405), 252 → 0x8 → circular image (0x409), 248 → 0x10 → footer text type
        // (0x411), 71 → 0x20 → title text size (0x421), 74 → 0x40 → title visibility (0x441), 73 →
        // 0x80 → title text type (0x481), 76 → 0x100 → input visibility (0x501), 179 → 0x200 →
        // subtitle text type (0x601).
        if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 254) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 252) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 248) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 179) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id returns false, so it does not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits together keeps a notification that arrives during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TableCellViewModel item = mItem;
        float itemTitleTextSize = 0.0F;
        TextView.OnEditorActionListener itemEditListener = null;
        CharSequence itemSubtitle = null;
        ZListItem.ListItemSize itemItemSize = null;
        String itemIconUrl = null;
        View.OnFocusChangeListener itemFocusChangeListener = null;
        String itemIconText = null;
        String itemTagText = null;
        String itemHeader = null;
        String itemHelperText = null;
        CharSequence itemTitle = null;
        View.OnClickListener itemIconClickListener = null;
        int itemInputTextAppearance = 0;
        float itemCornerRadius = 0.0F;
        int topSeparatorVisibility = 0;
        int itemMaxLines = 0;
        int itemPrimaryTextColor = 0;
        boolean itemIconTextMissing = false;
        boolean itemCenterVertical = false;
        int itemHelperTextVisibility = 0;
        int itemHeaderVisibility = 0;
        int itemTintColor = 0;
        int itemHelperTextColor = 0;
        int progressVisibility = 0;
        int itemIconVisibility = 0;
        int itemTagColor = 0;
        int itemTagVisibility = 0;
        int bottomSeparatorVisibility = 0;
        int footerGravity = 0;
        boolean itemDisabled = false;
        int itemTitleVisibility = 0;
        int itemTitleTextType = 0;
        int inputVisibility = 0;
        boolean itemImageCircular = false;
        int itemLeftPadding = 0;
        int itemRightPadding = 0;
        int itemHeaderTextType = 0;
        int itemFooterTextType = 0;

        // 0x1 marks a new item, 0x400 a full invalidation, the other bits single properties
        if ((dirtyFlags & 0x7FFL) != 0) {
            // The bulk of the properties is re-read only when 0x1 or 0x400 is set. For a
            // single-property bit such as 0x20, this block is skipped and the bulk locals stay at
            // their defaults. Those locals are also written to views only under the same 0x401
            // mask, so the defaults never overwrite the screen.
            long flag = dirtyFlags & 0x401L;
            if (flag != 0) {
                boolean itemTopDividerShown = false;
                boolean itemProgressShown = false;
                boolean itemMiddleAligned = false;
                boolean itemBottomDividerShown = false;
                // A null item leaves every local at null, 0 or false. The separators and progress
                // view then become GONE, and the icon falls back to the resource text.
                if (item != null) {
                    itemTagColor = item.getTagColor();
                    itemCornerRadius = item.getCornerRadius();
                    itemEditListener = item.getEditorActionListener();
                    itemTagVisibility = item.getTagVisibility();
                    itemDisabled = !item.isEnabled();
                    itemPrimaryTextColor = item.getTextColorPrimary();
                    itemFocusChangeListener = item.getFocusChangeListener();
                    itemIconClickListener = item.getIconClickListener();
                    itemTopDividerShown = item.isShowTopDivider();
                    itemProgressShown = item.isLoading();
                    itemIconText = item.getProceedIcon();
                    itemHeader = item.getHeader();
                    itemIconUrl = item.getIconUrl();
                    itemMaxLines = item.getMaxLines();
                    itemHelperTextVisibility = item.getHelperTextVisibility();
                    itemTagText = item.getTagText();
                    itemHeaderVisibility = item.getHeaderVisibility();
                    itemHelperText = item.getHelperText();
                    itemCenterVertical = item.isCenterVertical();
                    itemInputTextAppearance = item.getTextStyle();
                    itemTitle = item.getTitle();
                    itemMiddleAligned = item.isMiddleAligned();
                    itemSubtitle = item.getSubtitle();
                    itemBottomDividerShown = item.isShowBottomDivider();
                    itemTintColor = item.getTintColor();
                    itemItemSize = item.getImageSize();
                    itemHelperTextColor = item.getHelperTextColor();
                    itemIconVisibility = item.getIconVisibility();
                }

                // if topDividerShown
                if (flag != 0) {
                    if (itemTopDividerShown) {
                        dirtyFlags |= 0x100000;
                    } else {
                        dirtyFlags |= 0x80000;
                    }
                }
                // if progressShown
                if ((dirtyFlags & 0x401) != 0) {
                    if (itemProgressShown) {
                        dirtyFlags |= 0x10000;
                    } else {
                        dirtyFlags |= 0x8000;
                    }
                }
                // if middleAligned
                if ((dirtyFlags & 0x401) != 0) {
                    if (itemMiddleAligned) {
                        dirtyFlags |= 0x4000;
                    } else {
                        dirtyFlags |= 0x2000;
                    }
                }
                // if bottomDividerShown
                if ((dirtyFlags & 0x401) != 0) {
                    if (itemBottomDividerShown) {
                        dirtyFlags |= 0x400000;
                    } else {
                        dirtyFlags |= 0x200000;
                    }
                }
                topSeparatorVisibility = (itemTopDividerShown) ? View.VISIBLE : View.GONE;
                progressVisibility = (itemProgressShown) ? View.VISIBLE : View.GONE;
                // For a null icon text, the block after this one uses the iconfont_proceed string
                // resource instead.
                itemIconTextMissing = itemIconText == null;
                // For example, middleAligned true centers the footer horizontally, and false
                // aligns it to the start.
                footerGravity = (itemMiddleAligned) ? Gravity.CENTER_HORIZONTAL : Gravity.START;
                bottomSeparatorVisibility = (itemBottomDividerShown) ? View.VISIBLE : View.GONE;
                // if iconText == null
                if ((dirtyFlags & 0x401) != 0) {
                    if (itemIconTextMissing) {
                        dirtyFlags |= 0x40000;
                    } else {
                        dirtyFlags |= 0x20000;
                    }
                }
            }
            // Each single-property read also runs on a full refresh. With a null item it keeps its
            // default, for example padding 0. Trace: property 71 sets 0x20, this check passes,
            // getTitleTextSize is read, and only the 0x421 block below applies it.
            if ((dirtyFlags & 0x421L) != 0 && item != null) {
                itemTitleTextSize = item.getTitleTextSize();
            }
            if ((dirtyFlags & 0x403L) != 0 && item != null) {
                itemLeftPadding = item.getSidePadding();
            }
            if ((dirtyFlags & 0x411L) != 0 && item != null) {
                itemFooterTextType = item.getFooterTextType();
            }
            if ((dirtyFlags & 0x441L) != 0 && item != null) {
                itemTitleVisibility = item.getTitleVisibility();
            }
            if ((dirtyFlags & 0x409L) != 0 && item != null) {
                itemImageCircular = item.isImageCircular();
            }
            if ((dirtyFlags & 0x405L) != 0 && item != null) {
                itemRightPadding = item.getEndPadding();
            }
            // Runs for 0x1, 0x100 or 0x400. isEditable true shows the input, and false makes it
            // GONE.
            long inputFlag = dirtyFlags & 0x501L;
            if (inputFlag != 0) {
                boolean itemEditable = false;
                if (item != null) {
                    itemEditable = item.isEditable();
                }
                // if editable
                if (inputFlag != 0) {
                    if (itemEditable) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }
                inputVisibility = (itemEditable) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x481L) != 0 && item != null) {
                itemTitleTextType = item.getTitleTextType();
            }
            if ((dirtyFlags & 0x601L) != 0 && item != null) {
                itemHeaderTextType = item.getHeaderTextType();
            }
        }
        long itemFlag = dirtyFlags & 0x401L;
        // iconFontText is computed only for a full refresh, where itemIconTextMissing is already
        // set. For example, if getProceedIcon returns null, the icon shows the iconfont_proceed
        // string.
        String iconFontText = itemFlag != 0
                ? (itemIconTextMissing ? this.iconView.getResources().getString(R.string.iconfont_proceed) : itemIconText)
                : null;
        if (itemFlag != 0) {
            // The values from here to the end of this block come from the 0x401 read block, so the
            // two share one mask.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
            this.titleText.setMaxLines(itemMaxLines);
            this.titleText.setTextColor(itemPrimaryTextColor);
            BindingAdapters.setTextColor(this.titleText, itemPrimaryTextColor);
            ZTextInputEditText.setTextAppearance(this.input, itemInputTextAppearance);
            ZTextInputEditText.setEditorActionListener(this.input, itemEditListener);
            ZTextInputEditText.setFocusChangeListener(this.input, itemFocusChangeListener);
            // The input receives the same subtitle text as titleText, along with the item's text
            // appearance and listeners.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.input, itemSubtitle);
            this.image.setCornerRadius(itemCornerRadius);
            ImageAdapters.loadImageOrHide(this.image, itemIconUrl);
            // Takes the item's image size; with a null item it receives null.
            TableCellViewModel.applyImageSize(this.image, itemItemSize);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            // itemDisabled holds the negation of isEnabled, so negating it again here passes the
            // enabled state.
            TableCellViewModel.setViewEnabledAlpha(this.container, !itemDisabled);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
            this.iconView.setOnClickListener(itemIconClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, iconFontText);
            this.iconView.setVisibility(itemIconVisibility);
            this.progressView.setVisibility(progressVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemHeader);
            this.subtitleText.setVisibility(itemHeaderVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, itemHelperText);
            this.helperText.setVisibility(itemHelperTextVisibility);
            this.helperText.setTextColor(itemHelperTextColor);
            this.tagView.setVisibility(itemTagVisibility);
            Tag.setTagText(this.tagView, itemTagText);
            this.tagView.setTagColor(itemTagColor);
            this.footerText.setGravity(footerGravity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, itemTitle);
            this.footerText.setTextColor(itemTintColor);
            NitroTextView.setLayoutCenterVertical(this.footerText, itemCenterVertical);
        }
        // Each block below applies one value under the same mask that read it, so a view is
        // written only in a pass where its value was fetched.
        if ((dirtyFlags & 0x421L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, itemTitleTextSize);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.titleText.setVisibility(itemTitleVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.titleText.setTextViewType(itemTitleTextType);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.input.setVisibility(inputVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TableCellViewModel.setImageCircular(this.image, itemImageCircular);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // Padding comes from getSidePadding (bit 0x2) for the left side, and from
            // getEndPadding (bit 0x4, next block) for the right side.
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.container, itemLeftPadding);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.container, itemRightPadding);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The header text type is applied to subtitleText, which also displays the item's
            // header text.
            this.subtitleText.setTextViewType(itemHeaderTextType);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.footerText.setTextViewType(itemFooterTextType);
        }
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.zlistitem and returns the binding created for it.
        return DataBindingUtil.<ListItemBinding>inflate(inflater, R.layout.zlistitem, root, attachToRoot, bindingComponent);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the secondary_layout view id to entry 12 of the mapBindings array.
        sViewsWithIds.put(R.id.secondary_layout, 12);
    }
}
