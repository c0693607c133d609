/*
 * Binds a GuideSnippetData to a four-view layout made of a root frame, an image loaded by URL or
 * hidden, a tag label and a description text. setGuide stores the data, marks bit 0 dirty and asks
 * for a rebind. executeBindings later reads the image URL, tag text and title from the data and
 * pushes them to the views. The data object is not observed, so edits made to it after it is set
 * show only after setGuide or invalidateAll is called again.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.Tags.Tag;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.snippets.guide.data.GuideSnippetData;

public class GuideSnippetBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RoundedImageView mImage;
    @NonNull
    private final NitroTextView mDescription;
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final Tag mTag;

    @Nullable
    private GuideSnippetData mGuide;
    // Bit 0: guide changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;

    public GuideSnippetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mImage = (RoundedImageView) bindings[1];
        this.mImage.setTag(null);
        this.mTag = (Tag) bindings[2];
        this.mTag.setTag(null);
        this.mDescription = (NitroTextView) bindings[3];
        this.mDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an already set bit 0 is dropped; bit 1 alone still
            // passes the 0x3 test in executeBindings, so nothing is skipped.
            mDirtyFlags = 2;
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
            // Any other id leaves variableSet false, which tells the caller this layout has no
            // such variable.
            setGuide((GuideSnippetData) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGuide(@Nullable GuideSnippetData guide) {
        this.mGuide = guide;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists here: the super call reserves 0 observed objects and setGuide
        // never calls updateRegistration, so nothing ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setGuide arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bTitle = null;
        GuideSnippetData guide = mGuide;
        String bImageUrl = null;
        String bTagText = null;

        if ((dirtyFlags & 0x3) != 0) {

                // With a null guide all three values stay null and are still pushed to the views
                // below.
                if (guide != null) {
                    // read guide.imageUrl
                    bImageUrl = guide.getImageUrl();
                    // read guide.tagText
                    bTagText = guide.getTagText();
                    // read guide.title
                    bTitle = guide.getTitleText();
                }
        }
        // For example, after construction and one setGuide the snapshot is 2 | 1 = 3, both tests
        // pass and all three views are updated.
        if ((dirtyFlags & 0x3) != 0) {

            ImageAdapters.loadImageOrHide(this.mImage, bImageUrl);
            Tag.setTagText(this.mTag, bTagText);
            TextViewBindingAdapter.setText(this.mDescription, bTitle);
        }
    }

    @NonNull
    public static GuideSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the guide snippet layout through the given component and casts the binding that
        // DataBindingUtil returns.
        return (GuideSnippetBinding) DataBindingUtil.inflate(inflater, R.layout.nitro_guide_snippet, root, attachToRoot, bindingComponent);
    }
}
