/*
 * Builds an Android row that shows one user's picture, name, follower plus review or post counts,
 * badges and an optional follow toggle. The attribute constructors read XML settings into fields
 * first, and initViews then inflates the layout and applies padding, name size and image style
 * from those fields, so that order must hold. Callers then pass a UserProfile or a User to a
 * setUser overload. The UserProfile path also drives the rank row and custom subtext, and both
 * paths fill the stats line through setCountsText. The showPosts and displayMode fields are set by
 * the two-argument overloads, read by the shared one-argument setUser, and stay set for later
 * calls.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ImageViews.ZImageView;
import com.zomato.ui.android.R;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.zdatakit.interfaces.ViewListener;
import com.zomato.zdatakit.userModals.User;
import com.zomato.zdatakit.userModals.UserProfile;
import com.zomato.commons.logging.CrashReporter;

/**
 * Snippet showing a user's image, name and stats.
 * @Param DisplayMode: '0' => shows stats text
 *                                      '1' =>  shows foodie rank icon, number and text
 */
@Deprecated
public class UserSnippet extends RelativeLayout {

    // region Types
    public enum SnippetType {
        /**
         * Picks the name text size in initViews: REGULAR uses body text, BIG title text and SMALL
         * subtext. The XML values 0, 1 and 2 map to these in that order.
         */
        REGULAR,
        BIG,
        SMALL
    }

    /**
     * Picks the ZImageView style, with XML values 0, 1 and 2 in that order. Any value other than
     * USER also hides the photo mask.
     */
    public enum ImageType {
        USER,
        USER_CIRCULAR,
        USER_SMALL
    }
    // endregion

    // region Constants
    public static final SnippetType DEFAULT_TYPE = SnippetType.REGULAR;
    /**
     * A dimension resource id, not a style. It is the starting value of textStyleID before the
     * snippet-type switch replaces it.
     */
    public static final int DEFAULT_TEXT_STYLE = R.dimen.textview_bodytext;
    // endregion

    // region Attributes
    private boolean intrinsicPadding = false;          // add padding - specific to individual implementations
    private boolean followAction = false;              // enable Follow/Unfollow button
    private boolean rippleFeedback = true;             // enable ripple feedback
    /**
     * Set only by setUser(UserProfile, boolean). When true, the stats line counts blog posts
     * instead of reviews.
     */
    private boolean showPosts = false;
    /**
     * Chooses padding_small over padding_medium for top and bottom padding, whether or not
     * intrinsicPadding is on.
     */
    private boolean intrinsicPaddingSmall = false;
    private SnippetType snippetType = DEFAULT_TYPE;
    private ImageType imageType = ImageType.USER;
    /**
     * A value of 1 switches the UserProfile path to the rank row, and any other value shows the
     * stats line instead.
     */
    private int displayMode = 0;
    // endregion

    // region Internal Objects
    private ZImageView userImage;
    private ZTextView nameText;
    private ZTextView customSubtext;
    private ZTextView statsText;
    private ZUKToggleButton followButton;
    private View photoMask;
    /**
     * Holds the last UserProfile passed in. The User overload never changes it.
     */
    private UserProfile user2;
    private View verifiedIcon, celebrityIcon;
    private View expertiseIcon;
    private IconFont foodieRankIcon;
    private ZTextView rankNumberText, rankText;
    private LinearLayout rankContainer;
    /**
     * Read from XML. When it is non-empty it replaces the rank row with customSubtext, but only on
     * the UserProfile path.
     */
    private String customText;
    /**
     * Its "uid" entry hides the follow button when it matches the shown user's id. Both setUser
     * paths skip that check while this is null.
     */
    SharedPreferences preferences;
    // endregion

    // region Constructors
    public UserSnippet(Context context) {
        // With no attributes, every attribute field keeps its declared default: REGULAR, USER,
        // ripple on and no padding flags.
        super(context);
        initViews(context);
    }

    public UserSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, because initViews uses them for padding, text
        // size and image style.
        readAttributes(context, attrs);
        initViews(context);
    }

    public UserSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    // region initializations

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.UserSnippet);
        this.intrinsicPadding = attrsArray.getBoolean(R.styleable.UserSnippet_usersnippet_intrinsic_padding, false);
        this.followAction = attrsArray.getBoolean(R.styleable.UserSnippet_usersnippet_follow_action, false);
        this.rippleFeedback = attrsArray.getBoolean(R.styleable.UserSnippet_usersnippet_ripple_feedback, true);
        this.customText = attrsArray.getString(R.styleable.UserSnippet_usersnippet_custom_text);
        this.intrinsicPaddingSmall = attrsArray.getBoolean(R.styleable.UserSnippet_usersnippet_intrinsic_padding_small, false);

        // Both switches lack a default branch, so an unrecognized integer leaves the field's
        // declared default in place.
        int snippetTypeInt = attrsArray.getInt(R.styleable.UserSnippet_usersnippet_type, 0);
        int imageTypeInt = attrsArray.getInt(R.styleable.UserSnippet_usersnippet_image_type, 0);

        switch (snippetTypeInt) {
            case 0:
                this.snippetType = SnippetType.REGULAR;
                break;
            case 1:
                this.snippetType = SnippetType.BIG;
                break;
            case 2:
                this.snippetType = SnippetType.SMALL;
                break;
        }

        switch (imageTypeInt) {
            case 0:
                this.imageType = ImageType.USER;
                break;
            case 1:
                this.imageType = ImageType.USER_CIRCULAR;
                break;
            case 2:
                this.imageType = ImageType.USER_SMALL;
                break;
        }
        // Recycling hands the TypedArray back to the framework, so no attribute reads may follow
        // it.
        attrsArray.recycle();
    }

    private void initViews(Context context) {
        // In the layout editor preview, inflation and view lookup are skipped, which leaves every
        // child view field null.
        if (isInEditMode()) {
            return;
        }

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The ripple is set first and is replaced with a transparent background below when
        // rippleFeedback is false.
        this.setBackgroundResource(R.drawable.feedback_ripple);

        try {
            // An inflation failure is logged and reported but not rethrown, and the lookups below
            // still run afterwards.
            LayoutInflater.from(context).inflate(R.layout.snippets_user, this, true);
        } catch (Throwable e) {
            // Log inflation failures and continue
            e.printStackTrace();
            CrashReporter.logThrowable(e);
        }


        userImage = (ZImageView) this.findViewById(R.id.user_snippet_image);
        photoMask = this.findViewById(R.id.user_photo_mask);
        // The mask is sized to the user image width dimension in both directions, cut down to
        // whole pixels by the int cast.
        photoMask.getLayoutParams().height = (int)getResources()
                .getDimension(R.dimen.zimageview_user_width);
        photoMask.getLayoutParams().width = (int)getResources()
                .getDimension(R.dimen.zimageview_user_width);

        nameText = (ZTextView) this.findViewById(R.id.user_snippet_name);
        statsText = (ZTextView) this.findViewById(R.id.user_snippet_stats);
        customSubtext = (ZTextView) this.findViewById(R.id.user_snippet_custom_subtext);
        followButton = (ZUKToggleButton) this.findViewById(R.id.nitro_follow_button);
        verifiedIcon = this.findViewById(R.id.user_snippet_is_verified);
        celebrityIcon = this.findViewById(R.id.user_snippet_is_celebrity);
        expertiseIcon = this.findViewById(R.id.user_expertise_icon);
        foodieRankIcon = (IconFont) this.findViewById(R.id.foodie_rank_icon);
        rankNumberText = (ZTextView) this.findViewById(R.id.leaderboard_user_foodie_rank_number);
        rankText = (ZTextView) this.findViewById(R.id.leaderboard_user_foodie_rank_text);
        rankContainer = (LinearLayout) this.findViewById(R.id.leaderboard_user_foodie_rank);

        if (imageType != ImageType.USER)
            photoMask.setVisibility(View.GONE);

        if (!rippleFeedback) {
            this.setBackgroundResource(R.color.color_transparent);
        }

        // The vertical padding is chosen first. intrinsicPadding then adds padding_side on the
        // left and right, and without it the horizontal padding is zero.
        int padding;
        if (intrinsicPaddingSmall) {
            padding = getResources().getDimensionPixelOffset(R.dimen.padding_small);
        } else {
            padding = getResources().getDimensionPixelOffset(R.dimen.padding_medium);
        }

        if (intrinsicPadding) {
            this.setPadding((int) getResources().getDimension(R.dimen.padding_side), padding, (int) getResources().getDimension(R.dimen.padding_side), padding);
        } else {
            this.setPadding(0, padding, 0, padding);
        }

        int textStyleID = DEFAULT_TEXT_STYLE;
        switch (snippetType) {
            case REGULAR: {
                textStyleID = R.dimen.textview_bodytext;
                break;
            }
            case BIG: {
                textStyleID = R.dimen.textview_titletext;
                break;
            }
            case SMALL: {
                textStyleID = R.dimen.textview_subtext;
                break;
            }
        }

        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the size
        // from being scaled a second time.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textStyleID));

        // USER has no case here, so for USER the image view keeps the type given by the layout.
        switch (imageType) {
            case USER_CIRCULAR : {
                userImage.setImageViewType(ZImageView.ImageType.USER_CIRCULAR);
                break;
            }
            case USER_SMALL : {
                userImage.setImageViewType(ZImageView.ImageType.USER_SMALL);
                break;
            }
        }
    }

    //  set user object, showing Posts instead of Reviews count when showPosts is true
    public void setUser(UserProfile user2, boolean showPosts) {
        // showPosts must be stored before delegating, because setCountsText reads it inside the
        // shared setUser.
        this.showPosts = showPosts;
        this.user2 = user2;
        setUser(user2);
    }

    public void setUser(UserProfile user2, int displayMode) {
        // displayMode must be stored before delegating, because the shared setUser picks between
        // the rank row and the stats line from it.
        this.displayMode = displayMode;
        this.user2 = user2;
        setUser(user2);
    }

    public void setUser(UserProfile user) {
        this.user2 = user;
        this.user2.setFollowed(user.isFollowed());

        nameText.setText(user.getFormattedName());
        setCountsText(user);
        setUserImage(user.getThumbUrl());

        // Each badge's visibility is only written when it differs from the target state.
        if(user.isVerified()){
            if(!(verifiedIcon.getVisibility() == View.VISIBLE)){
                verifiedIcon.setVisibility(View.VISIBLE);
            }
        }else{
            if(verifiedIcon.getVisibility() != View.GONE) {
                verifiedIcon.setVisibility(View.GONE);
            }
        }

        // A bio exactly equal to CELEBRITY hides the verified badge that was just set and shows
        // the celebrity badge instead. This check must therefore come after the verified one.
        if(user.getBio().equals("CELEBRITY")){
                verifiedIcon.setVisibility(View.GONE);
                celebrityIcon.setVisibility(View.VISIBLE);
        }else{
                celebrityIcon.setVisibility(View.GONE);
        }

        // The expertise icon follows isPending, not any expertise field.
        if(user.isPending()){
            if(!(expertiseIcon.getVisibility() == View.VISIBLE)){
                expertiseIcon.setVisibility(View.VISIBLE);
            }
        }else{
            if(expertiseIcon.getVisibility() != View.GONE) {
                expertiseIcon.setVisibility(View.GONE);
            }
        }

        // The branch order makes the own-profile check win over the followed state. For example,
        // with followAction on and a stored uid of 42, a user with id 42 gets no button even if
        // followed. A user with id 7 who is followed gets a visible button in the selected state.
        if (followAction && preferences != null && user.getId() == this.preferences.getInt("uid", 0)) {
            this.followButton.setVisibility(GONE);
        } else if (followAction && user.isFollowed()) {
            this.followButton.setVisibility(VISIBLE);
            this.followButton.setSelectedState(true, false);
        } else if (followAction) {
            this.followButton.setVisibility(VISIBLE);
            this.followButton.setSelectedState(false, false);
        } else if (!followAction) {
            this.followButton.setVisibility(GONE);
        } else {
            this.followButton.setVisibility(GONE);
        }

        // Rank mode colours the icon, number and label from the profile's colour string with "#"
        // put in front, so a value of ff0000 gives red. Color.parseColor throws
        // IllegalArgumentException if the string is not valid hex.
        if(displayMode ==1){
            rankNumberText.setText(user.getFoodieLevelNum()+"");
            rankText.setText(user.getFoodieLevel());
            foodieRankIcon.setTextColor(Color.parseColor("#"+user.getFoodieColor()));
            foodieRankIcon.setVisibility(View.VISIBLE);
            rankNumberText.setTextColor(Color.parseColor("#"+user.getFoodieColor()));
            rankText.setTextColor(Color.parseColor("#"+user.getFoodieColor()));
            statsText.setVisibility(View.GONE);
            rankContainer.setVisibility(View.VISIBLE);
        }else{
            // rankContainer is not touched here, because the custom-text block below decides its
            // visibility.
            foodieRankIcon.setVisibility(View.GONE);
            statsText.setVisibility(View.VISIBLE);
        }

        // This block runs after the display-mode block and overrides rankContainer. Non-empty
        // customText hides the rank row even in rank mode, while null or empty text shows it even
        // when displayMode is not 1.
        if ((customText != null) && (!customText.equalsIgnoreCase(""))) {
            customSubtext.setText(customText);
            customSubtext.setVisibility(VISIBLE);
            rankContainer.setVisibility(GONE);
        } else {
            rankContainer.setVisibility(View.VISIBLE);
            customSubtext.setVisibility(GONE);
        }

    }

    /**
     * Joins the review count, or the post count when showPosts is set, with the follower count,
     * using the singular string only for an exact count of 1. For example, 1 review and 3
     * followers gives the one_review text, then ", ", then many_followers filled with 3. A count
     * of 0 uses the plural.
     */
    private void setCountsText(UserProfile user) {
        int followers = user.getFollowersCount();
        String followingCount;
        String countText;

        if (followers == 1) {
            followingCount = getResources().getString(R.string.one_follower, followers);
        } else {
            followingCount = getResources().getString(R.string.many_followers, followers);
        }

        if (showPosts) {
            int posts = user.getBlogPostsCount();
            String postsCount;
            if (posts == 1) {
                postsCount = getResources().getString(R.string.one_post, posts);
            } else {
                postsCount = getResources().getString(R.string.many_posts, posts);
            }

            //Format: "6 Posts, 2 Followers"
            countText = postsCount + ", " + followingCount;
        } else {
            int reviews = user.getReviewsCount();
            String reviewsCount;
            if (reviews == 1) {
                reviewsCount = getResources().getString(R.string.one_review, reviews);
            } else {
                reviewsCount = getResources().getString(R.string.many_reviews, reviews);
            }

            //Format: "6 Reviews, 2 Followers"
            countText = reviewsCount + ", " + followingCount;
        }

        statsText.setText(countText);
    }

    /**
     * This lighter path for User skips the celebrity badge, rank row and custom subtext, always
     * hides the expertise icon, and leaves user2, showPosts and displayMode unchanged.
     */
    public void setUser(User user) {
        nameText.setText(user.getName());
        // It still reads any showPosts value left by an earlier setUser(UserProfile, boolean)
        // call.
        setCountsText(user);
        if(expertiseIcon.getVisibility() != View.GONE) {
            expertiseIcon.setVisibility(View.GONE);
        }
        setUserImage(user.getProfileThumb());


        if(user.isVerified()){
            verifiedIcon.setVisibility(View.VISIBLE);
        }else{
            verifiedIcon.setVisibility(View.GONE);
        }

        // The branches and their order match the UserProfile overload, so a matching stored uid
        // hides the button before the followed state is looked at.
        if (followAction && preferences != null && user.getId() == this.preferences.getInt("uid", 0)) {
            // The viewer never gets a follow button on their own snippet.
            this.followButton.setVisibility(GONE);
        } else if (followAction && user.isFollowed()) {
            this.followButton.setVisibility(VISIBLE);
            this.followButton.setSelectedState(true, false);
        } else if (followAction) {
            this.followButton.setVisibility(VISIBLE);
            this.followButton.setSelectedState(false, false);
        } else if (!followAction) {
            this.followButton.setVisibility(GONE);
        } else {
            this.followButton.setVisibility(GONE);
        }
    }

    /**
     * Same rules and format as the UserProfile overload, with the counts read from a User instead.
     */
    private void setCountsText(User user) {
        int followers = user.getFollowersCount();
        String followingCount;
        String countText;

        if (followers == 1) {
            followingCount = getResources().getString(R.string.one_follower, followers);
        } else {
            followingCount = getResources().getString(R.string.many_followers, followers);
        }

        if (showPosts) {
            int posts = user.getBlogPostsCount();
            String postsCount;
            if (posts == 1) {
                postsCount = getResources().getString(R.string.one_post, posts);;
            } else {
                postsCount = getResources().getString(R.string.many_posts, posts);;
            }

            //Format: "6 Posts, 2 Followers"
            countText = postsCount + ", " + followingCount;
        } else {
            int reviews = user.getReviewsCount();
            String reviewsCount;
            if (reviews == 1) {
                reviewsCount = getResources().getString(R.string.one_review, reviews);
            } else {
                reviewsCount = getResources().getString(R.string.many_reviews, reviews);
            }

            //Format: "6 Reviews, 2 Followers"
            countText = reviewsCount + ", " + followingCount;
        }

        statsText.setText(countText);
    }

    /**
     * Shows a bitmap the caller already has. Any Exception or Error thrown while setting it, such
     * as OutOfMemoryError, is sent to the crash reporter instead of propagating.
     */
    public void setUserImage(Bitmap image) {
        try{
            userImage.setImageBitmap(image);
        }catch(Exception | Error ex){
            CrashReporter.logThrowable(ex);
        }
    }

    /**
     * Loads the picture from a URL through ImageLoader, and both setUser paths call this with the
     * thumbnail address.
     */
    public void setUserImage(String imageUrl) {
        ImageLoader.load(userImage, null, imageUrl);
    }

    // endregion

    // region Listeners
    public void setCustomFollowClickListener(OnClickListener onClickListener) {
        // Sets the click handler on the follow toggle. This class attaches no other click listener
        // to it.
        followButton.setOnClickListener(onClickListener);
    }
    public void setOnFollowButtonClickListener(ViewListener eventListener) {
    }

    public void setFollow(boolean isFollow) {
        // Changes only the toggle's selected look, always with false as the second argument. The
        // button's visibility and the stored profile's followed flag are left as they are.
        followButton.setSelectedState(isFollow, false);
    }

    // endregion
}
