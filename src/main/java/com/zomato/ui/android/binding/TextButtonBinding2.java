/*
 * Binds a LinearLayout of title, subtitle, separator, caption and ZUKButton to an ActionViewModel.
 * It sets text and visibility on the text views and separator, and visibility, click listener,
 * enabled state and title on the button. setModel registers the model in slot 0, and onChangeModel
 * turns each field-id callback into dirty bits. executeBindings swaps out mDirtyFlags, reads only
 * the getters whose mask matches, and then applies the values. Bit 0x1 (a new model) and bit 0x100
 * (invalidateAll) are in every mask, so either one rewrites every view property.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.action.ActionViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class TextButtonBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final NitroTextView title;
    @NonNull
    private final NitroTextView caption;
    @NonNull
    private final ZUKButton button;
    @NonNull
    private final NitroTextView subtitle;
    @NonNull
    private final NitroZSeparator separator;

    @Nullable
    private ActionViewModel model;

    public TextButtonBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six views are mapped by binding index: 0 root, 1 title, 2 subtitle, 3 separator, 4
        // caption, 5 button. The fields are declared in a different order from the one in which
        // they are filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        title = (NitroTextView) bindings[1];
        title.setTag(null);
        subtitle = (NitroTextView) bindings[2];
        subtitle.setTag(null);
        separator = (NitroZSeparator) bindings[3];
        separator.setTag(null);
        caption = (NitroTextView) bindings[4];
        caption.setTag(null);
        button = (ZUKButton) bindings[5];
        button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which is part of every inner mask from 0x101 to 0x181 and of the outer
            // mask 0x1ff.
            mDirtyFlags = 256;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 267 is routed to setModel; other ids return false.
        if (267 == variableId) {
            setModel((ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ActionViewModel Model) {
        // Slot 0 is the only observed field, matching the 1 passed to super above.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ActionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Single-bit mappings: id 0 sets 0x1 (everything), 245 sets 0x2 (title text), 70 sets 0x4
     * (subtitle text), 126 sets 0x8 (caption text), 33 sets 0x10 (button visibility), 28 sets 0x20
     * (click listener) and 27 sets 0x40 (enabled state). Unrecognised ids return false.
     */
    private boolean onChangeModel(ActionViewModel Model, int fieldId) {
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
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    // Id 29 sets two bits at once (0x90 = 0x10 | 0x80), so it refreshes both the
                    // button visibility (mask 0x111) and the button title (mask 0x181).
                    mDirtyFlags |= 0x90L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so callbacks during the pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickListener = null;
        int modelSubtitleVisibility = 0;
        boolean modelEnabled = false;
        int modelTitleVisibility = 0;
        int modelDescriptionVisibility = 0;
        int modelRightTextVisibility = 0;
        ActionViewModel model = this.model;
        java.lang.String modelTitle = null;
        java.lang.String modelSubtitle = null;
        java.lang.String modelDescription = null;
        java.lang.String modelRightText = null;

        if ((dirtyFlags & 0x1ffL) != 0) {

                // The three visibility getters share mask 0x101, so no single field id rereads
                // them; only a new model or a full invalidate does.
                if ((dirtyFlags & 0x101L) != 0) {

                        if (model != null) {
                            // read model.titleVisibility
                            modelTitleVisibility = model.getTitleVisibility();
                            // read model.descriptionVisibility
                            modelDescriptionVisibility = model.getDescriptionVisibility();
                            // read model.rightTextVisibility
                            modelRightTextVisibility = model.getRightTextVisibility();
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {

                        if (model != null) {
                            // read model.description
                            modelDescription = model.getDescription();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {

                        if (model != null) {
                            // read model.rightText
                            modelRightText = model.getRightText();
                        }
                }
                if ((dirtyFlags & 0x103L) != 0) {

                        if (model != null) {
                            // read model.title
                            modelTitle = model.getTitle();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {

                        if (model != null) {
                            // read model.subtitleVisibility
                            modelSubtitleVisibility = model.getSubtitleVisibility();
                        }
                }
                // Example: a callback with id 27 leaves the flags at 0x40. Only 0x141 matches, so
                // isEnabled is the only getter read and setEnabled the only setter called.
                if ((dirtyFlags & 0x141L) != 0) {

                        if (model != null) {
                            // read model.enabled
                            modelEnabled = model.isEnabled();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {

                        if (model != null) {
                            // read model.subtitle
                            modelSubtitle = model.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {

                        if (model != null) {
                            // read model.clickListener
                            modelClickListener = model.getClickListener();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // With a null model the visibility locals stay 0, which is View.VISIBLE, so the views
            // are shown with null text.
            this.title.setVisibility(modelTitleVisibility);
            this.subtitle.setVisibility(modelDescriptionVisibility);
            // The rightTextVisibility value drives both the separator and the caption, so the two
            // always show and hide together.
            this.separator.setVisibility(modelRightTextVisibility);
            this.caption.setVisibility(modelRightTextVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelDescription);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.caption, modelRightText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.button.setVisibility(modelSubtitleVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.button.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.button.setEnabled(modelEnabled);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The button's title is taken from getSubtitle and refreshed by mask 0x181, which id
            // 29 reaches through bit 0x80.
            this.button.setTitle(modelSubtitle);
        }
    }
}
