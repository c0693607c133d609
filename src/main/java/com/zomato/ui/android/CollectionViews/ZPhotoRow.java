/*
 * Shows a row of up to five rounded photo thumbnails, with an overflow badge on the last used slot
 * when more photos exist than are shown. Setup reads the slot limit and fill mode from XML,
 * inflates the layout and binds the five slots in order into photoViews. setPhotos turns photo
 * details into thumbnail URLs and hands them to showPhotos. showPhotos sets each slot's
 * visibility, loads images, binds click handlers and places the badge. Taps are reported to an
 * ItemClickListener as clickOffset plus the slot index.
 */
package com.zomato.ui.android.CollectionViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ViewUtils;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.R;
import com.zomato.zdatakit.interfaces.ItemClickListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.List;

public class ZPhotoRow extends LinearLayout {

    /**
     * The five slots in on-screen order; index i is R.id.image(i+1), the same mapping loadImageAt
     * and getLayoutIDForStartAnchor use.
     */
    View[] photoViews;
    private ConstraintLayout constraintLayout;
    private PhotoViewHolder viewHolder;
    /**
     * Number of slots used. The XML value is clamped to 1..5. showPhotos indexes photoViews up to
     * maxPhotos - 1, so any value set in code must also stay within 1..5.
     */
    private int maxPhotos = 5;
    /**
     * Decides how unused slots inside maxPhotos are hidden: GONE gives up their space, INVISIBLE
     * keeps it so the filled slots stay where they are.
     */
    private boolean fillLayout = false;
    private List<ZPhotoDetails> photoDetails;
    private ItemClickListener clickListener;
    /**
     * Added to the slot index reported on click. For example, an offset of 5 and a tap on the
     * third slot report 7, which lets several rows share one listener.
     */
    private int clickOffset;

    public ZPhotoRow(Context context) {
        super(context);
        init();
    }

    public ZPhotoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        init();
    }

    private void init() {
        // The row stays hidden until showPhotos receives a non-empty URL list.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.photo_row_layout,
                this,
                true);
        bindViews();
    }

    public void setClickOffset(int clickOffset) {
        this.clickOffset = clickOffset;
    }

    /**
     * Set this if the photos need to fill the layout and not look like stacked.
     */
    public void setFillLayout(boolean fillLayout) {
        this.fillLayout = fillLayout;
    }

    /**
     * Takes effect on the next showPhotos call. Unlike the XML attribute, this value is stored
     * without clamping.
     */
    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }

    private void bindViews() {
        constraintLayout = (ConstraintLayout) findViewById(R.id.constraintlayout);
        viewHolder = new PhotoViewHolder();
        viewHolder.photo1 = (RoundedImageView) findViewById(R.id.image1);
        viewHolder.photo1.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        viewHolder.photo2 = (RoundedImageView) findViewById(R.id.image2);
        viewHolder.photo2.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        viewHolder.photo3 = (RoundedImageView) findViewById(R.id.image3);
        viewHolder.photo3.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        viewHolder.photo4 = (RoundedImageView) findViewById(R.id.image4);
        viewHolder.photo4.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        viewHolder.photo5 = (RoundedImageView) findViewById(R.id.image5);
        viewHolder.photo5.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        viewHolder.overflowCount = (TextView) findViewById(R.id.overflow_count);
        // Built after every slot has been found, so the loops in showPhotos can index the slots by
        // position.
        photoViews = new View[]{viewHolder.photo1,
                viewHolder.photo2,
                viewHolder.photo3,
                viewHolder.photo4,
                viewHolder.photo5};
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ZPhotoRow);
        maxPhotos = typedArray.getInteger(R.styleable.ZPhotoRow_zphotorow_maxphotos, 5);
        fillLayout = typedArray.getBoolean(R.styleable.ZPhotoRow_zphotorow_fillLayout, false);
        typedArray.recycle();
        // A value outside 1..5 falls back to the default. For example, both 0 and 7 become 5.
        if (maxPhotos < 1 || maxPhotos > 5) {
            maxPhotos = 5;
        }
    }

    /**
     * Null or empty input returns without touching visibility, unlike showPhotos, which hides the
     * row in that case. Thumbnail URLs keep the list's order.
     */
    public void setPhotos(final List<ZPhotoDetails> photoDetails, int totalPhotos) {
        if (photoDetails == null || photoDetails.isEmpty()) {
            return;
        }
        this.photoDetails = photoDetails;
        List<String> photoUrls = new ArrayList<>(photoDetails.size());
        for (ZPhotoDetails details : photoDetails) {
            photoUrls.add(details.getThumbUrl());
        }
        showPhotos(photoUrls, totalPhotos);
    }

    /**
     * Example: with maxPhotos 3, totalPhotos 8 and three URLs, slots 3 and 4 become GONE and slots
     * 0 to 2 load images. Slot 2 then gets the badge showing 5 extra.
     */
    public void showPhotos(List<String> photoUrls, int totalPhotos) {
        if (photoUrls == null || photoUrls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = maxPhotos; i < 5; i++) {
            photoViews[i].setVisibility(GONE);
        }
        // Counts photos not given a slot, never below zero. For example, 8 total with 3 slots
        // gives 5, and 2 total with 3 slots gives 0.
        int extraPhotos = Math.max(totalPhotos - maxPhotos, 0);
        // Hide the badge first so a badge left over from an earlier call disappears when this call
        // has no extra photos.
        ViewUtils.setVisibility(viewHolder.overflowCount, GONE);
        for (int i = 0; i < maxPhotos; i++) {
            if (i < photoUrls.size()) {
                photoViews[i].setClickable(true);
                photoViews[i].setVisibility(VISIBLE);
                loadImageAt(i, photoUrls);
                // The badge goes only on the last used slot. Because this check sits inside the i
                // < size branch, it needs at least maxPhotos URLs.
                if (i == maxPhotos - 1 && extraPhotos > 0) {
                    ViewUtils.setVisibility(viewHolder.overflowCount, VISIBLE);
                    updateOverflowAnchor();
                    showOverflowCount(extraPhotos);
                }
            } else {
                photoViews[i].setClickable(false);
                // Empty slots are made non-clickable so they cannot fire a tap for a photo that is
                // not there.
                photoViews[i].setVisibility(fillLayout ? GONE : INVISIBLE);
            }
        }
    }

    /**
     * Aligns the badge's start edge with the last used slot. This only happens when the badge has
     * ConstraintLayout params. Any exception is printed and the current anchoring is kept.
     */
    private void updateOverflowAnchor() {
        try {
            if (viewHolder.overflowCount.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) viewHolder.overflowCount.getLayoutParams()).startToStart = getLayoutIDForStartAnchor();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps maxPhotos to the id of the last used slot. For example, 3 gives image3, and any value
     * outside 1..4 falls through to image5.
     */
    private int getLayoutIDForStartAnchor() {
        int anchoredId;
        switch (maxPhotos) {
            case 1:
                anchoredId = R.id.image1;
                break;
            case 2:
                anchoredId = R.id.image2;
                break;
            case 3:
                anchoredId = R.id.image3;
                break;
            case 4:
                anchoredId = R.id.image4;
                break;
            default:
            case 5:
                anchoredId = R.id.image5;
                break;
        }
        return anchoredId;
    }

    /**
     * Indices 0 to 4 pick a slot. Any other index loads nothing and binds no click handler.
     */
    private void loadImageAt(int index, List<String> photoUrls) {
        RoundedImageView roundedImageView = null;
        switch (index) {
            case 0:
                roundedImageView = viewHolder.photo1;
                break;
            case 1:
                roundedImageView = viewHolder.photo2;
                break;
            case 2:
                roundedImageView = viewHolder.photo3;
                break;
            case 3:
                roundedImageView = viewHolder.photo4;
                break;
            case 4:
                roundedImageView = viewHolder.photo5;
                break;
        }
        if (roundedImageView != null) {
            ImageLoader.load(roundedImageView, null, photoUrls.get(index), true);
            // The click handler is rebound on every load so it captures the current index.
            setOnImageClickCallbackForSingleRow(index);
        }
    }

    private void showOverflowCount(int extraPhotos) {
        if (viewHolder.overflowCount.getVisibility() != VISIBLE) {
            viewHolder.overflowCount.setVisibility(VISIBLE);
        }
        viewHolder.overflowCount.setText(buildOverflowText(extraPhotos));
    }

    /**
     * A count of 1 uses the singular string with no count argument. Any other count is formatted
     * into the plural string.
     */
    private String buildOverflowText(int extraPhotos) {
        String showString = "";
        if (extraPhotos == 1) {
            showString += getContext().getString(R.string.photo_all_caps);
        } else {
            showString += getContext().getString(R.string.photos_all_caps, extraPhotos);
        }
        return showString;
    }

    /**
     * The handler reads clickListener at tap time, so the listener may be set before or after
     * showPhotos. No callback is made while it is null.
     */
    private void setOnImageClickCallbackForSingleRow(final int index) {
        RoundedImageView roundedImageView = null;
        switch (index) {
            case 0:
                roundedImageView = viewHolder.photo1;
                break;
            case 1:
                roundedImageView = viewHolder.photo2;
                break;
            case 2:
                roundedImageView = viewHolder.photo3;
                break;
            case 3:
                roundedImageView = viewHolder.photo4;
                break;
            case 4:
                roundedImageView = viewHolder.photo5;
                break;
        }
        if (roundedImageView != null) {
            final RoundedImageView finalRoundedImageView = roundedImageView;
            roundedImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClicked(clickOffset + index, finalRoundedImageView);
                    }
                }
            });
        }
    }

    public void setOnImageClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private class PhotoViewHolder {
        TextView overflowCount;
        RoundedImageView photo1;
        RoundedImageView photo2;
        RoundedImageView photo3;
        RoundedImageView photo4;
        RoundedImageView photo5;
    }
}
