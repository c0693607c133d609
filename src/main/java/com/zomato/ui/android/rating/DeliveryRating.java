/*
 * A tappable five-block rating bar with an overlay that shows the progress of posting a rating. A
 * tap on block i goes to selectBlock, which sets rating i + 1, recolours the blocks through
 * setColorOfRating, animates the tapped block and tells the RatingListener. Taps do nothing while
 * state is 2 (posting). When loginAware is set and no user is logged in, a tap attaches the
 * session manager instead of rating. setState moves the overlay through hidden (0), display (1),
 * posting (2), success (3) and failure (4), and tells the StateChangeListener about each change.
 * One shared hideLoadingRunnable, posted after a rating is set or two seconds after success, swaps
 * the overlay for the reset button and returns the state to 1.
 */
package com.zomato.ui.android.rating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zomato.commons.analytics.SessionManager;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.StyleUtils;

public class DeliveryRating extends LinearLayout {

    /**
     * Nine colour resources in half-step order from one to five. Index (n - 1) * 2 picks the
     * whole-number colour for n, so a rating of 3 uses index 4.
     */
    private static int[] ratingColors = new int[]{
            ResourceIds.Color2.z_color_rating_one,
            ResourceIds.Color2.z_color_rating_one_half,
            ResourceIds.Color2.z_color_rating_two,
            ResourceIds.Color2.z_color_rating_two_half,
            ResourceIds.Color2.z_color_rating_three,
            ResourceIds.Color2.z_color_rating_three_half,
            ResourceIds.Color2.z_color_rating_four,
            ResourceIds.Color2.z_color_rating_four_half,
            ResourceIds.Color2.z_color_rating_five,
    };

    private RelativeLayout loadingLayout;
    private IconFont statusIcon;
    private ZProgressView progressView;
    private NitroTextView loaderText;
    private ZTextButton resetButton;

    /**
     * Filled in init from the layout's five block ids. Index i holds the block for rating i + 1.
     */
    private DeliveryRatingBlock blocks[];
    private RatingListener ratingListener;
    /**
     * The whole or fractional rating last passed to setCurrentRating. 0 means nothing is selected.
     */
    private float currentRating = 0;
    /**
     * Starts at 1, so a first setState(1) returns early and does not touch the overlay. The values
     * follow the cases in setState.
     */
    private int state = 1;
    private StateChangeListener stateChangeListener;
    /**
     * Created once in init so that the same instance can be posted, posted with a delay and passed
     * to removeCallbacks.
     */
    private Runnable hideLoadingRunnable;
    private ResetListener resetListener;

    /**
     * When false, no path posts hideLoadingRunnable, so setting a rating and reaching success
     * never reveal the reset button on their own.
     */
    private boolean resetAllowed = true;
    /**
     * When true, a tap by a logged-out user goes to SessionManager.attachActivity instead of
     * selecting a block.
     */
    private boolean loginAware;

    public DeliveryRating(Context context) {
        super(context);
        init();
    }

    public DeliveryRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this view, collects the five blocks and the overlay children, and
     * wires their click handlers. Every later method assumes these fields are set.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.delivery_rating, this);

        setOrientation(HORIZONTAL);

        blocks = new DeliveryRatingBlock[5];
        blocks[0] = findBlock(view, ResourceIds.Id.block1);
        blocks[1] = findBlock(view, ResourceIds.Id.block2);
        blocks[2] = findBlock(view, ResourceIds.Id.block3);
        blocks[3] = findBlock(view, ResourceIds.Id.block4);
        blocks[4] = findBlock(view, ResourceIds.Id.block5);

        // blockIndex and block are copied into finals on each pass so that each listener captures
        // its own position.
        for (int i = 0; i < blocks.length; i++) {
            final DeliveryRatingBlock block = blocks[i];
            final int blockIndex = i;
            block.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((loginAware && !StyleUtils.isLoggedIn())) {
                        Context context = getContext();
                        // Only an Activity context can be attached. With any other context a
                        // logged-out tap does nothing.
                        if (context instanceof Activity) {
                            SessionManager.getInstance().attachActivity((Activity) context, false);
                        }
                    } else {
                        selectBlock(blockIndex, block);
                    }
                }
            });
        }

        // The status icon, progress view, text and reset button all live inside loadingLayout, so
        // hiding it hides them all.
        loadingLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.loading_layout);
        statusIcon = (IconFont) loadingLayout.findViewById(ResourceIds.Id.iconfont_status);
        progressView = (ZProgressView) loadingLayout.findViewById(ResourceIds.Id.progress_view);
        loaderText = (NitroTextView) loadingLayout.findViewById(ResourceIds.Id.loader_text);
        resetButton = (ZTextButton) loadingLayout.findViewById(ResourceIds.Id.button_reset);

        // Reset clears the blocks and sets the value to 0 before telling the listener, so the
        // listener reads a zeroed rating. It does not change state or hide the reset button.
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetRating();
                if (resetListener != null) {
                    resetListener.onReset();
                }
            }
        });

        hideLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable can run after a delay, so it exits if the view was detached in the
                // meantime.
                if (!isAttachedToWindow()) {
                    return;
                }
                // Acts only from success or display. If posting, failure or hidden was set before
                // it ran, the overlay is left as it is.
                if (state == 3 || state == 1) {
                    loadingLayout.setVisibility(VISIBLE);
                    progressView.setVisibility(GONE);
                    statusIcon.setVisibility(GONE);
                    loaderText.setVisibility(INVISIBLE);
                    resetButton.setVisibility(VISIBLE);
                    // Forces state to 1 and reports it even when it was already 1, a case that
                    // setState itself would skip.
                    state = 1;
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(state);
                    }
                }
            }
        };

        // Lets child views draw into this view's padding area.
        setClipToPadding(false);
    }

    private DeliveryRatingBlock findBlock(View view, int blockId) {
        return (DeliveryRatingBlock) view.findViewById(blockId);
    }

    /**
     * Example: a tap on blocks[2] sets rating 3.0, fills blocks 0 to 2 and reports 3 to the
     * listener.
     */
    private void selectBlock(int blockIndex, DeliveryRatingBlock block) {
        if (state != 2) {
            float rating = blockIndex + 1;
            setCurrentRating(rating);
            block.playAnimation();
            if (ratingListener != null) {
                ratingListener.onRatingSelected((int) rating);
            }
        }
    }

    /**
     * Sets the value to 0 and gives each block its default grey look, which shows that block's own
     * stored rating text again.
     */
    private void resetRating() {
        currentRating = 0;
        for (int i = 0; i < blocks.length; i++) {
            blocks[i].setDefault();
        }
    }

    /**
     * A fraction below 1 is raised to 1 so that at least the first block fills. The colour comes
     * from the whole part. Example: 3.5 gives count 3 and colorIndex 4, the three-star colour.
     * Blocks 0 and 1 get applyFilledStyle, block 2 (rating - 1 truncated) gets
     * setFilledViewWithRating, and blocks 3 and 4 go back to default. A zero or negative rating
     * clears every block.
     */
    private void setColorOfRating(float rating) {
        if (rating > 0 && rating < 1) {
            rating = 1;
        }
        int count = (int) rating;

        int colorIndex = (count - 1) * 2;

        if (rating > 0) {
            createTintedBackground(getColor(ratingColors[colorIndex]));
            Drawable background = createSolidBackground(getColor(ratingColors[colorIndex]));

            for (int i = 0; i < Math.floor(rating) - 1; i++) {
                blocks[i].applyFilledStyle(getColor(ratingColors[colorIndex]), background);
            }
            blocks[(int) (rating - 1)].setFilledViewWithRating(getColor(ratingColors[colorIndex]), background);

            for (int i = count; i < blocks.length; i++) {
                blocks[i].setDefault();
            }
        } else {
            resetRating();
        }
    }

    /**
     * Takes a resolved colour value, since callers pass getColor results. Builds a rounded
     * rectangle filled with that colour at alpha 50 of 255 and stroked with the full colour.
     */
    private Drawable createTintedBackground(int resourceId) {
        int cornerRadius = ResourceHelper.getDimensionSize(ResourceIds.Dimension.delivery_rating_block_corner_radius);
        int backgroundColor = Color.argb(50, Color.red(resourceId), Color.green(resourceId), Color.blue(resourceId));

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        background.setColor(backgroundColor);
        background.setStroke(ResourceHelper.getDimensionOffset(ResourceIds.Dimension.delivery_rating_block_border_width), resourceId);

        return background;
    }

    /**
     * The same rounded rectangle as the tinted version, but filled with the opaque colour, so the
     * stroke and the fill of a filled block match.
     */
    private Drawable createSolidBackground(int resourceId) {
        int cornerRadius = ResourceHelper.getDimensionSize(ResourceIds.Dimension.delivery_rating_block_corner_radius);
        int backgroundColor = resourceId;

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        background.setColor(backgroundColor);
        background.setStroke(ResourceHelper.getDimensionOffset(ResourceIds.Dimension.delivery_rating_block_border_width), resourceId);

        return background;
    }

    private int getColor(int resId) {
        return ResourceHelper.getColor(resId);
    }

    /**
     * Wraps an InverseBindingListener so that any state change, whether from setState or from
     * hideLoadingRunnable, calls its onChange. It replaces any state listener set before.
     */
    public static void setStateChangeListener(DeliveryRating ratingView,
                                              final android.databinding.InverseBindingListener callback) {
        ratingView.setOnStateChangeListener(new StateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                callback.onChange();
            }
        });
    }

    public void setOnStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setDeliveryRatingListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    public float getCurrentRating() {
        return currentRating;
    }

    /**
     * Keeps block labels in step with fractions. A fractional rating writes itself onto the block
     * it falls in, so 3.5 labels blocks[2] "3.5". A whole rating first restores the label of the
     * block that held the previous fraction, so a previous 3.5 puts "3" back on blocks[2]. An
     * index below 0 becomes 0, so 0.5 labels blocks[0]. Unlike a tap, this does not call the
     * RatingListener.
     */
    public void setCurrentRating(float rating) {
        if (rating % 1 != 0) {
            int index = (int) rating - 1;
            index = index < 0 ? 0 : index;
            blocks[index].setRating(rating);
        } else {
            if (currentRating % 1 != 0) {
                int index = (int) currentRating - 1;
                index = index < 0 ? 0 : index;
                blocks[index].setRating(index + 1);
            }
        }
        currentRating = rating;
        setColorOfRating(rating);
        if (rating > 0 && resetAllowed) {
            post(hideLoadingRunnable);
        }
    }

    public void setResetClickListener(ResetListener listener) {
        resetListener = listener;
    }

    /**
     * A repeated state returns at once, so listeners hear only changes. A value outside 0 to 4 is
     * stored but changes nothing and notifies no one.
     */
    public void setState(int state) {

        if (this.state == state) {
            return;
        }
        this.state = state;

        switch (state) {
            // Hidden removes the overlay from layout but leaves the blocks showing.
            case 0: // hidden
                loadingLayout.setVisibility(GONE);
                resetButton.setVisibility(INVISIBLE);
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                break;
            // In display with a positive rating and reset allowed, both the overlay change and the
            // notification are left to hideLoadingRunnable.
            case 1: // display
                resetButton.setVisibility(INVISIBLE);
                if (currentRating > 0 && resetAllowed) {
                    post(hideLoadingRunnable);
                } else {
                    loadingLayout.setVisibility(INVISIBLE);
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(state);
                    }
                }
                break;
            // While posting, selectBlock ignores taps.
            case 2: // posting
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(VISIBLE);
                statusIcon.setVisibility(INVISIBLE);
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_posting_rating));
                resetButton.setVisibility(INVISIBLE);
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                break;
            case 3: // success
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(INVISIBLE);
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_tick_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_green));
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_rating_success));
                resetButton.setVisibility(INVISIBLE);
                // Asks to drop an already queued hideLoadingRunnable before a new delayed one may
                // be posted below.
                resetButton.removeCallbacks(hideLoadingRunnable);
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                // A set rating keeps the success message for 2000 ms before the reset button
                // replaces it. With no rating the view drops straight back to display, which
                // enters case 1 and notifies a second time.
                if (resetAllowed) {
                    if (currentRating != 0) {
                        postDelayed(hideLoadingRunnable, 2000);
                    } else {
                        setState(1);
                    }
                }
                break;
            // Failure leaves the reset button hidden and posts no timer, so the message stays
            // until another state is set.
            case 4: // failure
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(INVISIBLE);
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_cross_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_primary_red));
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_rating_failure));
                resetButton.setVisibility(INVISIBLE);
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(state);
                }
                break;
        }
    }

    public void setResetAllowed(boolean resetAllowed) {
        this.resetAllowed = resetAllowed;
    }

    /**
     * Called after the reset button has cleared the blocks.
     */
    public interface ResetListener {
        void onReset();
    }

    /**
     * Receives whole ratings from 1 to 5, and only from taps.
     */
    public interface RatingListener {
        void onRatingSelected(int rating);
    }

    /**
     * Receives the new state code as used by setState.
     */
    public interface StateChangeListener {
        void onStateChanged(int state);
    }

    public void setLoginAware(boolean loginAware) {
        this.loginAware = loginAware;
    }
}
