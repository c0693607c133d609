/*
 * A FrameLayout overlay that inflates a no-content view and a progress bar layout and shows one of
 * them over a list. NitroOverlayData drives it: setItem stores the data, and updateVisibility
 * copies the empty-state config, refresh listener, colour, size type, progress type and height
 * into the view, recomputes layout params, then shows or hides each child. sizeType chooses the
 * height. Type 1 uses fullHeight (-1, MATCH_PARENT). Types 2 and 3 use a header-and-tabs dimension
 * and take top padding from the config. Type 4 uses heightSmall. For type 3, onLayout later
 * stretches both children to the visible screen bottom.
 */
package com.zomato.ui.android.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.EmptyStates.EmptyStateConfig;
import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.aerobar.AerobarHelper;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver;
import com.zomato.zdatakit.interfaces.ViewListener;

/**
 * Overlay view which is shown over any layout's recyclerview for showing loading or no content states.
 */
public class NitroOverlay<T extends NitroOverlayData> extends FrameLayout implements ItemReceiver<T> {

    /**
     * Computed once when the class is initialised. It is also the default for heightSmall and for
     * NitroOverlayData's height.
     */
    public static int bottomSpace = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_dummy_bottom_space) * 2;

    private int sizeType;
    private int progressBarType = 0;
    /**
     * Applied only when sizeType is 4.
     */
    private int heightSmall = bottomSpace; //For big view types.
    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so size type 1 fills the parent.
     */
    private int fullHeight = -1;
    private int backgroundColor;

    /**
     * Replaced by the data's config in updateVisibility. Its padding becomes the top padding for
     * size types 2 and 3.
     */
    @NonNull
    private EmptyStateConfig noContentData = new EmptyStateConfig(1);

    private ViewListener refreshViewClickListener;

    private NoContentView noContentView;

    private RelativeLayout progressBarLayout;

    private ProgressBar progressBar;

    private T data;

    /**
     * Geometry recorded the last time the size-type-3 stretch ran, so later layout passes can
     * compare against it. lastBottom stores the computed height, not bottom.
     */
    private int lastTop;
    private int lastBottom;

    /**
     * Reused on each layout pass to avoid allocating a Rect.
     */
    private Rect visibleRect = new Rect();

    /**
     * For size type 3, the children's height comes from the usable screen height (screen height,
     * minus the aerobar when it has items) less the overlay's on-screen offset. For example, a
     * 1920 screen with a 150 aerobar gives 1770. With a visible top of 600 and a layout top of
     * 200, the offset is 400, so height is 1370 and each child gets 1370 - 200 = 1170.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int estimatedHeight;
        int screenHeight = ViewUtils.getScreenHeight();
        if (AerobarHelper.hasItems()) {
            estimatedHeight = screenHeight - ResourceHelper.getDimensionOffset(ResourceIds.Dimen.aerobar_height);
        } else {
            estimatedHeight = screenHeight;
        }

        // The visible rect gives the on-screen top. Subtracting the parent-relative top yields how
        // far the parent itself sits down the screen.
        getGlobalVisibleRect(visibleRect);
        int screenPositionTop = visibleRect.top;
        int offset = screenPositionTop - top;
        int height = estimatedHeight - offset;

        // Stretch the overlay down to the visible screen bottom for size type 3
        if ((lastTop != top || lastBottom != bottom || bottom != height) && sizeType == 3) {
            // Recorded before setLayoutParams, because changing params requests another layout
            // pass that runs this method again.
            lastTop = top;
            lastBottom = height;
            ViewGroup.LayoutParams lp = noContentView.getLayoutParams();
            FrameLayout.LayoutParams progressLp = (LayoutParams) progressBarLayout.getLayoutParams();
            lp.height = height - top;
            progressLp.height = lp.height;
            noContentView.setLayoutParams(lp);
            progressBarLayout.setLayoutParams(progressLp);
        }
    }


    private OverlayClickListener overlayClickInterface;

    /**
     * Receives the overlay's current data when the refresh control is clicked through the default
     * listener.
     */
    public interface OverlayClickListener<P extends NitroOverlayData> {
        void onOverlayClick(P receivedData);
    }

    /**
     * Forwards a refresh click to overlayClickInterface with the current data, and does nothing
     * when no interface is set. updateVisibility installs it whenever the data carries no refresh
     * listener of its own.
     */
    private ViewListener defaultRefreshListener = new ViewListener() {
        @Override
        public void onViewClicked(@Nullable View v) {

            if (overlayClickInterface == null) {
                return;
            }
            overlayClickInterface.onOverlayClick(data);
        }
    };

    //Public getters and setters

    public ViewListener getRefreshViewClickListener() {
        return refreshViewClickListener;
    }

    /**
     * Pass custom ViewListener in case you want to handle the click on refresh icon.
     * The default listener is used when null is passed.
     *
     * @param refreshViewClickListener View click listener for refresh icon.
     */
    @Deprecated
    public void setCustomRefreshViewClickListener(ViewListener refreshViewClickListener) {
        this.refreshViewClickListener = refreshViewClickListener == null ? defaultRefreshListener : refreshViewClickListener;
        updateRefreshListener();
    }

    public int getSizeType() {
        return sizeType;
    }

    /**
     * Recomputes layout params at once. Called from the size-type constructor after initViews, so
     * the child views already exist.
     */
    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
        updateLayoutParams();
    }

    public int getProgressBarType() {
        return progressBarType;
    }

    public void setProgressBarType(int progressBarType) {
        this.progressBarType = progressBarType;
        updateLayoutParams();
    }

    public void setHeightSmall(int heightSmall) {
        this.heightSmall = heightSmall;
        updateLayoutParams();
    }

    @Deprecated
    public NoContentView getNoContentView() {
        return noContentView;
    }

    @Deprecated
    public RelativeLayout getProgressBarLayout() {
        return progressBarLayout;
    }

    /**
     * Set No content screen view data.
     *
     * @param noContentData No content data,
     */
    private void setNoContentViewData(@NonNull EmptyStateConfig noContentData) {
        this.noContentData = noContentData;
        updateNoContentView();
    }

    /**
     * Size type 2 resets the no-content layout before the new config is applied.
     */
    private void updateNoContentView() {
        if (sizeType == 2) {
            noContentView.resetLayout();
        }
        noContentView.setItem(noContentData);
    }

    public void setBackgroundColorValue(int color) {
        this.backgroundColor = color;
        updateBackgroundColor();
    }

    /**
     * Paints the overlay and both children the same colour, so no layer shows through. The child
     * views must already be inflated.
     */
    private void updateBackgroundColor() {
        noContentView.setBackgroundColor(backgroundColor);
        setBackgroundColor(backgroundColor);
        getProgressBarLayout().setBackgroundColor(backgroundColor);
    }

    //Constructors

    public NitroOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }

    public NitroOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NitroOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews(context);
    }

    public NitroOverlay(@NonNull Context context) {
        this(context, null);
    }

    /**
     * this(context) passes null attributes, so sizeType first takes its default of 2 and is then
     * overwritten here.
     */
    public NitroOverlay(@NonNull Context context, int sizeType) {
        this(context);
        setSizeType(sizeType);
    }

    /**
     * Absent attributes fall back to size type 2 and white. recycle returns the TypedArray to the
     * framework after reading.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                ResourceIds.StyleableIds.NitroOverlay);
        sizeType = a.getInt(ResourceIds.StyleableIds.NitroOverlay_overlay_size_type, 2);
        backgroundColor = a.getColor(ResourceIds.StyleableIds.NitroOverlay_nitro_overlay_background_color, ResourceHelper.getColor(ResourceIds.Color2.color_white));
        a.recycle();
    }

    /**
     * Sizes both children from sizeType and the progress bar from progressBarType. An unknown
     * sizeType keeps the no-content view's current height and leaves the progress layout at
     * WRAP_CONTENT. For example, size type 4 with the default heightSmall gives both children
     * bottomSpace height and no top padding.
     */
    private void updateLayoutParams() {
        ViewGroup.LayoutParams noContentLp = noContentView.getLayoutParams();
        FrameLayout.LayoutParams progressLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Returns before touching any view when the no-content view has no layout params yet.
        if (noContentLp == null) {
            return;
        }
        progressLP.gravity = Gravity.CENTER;

        int getHeightFor = noContentLp.height;
        int getHeightForProgress = progressLP.height;
        int paddingTop = 0;
        //Set the height.
        switch (sizeType) {
            case 1:
                getHeightFor = fullHeight;
                getHeightForProgress = fullHeight;
                break;
            case 2:
            case 3:
                getHeightFor = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.rest_header_and_tabs_height);
                noContentView.resetLayout();
                paddingTop = noContentData.getPadding();
                getHeightForProgress = getHeightFor;
                break;
            case 4:
                getHeightFor = heightSmall;
                noContentView.resetLayout();
                getHeightForProgress = getHeightFor;
                break;
            default:
                break;
        }

        // The progress bar stays mini unless progressBarType is 1. Unknown types also fall back to
        // mini.
        int progressBarSize = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.z_progressview_size_mini);
        switch (progressBarType) {
            case 1:
                progressBarSize = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.z_progressview_size_default);
                break;
            case 0:
                progressBarSize = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.z_progressview_size_mini);
                break;
            default:
                break;
        }

        // A fresh square params object of the chosen size keeps the bar centred inside its
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(progressBarSize, progressBarSize);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        noContentLp.height = getHeightFor;
        progressLP.height = getHeightForProgress;
        noContentView.setLayoutParams(noContentLp);
        noContentView.setPadding(0, paddingTop, 0, 0);
        progressBarLayout.setLayoutParams(progressLP);
        progressBar.setLayoutParams(lp);
    }

    //Initializing views
    private void updateRefreshListener() {
        if (refreshViewClickListener != null)
            noContentView.setOnRefreshClickListener(refreshViewClickListener);
    }

    private void initViews(Context context) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Attaches the inflated layout directly to this view. The progress bar is then looked up
        // inside the progress layout.
        mInflater.inflate(ResourceIds.Layout.layout_overlay, this, true);

        noContentView = (NoContentView) findViewById(ResourceIds.Id.no_content_view);
        progressBarLayout = (RelativeLayout) findViewById(ResourceIds.Id.progress_bar_layout);
        progressBar = (ProgressBar) progressBarLayout.findViewById(ResourceIds.Id.progress_bar);

        updateBackgroundColor();
        updateLayoutParams();
        updateRefreshListener();
    }

    @Override
    public void setItem(T item) {
        this.data = item;
        updateVisibility();
    }

    public T getData() {
        return data;
    }

    /**
     * Any non-zero visibility shows the overlay. The config is set before updateLayoutParams so
     * its padding is used. Fields are assigned directly so layout params are recomputed only once.
     * Visibility 1 shows only the no-content view and 2 only the progress layout. Other non-zero
     * values show the overlay with both children gone. Null data or visibility 0 hides the whole
     * overlay.
     */
    private void updateVisibility() {
        if (data != null && data.getVisibility() != 0) {
            setNoContentViewData(data.getNoContentData());
            setCustomRefreshViewClickListener(data.getRefreshListener());
            setBackgroundColorValue(data.getBackgroundColor());
            sizeType = data.getSizeType();
            progressBarType = data.getProgressBarType();
            heightSmall = data.getHeight();

            updateLayoutParams();

            getNoContentView().setVisibility(data.isVisible() ? View.VISIBLE : View.GONE);
            getProgressBarLayout().setVisibility(data.isLoading() ? View.VISIBLE : View.GONE);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setOverlayClickInterface(OverlayClickListener overlayClickInterface) {
        this.overlayClickInterface = overlayClickInterface;
    }

    /**
     * Static entry point that forwards to the instance setItem of the given view.
     */
    public static void setItem(NitroOverlay view, NitroOverlayData object) {
        view.setItem(object);
    }
}
