/*
 * Frame layout that inflates a data-bound layout and shows a photo with a title and an optional
 * subtitle, clipped to rounded corners. Each constructor creates a CaptionImageViewModel before
 * calling initViews, because initViews hands that model to the binding. PhotoItem holds the photo
 * details and two strings, and the nested view model reads from it through getters. setPhotoItem
 * notifies observers so bound values refresh. Clicks go through the view model to an optional
 * listener, which receives the photo details.
 */
package com.zomato.ui.android.nitro;

import android.content.Context;
import android.graphics.Outline;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.CaptionImageViewBinding;
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

/**
 * A view which can show an image with a title and a subtitle
 */
public class CaptionImageView extends FrameLayout {

    /**
     * Resolved once when the class loads, so every instance shares the same radius and border
     * width.
     */
    private static final int CORNER_RADIUS = ResourceHelper.getDimensionSize(R.dimen.corner_radius_small);
    private static final int BORDER_WIDTH = ResourceHelper.getDimensionSize(R.dimen.restaurant_image_border_large);
    CaptionImageViewBinding binding;
    CaptionImageViewModel viewModel;

    public CaptionImageView(@NonNull Context context) {
        super(context);
        viewModel = new CaptionImageViewModel();
        initViews();
    }

    public CaptionImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewModel = new CaptionImageViewModel();
        initViews();
    }

    public CaptionImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModel = new CaptionImageViewModel();
        initViews();
    }

    private void initViews() {
        binding = CaptionImageViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setCaption(viewModel);

        ViewOutlineProvider outerOutline = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CORNER_RADIUS);
            }
        };

        // The inner view sits inside the border, so its corners are smaller by the border width
        ViewOutlineProvider innerOutline = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CORNER_RADIUS - BORDER_WIDTH);
            }
        };
        // Both views clip to their own outline, so the container's smaller corners sit inside the
        // frame's rounded edge.
        binding.frame.setOutlineProvider(outerOutline);
        binding.frame.setClipToOutline(true);
        binding.container.setOutlineProvider(innerOutline);
        binding.container.setClipToOutline(true);
    }

    /**
     * The listener is stored on the current view model only; a model passed to setViewModel later
     * does not carry it over.
     */
    public void setOnCaptionImageClickListener(OnCaptionImageClickListener listener) {
        viewModel.clickListener = listener;
    }

    /**
     * executePendingBindings makes the layout show the new model at once instead of on the next
     * frame.
     */
    public void setViewModel(CaptionImageViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setCaption(viewModel);
        binding.executePendingBindings();
    }

    public void setData(PhotoItem item) {
        viewModel.setPhotoItem(item);
    }

    public static class PhotoItem implements ViewTypedItem {
        ZPhotoDetails details;
        String title;
        String subtitle;

        public String getTitle() {
            return title;
        }

        /**
         * The subtitle comes from the details' caption, not from the subtitle field; the view
         * model reads that field as a colour string instead.
         */
        public String getSubtitle() {
            return details.getCaption();
        }

        @Override
        public int getViewType() {
            // Every PhotoItem reports the fixed view type 1000.
            return 1000;
        }
    }

    public static class CaptionImageViewModel extends ItemViewModel2 {
        PhotoItem photo;
        OnCaptionImageClickListener clickListener;
        @ColorInt int bgColor;

        @Override
        public void setItem(Object item) {
            // Casts without checking, so any item that is not a PhotoItem throws
            // ClassCastException.
            setPhotoItem((PhotoItem) item);
        }

        public void setPhotoItem(PhotoItem photo) {
            this.photo = photo;
            // Observers are notified after the swap so that bound values are read again from the
            // new photo.
            notifyChange();
        }

        public int getVisibility() {
            // Hides the subtitle when the caption is null or empty; for example, a caption of ""
            // gives GONE.
            return TextUtils.isEmpty(getSubtitle()) ? GONE : VISIBLE;
        }

        public String getTitle() {
            // These getters dereference photo, so setPhotoItem or setItem must have run before the
            // binding reads them.
            return photo.getTitle();
        }

        public String getSubtitle() {
            return photo.getSubtitle();
        }

        public String getUrl() {
            return photo.details.getThumbUrl();
        }

        @ColorInt
        public int getBgColor() {
            return bgColor;
        }

        @ColorInt
        public int getTitleColor() {
            // The title field is parsed as a colour with no default, unlike the subtitle colour
            // below.
            return StyleUtils.parseColor(photo.title);
        }

        @ColorInt
        public int getSubtitleColor() {
            // White is passed as the default to parseColorOrDefault, and the result gets alpha
            // 0.9f.
            return StyleUtils.withAlpha(StyleUtils.parseColorOrDefault(photo.subtitle, ResourceHelper.getColor
                    (R.color.color_white)), 0.9f);
        }

        public int getBackgroundResId() {
            return R.drawable.ic_bg;
        }

        /**
         * Does nothing without a listener; otherwise the listener gets the photo's details, not
         * the PhotoItem.
         */
        public void onItemClick() {
            if (clickListener != null) {
                clickListener.onClick(photo.details);
            }
        }
    }

    public interface OnCaptionImageClickListener {
        void onClick(ZPhotoDetails photo);
    }
}
