/*
 * Binds a single NitroTextView root to an ItemViewModel through the Android data binding library.
 * Setting the view model registers it as an observable, so its property changes reach
 * onFieldChange and are recorded as bits in dirtyFlags. requestRebind later runs executeBindings,
 * which takes and clears those bits, reads only the getters whose bits are set and pushes the
 * values into the view. Text, colours, font, spans and the click listener move together under one
 * bit, while padding, bottom padding and top padding each have their own bit.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.textitem.ItemViewModel;

import java.util.HashMap;

public class NitroTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView textView;
    @Nullable
    private ItemViewModel viewModel;
    /**
     * Pending-change bits: 0x1 means a new view model or a whole-object change, 0x2 padding, 0x4
     * bottom padding, 0x8 top padding and 0x10 full invalidation. The field starts at -1, with
     * every bit set, until the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NitroTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // The layout holds one view, the root itself, so only slot 0 is filled, and there are no
        // included layouts or id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (NitroTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which is part of every mask executeBindings tests (0x11, 0x13, 0x15,
            // 0x19), so the next pass applies every value. With no view model, that means null
            // text, zero colours and zero padding.
            this.dirtyFlags = 16L;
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
        // 61 is the variable id that belongs to the view model, and setViewModel passes the same
        // id to notifyPropertyChanged. Any other id is left unset and returns false.
        if (61 == variableId) {
            this.setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final ItemViewModel viewModel) {
        // Registering in local slot 0 is why onFieldChange treats case 0 as the view model. Bit
        // 0x1, set next, is in every mask, so all values are re-read on the next pass.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ItemViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed observable field id to its dirty-flag bit.
    private boolean onViewModelChanged(final ItemViewModel ViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 254) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 212) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a change that lands during this
            // pass sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemViewModel ViewModel = this.viewModel;
        NitroTextView.SpanClickListener listener = null;
        String text;
        HashMap<String, String> clickableSpans;
        int backgroundColor;
        int textColor;
        int font;
        int textViewType;
        int padding;
        int extraPadding;
        int verticalPadding;
        if ((dirtyFlags & 0x1FL) != 0L) {
            // Example: only field 20 changed, so the bits are 0x2. 0x2 & 0x11 is zero, so text and
            // colours are neither read nor applied. 0x2 & 0x13 is non-zero, so only getPadding is
            // read and setPadding runs. With a null view model each read falls back to null or
            // zero, and those defaults are still applied.
            if ((dirtyFlags & 0x11L) != 0L && ViewModel != null) {
                listener = ViewModel.getClickData();
                text = ViewModel.getText();
                textColor = ViewModel.getTextColor();
                backgroundColor = ViewModel.getBackgroundColor();
                font = ViewModel.getFont();
                clickableSpans = ViewModel.getTags();
                textViewType = ViewModel.getTextSize();
            } else {
                text = null;
                clickableSpans = null;
                textColor = 0;
                backgroundColor = 0;
                font = 0;
                textViewType = 0;
            }
            if ((dirtyFlags & 0x13L) != 0L && ViewModel != null) {
                padding = ViewModel.getPadding();
            } else {
                padding = 0;
            }
            if ((dirtyFlags & 0x19L) != 0L && ViewModel != null) {
                verticalPadding = ViewModel.getPaddingTop();
            } else {
                verticalPadding = 0;
            }
            if ((dirtyFlags & 0x15L) != 0L && ViewModel != null) {
                extraPadding = ViewModel.getPaddingBottom();
            } else {
                extraPadding = 0;
            }
        } else {
            text = null;
            clickableSpans = null;
            listener = null;
            backgroundColor = 0;
            textColor = 0;
            font = 0;
            textViewType = 0;
            padding = 0;
            extraPadding = 0;
            verticalPadding = 0;
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, android.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textView, font);
            this.textView.setTextViewType(textViewType);
            BindingAdapters.setTextColor(this.textView, textColor);
            this.textView.setClickableSpans(clickableSpans);
            this.textView.setClickableSpanClickListener(listener);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            android.databinding.adapters.ViewBindingAdapter.setPadding(this.textView, padding);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // The same vertical padding, widened to float, is passed to both calls; the extra
            // padding below then sets the bottom.
            final float verticalPaddingValue = verticalPadding;
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.textView, verticalPaddingValue);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.textView, verticalPaddingValue);
        }
        // Example: field 254 alone gives 0x4, so this is the only padding call made, and the top,
        // left and right padding keep their current values.
        if ((dirtyFlags & 0x15L) != 0L) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.textView, extraPadding);
        }
    }
}
