/*
 * Binds an ActionData object to a title, a subtitle and a link button inside a frame layout.
 * setData and property callbacks set bits in mDirtyFlags under the binding's lock. executeBindings
 * later consumes those bits, reads only the properties whose bits are set and writes them to the
 * matching views. The constructor maps the four views before invalidateAll requests the first full
 * pass.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zomato.ui.android.buttons.ZLinkButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.data.ActionData;

public class NitroLinkButtonBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;;
    // views
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final ZLinkButton linkButton;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    // variables
    @Nullable
    private ActionData data;
    /**
     * Bit 0 is a new data object, bits 1 to 4 are single properties and bit 5 (0x20) is a full
     * refresh. The starting value -1 keeps everything pending until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NitroLinkButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the ActionData at slot 0.
        super(bindingComponent, root, 1);
        // Returns four views indexed by layout tag: 0 is the root frame, and 1 to 3 are the title,
        // subtitle and link button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleText = (NitroTextView) bindings[1];
        // Clears the tag that mapBindings used to locate this view; the same holds for the lines
        // below.
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.linkButton = (ZLinkButton) bindings[3];
        this.linkButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x20, so this bit alone refreshes all
                // four bindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setData((ActionData) variable);
        }
        else {
            // Unknown ids return false to report that this layout declares no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ActionData Data) {
        // Points the property listener at slot 0 to the new object, so its changes reach
        // onFieldChange.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            // Bit 0 appears in every mask, so a new object refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself are told that the data variable changed.
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChange((ActionData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for the whole data object, the others for single bindable properties
    private boolean onFieldChange(ActionData data, int fieldId) {
        // Example: property id 2 sets 0x8, which only mask 0x29 tests, so only the click listener
        // is read again and reapplied. Unknown ids return false and schedule nothing.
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
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear under the lock, so changes made during the pass queue another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSubtitleText = null;
        android.view.View.OnClickListener onActionClickListener = null;
        java.lang.String dataSubType = null;
        java.lang.String dataTitleText = null;
        com.zomato.ui.android.nitro.data.ActionData data = this.data;

        // 0x3f spans all six bits. With null data each local keeps its null default, which clears
        // the texts and the listener.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {
                if (data != null) {
                    // read data.subtitleText
                    dataSubtitleText = data.getSubtitleText();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (data != null) {
                    // read data.onActionClickListener
                    onActionClickListener = data.getOnActionClickListener();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (data != null) {
                    // read data.titleText
                    dataTitleText = data.getTitleText();
                }
            }
            // Mask 0x31 is bit 0, bit 4 (property 3) and bit 5. The link text read here is stored
            // in dataSubType and passed to setLinkText under the same mask.
            if ((dirtyFlags & 0x31L) != 0) {
                if (data != null) {
                    // read data.linkText
                    dataSubType = data.getLinkText();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitleText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataSubtitleText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The link button receives the action listener; a null listener removes any earlier
            // handler.
            this.linkButton.setOnClickListener(onActionClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.linkButton.setLinkText(dataSubType);
        }
    }
}
