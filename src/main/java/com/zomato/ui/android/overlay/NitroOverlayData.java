/*
 * State that NitroOverlay.updateVisibility reads to configure the overlay: visibility mode, size
 * type, progress bar type, height for size type 4, background colour, empty-state config and an
 * optional refresh listener. Defaults are hidden, size type 2, mini progress bar, white background
 * and NitroOverlay.bottomSpace height. The no-argument constructor uses view type 1015.
 */
package com.zomato.ui.android.overlay;

import android.support.annotation.NonNull;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.EmptyStates.EmptyStateConfig;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;
import com.zomato.zdatakit.interfaces.ViewListener;

public class NitroOverlayData extends CustomRecyclerViewData implements ViewTypedItem {

    /**
     * Reading NitroOverlay.bottomSpace initialises NitroOverlay first.
     */
    private static final int defaultHeight = NitroOverlay.bottomSpace;

    @Deprecated
    private ViewListener refreshViewClickListener;

    /**
     * Copied into the overlay's heightSmall, which is used only for size type 4.
     */
    private int height = defaultHeight;

    private int sizeType = 2;

    private int progressBarType = 0;

    // 0 hides the overlay, 1 shows the no content view, 2 shows loading
    private int visibility = 0;

    private int backgroundColor = ResourceHelper.getColor(ResourceIds.Color2.color_white);

    @NonNull
    private EmptyStateConfig noContentData = new EmptyStateConfig(1);

    public NitroOverlayData() {
        //Used for defining different view types at one RV.
        super(1015);
    }

    public NitroOverlayData(int viewType) {
        super(viewType);
    }

    @Override
    public void setViewType(int viewType) {
        super.setViewType(viewType);
    }

    @Deprecated
    public ViewListener getRefreshListener() {
        return refreshViewClickListener;
    }

    @Deprecated
    public void setRefreshListener(ViewListener refreshViewClickListener) {
        this.refreshViewClickListener = refreshViewClickListener;
    }

    public int getNoContentType() {
        return noContentData.getType();
    }

    /**
     * Changes the held config in place, so a config passed to setNoContentData is changed as well.
     */
    public void setNoContentType(int noContentType) {
        noContentData.setType(noContentType);
    }

    /**
     * True only for 1. Together with isLoading, at most one child of the overlay is shown.
     */
    public boolean isVisible() {
        return visibility == 1;
    }

    public boolean isLoading() {
        return visibility == 2;
    }

    public int getHeight() {
        return height;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getProgressBarType() {
        return progressBarType;
    }

    public void setProgressBarType(int progressBarType) {
        this.progressBarType = progressBarType;
    }

    @NonNull
    public EmptyStateConfig getNoContentData() {
        return noContentData;
    }

    public void setNoContentData(@NonNull EmptyStateConfig noContentData) {
        this.noContentData = noContentData;
    }
}
