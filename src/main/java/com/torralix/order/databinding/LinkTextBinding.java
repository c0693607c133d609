/*
 * Binds a LinkTextViewModel onto a row of three views: a container, a rounded image and a text
 * view whose clickable spans come from the model. Setting the model, or a whole-object change
 * reported by it, raises a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the object lock. If either the model bit or the full-refresh bit is
 * set, it reads the image URL, subtitle and analytics map from the model and pushes them into the
 * views; the static inflate methods build an instance from the link_text layout.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.zbenefits.linktext.LinkTextViewModel;

public class LinkTextBinding  extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView image;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView text;
    // variables
    @Nullable
    private LinkTextViewModel model;

    /**
     * The slot count 1 passed to super matches the single observable, the model, registered at
     * local id 0; mapBindings fills three entries, indices 0 to 2, and each view's tag is cleared
     * after the cast.
     */
    public LinkTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.image = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.image.setTag(null);
        this.text = (com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit 0x2 set, so the first executeBindings pass binds every
        // view even before a model is set, giving them null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending model bit is dropped; this loses nothing
                // because the 0x3 mask in executeBindings rebinds everything on either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the lone 0x2 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id that setModel also passes to notifyPropertyChanged is accepted; any other id
        // returns false and changes nothing, and an argument of the wrong type throws
        // ClassCastException from the cast.
        if (61 == variableId) {
            setModel((com.torralix.order.zbenefits.linktext.LinkTextViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.torralix.order.zbenefits.linktext.LinkTextViewModel model) {
        // Local id 0 must match case 0 in onFieldChange, which routes this model's change
        // notifications to onChangeModel.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.torralix.order.zbenefits.linktext.LinkTextViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.torralix.order.zbenefits.linktext.LinkTextViewModel model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty; a notification for a
        // single property returns false and causes no rebind here.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torralix.order.zbenefits.linktext.LinkTextViewModel model = this.model;
        java.util.HashMap<java.lang.String,java.lang.String> modelGetAnalyticsMap = null;
        java.lang.String modelImageUrl = null;
        java.lang.CharSequence modelSubtitle = null;

        // Example: after setModel on a fresh binding the flags are 0x1|0x2 = 0x3, and after a
        // later BR._all change they are 0x1; both give a nonzero mask and rebind all four targets.
        long mDirtyFlags_0 = dirtyFlags & 0x3L;
        if ((mDirtyFlags_0) != 0) {
            if (model != null) {
                // read model.getAnalyticsMap()
                modelGetAnalyticsMap = model.getAnalyticsMap();
                // read model.getImageUrl()
                modelImageUrl = model.getImageUrl();
                // read model.getSubtitle()
                modelSubtitle = model.getSubtitle();
            }
        }
        // With a null model all four values stay null, so the image URL, text, span map and span
        // click listener are all set to null.
        if ((mDirtyFlags_0) != 0) {
            com.zomato.ui.android.mvvm.c.ImageAdapters.loadImageOrHide(this.image, modelImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, modelSubtitle);
            this.text.setClickableSpans(modelGetAnalyticsMap);
            // The model itself is the span click listener, so clicks on spans reach the same
            // object the text came from.
            this.text.setClickableSpanClickListener(model);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static LinkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload inflates link_text and
        // casts the result.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LinkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LinkTextBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.link_text, root, attachToRoot, bindingComponent);
    }
}
