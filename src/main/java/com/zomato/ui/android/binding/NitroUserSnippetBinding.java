/*
 * Binds a UserSnippetViewModel to a user row: an avatar image, count and subtitle texts, a rating
 * text, a verification icon, top and bottom separators, an action text and a follow toggle.
 * setData and property callbacks record work as bits in mDirtyFlags under the binding's lock.
 * executeBindings snapshots those bits, calls only the affected getters and writes the matching
 * views, turning booleans and the count into visibility values. Colors, the background, separator
 * and toggle visibility, and the toggle state refresh only when the whole view model is replaced
 * or everything is invalidated. The static inflate methods create the layout and this binding
 * together.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torralix.order.R;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.snippets.user.model.UserSnippetViewModel;

public class NitroUserSnippetBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no bindings: the constraint layout and the guideline go to
     * slots 13 and 14 of the mapped array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintlayout, 13);
        sViewsWithIds.put(R.id.guideline, 14);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout;
    @NonNull
    public final IconFont leftIcon;
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final IconFont trailingIcon;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    private final LinearLayout bottomContainer;
    @NonNull
    private final NitroZSeparator topSeparator;
    @NonNull
    private final NitroZSeparator bottomSeparator;
    @NonNull
    private final RelativeLayout ratingContainer;
    @NonNull
    private final NitroTextView ratingText;
    @NonNull
    public final NitroTextView actionText;
    @NonNull
    public final ZUKToggleButton followToggle;
    // variables
    @Nullable
    private UserSnippetViewModel data;
    /**
     * Bits 0 to 10 stand for the data object and single properties, and bit 11 (0x800) for a full
     * refresh. Starting at -1 keeps every bit pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public NitroUserSnippetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched local field: the view model at slot 0.
        super(bindingComponent, root, 1);
        // Fifteen slots: 0 to 12 come from binding tags, and 13 and 14 from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // The constraint layout and guideline are found by id, not by tag, so there is no binding
        // tag to clear on them.
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[13];
        this.leftIcon = (IconFont) bindings[8];
        // setTag(null) clears the tag that mapBindings used to locate each bound view.
        this.leftIcon.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[14];
        this.trailingIcon = (IconFont) bindings[5];
        this.trailingIcon.setTag(null);
        this.avatarImage = (RoundedImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.infoContainer = (LinearLayout) bindings[7];
        this.infoContainer.setTag(null);
        this.titleText = (NitroTextView) bindings[9];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[10];
        this.subtitleText.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[0];
        this.bottomContainer.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[1];
        this.topSeparator.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[12];
        this.bottomSeparator.setTag(null);
        this.ratingContainer = (RelativeLayout) bindings[2];
        this.ratingContainer.setTag(null);
        this.ratingText = (NitroTextView) bindings[6];
        this.ratingText.setTag(null);
        this.actionText = (NitroTextView) bindings[4];
        this.actionText.setTag(null);
        this.followToggle = (ZUKToggleButton) bindings[11];
        this.followToggle.setTag(null);
        setRootTag(root);
        // Queues the first pass, so every view is written even before data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x800, so this single bit makes every
                // getter and setter run.
                mDirtyFlags = 0x800L;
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
        // 61 is the id of the data variable
        if (61 == variableId) {
            setData((UserSnippetViewModel) variable);
        }
        else {
            // Other ids return false; this layout only declares variable 61.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable UserSnippetViewModel Data) {
        // Moves the listener at slot 0 to the new view model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            // Bit 0 is in every mask, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself learn that variable 61 changed.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered; other slots return false, so no rebind is scheduled.
                return onFieldChange((UserSnippetViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for the whole view model, the others for single bindable properties
    private boolean onFieldChange(UserSnippetViewModel data, int fieldId) {
        // Example: property 262 sets 0x100, which only mask 0x901 tests, so the reviews count is
        // read again and both the infoContainer visibility and titleText are rewritten. Unknown
        // ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 255) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 261) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 262) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when data is null: null texts, false booleans and 0 ints.
        // For dataRatingVisibility, 0 equals View.VISIBLE, so the rating text stays shown.
        String dataRatingText = null;
        int dataCount = 0;
        String dataCountText = null;
        int infoContainerVisibility = 0;
        android.graphics.drawable.Drawable dataBackground = null;
        String dataActionText = null;
        int dataRatingVisibility = 0;
        String dataSubtitleText = null;
        boolean dataTopSeparatorVisible = false;
        boolean dataToggleChecked = false;
        int dataTextColor = 0;
        boolean dataBottomSeparatorVisible = false;
        boolean dataToggleVisible = false;
        int topSeparatorVisibility = 0;
        int bottomSeparatorVisibility = 0;
        int followToggleVisibility = 0;
        int dataTrailingIconVisibility = 0;
        int dataTopSeparatorType = 0;
        int dataRatingMarginRight = 0;
        String dataImageUrl = null;
        int dataImagePlaceholder = 0;
        String dataTrailingIconText = null;
        int dataBottomSeparatorPadding = 0;
        int dataTrailingIconColor = 0;
        int dataBottomSeparatorType = 0;
        UserSnippetViewModel data = this.data;

        // 0xfff covers bits 0 to 11, every bit that setData, onFieldChange or invalidateAll can
        // set.
        if ((dirtyFlags & 0xfffL) != 0) {

            if ((dirtyFlags & 0x881L) != 0) {
                if (data != null) {
                    // The tagline is the text ratingText shows, written later under the same 0x881
                    // mask.
                    dataRatingText = data.getTagline();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (data != null) {
                    dataCount = data.getReviewsCount();
                }

                // Concatenation turns the count into text. A count of 12 gives "12" with the
                // container VISIBLE, and -1 gives "-1" with the container GONE. With null data the
                // count stays 0, so the text is "0" and the container is shown.
                dataCountText = "" + dataCount;

                //flag checks
                if (dirtyFlags != 0) {
                    if (dataCount != -1) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // a count of -1 hides the info container
                infoContainerVisibility = dataCount != -1 ? View.VISIBLE : View.GONE;
            }
            // Mask 0x801 is only bit 0 and bit 11. These nine values have no single-property bit,
            // so they change only when a new view model is set or everything is invalidated.
            if ((dirtyFlags & 0x801L) != 0) {
                if (data != null) {
                    dataBackground = data.getRippleDrawable();
                    dataActionText = data.getActionText();
                    dataRatingVisibility = data.getRatingVisibility();
                    dataSubtitleText = data.getReviewsFollowersString();
                    dataTopSeparatorVisible = data.getShowTopSeparator();
                    dataToggleChecked = data.isToggleChecked();
                    dataTextColor = data.getTextColor();
                    dataBottomSeparatorVisible = data.getShowBottomSeparator();
                    dataToggleVisible = data.isToggleVisible();
                }

                //flag checks
                if (dirtyFlags != 0) {
                    if (dataTopSeparatorVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (dirtyFlags != 0) {
                    if (dataBottomSeparatorVisible) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (dirtyFlags != 0) {
                    if (dataToggleVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // The booleans become VISIBLE or GONE, so null data hides both separators and the
                // toggle.
                topSeparatorVisibility = dataTopSeparatorVisible ? View.VISIBLE : View.GONE;
                bottomSeparatorVisibility = dataBottomSeparatorVisible ? View.VISIBLE : View.GONE;
                followToggleVisibility = dataToggleVisible ? View.VISIBLE : View.GONE;
            }
            // The trailing icon's visibility, text and color come from the verification getters,
            // each under its own bit (6, 4 and 5), so one can change without rewriting the other
            // two.
            if ((dirtyFlags & 0x841L) != 0) {
                if (data != null) {
                    dataTrailingIconVisibility = data.getVerifiedVisibility();
                }
            }
            if ((dirtyFlags & 0x803L) != 0) {
                if (data != null) {
                    dataTopSeparatorType = data.getTopSeparatorType();
                }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                if (data != null) {
                    dataRatingMarginRight = data.getRatingMarginRight();
                }
            }
            // The URL and placeholder share bit 3 and are passed together to a single loadImage
            // call below.
            if ((dirtyFlags & 0x809L) != 0) {
                if (data != null) {
                    dataImageUrl = data.getUserImageUrl();
                    dataImagePlaceholder = data.getAvatarPlaceholder();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (data != null) {
                    dataTrailingIconText = data.getVerifiedIcon();
                }
            }
            // The side padding becomes the bottom separator's horizontal padding; it is triggered
            // by bit 9 (property 21) or by bits 0 and 11.
            if ((dirtyFlags & 0xa01L) != 0) {
                if (data != null) {
                    dataBottomSeparatorPadding = data.getSidePadding();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (data != null) {
                    dataTrailingIconColor = data.getVerifiedColor();
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (data != null) {
                    dataBottomSeparatorType = data.getBottomSeparatorType();
                }
            }
        }
        // Setters follow all reads and reuse their masks, so a single property change touches only
        // its own views.
        if ((dirtyFlags & 0x801L) != 0) {

            // One text color drives the left icon, the title and the subtitle together.
            this.leftIcon.setTextColor(dataTextColor);
            this.titleText.setTextColor(dataTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataSubtitleText);
            this.subtitleText.setTextColor(dataTextColor);
            // The ripple drawable becomes the background of the root bottomContainer.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomContainer, dataBackground);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
            this.ratingText.setVisibility(dataRatingVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, dataActionText);
            this.followToggle.setVisibility(followToggleVisibility);
            // The checked state is applied through the view model's static setFollowState helper,
            // with the toggle as its target.
            UserSnippetViewModel.setFollowState(this.followToggle, dataToggleChecked);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.trailingIcon, dataTrailingIconText);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.trailingIcon.setTextColor(dataTrailingIconColor);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.trailingIcon.setVisibility(dataTrailingIconVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.loadImage(this.avatarImage, dataImageUrl, dataImagePlaceholder);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.infoContainer.setVisibility(infoContainerVisibility);
            // titleText shows the count string and is refreshed together with the container
            // visibility under 0x901.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataCountText);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            this.topSeparator.setZSeparatorType(dataTopSeparatorType);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setHorizontalPadding(this.bottomSeparator, dataBottomSeparatorPadding);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.bottomSeparator.setZSeparatorType(dataBottomSeparatorType);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // The int margin is widened to float for setMarginRight.
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setMarginRight(this.ratingContainer, (float) dataRatingMarginRight);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, dataRatingText);
        }
    }

    @NonNull
    public static NitroUserSnippetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NitroUserSnippetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.nitro_user_snippet and builds its binding; the cast
        // relies on that layout mapping to this class.
        return (NitroUserSnippetBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.nitro_user_snippet, root, attachToRoot, bindingComponent);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): field 255, top separator type
        flag 2 (0x4L): field 237, rating right margin
        flag 3 (0x8L): field 154, image url and placeholder
        flag 4 (0x10L): field 116, trailing icon text
        flag 5 (0x20L): field 117, trailing icon color
        flag 6 (0x40L): field 118, trailing icon visibility
        flag 7 (0x80L): field 261, rating text
        flag 8 (0x100L): field 262, count
        flag 9 (0x200L): field 21, bottom separator padding
        flag 10 (0x400L): field 22, bottom separator type
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): count == -1
        flag 13 (0x2000L): count != -1
        flag 14 (0x4000L): !isToggleVisible
        flag 15 (0x8000L): isToggleVisible
        flag 16 (0x10000L): !isTopSeparatorVisible
        flag 17 (0x20000L): isTopSeparatorVisible
        flag 18 (0x40000L): !isBottomSeparatorVisible
        flag 19 (0x80000L): isBottomSeparatorVisible
    flag mapping end*/
}
