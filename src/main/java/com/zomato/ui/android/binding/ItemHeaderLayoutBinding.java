/*
 * Keeps a header row's views (button, image, title, subtitle and top separator inside a linear
 * layout) in step with an observable HeaderViewModel. setViewModel or setVariable registers the
 * model as observed field 0, and onChangeViewModel turns each property change the model reports
 * into one bit in dirtyFlags. A later rebind runs executeBindings, which snapshots and clears the
 * flags under the lock and writes only the views whose bits are set. Bit 1 (model replaced) and
 * bit 8192 (invalidateAll) are in every mask, so either one refreshes every view. Instances come
 * from bind, which first checks the root view's layout tag.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.ImageViews.ZImageView;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.HeaderViewModel;

public class ItemHeaderLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @NonNull
    public final ZTextButton button;
    /**
     * Bit set of pending updates: bits 1 through 4096 mark single model properties and 8192 marks
     * a full invalidation; after construction it is only read or written inside
     * synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    public final ZImageView image;
    @NonNull
    public final LinearLayout linearLayout;
    @Nullable
    private HeaderViewModel mViewModel;
    @NonNull
    public final NitroTextView subtitle;
    @NonNull
    public final NitroTextView title;
    @NonNull
    public final NitroZSeparator topSeparator;
    /**
     * With no id map, mapBindings finds all six views through their binding tags alone.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public ItemHeaderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields, matching the single registration slot 0
        // used by setViewModel.
        super(bindingComponent, root, 1);
        // mapBindings returns the six views indexed by binding tag, so each cast below depends on
        // that index matching the view type.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        // Starts with every bit set; invalidateAll at the end narrows it to the single
        // full-refresh bit.
        this.dirtyFlags = -1L;
        this.button = (ZTextButton) bindings[3];
        // The binding tags are cleared once the views have been mapped, and the root is then
        // tagged with this binding by setRootTag.
        this.button.setTag(null);
        this.image = (ZImageView) bindings[1];
        this.image.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.title = (NitroTextView) bindings[4];
        this.title.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[5];
        this.topSeparator.setTag(null);
        this.subtitle = (NitroTextView) bindings[2];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is part of every mask in executeBindings, so the next pass rewrites every view
            // even when no model has been set.
            this.dirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model's variable id is accepted; any other id returns false, telling the
        // caller this layout has no such variable.
        if (267 != variableId) {
            return false;
        }
        setViewModel((HeaderViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable HeaderViewModel mViewModel) {
        // Registering slot 0 makes later property changes from this model arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so swapping the model refreshes all views on the next pass.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each recognised field id ORs its own bit into dirtyFlags and returns true so a rebind is
     * scheduled; an unknown id returns false and leaves the flags as they are.
     */
    private boolean onChangeViewModel(HeaderViewModel HeaderViewModel, int fieldId) {
        // Field id 0 sets bit 1, the same bit as replacing the model, so a whole-object change
        // refreshes every view.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 212) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 203) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 225) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 227) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId != 210) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next rebind instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HeaderViewModel headerViewModel = this.mViewModel;
        String subtitleText = null;
        int titleVisibility = 0;
        View.OnClickListener onClickListener;
        String buttonText;
        String imageUrl;
        String titleText;
        int buttonVisibility;
        int imagePlaceholder;
        int imageVisibility;
        int marginBottom;
        int separatorVisibility;
        float horizontalMargin;
        // 16383 is bits 1 through 8192 combined; every setter mask below is a subset of it, so
        // when this test fails no view is written.
        if ((16383 & dirtyFlags) != 0) {
            // Example: 8197 = 8192 | 4 | 1, so the bottom margin is reread on invalidation, on a
            // new model, or on bit 4 from field id 19; a null model gives 0.
            if ((8197 & dirtyFlags) != 0 && headerViewModel != null) {
                marginBottom = headerViewModel.getMarginBottom();
            } else {
                marginBottom = 0;
            }
            // 8241 = 8192 | 32 | 16 | 1: URL and placeholder are reread together when either bit
            // 16 (field id 94) or bit 32 (field id 59) is set, because bindImageOrFlag needs both.
            if ((8241 & dirtyFlags) != 0 && headerViewModel != null) {
                imageUrl = headerViewModel.getImageUrl();
                imagePlaceholder = headerViewModel.getImagePlaceholder();
            } else {
                imageUrl = null;
                imagePlaceholder = 0;
            }
            if ((8321 & dirtyFlags) != 0 && headerViewModel != null) {
                onClickListener = headerViewModel.getClickListener();
            } else {
                onClickListener = null;
            }
            long buttonFlags = 8449 & dirtyFlags;
            if (buttonFlags != 0) {
                // A null model counts as having no action text, so the button becomes GONE.
                boolean buttonVisible = headerViewModel != null ? headerViewModel.hasActionText() : false;
                if (buttonFlags != 0) {
                    if (buttonVisible) {
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 1048576;
                    }
                }
                buttonVisibility = buttonVisible ? View.VISIBLE : View.GONE;
            } else {
                buttonVisibility = 0;
            }
            if ((9217 & dirtyFlags) != 0 && headerViewModel != null) {
                titleText = headerViewModel.getTitle();
            } else {
                titleText = null;
            }
            // 12289 = 8192 | 4096 | 1, with bit 4096 coming from field id 210.
            long separatorFlags = 12289 & dirtyFlags;
            if (separatorFlags != 0) {
                boolean separatorVisible = headerViewModel != null ? headerViewModel.isSeparatorVisible() : false;
                if (separatorFlags != 0) {
                    if (separatorVisible) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                separatorVisibility = separatorVisible ? View.VISIBLE : View.GONE;
            } else {
                separatorVisibility = 0;
            }
            if ((8705 & dirtyFlags) != 0 && headerViewModel != null) {
                buttonText = headerViewModel.getActionText();
            } else {
                buttonText = null;
            }
            // subtitleText keeps its null default when the model is null or its bit 64 (mask 8257)
            // is clear.
            if ((8257 & dirtyFlags) != 0 && headerViewModel != null) {
                subtitleText = headerViewModel.getSubtitle();
            }
            long imageFlags = 8201 & dirtyFlags;
            if (imageFlags != 0) {
                boolean imageVisible = headerViewModel != null ? headerViewModel.isImageVisible() : false;
                if (imageFlags != 0) {
                    if (imageVisible) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                imageVisibility = imageVisible ? View.VISIBLE : View.GONE;
            } else {
                imageVisibility = 0;
            }
            long titleFlags = 10241 & dirtyFlags;
            if (titleFlags != 0) {
                boolean titleVisible = headerViewModel != null ? headerViewModel.isTitleVisible() : false;
                if (titleFlags != 0) {
                    if (titleVisible) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                // titleVisibility starts at 0, which equals View.VISIBLE, so only the hidden case
                // has to overwrite it.
                if (!titleVisible) {
                    titleVisibility = View.GONE;
                }
            }
            // 8195 = 8192 | 2 | 1, with bit 2 coming from field id 212.
            if ((8195 & dirtyFlags) != 0 && headerViewModel != null) {
                horizontalMargin = headerViewModel.getHorizontalMargin();
            } else {
                horizontalMargin = 0.0f;
            }
        } else {
            // These defaults are never written to a view, because every setter mask below lies
            // inside 16383.
            onClickListener = null;
            buttonText = null;
            imageUrl = null;
            titleText = null;
            subtitleText = null;
            buttonVisibility = 0;
            imagePlaceholder = 0;
            imageVisibility = 0;
            horizontalMargin = 0.0f;
            marginBottom = 0;
            titleVisibility = 0;
            separatorVisibility = 0;
        }
        // Each setter is tested against the same mask that produced its value, so a view is
        // touched only when one of its own inputs changed.
        if ((dirtyFlags & 8321) != 0) {
            this.button.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 8449) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 8705) != 0) {
            this.button.setButtonText(buttonText);
        }
        if ((dirtyFlags & 8201) != 0) {
            this.image.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 8241) != 0) {
            // Passes the URL and the placeholder together so the adapter can choose between them.
            BindingAdapters.bindImageOrFlag(this.image, imageUrl, imagePlaceholder);
        }
        if ((dirtyFlags & 8195) != 0) {
            // The same horizontal margin is applied to both the left and right sides of the
            // layout.
            BindingAdapters.setMarginLeft(this.linearLayout, horizontalMargin);
            BindingAdapters.setMarginRight(this.linearLayout, horizontalMargin);
        }
        if ((dirtyFlags & 8197) != 0) {
            // The model's int margin is widened to float for the adapter.
            BindingAdapters.setMarginBottom((View) this.linearLayout, (float) marginBottom);
        }
        if ((dirtyFlags & 9217) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 10241) != 0) {
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 12289) != 0) {
            this.topSeparator.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 8257) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
    }

    @NonNull
    public static ItemHeaderLayoutBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeaderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly the tag "layout/item_header_layout_0"; any other tag,
        // including none, throws a RuntimeException that shows the tag found.
        if ("layout/item_header_layout_0".equals(view.getTag())) {
            return new ItemHeaderLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
