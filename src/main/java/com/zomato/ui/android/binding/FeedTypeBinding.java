/*
 * Binds a feed-type row to its view model: an icon-font glyph, its colour and a title text.
 * Setting the model or a field-id-0 notification sets bit 0x1, and a full invalidation sets 0x2.
 * `executeBindings` then re-reads all three values together and writes them to the icon and title
 * views. Notifications with any other field id are ignored, so a single property change does not
 * refresh the row.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.snippets.feed.FeedTypeView;

/**
 * Holds three views from the layout: the container at slot 0, the icon at slot 1 and the title at
 * slot 2.
 */
public class FeedTypeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final IconFont iconFont;
    @NonNull
    private final NitroTextView titleView;
    private long dirtyFlags = -1L;
    @Nullable
    private FeedTypeView.FeedTypeViewModel data;

    public FeedTypeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconFont = (IconFont) bindings[1];
        this.iconFont.setTag(null);
        this.titleView = (NitroTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; because both checks in `executeBindings` use mask 0x3,
            // it triggers the same work as a new view model.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 266, and returns false for any other id without changing
        // anything.
        if (266 == variableId) {
            setData((FeedTypeView.FeedTypeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable FeedTypeView.FeedTypeViewModel Data) {
        // Re-points observer slot 0 to the new model, so its field changes come in through
        // `onFieldChange`.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((FeedTypeView.FeedTypeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(FeedTypeView.FeedTypeViewModel Data, int fieldId) {
        // Only field id 0 marks the row dirty; every other field id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dataFeedTypeText = null;
        int dataFeedIconColor = 0;
        String dataFeedIcon = null;
        FeedTypeView.FeedTypeViewModel Data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the strings stay null and the colour stays 0. The icon then
                // gets colour int 0, which is fully transparent in ARGB, and both texts are set
                // through the adapter with null.
                if (Data != null) {
                    // read data.getFeedTypeText()
                    dataFeedTypeText = Data.getTitle();
                    // read data.getFeedIcon()
                    dataFeedIcon = Data.getFeedIcon();
                    // read data.getFeedIconColor()
                    dataFeedIconColor = Data.getColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The glyph is set as text, so `IconFont` draws it from its font, and the colour from
            // the model is applied to that text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.iconFont, dataFeedIcon);
            this.iconFont.setTextColor(dataFeedIconColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataFeedTypeText);
        }
    }

    @NonNull
    public static FeedTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static FeedTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the feed-type layout through the library and casts the binding it creates.
        return (FeedTypeBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.feed_type, root, attachToRoot, bindingComponent);
    }
}
