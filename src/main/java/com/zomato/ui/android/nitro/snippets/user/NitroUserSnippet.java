/*
 * Shows one user row, with name, avatar, a reviews/followers line, a follow toggle and separators,
 * by binding a UserSnippetViewModel into NitroUserSnippetBinding. The constructor fills the view
 * model from XML attributes first and inflates afterwards, so the first bind already carries those
 * values. Later updates go through the view model. The plain setters rely on its change
 * notifications, while setUserSnippetData and setCompleteSnippetData also run
 * executePendingBindings so the views change at once. The follow toggle is driven separately by
 * setFollow and reports taps through setFollowButtonClickInterface.
 */
package com.zomato.ui.android.nitro.snippets.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.NitroUserSnippetBinding;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.nitro.snippets.user.model.UserSnippetData;
import com.zomato.ui.android.nitro.snippets.user.model.UserSnippetViewModel;
import com.zomato.ui.android.styling.ViewUtils;

public class NitroUserSnippet extends FrameLayout {

    /**
     * Created with the view so the constructor can fill it before any binding exists.
     */
    private final UserSnippetViewModel viewModel = new UserSnippetViewModel();
    private NitroUserSnippetBinding binding;


    public NitroUserSnippet(Context context) {
        this(context, null);
    }

    public NitroUserSnippet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Missing attributes fall back to the defaults below: counts of 0 and both separators
        // shown. With reviews, followers and blog all 0, blog is not greater than reviews, so the
        // reviews/followers format is chosen.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                ResourceIds.StyleableIds.NitroUserSnippet,
                0, 0);

        try {
            viewModel.setUserName(ta.getString(ResourceIds.StyleableIds.NitroUserSnippet_user_name));
            viewModel.setUserImageUrl(ta.getString(ResourceIds.StyleableIds.NitroUserSnippet_user_image_url));
            int followers = ta.getInt(ResourceIds.StyleableIds.NitroUserSnippet_user_followers, 0);
            viewModel.setFollowersText(
                            ta.getInt(ResourceIds.StyleableIds.NitroUserSnippet_user_reviews, 0),
                            followers,
                            ta.getInt(ResourceIds.StyleableIds.NitroUserSnippet_user_blog, 0));
            viewModel.setShowBottomSeparator(ta.getBoolean(ResourceIds.StyleableIds.NitroUserSnippet_show_bottom_separator, true));
            viewModel.setShowTopSeparator(ta.getBoolean(ResourceIds.StyleableIds.NitroUserSnippet_show_top_separator, true));
        } finally {

            // Recycled in finally so the TypedArray is returned even if one of the setters throws.
            ta.recycle();
        }

        // Inflating last means the binding's first setData already sees the attribute values.
        // Every method below that touches binding needs this to have run.
        setupLayout(context);
    }



    public String getUserName() {
        return viewModel.getUserName();
    }

    public String getUserReviewsFollowersString() {
        return viewModel.getReviewsFollowersString();
    }

    public String getUserImageUrl() {
        return viewModel.getUserImageUrl();
    }

    public void setUserName(String userName) {
        viewModel.setUserName(userName);
    }

    public void setUserReviewsFollowersString(String reviewsFollowersString) {
        viewModel.setReviewsFollowersString(reviewsFollowersString);
    }

    public void setUserImageUrl(String userImageUrl) {
        viewModel.setUserImageUrl(userImageUrl);
    }

    private void setupLayout(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = NitroUserSnippetBinding.inflate(inflater, this, true);

        binding.setData(viewModel);

        // Needs the inflated binding, since getFollowButton reads binding.followToggle. It widens
        // the toggle's touch target within this view using the amount 100.
        ViewUtils.expandTouchArea(getFollowButton(), this, 100);
    }

    /**
     * Binds the given model in place of the internal one. The getters and setters of this view
     * keep using the internal viewModel field, so after another model is bound their changes go to
     * a model the binding no longer shows. A null model leaves the binding unchanged.
     */
    public void setCompleteSnippetData(final UserSnippetViewModel viewModel) {
        if(viewModel == null) {
            return;
        }

        binding.setData(viewModel);
        binding.executePendingBindings();
    }

    /**
     * Copies the data into the internal model and flushes the binding immediately. A null argument
     * leaves the model as it was.
     */
    public void setUserSnippetData(UserSnippetData data) {
        viewModel.setSnippetData(data);
        binding.executePendingBindings();
    }

    /**
     * Stores the value as the view model's side padding, then rebinds the internal model through
     * setCompleteSnippetData so the padding applies at once.
     */
    public void setBottomSeparatorStartMargin(int sidePadding) {
        viewModel.setSidePadding(sidePadding);
        setCompleteSnippetData(viewModel);
    }

    /**
     * The listener receives the toggle's selected state as it is after each toggle.
     */
    public void setFollowButtonClickInterface(final FollowButton.FollowButtonClickInterface listener) {
        binding.followToggle.setToggleButtonClickListener(new ZUKToggleButton.ToggleClickListener() {
            @Override
            public void onToggled(ZUKToggleButton toggleButton) {
                listener.onSelectedChanged(toggleButton.getSelectedState());
            }
        });
    }

    /**
     * Sets both the model flag and the toggle directly, because the model's setFollow sends no
     * change notification.
     */
    public void setFollow(boolean isFollow) {
        viewModel.setFollow(isFollow);
        binding.followToggle.setSelectedState(isFollow, false);
    }

    private View getFollowButton() {
        return binding.followToggle;
    }
}
