/*
 * Binds a BadgeData object to a container that holds five text views and an icon. setData
 * registers the object for property callbacks and marks bit 0 dirty. onFieldChange turns each
 * known property id into its own dirty bit. executeBindings then reads the dirty set, calls only
 * the getters whose bits are set and pushes those values into the views. mDirtyFlags is the state
 * all these paths share, and every access to it holds the binding's own lock; the constructor maps
 * all views before invalidateAll asks for the first full pass.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.data.BadgeData;

public class NitroIconTextBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds every view through
     * its binding tag alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final NitroTextView valueText;
    @NonNull
    private final IconFont iconView;
    @NonNull
    private final NitroTextView captionText;
    @NonNull
    private final NitroTextView footerText;
    // variables
    @Nullable
    private BadgeData data;
    /**
     * Bit set of pending work: bit 0 is a new data object, bits 1 to 8 are single properties and
     * bit 9 (0x200) is a full refresh. Starting at -1 sets every bit, so the binding counts as
     * pending until the constructor's invalidateAll narrows it to bit 9.
     */
    private long mDirtyFlags = -1L;

    public NitroIconTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields; only slot 0, the data object,
        // is watched.
        super(bindingComponent, root, 1);
        // Returns seven views indexed by their layout tag number: index 0 is the root container
        // and 1 to 6 are its children.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        this.container.setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.valueText = (NitroTextView) bindings[3];
        this.valueText.setTag(null);
        this.iconView = (IconFont) bindings[4];
        this.iconView.setTag(null);
        this.captionText = (NitroTextView) bindings[5];
        this.captionText.setTag(null);
        this.footerText = (NitroTextView) bindings[6];
        this.footerText.setTag(null);
        setRootTag(root);
        // Schedules a first pass that writes every view, whether or not data has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 alone is enough, because every mask tested in executeBindings includes
                // 0x200, so all values are read again and rewritten.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings to ask, so pending work means exactly a non-zero
            // dirty set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 267 is the id of the data variable
        if (267 == variableId) {
            setData((BadgeData) variable);
        }
        else {
            // Any other id returns false, so the caller knows this layout declares no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable BadgeData Data) {
        // Moves the property listener at local field 0 to this object, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            // Bit 0 is part of every mask in executeBindings, so replacing the object refreshes
            // all views.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself learn that its data variable changed.
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other slot returns false and asks
                // for no rebind.
                return onFieldChange((BadgeData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for the whole data object, the others for single bindable properties
    private boolean onFieldChange(BadgeData data, int fieldId) {
        // Each known property id sets one bit. For example, id 131 sets 0x4, which only mask 0x205
        // in executeBindings tests, so only the title size is read again. Returning true asks for
        // a rebind; an unknown id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 245) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 193) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 231) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 232) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0, and those are the values the views receive when data is null.
        java.lang.String dataSubtitleText = null;
        android.view.View.OnClickListener valueClickListener = null;
        java.lang.String valueText = null;
        int titleTextSize = 0;
        java.lang.String titleText = null;
        android.view.View.OnClickListener iconClickListener = null;
        java.lang.String dataIconTextColor = null;
        java.lang.String dataCaptionText = null;
        com.zomato.ui.android.nitro.data.BadgeData data = this.data;

        // 0x3ff covers bits 0 to 9, so the getters are consulted whenever any bit is pending.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Mask 0x205 is bit 0 (new data), bit 2 (property 131) and bit 9 (full refresh). The
            // same mask guards the matching setter below, so a value is read only when it will be
            // written.
            if ((dirtyFlags & 0x205L) != 0) {
                if (data != null) {
                    // read data.titleTextSize
                    titleTextSize = data.getTitleTextSize();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (data != null) {
                    // read data.subtitleText
                    dataSubtitleText = data.getSubtitleText();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (data != null) {
                    // read data.valueText
                    valueText = data.getValueText();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (data != null) {
                    // read data.titleText
                    titleText = data.getTitleText();
                }
            }
            // The footer text is held in dataIconTextColor and written to footerText below under
            // the same 0x301 mask.
            if ((dirtyFlags & 0x301L) != 0) {
                if (data != null) {
                    // read data.footerText
                    dataIconTextColor = data.getFooterText();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (data != null) {
                    // read data.iconClickListener
                    iconClickListener = data.getIconClickListener();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (data != null) {
                    // read data.valueClickListener
                    valueClickListener = data.getValueClickListener();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (data != null) {
                    // read data.captionText
                    dataCaptionText = data.getCaptionText();
                }
            }
        }
        // Setters run after all reads, each under the mask its read used, so views whose
        // properties did not change are left untouched.
        if ((dirtyFlags & 0x203L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setTextSize(this.titleText, titleTextSize);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataSubtitleText);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueText);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // A null listener, as when data is null, removes any click handler from the value
            // text.
            this.valueText.setOnClickListener(valueClickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.iconView.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, dataCaptionText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, dataIconTextColor);
        }
    }
}
