/*
 * Binds one observable RestaurantSnippetData to a restaurant card of fifteen views: texts, rating,
 * badge, main image, two buttons, a right icon, and the root's padding, margins and background.
 * setRestaurant registers the data object for property changes, and onChangeRestaurant turns each
 * handled change into dirty bits. executeBindings reads from the data only the groups whose bits
 * are set, then writes those groups to the views. Bit 0 (new object) and bit 7 (full rebind)
 * select every group, while bits 1 to 5 each refresh one small group such as side padding, image
 * visibility, image source, icon listener or icon text.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torralix.order.R;
import com.zomato.ui.android.CustomViews.ZRatingView;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.zdatakit.userModals.RatingInfo;

public class RestaurantSnippetBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views carry ids instead of binding tags, so mapBindings finds them by id and
        // stores them at slots 13 and 14; they are never bound to data and their tags are left
        // untouched below.
        sViewsWithIds.put(R.id.textContent, 13);
        sViewsWithIds.put(R.id.restaurant_snippet_iconfont_right, 14);
    }
    // views
    @NonNull
    public final NitroTextView mTitle;
    @NonNull
    public final NitroTextView mSubtitle;
    @NonNull
    public final RelativeLayout mRoot;
    @NonNull
    private final ImageView mBadge;
    @NonNull
    private final IconFont mIconRight;
    @NonNull
    private final LinearLayout mRatingContainer;
    @NonNull
    private final ZTextButton mPrimaryButton;
    @NonNull
    public final ZRatingView mRating;
    @NonNull
    public final RoundedImageView mImage;
    @NonNull
    public final RelativeLayout mRightLayout;
    @NonNull
    public final ZTextButton mSecondaryButton;
    @NonNull
    public final NitroTextView mTextLine;
    @NonNull
    public final NitroTextView mFooter;
    @NonNull
    public final LinearLayout mContentLayout;
    @NonNull
    public final NitroTextView mTagline;
    // variables
    @Nullable
    private RestaurantSnippetData mRestaurant;
    // Bit 0: restaurant changed, bits 1-6: single restaurant fields changed, bit 7: full rebind requested
    private long mDirtyFlags = -1;

    public RestaurantSnippetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, local id 0, which setRestaurant uses for the
        // restaurant.
        super(bindingComponent, root, 1);
        // Fills an array of 15 views; slots 0 to 12 come from binding tags, and slots 13 and 14
        // come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mTitle = (NitroTextView) bindings[5];
        this.mTitle.setTag(null);
        this.mSubtitle = (NitroTextView) bindings[3];
        this.mSubtitle.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mBadge = (ImageView) bindings[10];
        this.mBadge.setTag(null);
        this.mIconRight = (IconFont) bindings[12];
        this.mIconRight.setTag(null);
        this.mRatingContainer = (LinearLayout) bindings[7];
        this.mRatingContainer.setTag(null);
        this.mPrimaryButton = (ZTextButton) bindings[9];
        this.mPrimaryButton.setTag(null);
        this.mRating = (ZRatingView) bindings[11];
        this.mRating.setTag(null);
        this.mImage = (RoundedImageView) bindings[1];
        this.mImage.setTag(null);
        this.mRightLayout = (RelativeLayout) bindings[14];
        this.mSecondaryButton = (ZTextButton) bindings[8];
        this.mSecondaryButton.setTag(null);
        this.mTextLine = (NitroTextView) bindings[6];
        this.mTextLine.setTag(null);
        this.mFooter = (NitroTextView) bindings[2];
        this.mFooter.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[13];
        this.mTagline = (NitroTextView) bindings[4];
        this.mTagline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 7 alone is enough, because every mask in executeBindings includes 0x80, so all
            // groups are read and written.
            mDirtyFlags = 128;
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
            setRestaurant((RestaurantSnippetData) variable);
        }

        else {
            // Any other variable id returns false, so the caller knows this layout does not hold
            // it.
            variableSet = false;
        }
        return variableSet;
    }

    public void setRestaurant(@Nullable RestaurantSnippetData restaurant) {
        // Moves the property-change listener from the previous restaurant to this one under local
        // id 0, so later changes in the new object reach onFieldChange and changes in the old one
        // no longer do.
        updateRegistration(0, restaurant);
        this.mRestaurant = restaurant;
        synchronized (this) {
            // Bit 0 selects every group, since each read mask in executeBindings includes 0x01.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only registered object; any other id is not handled and
                // returns false.
                return onChangeRestaurant((RestaurantSnippetData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRestaurant(RestaurantSnippetData restaurant, int fieldId) {
        // Field id 0 sets the same bit as replacing the object, so every group is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized (this) {
                // 12 is binary 1100, so this one change refreshes both image visibility and the
                // image URL with its placeholder.
                mDirtyFlags |= 12;
            }
            return true;
        }
        else if (fieldId == 206) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 273) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        // Other field ids return false, so no rebind is requested; properties outside these groups
        // reach the views only on a bit 0 or bit 7 pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes arriving mid-pass set new bits
        // and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RestaurantSnippetData restaurant = mRestaurant;
        String bSecondaryButtonText = null;
        int bSubtitleVisibility = 0;
        int bRootPadding = 0;
        Drawable bBackground = null;
        String bTextLine = null;
        String bTitle = null;
        int bBadgeVisibility = 0;
        String bSubtitle = null;
        String bBadgeImageUrl = null;
        RatingInfo bRatingInfo = null;
        int bFooterVisibility = 0;
        String bFooterText = null;
        int bFooterTextColor = 0;
        float bRatingContainerMargin = 0f;
        int bTextLineVisibility = 0;
        String bTagline = null;
        View.OnClickListener bSecondaryButtonClickListener = null;
        int bRootMargin = 0;
        int bTitleColorType = 0;
        int bRootBottomPadding = 0;
        int bSecondaryButtonVisibility = 0;
        int bRatingContainerVisibility = 0;
        int bRatingMargin = 0;
        int bPrimaryButtonVisibility = 0;
        View.OnClickListener bPrimaryButtonClickListener = null;
        int bRatingVisibility = 0;
        int bTitleVisibility = 0;
        int bTitleMaxLines = 0;
        String bPrimaryButtonText = null;
        int bSnippetType = 0;
        int bTextPadding = 0;
        int bRightIconVisibility = 0;
        View.OnClickListener bRightIconClickListener = null;
        int bImagePlaceholder = 0;
        String bImageUrl = null;
        int bRootSidePadding = 0;
        String bRightIconText = null;
        int bImageVisibility = 0;

        // Worked example: a change with field id 171 leaves 0x0C. Then 0x0C & 0xff passes, 0x85
        // and 0x89 each match one bit, so image visibility, URL and placeholder are read, while
        // 0x81 gives 0 and the large block is skipped.
        if ((dirtyFlags & 0xffL) != 0) {

                // With a null restaurant every value keeps its default of 0 or null and is still
                // written below; a visibility of 0 is View.VISIBLE, so the views stay shown with
                // null content rather than being hidden.
                if ((dirtyFlags & 0x81L) != 0 && restaurant != null) {
                    bSecondaryButtonText = restaurant.getSecondaryButtonText();
                    bSubtitleVisibility = restaurant.getSubtitleVisibility();
                    bRootPadding = restaurant.getVerticalPadding();
                    bBackground = restaurant.getRippleBackground();
                    bTextLine = restaurant.getDescription();
                    bTitle = restaurant.getTitle();
                    bBadgeVisibility = restaurant.getBadgeVisibility();
                    bSubtitle = restaurant.getSubtitle();
                    bBadgeImageUrl = restaurant.getBadgeImageUrl();
                    bRatingInfo = restaurant.getRatingInfo();
                    bFooterVisibility = restaurant.getFooterVisibility();
                    bFooterText = restaurant.getFooter();
                    bFooterTextColor = restaurant.getFooterTextColor();
                    bRatingContainerMargin = restaurant.getRatingContainerMargin();
                    bTextLineVisibility = restaurant.getDescriptionVisibility();
                    bTagline = restaurant.getTagline();
                    bSecondaryButtonClickListener = restaurant.getSecondaryClickListener();
                    bRootMargin = restaurant.getRootMargin();
                    bTitleColorType = restaurant.getTitleColorType();
                    bRootBottomPadding = restaurant.getRootBottomPadding();
                    bSecondaryButtonVisibility = restaurant.getSecondaryButtonVisibility();
                    // The rating container and the rating view both take this same
                    // getRatingVisibility value.
                    bRatingContainerVisibility = restaurant.getRatingVisibility();
                    bRatingMargin = restaurant.getRatingMargin();
                    bPrimaryButtonVisibility = restaurant.getPrimaryButtonVisibility();
                    bPrimaryButtonClickListener = restaurant.getDefaultClickListener();
                    bRatingVisibility = restaurant.getRatingVisibility();
                    bTitleVisibility = restaurant.getTitleVisibility();
                    // The same line count limits both the title and the tagline below.
                    bTitleMaxLines = restaurant.getLineCount();
                    bPrimaryButtonText = restaurant.getPrimaryButtonText();
                    bSnippetType = restaurant.getLayoutType();
                    bTextPadding = restaurant.getSpacing();
                    bRightIconVisibility = restaurant.getRightIconVisibility();
                }
                // Reads are split by mask, so a change to bits 1 to 5 calls only the getters whose
                // views its block writes.
                if ((dirtyFlags & 0x91L) != 0 && restaurant != null) {
                    bRightIconClickListener = restaurant.getBookmarkClickListener();
                }
                if ((dirtyFlags & 0x89L) != 0 && restaurant != null) {
                    bImagePlaceholder = restaurant.getPlaceholderResId();
                    bImageUrl = restaurant.getImageUrl();
                }
                if ((dirtyFlags & 0x83L) != 0 && restaurant != null) {
                    bRootSidePadding = restaurant.getHorizontalPadding();
                }
                if ((dirtyFlags & 0xa1L) != 0 && restaurant != null) {
                    bRightIconText = restaurant.getBookmarkIcon();
                }
                if ((dirtyFlags & 0xc1L) != 0 && restaurant != null) {
                    restaurant.getFooter();
                }
                if ((dirtyFlags & 0x85L) != 0 && restaurant != null) {
                    bImageVisibility = restaurant.getImageUrlVisibility();
                }
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.mTitle.setMaxLines(bTitleMaxLines);
            ViewBindingAdapter.setPadding(this.mTitle, bTextPadding);
            TextViewBindingAdapter.setText(this.mTitle, bTitle);
            this.mTitle.setVisibility(bTitleVisibility);
            // The layout type drives the title style here, the description style and image size
            // further down, and the tagline's subtitle style.
            RestaurantSnippetData.applyTitleStyle(this.mTitle, bSnippetType);
            BindingAdapters.setTextColorType(this.mTitle, bTitleColorType);
            this.mSubtitle.setVisibility(bSubtitleVisibility);
            TextViewBindingAdapter.setText(this.mSubtitle, bSubtitle);
            ViewBindingAdapter.setBackground(this.mRoot, bBackground);
            // A single root margin value is applied to both the left and the right side.
            BindingAdapters.setMarginLeft(this.mRoot, (float) bRootMargin);
            BindingAdapters.setMarginRight(this.mRoot, (float) bRootMargin);
            // Order matters: setPadding sets all four sides and the next line replaces the bottom.
            // On a full pass the 0x83 block below then replaces left and right, leaving the top
            // from the vertical padding, the bottom from the bottom padding and the sides from the
            // horizontal padding.
            ViewBindingAdapter.setPadding(this.mRoot, bRootPadding);
            ViewBindingAdapter.setPaddingBottom(this.mRoot, bRootBottomPadding);
            this.mBadge.setVisibility(bBadgeVisibility);
            ImageAdapters.loadImageOrHide(this.mBadge, bBadgeImageUrl);
            this.mIconRight.setVisibility(bRightIconVisibility);
            BindingAdapters.setMarginLeft(this.mRatingContainer, bRatingContainerMargin);
            this.mRatingContainer.setVisibility(bRatingContainerVisibility);
            this.mPrimaryButton.setOnClickListener(bPrimaryButtonClickListener);
            this.mPrimaryButton.setText(bPrimaryButtonText);
            this.mPrimaryButton.setVisibility(bPrimaryButtonVisibility);
            BindingAdapters.setMarginLeft((View) this.mRating, (float) bRatingMargin);
            this.mRating.setVisibility(bRatingVisibility);
            this.mRating.setRating(bRatingInfo);
            RestaurantSnippetData.applyImageSize(this.mImage, bSnippetType);
            this.mSecondaryButton.setOnClickListener(bSecondaryButtonClickListener);
            this.mSecondaryButton.setText(bSecondaryButtonText);
            this.mSecondaryButton.setVisibility(bSecondaryButtonVisibility);
            TextViewBindingAdapter.setText(this.mTextLine, bTextLine);
            this.mTextLine.setVisibility(bTextLineVisibility);
            RestaurantSnippetData.applyTitleStyle(this.mTextLine, bSnippetType);
            TextViewBindingAdapter.setText(this.mFooter, bFooterText);
            this.mFooter.setTextColor(bFooterTextColor);
            this.mFooter.setVisibility(bFooterVisibility);
            this.mTagline.setMaxLines(bTitleMaxLines);
            ViewBindingAdapter.setPadding(this.mTagline, bTextPadding);
            TextViewBindingAdapter.setText(this.mTagline, bTagline);
            RestaurantSnippetData.applySubtitleStyle(this.mTagline, bSnippetType);
        }
        // Bit 1 alone reaches only this block, so a side padding change leaves the top and bottom
        // padding as they were.
        if ((dirtyFlags & 0x83L) != 0) {

            ViewBindingAdapter.setPaddingLeft(this.mRoot, bRootSidePadding);
            ViewBindingAdapter.setPaddingRight(this.mRoot, bRootSidePadding);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mIconRight.setOnClickListener(bRightIconClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.mIconRight, bRightIconText);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mImage.setVisibility(bImageVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // URL and placeholder are always passed together; outside full passes only field id
            // 171 sets the bit 3 needed here.
            BindingAdapters.loadImage(this.mImage, bImageUrl, bImagePlaceholder);
        }
    }

    @NonNull
    public static RestaurantSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestaurantSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RestaurantSnippetBinding) DataBindingUtil.inflate(inflater, R.layout.nitro_restaurant_snippet, root, attachToRoot, bindingComponent);
    }
}
