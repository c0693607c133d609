/*
 * Shows a five-block rating bar with a loading overlay for the result of posting a rating. init
 * inflates the layout, collects the five blocks and the overlay's children, and gives each block a
 * click handler. A click goes through onBlockClicked, which sets the rating, repaints the blocks
 * through setColorOfRating, animates the block and notifies the DeliveryRatingListener.
 * Separately, setState switches the overlay between hidden, posting, success and failure, and
 * notifies the StateChangeListener. The shared fields state, currentRating and autoReset tie the
 * two paths together: posting blocks clicks, and a zero rating makes success fall back to state 1.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.databinding.InverseBindingListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.animations.AnimationHelper;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class RunnrDeliveryRating extends LinearLayout {
    /**
     * Entry i is the colour for rating i + 1, and it is applied to every block up to and including
     * the selected one.
     */
    private static int[] ratingColors = new int[]{
            ResourceIds.Color2.z_color_rating_one,
            ResourceIds.Color2.z_color_rating_two,
            ResourceIds.Color2.z_color_rating_three,
            ResourceIds.Color2.z_color_rating_four,
            ResourceIds.Color2.z_color_rating_five
    };

    private IconFont[] blocks;
    /**
     * Stored as a float but only ever assigned whole numbers from setCurrentRating or 0 from
     * resetColors.
     */
    private float currentRating = 0f;
    private RelativeLayout loadingLayout;
    private IconFont statusIcon;
    private ZProgressView progressView;
    private NitroTextView loaderText;
    /**
     * Starts at 1, so an initial setState(1) returns at once without touching the overlay.
     */
    private int state = 1;
    private StateChangeListener stateChangeListener;
    private DeliveryRatingListener deliveryRatingListener;
    /**
     * Entry i is the outline icon for block i, used for blocks above the selected one.
     */
    private final String[] unfilledRatingIcons = new String[]{
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_1),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_2),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_3),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_4),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_5)};
    /**
     * Entry i is the filled icon for block i, used only on the selected block.
     */
    private final String[] filledRatingIcons = new String[]{
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_1_filled),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_2_filled),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_3_filled),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_4_filled),
        ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_5_filled)};
    /**
     * Nothing in this class changes it, so the autoReset checks in setState always see true.
     */
    private boolean autoReset = true;

    public RunnrDeliveryRating(Context context) {
        super(context);
        init();
    }

    public RunnrDeliveryRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors. It must complete before setState or setCurrentRating, since
     * both use the views it looks up.
     */
    public void init() {
        View component = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.runnr_rating, this);
        this.setOrientation(LinearLayout.HORIZONTAL);
        blocks = new IconFont[5];
        // Blocks are stored in order block1 to block5, so array index i stands for rating i + 1.
        blocks[0] = findBlock(component, ResourceIds.Id.block1);
        blocks[1] = findBlock(component, ResourceIds.Id.block2);
        blocks[2] = findBlock(component, ResourceIds.Id.block3);
        blocks[3] = findBlock(component, ResourceIds.Id.block4);
        blocks[4] = findBlock(component, ResourceIds.Id.block5);
        for (int i = 0; i < blocks.length; i++) {
            // index and block are copied into finals so that each anonymous listener keeps its own
            // block's values.
            final int index = i;
            final IconFont block = blocks[index];
            blocks[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBlockClicked(index, block);
                }
            });
        }
        loadingLayout = (RelativeLayout) component.findViewById(ResourceIds.Id.loading_layout);
        statusIcon = (IconFont)loadingLayout.findViewById(ResourceIds.Id.iconfont_status);
        progressView = (ZProgressView)loadingLayout.findViewById(ResourceIds.Id.progress_view);
        loaderText = (NitroTextView)loadingLayout.findViewById(ResourceIds.Id.loader_text);
        // Lets child views draw into this layout's padding area instead of being clipped at it.
        setClipToPadding(false);
    }

    private IconFont findBlock(View view, int id) {
        return (IconFont) view.findViewById(id);
    }

    private void onBlockClicked(int index, IconFont block) {
        // clicks are ignored while a rating is being posted
        if (state == 2) {
            return;
        }
        // Converts the zero-based block index to a rating, so a click on the fourth block (index
        // 3) gives 4.
        int newRating = index + 1;
        setCurrentRating(newRating);
        animateView(block);
        // Only user clicks reach this listener; calling setCurrentRating directly does not notify
        // it.
        if (deliveryRatingListener != null) {
            deliveryRatingListener.onRatingSelected(newRating);
        }
    }

    public void animateView(View view) {
        AnimationHelper.animate(view, 100L, 100L);
    }


    private void resetColors() {
        currentRating = 0.0f;
        for (int i = 0; i < blocks.length; i++) {
            blocks[i].setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_button_grey));
        }
    }

    /**
     * For rating 3, ratingNumber is 2: blocks 0 and 1 show a dot in ratingColors[2], block 2 shows
     * the third filled icon in that colour, and blocks 3 and 4 show their outline icons in grey.
     * Callers must pass at most 5, because every array here has five entries.
     */
    private void setColorOfRating(int rating) {
        int ratingNumber = rating - 1;
        if (ratingNumber >= 0) {
            for (int i = 0; i < Math.floor(ratingNumber); i++) {
                blocks[i].setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_dot));
                blocks[i].setTextColor(resolveColor(ratingColors[ratingNumber]));
            }
            blocks[ratingNumber].setText(filledRatingIcons[ratingNumber]);
            blocks[ratingNumber].setTextColor(resolveColor(ratingColors[ratingNumber]));
            for (int i = ratingNumber + 1; i < blocks.length; i++) {
                blocks[i].setText(unfilledRatingIcons[i]);
                blocks[i].setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_button_grey));
            }
        } else {
            // A rating of 0 or below only greys the blocks and leaves their icons unchanged. It
            // also sets currentRating back to 0, so setCurrentRating(-2) ends with a rating of 0.
            resetColors();
        }
    }


    /**
     * The argument is a colour resource id taken from ratingColors, not an array position.
     */
    private int resolveColor(int index) {
        return ResourceHelper.getColor(index);
    }

    /**
     * Adapts an InverseBindingListener to a StateChangeListener and replaces any listener already
     * set. Each notified state change calls onChange, and the state value itself is dropped.
     */
    public static void setStateChangeListener(RunnrDeliveryRating rating, final InverseBindingListener callback) {
        rating.setOnStateChangeListener(new StateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                callback.onChange();
            }
        });
    }

    public void setOnStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setDeliveryRatingListener(DeliveryRatingListener listener) {
        this.deliveryRatingListener = listener;
    }

    public float getCurrentRating() {
        return currentRating;
    }

    public void setCurrentRating(int currentRating) {
        this.currentRating = currentRating;
        setColorOfRating(currentRating);
    }

    /**
     * States: 0 hides the loading layout, 1 makes it invisible, 2 shows the posting progress,
     * 3 shows the success status and 4 shows the failure status.
     */
    public void setState(int state) {
        // A repeated state does nothing, so listeners are not notified twice for the same value.
        if (this.state == state) {
            return;
        }
        // The new value is stored before the switch, so a value outside 0 to 4 is kept but changes
        // nothing on screen.
        this.state = state;
        switch (state) {
            case 0:
                loadingLayout.setVisibility(View.GONE);
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                break;
            case 1:
                // With a rating already chosen, the state becomes 1 but the overlay stays as it
                // was and no listener is told.
                if (currentRating > 0 && autoReset) {
                    break;
                }
                loadingLayout.setVisibility(View.INVISIBLE);
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                break;
            case 2:
                loadingLayout.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.INVISIBLE);
                loaderText.setVisibility(View.VISIBLE);
                loaderText.setText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_posting_rating));
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                break;
            case 3:
                loadingLayout.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_tick_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_green));
                loaderText.setVisibility(View.VISIBLE);
                loaderText.setText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_rating_success));
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                // When no rating is set, success falls straight back to state 1. This passes the
                // duplicate check because state is now 3, so listeners receive 3 and then 1, and
                // the overlay ends up invisible.
                if (autoReset && currentRating == 0) {
                    setState(1);
                }
                break;
            case 4:
                loadingLayout.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_cross_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_primary_red));
                loaderText.setVisibility(View.VISIBLE);
                loaderText.setText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_rating_failure));
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                break;
        }
    }

    /**
     * Called after the overlay has been updated for the new state.
     */
    public interface StateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * Receives a value from 1 to 5, taken from the clicked block's position.
     */
    public interface DeliveryRatingListener {
        void onRatingSelected(int rating);
    }
}
